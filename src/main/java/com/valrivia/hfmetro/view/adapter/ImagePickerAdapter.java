/*
 * Shows picked images with an item layout chosen by the caller, loading each item's URL into the
 * row's image view with Glide and centre-cropping it.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.ImageItem;

import java.util.List;

public class ImagePickerAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
    /**
     * Context handed to Glide for every load; it is kept for the adapter's whole lifetime.
     */
    private Context mContext;

    public ImagePickerAdapter(int layoutResId, List<ImageItem> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert( BaseViewHolder helper, ImageItem item) {
        // Registers the delete icon as a child click, so a tap on it goes to the adapter's
        // item-child click listener rather than the row click.
        helper.addOnClickListener(R.id.iv_delete);
        // The layout passed to the constructor must contain both image_view and iv_delete.
        AppCompatImageView imageView = helper.getView(R.id.image_view);
        //显示图片
       Glide.with(mContext).load(item.getUrl()).centerCrop().into(imageView);
    }
}
