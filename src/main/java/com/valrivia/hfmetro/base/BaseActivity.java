/*
 * Builds on SupportActivity and adds helpers for its subclasses. It keeps one progress dialog that
 * exists from showProgressDialog until dismissProgressDialog, and onDestroy clears that dialog. It
 * also offers activity starts by class and log-in redirects that open LoginActivity, optionally
 * with a "tag" extra.
 */
package com.valrivia.hfmetro.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.utils.click.AntiShake;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base for the screens. It keeps the activity for callbacks and offers toast, progress dialog,
 * log-in and activity-launch helpers, as BaseFragment does for fragments.
 */
public class BaseActivity extends SupportActivity {
    protected Activity activity;
    public AntiShake antiShake = new AntiShake();

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * Only one dialog exists at a time; while one is showing, further calls do nothing.
     */
    public void showProgressDialog(String message) {
        // The null field is the only guard; the message and show() apply only when a new dialog is
        // built here.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
            }
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Reset to null so the next showProgressDialog builds and shows a new dialog; without
        // this, the null check would block every later show.
        progressDialog = null;
    }

    public void startActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void startActivity(Class<? extends Activity> activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onUnLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void onUnLogin(String tag) {
        Intent intent = new Intent(this, LoginActivity.class);
        // The tag is passed as the "tag" string extra of the log-in intent.
        intent.putExtra("tag", tag);
        startActivity(intent);
    }

    public void GoToLogin() {
        // The same as onUnLogin() without a tag.
        onUnLogin();
    }
}
