/*
 * Shows timetable rows of station name, first train time and last train time, with alternating row
 * backgrounds. Start and end moments are shown exactly as returned, with no formatting.
 */
package com.valrivia.hfmetro.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.bean.TimeTableBean;

import java.util.List;

public class TimeTableAdapter extends BaseQuickAdapter<TimeTableBean.DataBean.LineDirectionListBean.StationListBean, BaseViewHolder> {
    public TimeTableAdapter(@Nullable List<TimeTableBean.DataBean.LineDirectionListBean.StationListBean> data) {
        super(R.layout.item_rv_time_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeTableBean.DataBean.LineDirectionListBean.StationListBean item) {

        // All three cells take the same color from the parity of the layout position, so each row
        // reads as one band. Even positions such as 0 and 2 get grayEc, and odd ones such as 1 and
        // 3 get grayBackgroundF5. The stripe is fixed at bind time, so a row that moves without
        // being rebound keeps its old color.
        helper.setText(R.id.tv_station_item_rv_time_table, item.getName())
                .setText(R.id.tv_start_time_item_rv_time_table, item.getStartMoment())
                .setText(R.id.tv_end_time_item_rv_time_table, item.getEndMoment())
                .setBackgroundColor(R.id.tv_station_item_rv_time_table,
                        helper.getLayoutPosition() % 2 == 0 ?
                                MyApplication.getInstance().getResources().getColor(R.color.grayEc) :
                                MyApplication.getInstance().getResources().getColor(R.color.grayBackgroundF5))
                .setBackgroundColor(R.id.tv_start_time_item_rv_time_table,
                        helper.getLayoutPosition() % 2 == 0 ?
                                MyApplication.getInstance().getResources().getColor(R.color.grayEc) :
                                MyApplication.getInstance().getResources().getColor(R.color.grayBackgroundF5))
                .setBackgroundColor(R.id.tv_end_time_item_rv_time_table,
                        helper.getLayoutPosition() % 2 == 0 ?
                                MyApplication.getInstance().getResources().getColor(R.color.grayEc) :
                                MyApplication.getInstance().getResources().getColor(R.color.grayBackgroundF5));


    }
}
