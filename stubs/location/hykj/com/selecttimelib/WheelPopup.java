// Part of the stand-in for location.hykj.com.selecttimelib (hykj picker): a bottom popup holding a
// row of wheels and the cancel / confirm buttons.
package location.hykj.com.selecttimelib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import location.hykj.com.selecttimelib.widget.WheelView;

class WheelPopup {
    final PopupWindow popw;
    final LinearLayout wheels;

    WheelPopup(Activity activity, final Runnable onSure, final Runnable onCancel) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        Button sure = new Button(activity);
        sure.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels = new LinearLayout(activity);
        root.addView(buttons);
        root.addView(wheels);
        popw = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popw.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popw.dismiss();
                onCancel.run();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popw.dismiss();
                onSure.run();
            }
        });
    }

    WheelView addWheel(Activity activity) {
        WheelView wheel = new WheelView(activity);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    void show(View parent) {
        popw.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
