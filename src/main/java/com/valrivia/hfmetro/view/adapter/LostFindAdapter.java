/*
 * Shows lost-and-found rows: each RowsBean fills item_rv_lost_find with its goods status, raw
 * pickup date, station, and a generated title. BaseQuickAdapter calls convert once per visible
 * row.
 */
package com.valrivia.hfmetro.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.LostFindBean;
import com.valrivia.hfmetro.utils.DateUtils;

import java.util.List;

public class LostFindAdapter extends BaseQuickAdapter<LostFindBean.DataBean.RowsBean, BaseViewHolder> {

    public LostFindAdapter(List<LostFindBean.DataBean.RowsBean> data) {
        super(R.layout.item_rv_lost_find,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LostFindBean.DataBean.RowsBean item) {
        helper.setText(R.id.tv_status_item_lost_find,item.getGoodsStatus())
              .setText(R.id.tv_time_item_lost_find,item.getPickupDate())
                .setText(R.id.tv_find_address_item_lost_find,item.getStationName())
                .setText(R.id.tv_tittle_item_lost_find,
                        DateUtils.getDateOnlyMonthDay(item.getPickupDate())+item.getLineName()+
                        item.getStationName()+"拾获"+item.getMaterialEvidence());



    }
}
