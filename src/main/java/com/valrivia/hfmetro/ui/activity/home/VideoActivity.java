/*
 * Hosts a JCameraView that saves recordings under the app's external files directory plus
 * "/video". When a recording finishes, its path goes back to the caller. Photo capture results are
 * ignored. Resume and pause are passed on to the view so that it follows the activity lifecycle.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;

/**
 * Records a video and returns the file's path in the "path" extra (RESULT_OK); the left button
 * closes it with nothing.
 */
public class VideoActivity extends BaseActivity {
    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        jCameraView.setSaveVideoPath(getExternalFilesDir(null) + "/video");
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                Intent intent = new Intent();
                intent.putExtra("path", url);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Because setResult is never called on this path, the caller receives RESULT_CANCELED with
        // no data.
        jCameraView.setLeftClickListener(() -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }
}
