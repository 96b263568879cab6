/*
 * Shows station search results, each row with the station name, its first and last train times and
 * a horizontal inner list of the lines serving it. Every bind builds a fresh layout manager and
 * StationChild1Adapter for that inner list. It also hooks a touch listener that passes finger-up
 * taps back to the row, so row clicks still work when the finger lands on the inner list.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.LineMapListBean;
import com.valrivia.hfmetro.bean.StationQueryListBean;

import java.util.List;

public class StationQueryAdapter extends BaseQuickAdapter<StationQueryListBean.DataBean, BaseViewHolder> {

    private Context context;

    public StationQueryAdapter(@Nullable List<StationQueryListBean.DataBean> data, Context context) {
        super(R.layout.item_rv_station_query, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StationQueryListBean.DataBean item) {

        // The line map list goes to the child adapter as returned by the item.
        List<LineMapListBean> lineMapList = item.getLineMapList();
        RecyclerView rv = helper.getView(R.id.rv_item_rv_station_query);

        // Replaced on each bind because row views are recycled, so the inner list always shows the
        // line maps of the item now bound.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(new StationChild1Adapter(lineMapList));


        //解决嵌套问题
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The inner list takes taps, so the row's own click would never fire. On finger-up
                // the click is passed to the row unless the gesture scrolled the inner list.
                // Returning false leaves scrolling to the inner list.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    helper.getConvertView().performClick();
                }

                return false;
            }

        });

        // Times are joined as given, e.g. 06:00 and 22:30 give 首班：06:00 ～ 末班：22:30.
        helper.
                setText(R.id.tv_station_item_rv_station_query, item.getName()).
                setText(R.id.tv_start_end_item_rv_station_query, "首班：" + item.getStartMoment() + " ～ 末班：" + item.getEndMoment());
    }
}
