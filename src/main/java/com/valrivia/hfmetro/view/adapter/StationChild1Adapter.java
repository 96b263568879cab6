/*
 * Draws one line badge per LineMapListBean with the item_rv_station_child1 layout. The badge's
 * shape background is filled with the item's color and the badge text is its short name.
 */
package com.valrivia.hfmetro.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.LineMapListBean;

import java.util.List;

public class StationChild1Adapter extends BaseQuickAdapter<LineMapListBean,BaseViewHolder> {
    public StationChild1Adapter(List<LineMapListBean> data) {
        super(R.layout.item_rv_station_child1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineMapListBean item) {

        TextView tvLine = helper.getView(R.id.tv_line_item_rv_station_child);
        // The cast needs a shape background in the layout, and mutate() keeps the new color off
        // other views that share the same drawable.
        GradientDrawable background = (GradientDrawable) tvLine.getBackground().mutate();
        // The stored color has no leading "#", e.g. "E60012" becomes "#E60012"; parseColor throws
        // IllegalArgumentException on anything else.
        background.setColor(Color.parseColor("#"+item.getColor()));

        helper.setText(R.id.tv_line_item_rv_station_child,item.getShortName());
    }
}
