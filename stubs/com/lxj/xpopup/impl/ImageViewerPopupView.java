// Stand-in for XPopup 2.x (com.lxj.xpopup.impl.ImageViewerPopupView, made by
// XPopup.Builder.asImageViewer): one image over the whole screen, loaded by the app's loader;
// a tap closes it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Unlike XPopup, whose viewer animates the image out of srcView's place on screen, this stub only
 * copies srcView's drawable and shows it full-screen with no transition.
 */
public class ImageViewerPopupView extends BasePopupView {
    private final ImageView srcView;
    private final Object url;
    private final XPopupImageLoader imageLoader;

    public ImageViewerPopupView(Context context, ImageView srcView, Object url, XPopupImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        this.url = url;
        this.imageLoader = imageLoader;
        setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void onCreate() {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (srcView != null) image.setImageDrawable(srcView.getDrawable());
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (imageLoader != null) imageLoader.loadImage(0, url, image);
    }
}
