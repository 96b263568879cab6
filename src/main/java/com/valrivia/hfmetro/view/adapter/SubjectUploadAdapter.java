/*
 * Shows images held as local file paths as center-cropped thumbnails, each row with a delete icon
 * whose taps reach the adapter's item child click listener.
 */
package com.valrivia.hfmetro.view.adapter;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.ImageItem;

import java.io.File;
import java.util.List;

public class SubjectUploadAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public SubjectUploadAdapter(int layoutResId, @Nullable List<ImageItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        // Registered on every bind so the host can tell delete taps from row taps by view id.
        helper.addOnClickListener(R.id.iv_delete);

        AppCompatImageView image_view = helper.getView(R.id.image_view);
        // getUrl is read as a file system path, not a web address, and turned into a file Uri.
        Glide.with(mContext)
                .load(Uri.fromFile(new File(item.getUrl())))
                .centerCrop()
                .into(image_view);
    }
}
