/*
 * Lists travel reminders with the line name and the formatted ride start time.
 */
package com.valrivia.hfmetro.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.TravelRemindBean;
import com.valrivia.hfmetro.utils.DateUtils;

import java.util.List;

public class TravelRemindAdapter extends BaseQuickAdapter<TravelRemindBean.RowsBean, BaseViewHolder> {
    public TravelRemindAdapter(@Nullable List<TravelRemindBean.RowsBean> data) {
        super(R.layout.item_rv_travel_remind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TravelRemindBean.RowsBean item) {


        // DateUtils formats the start time as year.month.day hour:minute, and it is shown after
        // the 乘车时间： label.
        helper.setText(R.id.tv_path_item_rv_travel_remind, item.getLineName())
                .setText(R.id.tv_time_item_rv_travel_remind, "乘车时间：" + DateUtils.getDateToString(item.getStartTime(), "yyyy.MM.dd HH:mm"));

    }
}
