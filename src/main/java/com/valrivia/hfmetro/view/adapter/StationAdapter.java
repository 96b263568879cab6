package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.LineMapListBean;
import com.valrivia.hfmetro.bean.LineTotalBean;

import java.util.List;

/**
 * Lists stations. Each row holds a horizontal list of line badges built from that station's
 * lineMapList.
 */
public class StationAdapter extends BaseQuickAdapter<LineTotalBean.DataBean.StationListBean, BaseViewHolder> {
    private Context context;

    public StationAdapter(List<LineTotalBean.DataBean.StationListBean> data, Context context) {
        super(R.layout.item_rv_station, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LineTotalBean.DataBean.StationListBean item) {

        helper.setText(R.id.tv_item_rv_station, item.getName());
        List<LineMapListBean> lineMapList = item.getLineMapList();
        // Each bind creates a fresh LayoutManager and adapter, because a LayoutManager can belong
        // to only one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView rv_item_rv_station = helper.getView(R.id.rv_item_rv_station);
        rv_item_rv_station.setLayoutManager(layoutManager);
        StationChildAdapter stationChildAdapter = new StationChildAdapter(lineMapList);
        rv_item_rv_station.setAdapter(stationChildAdapter);
        // The inner list takes the touches. An ACTION_UP is forwarded as a click on the row unless
        // the gesture scrolled the inner list, so taps on the badges still select the station.
        // Returning false lets the inner list keep scrolling.
        rv_item_rv_station.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP
                        && rv_item_rv_station.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    helper.getConvertView().performClick();
                }
                return false;
            }
        });

    }
}
