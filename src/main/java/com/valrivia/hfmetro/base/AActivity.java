/*
 * Subclasses call one of the setContentLayout2Title overloads, which inflates their layout into
 * the shared title frame and wires up the back view and the right-side views. Taps on the right
 * side go to rListener, which subclasses override. Every touch passes first through the gesture
 * detector built in onCreate, so the swipe-to-close check runs before child views see the event.
 * Permission checks go through RequestPermission and report to the RequestPer set beforehand. The
 * progress dialog is created lazily and dismissed in onDestroy.
 */
package com.valrivia.hfmetro.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.util.RequestPer;

/**
 * Base of the older screens: a title bar (back arrow, title, right icon or text), toasts, a
 * progress dialog, runtime permissions, and closing by a swipe from the left edge.
 */
public class AActivity extends AppCompatActivity {
    /**
     * Lets onRequestPermissionsResult ignore results of requests made with other codes.
     */
    private static final int REQUEST_PER = 0x77;

    public Activity activity;
    /** false keeps the screen from closing on a swipe from the left edge. */
    public boolean isCanSlideClose = true;
    protected ProgressDialog progressDialog;
    private RequestPer requestPer;
    private GestureDetector slideClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        slideClose = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Closes the screen only for a fling that starts in the left tenth of the width,
                // moves right more than twice as far as it moves vertically, and runs faster than
                // 1000 px/s; on a 1080 px wide screen it must start left of x=108.
                if (e1 != null && e1.getX() < getResources().getDisplayMetrics().widthPixels / 10f
                        && e2.getX() - e1.getX() > Math.abs(e2.getY() - e1.getY()) * 2 && velocityX > 1000) {
                    finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector reports handled only for the closing fling, so just that event is consumed;
        // setting isCanSlideClose to false skips detection entirely.
        if (isCanSlideClose && slideClose != null && slideClose.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Content under the title bar; leftType 1 shows the back arrow; rightText shows on the right. */
    public void setContentLayout2Title(int layout, String title, int leftType, String rightText) {
        setTitleContent(layout, title, leftType);
        // A null or empty rightText leaves tv_r as its layout defines it.
        if (rightText != null && !rightText.equals("")) {
            TextView tvR = findViewById(R.id.tv_r);
            tvR.setText(rightText);
            tvR.setVisibility(View.VISIBLE);
        }
    }

    /** As above with an icon on the right. */
    public void setContentLayout2Title(int layout, String title, int leftType, int rightIcon) {
        setTitleContent(layout, title, leftType);
        ImageView ivR = findViewById(R.id.iv_r);
        ivR.setImageResource(rightIcon);
        ivR.setVisibility(View.VISIBLE);
    }

    private void setTitleContent(int layout, String title, int leftType) {
        // Replaces any earlier content view with the title frame; the iv_r and tv_r lookups in
        // both overloads depend on this frame having been set first.
        setContentView(R.layout.activity_a_title);
        LayoutInflater.from(this).inflate(layout, (ViewGroup) findViewById(R.id.a_content), true);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        View ivL = findViewById(R.id.iv_l);
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        ivL.setVisibility(leftType == 1 ? View.VISIBLE : View.INVISIBLE);
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One listener is shared by the icon and the text, so whichever is shown forwards its tap
        // to rListener.
        View.OnClickListener right = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rListener(v);
            }
        };
        findViewById(R.id.iv_r).setOnClickListener(right);
        findViewById(R.id.tv_r).setOnClickListener(right);
    }

    /** Click on the right of the title bar. */
    public void rListener(View v) {
    }

    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // The message is set only when the dialog is first built; a message changed later
            // through progressDialog stays for later shows.
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Skipped while the activity is finishing, and when the dialog is already up, so repeated
        // calls show only one dialog.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The app's version name. */
    public String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string when the package lookup fails.
            return "";
        }
    }

    public void setRequestPer(RequestPer requestPer) {
        this.requestPer = requestPer;
    }

    /** Asks for the permissions not yet granted, then tells the RequestPer whether all are. */
    public void RequestPermission(String[] permissions) {
        // Starts true, so an empty array counts as all granted and the callback fires at once
        // without asking the system.
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(this, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            if (requestPer != null) requestPer.isPermission(true);
        } else {
            // The whole array is requested, including permissions already held; the answer arrives
            // in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PER);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PER || requestPer == null) {
            return;
        }
        // Starts false for an empty result, which the system delivers when a request is
        // interrupted, so that case reports not granted.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        requestPer.isPermission(granted);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, so the dialog does not outlive its activity.
        dismissProgressDialog();
        super.onDestroy();
    }
}
