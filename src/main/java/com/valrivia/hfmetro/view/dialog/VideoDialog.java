/*
 * Bottom-sheet popup offering to take or choose a video. The caller supplies both action listeners
 * and they are attached unchanged in onCreate, so this class handles only cancel, which closes the
 * popup. Whether a take or choose click also closes it depends on those listeners.
 */
package com.valrivia.hfmetro.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.lxj.xpopup.core.BottomPopupView;

public class VideoDialog extends BottomPopupView {
    View.OnClickListener takeOnClickListener;
    View.OnClickListener choiceOnClickListener;
    public VideoDialog(Context context, View.OnClickListener takeOnClickListener, View.OnClickListener choiceOnClickListener) {
        super(context);
        this.takeOnClickListener = takeOnClickListener;
        this.choiceOnClickListener = choiceOnClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView takeVideo = findViewById(R.id.tv_take_dialog_video);
        TextView choiceVideo = findViewById(R.id.tv_choice_dialog_video);
        // The fields are read only once, here, so reassigning them after creation does not change
        // what is attached.
        takeVideo.setOnClickListener(takeOnClickListener);
        choiceVideo.setOnClickListener(choiceOnClickListener);

        findViewById(R.id.tv_cancel_dialog_video).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
