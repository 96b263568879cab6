// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.picker.DoublePicker): two wheels side by
// side, each with optional labels before and after; submit reports both indexes.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class DoublePicker extends WheelPicker {
    private final List<String> firstData;
    private final List<String> secondData;
    private int firstIndex;
    private int secondIndex;
    private String firstPrefix;
    private String firstSuffix;
    private String secondPrefix;
    private String secondSuffix;
    private NumberPicker firstWheel;
    private NumberPicker secondWheel;
    private OnPickListener onPickListener;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = firstData;
        this.secondData = secondData;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public void setFirstLabel(String prefix, String suffix) {
        firstPrefix = prefix;
        firstSuffix = suffix;
    }

    public void setSecondLabel(String prefix, String suffix) {
        secondPrefix = prefix;
        secondSuffix = suffix;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    /** The item the first wheel shows now (the preset one before show()). */
    public String getSelectedFirstItem() {
        return firstData.get(firstWheel != null ? firstWheel.getValue() : firstIndex);
    }

    public String getSelectedSecondItem() {
        return secondData.get(secondWheel != null ? secondWheel.getValue() : secondIndex);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newRow();
        firstWheel = wheel(firstData, firstIndex);
        secondWheel = wheel(secondData, secondIndex);
        addColumn(row, firstWheel, firstPrefix, firstSuffix);
        addColumn(row, secondWheel, secondPrefix, secondSuffix);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (onPickListener != null) onPickListener.onPicked(firstWheel.getValue(), secondWheel.getValue());
    }

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }
}
