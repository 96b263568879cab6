/*
 * Supplies XPopup's image viewer with Glide loading: loadImage fills the viewer's ImageView, and
 * getImageFile downloads the same source and returns it as a local file.
 */
package com.valrivia.hfmetro.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/**
 * Loads the full-screen viewer's picture (a link or a file) with Glide, at its own size.
 */
public class ImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
        // SIZE_ORIGINAL makes Glide decode at the image's full pixel size instead of the view's
        // size, so the picture stays sharp when zoomed.
        Glide.with(imageView).load(uri).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
    }

    @Override
    public File getImageFile(@NonNull Context context, @NonNull Object uri) {
        try {
            // get() blocks the calling thread until the download ends, so this must not run on the
            // main thread; any failure is printed and gives null.
            return Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
