/*
 * Binds each guard-detail row to a two-cell item: the start time formatted with the pattern
 * "yyyy.MM.dd" and a duration passed through DateUtils.secondToTime. Both cells get a background
 * colour that alternates with the row's position, so the list reads as a striped table.
 */
package com.valrivia.hfmetro.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.bean.GuardDetailBean;
import com.valrivia.hfmetro.utils.DateUtils;

import java.util.List;

public class GuardDetailAdapter extends BaseQuickAdapter<GuardDetailBean.RowsBean, BaseViewHolder> {

    public GuardDetailAdapter(List<GuardDetailBean.RowsBean> data) {
        super(R.layout.item_rv_guard_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuardDetailBean.RowsBean item) {
        // Even layout positions (0, 2, 4…) use grayEc and odd ones use grayBackgroundF5. Both
        // cells run the same test, so the two cells of a row always match.
        helper.setText(R.id.tv_date_item_rv_guard_detail, DateUtils.getDateToString(item.getStartTime(), "yyyy.MM.dd"))
                .setText(R.id.tv_duration_item_rv_guard_detail, DateUtils.secondToTime(item.getHuhangTime()))
                .setBackgroundColor(R.id.tv_date_item_rv_guard_detail,
                        helper.getLayoutPosition() % 2 == 0 ? MyApplication.getInstance().getResources().getColor(R.color.grayEc) : MyApplication.getInstance().getResources().getColor(R.color.grayBackgroundF5))
                .setBackgroundColor(R.id.tv_duration_item_rv_guard_detail,
                        helper.getLayoutPosition() % 2 == 0 ? MyApplication.getInstance().getResources().getColor(R.color.grayEc) : MyApplication.getInstance().getResources().getColor(R.color.grayBackgroundF5));
    }

}
