/*
 * Shows a QR scanning screen: a CaptureFragment built on the my_camera layout is placed in the fl
 * container, and its results come back through analyzeCallback. A successful scan only logs the
 * decoded text, while a failed one shows a toast and closes the screen.
 */
package com.valrivia.hfmetro.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.AActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanActivity extends AActivity {


    CaptureFragment mFragment;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag already holds when the base class's onCreate runs.
        isCanSlideClose=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);

        tvTitle.setText("扫码");


        //扫码二维码
        mFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(mFragment, R.layout.my_camera);
        // analyzeCallback is a field initializer, so it is already assigned when onCreate hands it
        // to the fragment.
        mFragment.setAnalyzeCallback(analyzeCallback);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl, mFragment).commit();
        init();
    }

    public void init(){}
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);

    }

    private static final String TAG = "ScanActivity";
    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Log.e(TAG, "onAnalyzeSuccess: "+result);
        }

        @Override
        public void onAnalyzeFailed() {
            showToast("解析失败");
            //二维码解析失败
            ScanActivity.this.finish();
        }
    };
}
