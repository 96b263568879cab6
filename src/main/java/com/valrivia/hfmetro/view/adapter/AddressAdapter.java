package com.valrivia.hfmetro.view.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;

import java.util.List;

/**
 * The places found for the typed words: name, and what the search says of it (its lines).
 */
public class AddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public AddressAdapter(int layoutResId, List<PoiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_name_item_address_map, item.getTitle())
                .setText(R.id.tv_address_item_address_map, item.getSnippet());
    }
}
