package com.valrivia.hfmetro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.LineListBean;
import com.valrivia.hfmetro.event.RouteEvent;
import com.valrivia.hfmetro.util.Tools;

import de.greenrobot.event.EventBus;

/**
 * Shows metro lines as badge cells that share the screen width, with at most one cell marked as
 * selected at a time. The selection lives in isSelect, which holds a position or -1 for none. Each
 * tap updates isSelect, posts a RouteEvent on the default EventBus with the adapter's type and the
 * tapped position, and then redraws every cell so the indicator moves.
 */
public class LinNumAdapter extends BaseRecyclerAdapter<LineListBean, LinNumAdapter.LinView> {
    int isSelect=0;
    LayoutInflater inflater;
    int type=1;
    public LinNumAdapter(Context con,int type) {
        super(con);
        this.type=type;
        inflater= LayoutInflater.from(con);
        // Type 3 starts with the first line selected; every other type starts with nothing
        // selected.
        if(type==3){
            isSelect=0;
        }else{
            isSelect=-1;
        }
    }

    public int getIsSelect() {
        return isSelect;
    }

    /**
     * Redraws all cells so the indicator follows the new index; passing -1 clears it.
     */
    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    @Override
    public LinView onCreateHolder(ViewGroup parent, int viewType) {
        return new LinView(inflater.inflate(R.layout.item_linnum,parent,false));
    }

    @Override
    public void onBind(LinView viewHolder, final int realPosition, LineListBean data) {
        // The drawable is mutated so each badge keeps its own color. Orange is set first so a line
        // with an empty or null color still gets a fill.
        GradientDrawable myGrad = (GradientDrawable) viewHolder.tvNum.getBackground().mutate();
        myGrad.setColor(context.getResources().getColor(R.color.tv_orange));
        if (!"".equals(data.getColor())&&data.getColor()!=null) {
            myGrad.setColor(Color.parseColor("#" + data.getColor()));
        }
        viewHolder.tvNum.setText(data.getShortName());
        Log.e("wfy", "onBind: "+data.getName() );
        viewHolder.tvLine.setText("号线");
        if(isSelect==realPosition){
            viewHolder.ivXiaBiao.setVisibility(View.VISIBLE);
            viewHolder.tvLine.setSelected(true);
        }else{
            viewHolder.ivXiaBiao.setVisibility(View.INVISIBLE);
            viewHolder.tvLine.setSelected(false);
        }
        ViewGroup.LayoutParams lp = viewHolder.layLin.getLayoutParams();
        // The width left after a 30dp margin is split evenly among up to four cells; with more
        // than four, each cell gets a quarter and the list scrolls. For example, if the usable
        // width is 990px, three lines get 330px each and six lines get 247px each, because integer
        // division drops the remainder.
        if(getItemCount()==1){
            lp.width = Tools.getScreenWidth(context)- Tools.dp2px(context,30);
        }else if(getItemCount()==2){
            lp.width =(Tools.getScreenWidth(context)- Tools.dp2px(context,30))/2;
        }else if(getItemCount()==3){
            lp.width =(Tools.getScreenWidth(context)- Tools.dp2px(context,30))/3;
        }else {
            lp.width =(Tools.getScreenWidth(context)- Tools.dp2px(context,30))/4;
        }
        viewHolder.layLin.setLayoutParams(lp);
        viewHolder.layLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // Tapping the selected cell clears the selection and posts true; tapping
                        // any other cell selects it and posts false.
                        if(isSelect==realPosition){
                            isSelect=-1;
                            EventBus.getDefault().post(new RouteEvent(true,type,realPosition));
                        }else{
                            isSelect=realPosition;
                            EventBus.getDefault().post(new RouteEvent(false,type,realPosition));
                        }
                // Every cell is redrawn, because the cell that was selected before also has to
                // hide its indicator.
                notifyDataSetChanged();
            }
        });


    }

    public class LinView extends RecyclerView.ViewHolder {
        TextView tvLine;
        TextView tvNum;
        ImageView ivXiaBiao;
        LinearLayout layLin;
        public LinView(View itemView) {
            super(itemView);
            layLin=itemView.findViewById(R.id.lay_lin);
            tvNum=itemView.findViewById(R.id.tv_num);
            tvLine=itemView.findViewById(R.id.tv_line);
            ivXiaBiao=itemView.findViewById(R.id.iv_xiaoBiao);
        }
    }

}
