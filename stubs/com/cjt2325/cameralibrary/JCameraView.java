// Stand-in for JCameraView (a camera preview/record view, a device part): no camera; a tap on the
// view "records": it writes an empty .mp4 under the save path and reports it as recorded.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.IOException;

public class JCameraView extends FrameLayout {
    private String saveVideoPath;
    private JCameraListener listener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.listener = listener;
    }

    /** The close button left of the record button. */
    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    private void record() {
        File dir = new File(saveVideoPath);
        dir.mkdirs();
        File video = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            video.createNewFile();
        } catch (IOException e) {
            return;
        }
        if (listener != null) {
            listener.recordSuccess(video.getAbsolutePath(), null);
        }
    }
}
