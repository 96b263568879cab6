// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.picker.WheelPicker, the base of its
// pickers): a Dialog at the bottom of the screen with a header (cancel, title, submit), a top
// line, the wheels (android NumberPickers) and an optional footer. Submit reports the choice.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/**
 * Builds its wheels from Android NumberPickers, so setLineSpaceMultiplier and setDividerColor have
 * empty bodies and ignore their arguments in this stub, unlike AndroidPicker, where they set the
 * gap between rows and the divider colour of its own wheel view.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private Dialog dialog;
    private boolean canceledOnTouchOutside = true;
    private boolean cycleDisable;
    private CharSequence titleText = "";
    private CharSequence cancelText = "取消";
    private CharSequence submitText = "确定";
    private int textColor = 0xff0288ce;
    private int textSize = 16;
    private int labelTextColor = 0xff0288ce;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int topLineColor = 0xffdddddd;
    private boolean dividerVisible = true;
    private int backgroundColor = Color.WHITE;
    private int paddingH;
    private int paddingV;
    private View headerView;
    private View footerView;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Builds the wheels when the dialog is first shown. */
    protected abstract View makeCenterView();

    /** Reports the chosen values (submit was tapped). */
    protected abstract void onSubmit();

    public void setCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
    }

    /** true: a wheel stops at its ends instead of wrapping round. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    /** The NumberPicker rows keep their own spacing. */
    public void setLineSpaceMultiplier(float multiplier) {
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    /** The NumberPicker divider keeps the theme's colour. */
    public void setDividerColor(int dividerColor) {
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /** In dp, around the wheels. */
    public void setContentPadding(int leftAndRight, int topAndBottom) {
        paddingH = leftAndRight;
        paddingV = topAndBottom;
    }

    /** null: the default header with cancel, title and submit. */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void show() {
        if (dialog == null) {
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(backgroundColor);
            root.addView(headerView != null ? headerView : makeHeaderView());
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            View center = makeCenterView();
            center.setPadding(dp(paddingH), dp(paddingV), dp(paddingH), dp(paddingV));
            root.addView(center);
            if (footerView != null) root.addView(footerView);
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private View makeHeaderView() {
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(cancelText, cancelTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = text(titleText, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(submitText, submitTextColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        header.addView(cancel);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(submit);
        return header;
    }

    private TextView text(CharSequence value, int color) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setPadding(dp(12), dp(10), dp(12), dp(10));
        return view;
    }

    /** A wheel over the items' texts (one empty row when there are none). */
    protected NumberPicker wheel(List<?> items, int selected) {
        String[] values = new String[Math.max(1, items.size())];
        values[0] = "";
        for (int i = 0; i < items.size(); i++) values[i] = String.valueOf(items.get(i));
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(0);
        wheel.setDisplayedValues(values);
        wheel.setMaxValue(values.length - 1);
        wheel.setValue(Math.max(0, Math.min(values.length - 1, selected)));
        return style(wheel);
    }

    /** A wheel over min..max, shown with two digits. */
    protected NumberPicker wheel(int min, int max, int selected) {
        NumberPicker wheel = new NumberPicker(activity);
        setRange(wheel, min, max);
        wheel.setValue(selected);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return two(value);
            }
        });
        return style(wheel);
    }

    private NumberPicker style(NumberPicker wheel) {
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(!cycleDisable);
        wheel.setTextColor(textColor);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                activity.getResources().getDisplayMetrics()));
        if (!dividerVisible) wheel.setSelectionDividerHeight(0);
        return wheel;
    }

    /** Narrows or widens the wheel; its value is kept inside the range. */
    protected static void setRange(NumberPicker wheel, int min, int max) {
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
    }

    /** Adds the wheel to the row between two labels (null or "" for none). */
    protected void addColumn(LinearLayout row, NumberPicker wheel, String prefix, String suffix) {
        if (prefix != null && !prefix.isEmpty()) row.addView(label(prefix));
        row.addView(wheel);
        if (suffix != null && !suffix.isEmpty()) row.addView(label(suffix));
    }

    protected LinearLayout newRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    private TextView label(String value) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(labelTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setPadding(dp(4), 0, dp(4), 0);
        return view;
    }

    protected static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }
}
