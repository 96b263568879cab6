/*
 * Lists subway lines by name, with the first row drawn in the primary color.
 */
package com.valrivia.hfmetro.view.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.bean.LineTotalBean;

import java.util.List;

public class SubwayLineAdapter extends BaseQuickAdapter<LineTotalBean.DataBean, BaseViewHolder> {
    public SubwayLineAdapter(@Nullable List<LineTotalBean.DataBean> data) {
        super(R.layout.item_rv_subway_line, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineTotalBean.DataBean item) {

        // An empty short name shows 全部; otherwise 号线 is appended, e.g. 1 gives 1号线. The primary
        // color goes to layout position 0 only, so the highlight marks the first row, not a chosen
        // one.
        helper.setText(R.id.tv_name_item_subway_line, TextUtils.isEmpty(item.getShortName()) ? "全部" : item.getShortName() + "号线")
                .setTextColor(R.id.tv_name_item_subway_line, helper.getLayoutPosition() == 0 ? MyApplication.getInstance().getResources().getColor(R.color.colorPrimary) : MyApplication.getInstance().getResources().getColor(R.color.black66))
        ;


    }
}
