/*
 * Lists subject activity entries, loading each entry's list picture with Glide into the row image
 * and showing its title and formatted creation time.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.SubjectActivityBean;
import com.valrivia.hfmetro.utils.DateUtils;

import java.util.List;

public class SubjectAdapter extends BaseQuickAdapter<SubjectActivityBean.RowsBean, BaseViewHolder> {

    private final Context context;

    public SubjectAdapter(@Nullable List<SubjectActivityBean.RowsBean> data, Context context) {
        // Rows inflate item_rv_subject; the data list may be null, as the annotation allows.
        super(R.layout.item_rv_subject, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectActivityBean.RowsBean item) {

        // The load is bound to the constructor's context, so Glide ties the request to that
        // context's lifecycle.
        Glide.with(context).load(item.getListPic()).into((ImageView) helper.getView(R.id.iv_item_rv_subject));

        // The creation time goes through DateUtils with a pattern that marks the day number with 日.
        helper.
                setText(R.id.tv_title_item_rv_subject, item.getTitle())
                .
                        setText(R.id.tv_time_item_rv_subject,
                                DateUtils.getDateToString(item.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
    }
}
