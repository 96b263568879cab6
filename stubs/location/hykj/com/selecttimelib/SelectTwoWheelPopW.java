// Stand-in for location.hykj.com.selecttimelib.SelectTwoWheelPopW (hykj picker): two wheels, the
// caller refills the second (wheel5) when the first one turns.
package location.hykj.com.selecttimelib;

import android.app.Activity;
import android.view.View;

import location.hykj.com.selecttimelib.widget.OnWheelChangedListener;
import location.hykj.com.selecttimelib.widget.WheelView;
import location.hykj.com.selecttimelib.widget.adapters.ArrayWheelAdapter;

public class SelectTwoWheelPopW {
    public WheelView wheel4;
    public WheelView wheel5;

    public void showPopw(final Activity activity, View parent, final String[] options, String[] options2,
                         final SelectTwoWheelPopWOnClick onClick, OnWheelChangedListener firstChanged) {
        WheelPopup popup = new WheelPopup(activity, new Runnable() {
            @Override
            public void run() {
                String[] second = wheel5.getDisplayedValues();
                onClick.sureOnClick(wheel4.getCurrentItem(), options[wheel4.getCurrentItem()],
                        wheel5.getCurrentItem(), second[wheel5.getCurrentItem()]);
            }
        }, new Runnable() {
            @Override
            public void run() {
                onClick.cancleOnClick();
            }
        });
        wheel4 = popup.addWheel(activity);
        wheel5 = popup.addWheel(activity);
        wheel4.setViewAdapter(new ArrayWheelAdapter<>(activity, options));
        wheel5.setViewAdapter(new ArrayWheelAdapter<>(activity, options2));
        wheel4.addChangingListener(firstChanged);
        popup.show(parent);
    }
}
