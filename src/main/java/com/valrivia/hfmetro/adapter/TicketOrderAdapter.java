/*
 * Binds ticket orders to RecyclerView rows, showing stations, price, ticket count, expiry date and
 * a status badge. The type string passed to the constructor picks between two modes. With "2" the
 * image badge is hidden and only orders with status 2 get their fields filled. Any other type
 * fills every row and chooses an image badge or a colored text badge from the order status.
 * Tapping a row opens BuyTicketDetails for that order.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.ticket.BuyTicketDetails;
import com.valrivia.hfmetro.bean.TicketOrderBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TicketOrderAdapter extends BaseRecyclerAdapter<TicketOrderBean.RowsBean, TicketOrderAdapter.Holder> {


    Activity activity;
    LayoutInflater inflater;

    /**
     * Compared with equals in onBind, so it must not be null; "2" selects the reduced mode and any
     * other value the full mode.
     */
    private String type;

    public TicketOrderAdapter(Activity context,String type) {
        super(context);
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_ticket_order, parent, false));
    }

    @Override
    public void onBind(Holder viewHolder, int realPosition, final TicketOrderBean.RowsBean data) {

        // Reset at the start of each bind because the holder may still carry the badge state of an
        // earlier order.
        viewHolder.status.setVisibility(View.VISIBLE);
        viewHolder.status1.setVisibility(View.GONE);
        Log.e("wfy", "onBind: "+data.getTotalPrice() );
        Log.e("wfy", "onBind: "+data.getPrice() );
        // The yyyy/MM/dd pattern puts a four-digit year, the slash and the month in the first
        // seven characters, so substring(0,7) is the year and month and substring(8) is the
        // two-digit day after the second slash.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date(data.getExpireTime());
        String str = sdf.format(date);
        String year_month = str.substring(0,7);
        String day = str.substring(8);
        Log.e("wfy", "onBind: date"+str );
        Log.e("wfy", "onBind: day"+day );


        // In this mode the image badge stays hidden for every row, and the text fields are written
        // only when the order's status is 2.
        if(type.equals("2")){
            viewHolder.status.setVisibility(View.GONE);
            if(data.getStatus() == 2){
                viewHolder.start.setText(data.getStartStationName());
                viewHolder.end.setText(data.getEndStationName());
                // The price is cast to float before dividing by 100, so a stored 350 shows as
                // "3.5" instead of being cut to 3 by integer division.
                viewHolder.money.setText(""+(float) data.getPrice()/100);
                viewHolder.number.setText(""+data.getNum());
                viewHolder.month.setText(year_month);
                viewHolder.date.setText(day + "日");

            }

        } else {

            viewHolder.start.setText(data.getStartStationName());
            viewHolder.end.setText(data.getEndStationName());
            viewHolder.money.setText(""+(float) data.getPrice()/100);
            viewHolder.number.setText(""+data.getNum());
            viewHolder.month.setText(year_month);
            viewHolder.date.setText(day + "日");

            // A recycled holder may carry another order's badge, so the image badge is shown again
            // first. Statuses 1, 4, 5 and 7 keep it and set its bitmap. Statuses 2, 3 and 6 hide
            // it and show the text badge instead.
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.status1.setVisibility(View.GONE);
            if(data.getStatus() == 1){
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.yiguoqi);
                viewHolder.status.setImageBitmap(bitmap);
                // In this branch the validity label is set only for statuses 1, 2 and 4; rows with
                // other statuses leave it as it is.
                viewHolder.youxiaoqi.setText("有效期至");
            }

            if(data.getStatus() == 2){
                viewHolder.status.setVisibility(View.GONE);
                viewHolder.status1.setVisibility(View.VISIBLE);
                viewHolder.status1.setText("未取票");
                viewHolder.youxiaoqi.setText("有效期至");
                viewHolder.status1.setTextColor(Color.rgb(48,216,250));

            }
            if(data.getStatus() == 3){
                viewHolder.status.setVisibility(View.GONE);
                viewHolder.status1.setVisibility(View.VISIBLE);
                viewHolder.status1.setText("退款处理中");
                viewHolder.status1.setTextColor(Color.rgb(48,216,250));
            }

            if(data.getStatus() == 4){
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.yituikuan);
                viewHolder.status.setImageBitmap(bitmap);
                viewHolder.youxiaoqi.setText("有效期至");
            }
            if(data.getStatus() == 5){
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.yiqupiao);
                viewHolder.status.setImageBitmap(bitmap);
            }

            if(data.getStatus() == 6){
                viewHolder.status.setVisibility(View.GONE);
                viewHolder.status1.setVisibility(View.VISIBLE);
                viewHolder.status1.setText("退款处理中");
                viewHolder.status1.setTextColor(Color.rgb(48,216,250));
            }
            if(data.getStatus() == 7){
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.yiguanbi);
                viewHolder.status.setImageBitmap(bitmap);
            }
        }

        // The order id is passed as text under "orderid" together with a fixed int 0 under "id";
        // unlike the theme adapter, no new-task flag is added.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, BuyTicketDetails.class);
                intent.putExtra("orderid",""+data.getId());
                intent.putExtra("id",0);
                activity.startActivity(intent);
            }
        });



    }

    /**
     * status is the image badge and status1 the text badge; onBind keeps exactly one of the two
     * visible.
     */
    class Holder extends RecyclerView.ViewHolder{

        TextView date, month, number, end, start, money, status1, youxiaoqi;
        ImageView status;

        public Holder(View itemView) {
            super(itemView);

            date = (TextView) itemView.findViewById(R.id.date);
            month = (TextView) itemView.findViewById(R.id.month);
            number = (TextView) itemView.findViewById(R.id.number);
            end = (TextView) itemView.findViewById(R.id.end);
            start = (TextView) itemView.findViewById(R.id.start);
            money = (TextView) itemView.findViewById(R.id.money);
            status = (ImageView) itemView.findViewById(R.id.status);
            status1 = (TextView) itemView.findViewById(R.id.status1);
            youxiaoqi = (TextView) itemView.findViewById(R.id.youxiaoqi);
        }
    }
}
