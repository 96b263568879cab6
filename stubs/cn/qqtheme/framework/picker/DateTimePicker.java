// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.picker.DateTimePicker): the date wheels
// of DatePicker plus 24-hour hour and minute wheels kept inside the daily time range; submit
// reports all five as strings (two digits but the year).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DateTimePicker extends DatePicker {
    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 23;
    private int endMinute = 59;
    private NumberPicker hourWheel;
    private NumberPicker minuteWheel;
    private OnYearMonthDayTimePickListener onDateTimePickListener;

    /** The app passes 3 (a 24-hour clock), the only mode written here. */
    public DateTimePicker(Activity activity, int timeMode) {
        super(activity, YEAR_MONTH_DAY);
    }

    public void setDateRangeStart(int year, int month, int day) {
        setRangeStart(year, month, day);
    }

    public void setDateRangeEnd(int year, int month, int day) {
        setRangeEnd(year, month, day);
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = (LinearLayout) super.makeCenterView();
        Calendar now = Calendar.getInstance();
        hourWheel = wheel(0, 23, now.get(Calendar.HOUR_OF_DAY));
        minuteWheel = wheel(0, 59, now.get(Calendar.MINUTE));
        hourWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        });
        addColumn(row, hourWheel, null, "时");
        addColumn(row, minuteWheel, null, "分");
        updateRanges();
        return row;
    }

    @Override
    protected void updateRanges() {
        super.updateRanges();
        if (hourWheel == null) return;
        setRange(hourWheel, startHour, endHour);
        int hour = hourWheel.getValue();
        setRange(minuteWheel, hour == startHour ? startMinute : 0, hour == endHour ? endMinute : 59);
    }

    @Override
    protected void onSubmit() {
        if (onDateTimePickListener != null) {
            onDateTimePickListener.onDateTimePicked(String.valueOf(yearWheel.getValue()), two(monthWheel.getValue()),
                    two(dayWheel.getValue()), two(hourWheel.getValue()), two(minuteWheel.getValue()));
        }
    }

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
