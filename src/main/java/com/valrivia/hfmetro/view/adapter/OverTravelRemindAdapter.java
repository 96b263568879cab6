/*
 * Lists finished travel reminders, one TravelRemindBean.RowsBean per row of
 * item_rv_over_travel_remind. convert shows the line name and the ride start time, formatted as
 * yyyy.MM.dd HH:mm after a 乘车时间 prefix.
 */
package com.valrivia.hfmetro.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.TravelRemindBean;
import com.valrivia.hfmetro.utils.DateUtils;

import java.util.List;

/**
 * 已结束的出行提醒
 */
public class OverTravelRemindAdapter extends BaseQuickAdapter<TravelRemindBean.RowsBean, BaseViewHolder> {

    public OverTravelRemindAdapter(List<TravelRemindBean.RowsBean> data) {
        super(R.layout.item_rv_over_travel_remind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TravelRemindBean.RowsBean item) {

        helper.setText(R.id.tv_path_item_rv_travel_remind, item.getLineName())
                .setText(R.id.tv_time_item_rv_travel_remind, "乘车时间：" + DateUtils.getDateToString(item.getStartTime(), "yyyy.MM.dd HH:mm"));
    }
}
