/*
 * Shows the user's collected stations as a plain list. Each row holds only the station's name in
 * the item_rv_station_collect layout.
 */
package com.valrivia.hfmetro.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.StationCollectBean;

import java.util.List;

public class StationCollectAdapter extends BaseQuickAdapter<StationCollectBean.DataBean,BaseViewHolder> {

    public StationCollectAdapter(List<StationCollectBean.DataBean> data) {
        super(R.layout.item_rv_station_collect,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StationCollectBean.DataBean item) {
        helper.setText(R.id.tv_address_item_station_collect,item.getName());
    }
}
