/*
 * Base class for the app's fragments, adding toast, progress-dialog, activity-launch and
 * login-redirect helpers on top of SupportFragment. The host activity is captured in onAttach and
 * the fragment reference in onViewCreated, so the launch helpers work only after the view has been
 * created. Only one progress dialog exists at a time, and onDestroy dismisses any that is still
 * showing.
 */
package com.valrivia.hfmetro.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.utils.click.AntiShake;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseFragment extends SupportFragment {
    /**
     * Set only when the attaching context is a FragmentActivity; otherwise stays null.
     */
    protected FragmentActivity mActivity;
    /**
     * Assigned in onViewCreated; the startActivity helpers dereference it, so they must not run
     * before the view exists.
     */
    Fragment mFragment;
    /**
     * Shared per-fragment instance for subclasses to throttle repeated clicks.
     */
    public AntiShake antiShake=new AntiShake();

    /**
     * Non-null only while a dialog created by showProgressDialog is live; reset to null on dismiss
     * so the next show builds a fresh one.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity){
            mActivity=(FragmentActivity)context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFragment=this;
    }

    public void showToast(String msg){
        Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    /**
     * Passes a null message, so the dialog shows without text.
     */
    public void showProgressDialog(boolean cancelable){
        showProgressDialog(cancelable,null);
    }

    /**
     * Message-only form defaults to a cancelable dialog.
     */
    public void showProgressDialog(String message) {
        showProgressDialog(true, message);
    }

    public void showProgressDialog(boolean cancelable, String message) {
        // A dialog is created only when none is held, so a second call while one is showing is
        // ignored, including any new message or cancelable flag.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
            }
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Cleared even when nothing was showing, so the next showProgressDialog always creates a
        // new dialog.
        progressDialog=null;
    }

    @Override
    public void onDestroy() {
        // Dismissing before teardown keeps the dialog window from outliving the fragment.
        dismissProgressDialog();
        super.onDestroy();
    }

    public void startActivity(Class<? extends Activity> activityClass) {
        Intent intent = new Intent(mFragment.getContext(), activityClass);
        mFragment.startActivity(intent);
    }

    public void startActivity(Class<? extends Activity> activityClass,Bundle bundle) {
        Intent intent = new Intent(mFragment.getContext(), activityClass);
        // Bundle extras are copied into the intent.
        intent.putExtras(bundle);
        mFragment.startActivity(intent);
    }

    public void startActivityForResult(Class<? extends Activity> activityClass,int requestCode) {
        Intent intent = new Intent(mFragment.getContext(), activityClass);
        mFragment.startActivityForResult(intent, requestCode);
    }

    public void onUnLogin() {
        // Opens the login screen with the fragment's own startActivity(Intent), using the activity
        // held by SupportFragment as context.
        startActivity(new Intent(_mActivity, LoginActivity.class));
    }

    public void onUnLogin(String tag) {
        Intent intent = new Intent(_mActivity, LoginActivity.class);
        // The caller's tag travels as the "tag" extra so the login screen can tell where it was
        // sent from.
        intent.putExtra("tag", tag);
        startActivity(intent);
    }
}
