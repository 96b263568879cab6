/*
 * Shows ride records as rows. Each row has the entry and exit station names, the exit date and
 * time in separate fields, and the transaction amount. Holder fields are filled by ButterKnife
 * when each RecordView is built.
 */
package com.valrivia.hfmetro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.RecordStationBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordStationAdapter extends BaseRecyclerAdapter<RecordStationBean, RecordStationAdapter.RecordView> {
    LayoutInflater layoutInflater;

    Context context;

    public RecordStationAdapter(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecordView onCreateHolder(ViewGroup parent, int viewType) {
        return new RecordView(layoutInflater.inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBind(RecordView viewHolder, int realPosition, RecordStationBean data) {
        viewHolder.tvItemStart.setText(data.getEntryStationName());
        viewHolder.tvItemEnd.setText(data.getExitStationName());
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        // The exit timestamp is used as milliseconds since the epoch and formatted in the device's
        // default time zone. Both formats read the same Date, so the date and time fields always
        // agree.
        long lt=new Long(data.getExitTimeStamp());
        Date date=new Date(lt);
         String res=simpleDateFormat.format(date);
        SimpleDateFormat simpleDateFormat1=new SimpleDateFormat("HH:mm:ss");
        String res2=simpleDateFormat1.format(date);
        viewHolder.tvItemData.setText(res);
        viewHolder.tvItemTime.setText(res2);
        // amount is in fen, shown in yuan
        Double price1 = Double.valueOf(data.getTransAmount()) ;
        // Worked example: a transAmount of 1250 gives 12.5, which the "0.00" pattern turns into
        // "12.50", shown as "—12.50元". Dividing a Double keeps the cents.
        viewHolder.tvItemPrice.setText("—"+new DecimalFormat("0.00").format(price1/100) + "元");

    }


    public class RecordView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_start)
        TextView tvItemStart;
        @BindView(R.id.tv_item_end)
        TextView tvItemEnd;
        @BindView(R.id.tv_item_data)
        TextView tvItemData;
        @BindView(R.id.tv_item_time)
        TextView tvItemTime;
        @BindView(R.id.tv_item_price)
        TextView tvItemPrice;

        public RecordView(View itemView) {
            super(itemView);
            // The binding must happen here, before onBind reads the @BindView fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
