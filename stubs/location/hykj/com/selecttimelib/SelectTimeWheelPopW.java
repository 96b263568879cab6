// Stand-in for location.hykj.com.selecttimelib.SelectTimeWheelPopW (hykj picker): wheels for year,
// month, day, hour and minute, starting at now. The three int options of showPopw are accepted
// and not used: this stand-in always shows all five wheels.
package location.hykj.com.selecttimelib;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;

import location.hykj.com.selecttimelib.widget.OnWheelChangedListener;
import location.hykj.com.selecttimelib.widget.WheelView;

public class SelectTimeWheelPopW {
    private WheelView year, month, day, hour, min;

    public void showPopw(Activity activity, int type, int mode, View parent, int offset,
                         final SelectTimeWheelPopWOnClick onClick) {
        WheelPopup popup = new WheelPopup(activity, new Runnable() {
            @Override
            public void run() {
                onClick.sureOnClick(year.getValue(), month.getValue(), day.getValue(), hour.getValue(), min.getValue());
            }
        }, new Runnable() {
            @Override
            public void run() {
                onClick.cancleOnClick();
            }
        });
        Calendar now = Calendar.getInstance();
        year = wheel(popup, activity, now.get(Calendar.YEAR) - 10, now.get(Calendar.YEAR), now.get(Calendar.YEAR));
        month = wheel(popup, activity, 1, 12, now.get(Calendar.MONTH) + 1);
        day = wheel(popup, activity, 1, 31, now.get(Calendar.DAY_OF_MONTH));
        hour = wheel(popup, activity, 0, 23, now.get(Calendar.HOUR_OF_DAY));
        min = wheel(popup, activity, 0, 59, now.get(Calendar.MINUTE));
        OnWheelChangedListener monthLength = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.addChangingListener(monthLength);
        month.addChangingListener(monthLength);
        monthLength.onChanged(month, 0, 0);
        popup.show(parent);
    }

    private static WheelView wheel(WheelPopup popup, Activity activity, int from, int to, int value) {
        WheelView w = popup.addWheel(activity);
        w.setMinValue(from);
        w.setMaxValue(to);
        w.setValue(value);
        return w;
    }
}
