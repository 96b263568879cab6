/*
 * Shows a list of AMap search tips, one row per Tip, and writes only the tip's name into each row.
 */
package com.valrivia.hfmetro.view.adapter;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {
    public HistoryAdapter(List<Tip> data) {
        super(R.layout.item_history_around, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        // Only the name is bound; no other Tip field reaches the row.
        helper.setText(R.id.item_tv_around_name, item.getName());
    }


}
