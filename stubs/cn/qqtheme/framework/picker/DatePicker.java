// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.picker.DatePicker): year, month and day
// wheels kept inside the range (days follow the month); submit reports them as strings, month and
// day with two digits.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;

    private int startYear;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear;
    private int endMonth = 12;
    private int endDay = 31;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    protected NumberPicker yearWheel;
    protected NumberPicker monthWheel;
    protected NumberPicker dayWheel;
    private OnYearMonthDayPickListener onDatePickListener;

    /** Only YEAR_MONTH_DAY is used: the mode is not read. */
    public DatePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        startYear = now.get(Calendar.YEAR) - 10;
        endYear = now.get(Calendar.YEAR) + 10;
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
    }

    /** month 1-12. */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newRow();
        yearWheel = wheel(startYear, endYear, Math.max(startYear, Math.min(endYear, selectedYear)));
        monthWheel = wheel(1, 12, selectedMonth);
        dayWheel = wheel(1, 31, selectedDay);
        NumberPicker.OnValueChangeListener update = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        yearWheel.setOnValueChangedListener(update);
        monthWheel.setOnValueChangedListener(update);
        dayWheel.setOnValueChangedListener(update);
        addColumn(row, yearWheel, null, "年");
        addColumn(row, monthWheel, null, "月");
        addColumn(row, dayWheel, null, "日");
        updateRanges();
        return row;
    }

    /** Fits the month and day wheels to the chosen year and month. */
    protected void updateRanges() {
        int year = yearWheel.getValue();
        setRange(monthWheel, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12);
        int month = monthWheel.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayWheel, year == startYear && month == startMonth ? startDay : 1,
                year == endYear && month == endMonth ? Math.min(endDay, days) : days);
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(yearWheel.getValue()),
                    two(monthWheel.getValue()), two(dayWheel.getValue()));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
