/*
 * Lists route choices from PathBean. AMapUtil builds each row's description and title from the
 * item's busPath, and the item's type picks a tag icon.
 */
package com.valrivia.hfmetro.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.PathBean;
import com.valrivia.hfmetro.utils.map.AMapUtil;

public class PathAdapter extends BaseQuickAdapter<PathBean, BaseViewHolder> {

    public PathAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, PathBean item) {

        // Types 2 and 3 map to their own icons, and any other type maps to pic_213x. Type 0 hides
        // the tag, so the image set for it is never visible.
        helper.setText(R.id.tv_path_item_path, AMapUtil.getBusPathDes(item.busPath))
                .setText(R.id.tv_detail_item_path, AMapUtil.getBusPathTitle(item.busPath))
                .setImageResource(R.id.iv_tag_item_path, item.type == 2 ? R.mipmap.pic_203x : (item.type == 3 ? R.mipmap.pic_193x : R.mipmap.pic_213x))
                .setGone(R.id.iv_tag_item_path, item.type == 0 ? false : true);

    }
}
