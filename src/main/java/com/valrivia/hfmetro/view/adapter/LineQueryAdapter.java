/*
 * Shows one metro line per row: each DataBean fills the item_rv_line_query layout with its name
 * and start-end stations, and its colour tints both the dot and the name. BaseQuickAdapter calls
 * convert for every visible row. A recycled row gets the same setters again.
 */
package com.valrivia.hfmetro.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.LineQueryBean;

import java.util.List;

public class LineQueryAdapter extends BaseQuickAdapter<LineQueryBean.DataBean, BaseViewHolder> {



    public LineQueryAdapter(List<LineQueryBean.DataBean> data) {

         // The row layout id and the caller's list go to BaseQuickAdapter, which inflates that
         // layout for each row.
         super(R.layout.item_rv_line_query,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LineQueryBean.DataBean item) {
        // getColor() must give hex digits without a leading '#': "E60012" becomes "#E60012".
        // Color.parseColor throws IllegalArgumentException on anything it cannot read.
        helper.setText(R.id.tv_name_item_rv_line_query,item.getName())
               .setText(R.id.tv_start_end_item_rv_line_query,item.getStartEndStation())
                .setTextColor(R.id.tv_dot_item_rv_line_query, Color.parseColor("#"+item.getColor()))
                .setTextColor(R.id.tv_name_item_rv_line_query,Color.parseColor("#"+item.getColor()));
    }
}
