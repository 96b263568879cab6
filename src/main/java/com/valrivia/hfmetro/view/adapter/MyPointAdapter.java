/*
 * Binds each points-history row from MyPointBean into item_rv_my_point. BaseQuickAdapter creates
 * the holders and calls convert once per row.
 */
package com.valrivia.hfmetro.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.MyPointBean;
import com.valrivia.hfmetro.utils.DateUtils;

import java.util.List;

/**
 * 我的积分
 */
public class MyPointAdapter extends BaseQuickAdapter<MyPointBean.RowsBean, BaseViewHolder> {

    public MyPointAdapter(List<MyPointBean.RowsBean> data) {
        super(R.layout.item_rv_my_point, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPointBean.RowsBean item) {

        int pointType = item.getPointType();// 1:事件上报 2：积分兑换 3：登录奖励 其他：安全护航

        // Types 1, 2 and 3 get their own label, and every other value, including 0 or a negative
        // number, falls through to 安全护航. The create time is shown as a date only, in the
        // yyyy.MM.dd pattern.
        helper.setText(R.id.tv_name_item_rv_my_point, (1 == pointType ? "事件上报" : (2 == pointType ? "积分兑换" : (3 == pointType ? "登录奖励" : "安全护航"))))
                .setText(R.id.tv_time_item_rv_my_point, DateUtils.getDateToString(item.getCreateTime(), "yyyy.MM.dd"))
                .setText(R.id.tv_point_item_rv_my_point, item.getNum());
    }
}
