/*
 * Fills each comment row with a round avatar, the author's name, a formatted creation time and the
 * comment text. BaseQuickAdapter inflates the row layout and calls convert once for each bound
 * item.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.CommentListBean;
import com.valrivia.hfmetro.utils.DateUtils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentListBean.RowsBean, BaseViewHolder> {

    private final Context context;

    public CommentAdapter(List<CommentListBean.RowsBean> data, Context context) {
        super(R.layout.item_rv_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.RowsBean item) {
        // Crops the avatar to a circle. The placeholder shows while the image loads, and the
        // fallback is used when getHeadPic returns null.
        Glide.with(context).load(item.getHeadPic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.pic_touxiang3x)
                .fallback(R.mipmap.pic_touxiang3x)
                .into((ImageView)helper.getView(R.id.iv_head_item_rv_comment));
        // A null name shows "匿名", and null content shows an empty string. The creation time is
        // passed to DateUtils with the given year-month-day hour:minute pattern.
        helper.setText(R.id.tv_name_item_rv_comment,item.getName()!=null?item.getName():"匿名")
                .setText(R.id.tv_time_item_rv_comment, DateUtils.getDateToString(item.getCreateTime(),"yyyy年MM月dd日 HH:mm"))
                .setText(R.id.tv_comment_item_rv_comment,item.getContent()!=null?item.getContent():"");
    }
}
