/*
 * Binds ride records into list rows. It picks which RecordBean fields to read, and how to parse
 * them, from the adapter's type and otherwise from the ride code currently selected in
 * UserInfoMgr. Holders are inflated from item_mine_record and bound through ButterKnife. onBind
 * then writes a route line of start and end names into tv1, a fee into tvFee and times into
 * tvTime1 and tvTime2. Each ride code supplies station names, amounts and times under its own
 * getters and in its own string format.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.HFDTType;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.RecordBean;
import com.valrivia.hfmetro.utils.DateUtils;
import com.valrivia.hfmetro.utils.DecimalUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RecordAdapter extends BaseRecyclerAdapter<RecordBean, RecordAdapter.HoldView> {
    Context context;
    LayoutInflater inflater;

    /**
     * 记录类型；为 2 时不显示金额，只显示进出站信息
     */
    int type = 0;

    public RecordAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int viewType) {
        return new HoldView(inflater.inflate(R.layout.item_mine_record, parent, false));
    }

    @Override
    public void onBind(HoldView holder, int position, RecordBean model) {
        // Each branch that parses a time replaces this format with the pattern its source string
        // uses. The displayed times go through DateUtils with a separate pattern string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        Long timel = 0L;
        Long timel2 = 0L;
        Integer amount = 0;
        // Holders are recycled, so iv1 is hidden on every bind before any branch runs.
        holder.iv1.setVisibility(View.GONE);
        // This branch ignores the ride code selection entirely and shows both stations and both
        // times; the amount is still read into amount but never written to the row.
        if (type == 2) {
            amount = Integer.valueOf(model.getTransAmount());
            holder.tvFee.setText("");
            String startName = model.getEntryStationName();
            String endName = model.getExitStationName();
            holder.tv1.setText(startName + " —> " + endName);
            timel = Long.valueOf(model.getExitTimeStamp());
            holder.tvTime2.setText("出站时间：" + DateUtils.getDateToString(timel, "yyyy.MM.dd HH:mm"));
            timel2 = Long.valueOf(model.getEntryTimeStamp());
            holder.tvTime1.setText("进站时间：" + DateUtils.getDateToString(timel2, "yyyy.MM.dd HH:mm"));
        } else {
            // Cleared first so a recycled row keeps no old entry time; only the hefeiditie branch
            // fills it again.
            holder.tvTime1.setText("");
            // UserInfoMgr.getSelectRideCode() is read again for every comparison, so the branch
            // taken depends on that shared selection at bind time.
            if (UserInfoMgr.getSelectRideCode() == HFDTType.RideCodeType.hefeiditie) {
                amount = Integer.valueOf(model.getTransAmount());
                // Every fee line is a minus sign, then the amount as formatted by
                // DecimalUtils.getPrice, then 元.
                holder.tvFee.setText(String.format("-%s元", DecimalUtils.getPrice(amount)));
                String startName = model.getEntryStationName();
                String endName = model.getExitStationName();
                holder.tv1.setText(startName + " —> " + endName);
                timel = Long.valueOf(model.getExitTimeStamp());
                holder.tvTime2.setText("出站时间：" + DateUtils.getDateToString(timel, "yyyy.MM.dd HH:mm"));
                timel2 = Long.valueOf(model.getEntryTimeStamp());
                holder.tvTime1.setText("进站时间：" + DateUtils.getDateToString(timel2, "yyyy.MM.dd HH:mm"));
            } else if (HFDTType.RideCodeType.shhaiditie == UserInfoMgr.getSelectRideCode()) {
                // Exit times arrive as digit strings in yyyyMMddHHmmss. If parsing throws, timel2
                // stays 0 and that 0 is still passed to DateUtils.
                format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                String startStationName = model.getStartStrationName();
                String endStationName = model.getEndStationName();
                try {
                    timel2 = format.parse(model.getEndStationTime()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                amount = model.getPayAmount();
                holder.tvFee.setText(String.format("-%s元", DecimalUtils.getPrice(amount)));
                holder.tv1.setText(startStationName + " —> " + endStationName);
                holder.tvTime2.setText("出站时间：" + DateUtils.getDateToString(timel2, "yyyy.MM.dd HH:mm"));
                holder.tvTime1.setText("");
            } else if (HFDTType.RideCodeType.wenzhou == UserInfoMgr.getSelectRideCode() || HFDTType.RideCodeType.ningbo == UserInfoMgr.getSelectRideCode()) {
                String startName = model.getStationBeginName();
                String endName = model.getStationEndName();
                amount = model.getPriceActually();
                holder.tvFee.setText(String.format("-%s元", DecimalUtils.getPrice(amount)));
                holder.tv1.setText(startName + " —> " + endName);
                holder.tvTime2.setText("出站时间：" + model.getTimeCreate());
                holder.tvTime1.setText("");
            } else if (HFDTType.RideCodeType.hangzhou == UserInfoMgr.getSelectRideCode()) {
                // Same parse as the shhaiditie branch, but from getEndTime(), and the amount is
                // converted to an Integer before formatting.
                format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                String startName = model.getStartStation();
                String endName = model.getEndStation();
                try {
                    timel2 = format.parse(model.getEndTime()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                amount = Integer.valueOf(model.getAmount());
                holder.tvFee.setText(String.format("-%s元", DecimalUtils.getPrice(amount)));
                holder.tv1.setText(startName + " —> " + endName);
                holder.tvTime2.setText("出站时间：" + DateUtils.getDateToString(timel2, "yyyy.MM.dd HH:mm"));
                holder.tvTime1.setText("");
            } else if (HFDTType.RideCodeType.nanjing == UserInfoMgr.getSelectRideCode()) {
                // Nanjing times use dashes and colons, yyyy-MM-dd HH:mm:ss; a failed parse again
                // leaves timel2 at 0.
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String startName = model.getOnStopName();
                String endName = model.getOffStopName();
                try {
                    timel2 = format.parse(model.getOffTime()).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                amount = Integer.valueOf(model.getFinalAmount());
                holder.tvFee.setText(String.format("-%s元", DecimalUtils.getPrice(amount)));
                holder.tv1.setText(startName + " —> " + endName);
                holder.tvTime2.setText("出站时间：" + DateUtils.getDateToString(timel2, "yyyy.MM.dd HH:mm"));
                holder.tvTime1.setText("");
            }
        }

    }


    /**
     * Row holder whose five view fields are filled by ButterKnife.bind in the constructor, through
     * RecordAdapter$HoldView_ViewBinding.
     */
    class HoldView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.tv_time1)
        TextView tvTime1;
        @BindView(R.id.tv_time2)
        TextView tvTime2;
        @BindView(R.id.iv1)
        ImageView iv1;


        public HoldView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
