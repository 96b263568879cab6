/*
 * Lists upload records with their type, creation date and a handling status derived from the
 * status code.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.UploadRecordBean;
import com.valrivia.hfmetro.utils.DateUtils;

import java.util.List;

public class UpLoadRecordAdapter extends BaseQuickAdapter<UploadRecordBean.RowsBean, BaseViewHolder> {
    private final Context context;

    public UpLoadRecordAdapter(@Nullable List<UploadRecordBean.RowsBean> data, Context context) {
        super(R.layout.item_rv_upload_record, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadRecordBean.RowsBean item) {

        // Only the exact string 0 yields 未处理; 1, null and any other value keep 已处理.
        String result = "已处理";
        if ("0".equals(item.getStatus())){
            result = "未处理";
        }else if("1".equals(item.getStatus())){

        }
        // The creation time is shown as a date only, year.month.day, with no time of day.
        helper.
                setText(R.id.tv_take_car_item_rv_upload_record, item.getType())
                .
                        setText(R.id.tv_time_rv_upload_record,
                                DateUtils.getDateToString(item.getCreateTime(), "yyyy.MM.dd"))
                .setText(R.id.tv_result_rv_upload_record, result);
    }
}
