// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.picker.OptionPicker): the app uses only
// its listener, which a SinglePicker<String> accepts.
package cn.qqtheme.framework.picker;

public final class OptionPicker {

    private OptionPicker() {
    }

    public abstract static class OnOptionPickListener implements SinglePicker.OnItemPickListener<String> {

        public abstract void onOptionPicked(int index, String item);

        @Override
        public final void onItemPicked(int index, String item) {
            onOptionPicked(index, item);
        }
    }
}
