// Stand-in for location.hykj.com.selecttimelib.widget.OnWheelChangedListener (hykj picker).
package location.hykj.com.selecttimelib.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
