// Stand-in for location.hykj.com.selecttimelib.SelectWheelPopW (hykj picker): one wheel of texts.
package location.hykj.com.selecttimelib;

import android.app.Activity;
import android.view.View;

import location.hykj.com.selecttimelib.widget.WheelView;
import location.hykj.com.selecttimelib.widget.adapters.ArrayWheelAdapter;

public class SelectWheelPopW {
    public WheelView wheel;

    public void showPopw(Activity activity, View parent, final String[] items, final SelectWheelPopWOnClick onClick) {
        WheelPopup popup = new WheelPopup(activity, new Runnable() {
            @Override
            public void run() {
                onClick.sureOnClick(wheel.getCurrentItem(), items[wheel.getCurrentItem()]);
            }
        }, new Runnable() {
            @Override
            public void run() {
                onClick.cancleOnClick();
            }
        });
        wheel = popup.addWheel(activity);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(activity, items));
        popup.show(parent);
    }
}
