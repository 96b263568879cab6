/*
 * Shows a list of entries from MoreBean. Each RowsBean row loads its image through Glide into
 * iv_item_rv_more, with a circular crop, and puts its name in tv_item_rv_more. BaseQuickAdapter
 * calls convert once per visible row.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.MoreBean;

import java.util.List;

public class MoreAdapter extends BaseQuickAdapter<MoreBean.RowsBean, BaseViewHolder> {

    /**
     * Glide needs the context for each load. It is kept for as long as the adapter lives.
     */
    private final Context context;

    public MoreAdapter(List<MoreBean.RowsBean> data,Context context) {
        super(R.layout.item_rv_more,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreBean.RowsBean item) {

        // Both transforms go on one RequestOptions: circleCropTransform, then centerInside.
        RequestOptions options = RequestOptions.  circleCropTransform().   // 圆形使用这一句
        centerInside();

        // The load is asynchronous. Glide ties it to the target ImageView, so a recycled row's new
        // request replaces the old one.
        Glide.with(context).
                load(item.getImg()).apply(options).
                into((ImageView) helper.getView(R.id.iv_item_rv_more));
        helper.setText(R.id.tv_item_rv_more,item.getName());

    }


}
