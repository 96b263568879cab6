/*
 * Fills each ride-code row with its title and image. It then sets two visibility flags from the
 * item's status and from whether its ride-code type is the one currently selected in UserInfoMgr.
 */
package com.valrivia.hfmetro.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.HFDTType;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.RideCodeBean;

import java.util.List;

public class RideCodeAdapter extends BaseQuickAdapter<RideCodeBean, BaseViewHolder> {
    public RideCodeAdapter(List<RideCodeBean> data) {
        super(R.layout.item_ride_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RideCodeBean item) {
        helper.setText(R.id.tv1, item.getTitle());
        helper.setImageResource(R.id.iv1, item.getResId());

        // The iv2 flag is true only when the item is open and is also the selected code; a
        // selected but closed item gets false. The iv3 flag below is simply the opposite of the
        // open check.
        if (HFDTType.isOpen(item.getStatus()) && UserInfoMgr.isSelectRideCode(item.getRideCodeType())) {
            helper.setGone(R.id.iv2, true);
        } else {
            helper.setGone(R.id.iv2, false);
        }

        if (HFDTType.isOpen(item.getStatus())) {
            helper.setGone(R.id.iv3, false);
        } else {
            helper.setGone(R.id.iv3, true);
        }
    }
}
