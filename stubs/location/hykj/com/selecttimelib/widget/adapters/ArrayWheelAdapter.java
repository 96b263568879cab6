// Stand-in for location.hykj.com.selecttimelib.widget.adapters.ArrayWheelAdapter (hykj picker).
package location.hykj.com.selecttimelib.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * Unlike the library's adapter, this stub checks no range, so an index outside the array
     * throws instead of giving null.
     */
    public CharSequence getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
