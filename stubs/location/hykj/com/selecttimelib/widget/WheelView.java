// Stand-in for location.hykj.com.selecttimelib.widget.WheelView (hykj picker), built on the
// platform NumberPicker.
package location.hykj.com.selecttimelib.widget;

import android.content.Context;
import android.widget.NumberPicker;

import location.hykj.com.selecttimelib.widget.adapters.ArrayWheelAdapter;

public class WheelView extends NumberPicker {
    private OnWheelChangedListener changingListener;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (changingListener != null) {
                    changingListener.onChanged(WheelView.this, oldVal, newVal);
                }
            }
        });
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        int n = Math.max(adapter.getItemsCount(), 1);
        String[] texts = new String[n];
        for (int i = 0; i < n; i++) {
            texts[i] = i < adapter.getItemsCount() ? adapter.getItemText(i).toString() : "";
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(n - 1);
        setDisplayedValues(texts);
        setValue(Math.min(getValue(), n - 1));
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        // Only one listener is kept, and a later call replaces the earlier one; android-wheel's
        // WheelView adds each listener to a list and notifies all of them.
        this.changingListener = listener;
    }
}
