/*
 * Lists a station's line directions with their start and end times. Rows alternate between two
 * gray backgrounds by layout position: even positions get grayEc and odd ones get
 * grayBackgroundF5.
 */
package com.valrivia.hfmetro.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.bean.StationInfoDetail;

import java.util.List;

public class StationBaseInfoAdapter extends BaseQuickAdapter<StationInfoDetail.DataBean.LineDirectionListBean,BaseViewHolder> {

    public StationBaseInfoAdapter(List<StationInfoDetail.DataBean.LineDirectionListBean> data) {
        super(R.layout.item_rv_station_baseinfo,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationInfoDetail.DataBean.LineDirectionListBean item) {
        helper.setText(R.id.tv_direction_item_rv_baseinfo,item.getDirectionName())
                .setText(R.id.tv_start_time_item_rv_baseinfo,item.getStartMoment())
                .setText(R.id.tv_end_time_item_rv_baseinfo,item.getEndMoment());
        // The color follows the layout position, e.g. rows 0 and 2 share one gray and row 1 the
        // other.
        if(helper.getLayoutPosition()%2 == 0){
            helper.setBackgroundColor(R.id.ll_item_rv_baseinfo, MyApplication.getInstance().getResources().getColor(R.color.grayEc));
        }else{
            helper.setBackgroundColor(R.id.ll_item_rv_baseinfo, MyApplication.getInstance().getResources().getColor(R.color.grayBackgroundF5));
        }
    }
}
