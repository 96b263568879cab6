/*
 * Lists the user's messages. Each MessageListBean row shows a title and a creation date in
 * yyyy-MM-dd form, and the title colour follows the read flag. Tapping a row starts
 * MessageDetailActivity with the message id as the "id" extra. onCreateHolder inflates
 * item_mine_message. onBind sets text, colour and the click listener on every bind, so a recycled
 * row never keeps the previous message's state.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.MessageListBean;
import com.valrivia.hfmetro.ui.activity.mine.MessageDetailActivity;
import com.valrivia.hfmetro.utils.DateUtils;

public class MineMessageAdapter extends BaseRecyclerAdapter<MessageListBean, MineMessageAdapter.HoldView> {
    Context context;
    LayoutInflater inflater;

    public MineMessageAdapter(Context c) {
        super(c);
        context = c;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int type) {
        return new HoldView(inflater.inflate(R.layout.item_mine_message, parent, false));
    }

    @Override
    public void onBind(HoldView holder, int realPosition, final MessageListBean data) {
        holder.tv_title.setText(data.getTitle());
        // getCreateTime is turned into text by DateUtils with the given pattern, so only the day
        // part shows, such as 2-digit month and day after the year.
        holder.tv_time.setText(DateUtils.getDateToString(data.getCreateTime(), "yyyy-MM-dd"));
        // Read messages (isRead 1) get the tv_9 title colour, others the layout's tv_3.
        if (data.getIsRead() == 1) {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.tv_9));
        } else {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.tv_3));
        }
        // A new listener replaces the old one on each bind, so a recycled row always opens the
        // message it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MessageDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // which Android otherwise rejects.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", data.getId());
                context.startActivity(intent);
            }
        });
    }

    class HoldView extends RecyclerView.ViewHolder {
        /**
         * These are found with findViewById in the constructor rather than through ButterKnife,
         * once per holder.
         */
        TextView tv_title, tv_time;

        public HoldView(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
