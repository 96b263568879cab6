// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.picker.SinglePicker): one wheel over the
// items; submit reports the chosen index and item.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.List;

public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selectedIndex;
    private NumberPicker wheel;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newRow();
        wheel = wheel(items, selectedIndex);
        addColumn(row, wheel, null, null);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null && !items.isEmpty()) {
            onItemPickListener.onItemPicked(wheel.getValue(), items.get(wheel.getValue()));
        }
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
