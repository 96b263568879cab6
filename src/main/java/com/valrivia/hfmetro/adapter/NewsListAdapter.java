/*
 * Shows message entries as rows with a title and a creation date, and opens a detail screen for
 * the tapped message. Each holder saves its title's colour list when it is created. onBind then
 * switches a row between the read colour and that saved colour, so a recycled row shows the right
 * state for its new message.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.Mine.MessageDetailActivity;
import com.valrivia.hfmetro.bean.MessageListBean;
import com.valrivia.hfmetro.util.DateUtils;

public class NewsListAdapter extends BaseRecyclerAdapter<MessageListBean, NewsListAdapter.MyViewHolder> {
    LayoutInflater inflater;
    Activity activity;
    public NewsListAdapter(Activity context){
        super(context);
        this.activity=context;
        inflater = LayoutInflater.from(context);

    }
    @Override
    public NewsListAdapter.MyViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets RecyclerView add the row itself while the parent's
        // layout params still apply to it.
        return new  NewsListAdapter.MyViewHolder(inflater.inflate(R.layout.item_new_content,parent,false));
    }

    @Override
    public void onBind(NewsListAdapter.MyViewHolder viewHolder, int realPosition, MessageListBean data) {
        // Read items get the read title colour; other rows get the layout's original title colour.
        viewHolder.tv_title.setText(data.getTitle());
        // The date pattern has no time part, so rows show the day only.
        viewHolder.tv_time.setText(DateUtils.getDateToString(data.getCreateTime(),"yyyy-MM-dd"));
        // Both branches set a colour because holders are recycled; without the else, a row reused
        // after a read message would keep the read colour.
        if(data.getIsRead()==1){
            viewHolder.tv_title.setTextColor(activity.getResources().getColor(R.color.tv_9));
        }else{
            viewHolder.tv_title.setTextColor(viewHolder.titleColors);
        }
        // The listener is replaced on every bind, so a click uses this row's current data and not
        // the message the recycled holder showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, MessageDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The detail screen gets only the message id, under the "id" extra.
                intent.putExtra("id",data.getId());
                activity.startActivity(intent);
            }
        });
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title,tv_time;
        ColorStateList titleColors;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            // This runs before any bind changes the colour, so it keeps the layout's own colours,
            // which onBind restores for unread messages.
            titleColors=tv_title.getTextColors();
            tv_time=itemView.findViewById(R.id.tv_time);
        }
    }
}
