/*
 * Lists saved routes. Each row shows the line name and one summary line of time, price and walking
 * distance, with the time and distance made readable by AMapUtil.
 */
package com.valrivia.hfmetro.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.LineCollectBean;
import com.valrivia.hfmetro.utils.map.AMapUtil;

import java.util.List;

public class LineCollectAdapter extends BaseQuickAdapter<LineCollectBean.RowsBean, BaseViewHolder> {

    public LineCollectAdapter(List<LineCollectBean.RowsBean> data) {
        super(R.layout.item_rv_line_collect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineCollectBean.RowsBean item) {
        final String time = AMapUtil.getFriendlyTime(item.getTime());
        // The tag icon is set to GONE on every row.
        helper.setGone(R.id.iv_tag_item_rv_line_collect, false);
        // The summary joins "大约" plus time, "票价¥" plus price, and "步行" plus distance, with "  |  "
        // between them.
        helper.setText(R.id.tv_detail_item_rv_line_collect, item.getLineName())
                .setText(R.id.tv_path_item_rv_line_collect, "大约" + time + "  |  " + "票价¥" + item.getPrice() + "  |  " + "步行" + AMapUtil.getFriendlyLength(item.getWalk()));
    }

}
