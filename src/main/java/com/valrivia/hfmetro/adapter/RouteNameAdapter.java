/*
 * Shows route names as a vertical chain of selectable rows and hides the connector line at each
 * end of the chain. A tap makes the tapped position the only selection and redraws every row so
 * just that one looks selected. It then posts a RouteNameEvent on the default EventBus carrying
 * the constructor's type and the item's name and id.
 */
package com.valrivia.hfmetro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.ContactBook;
import com.valrivia.hfmetro.event.RouteNameEvent;
import com.valrivia.hfmetro.util.Tools;

import de.greenrobot.event.EventBus;

public class RouteNameAdapter extends BaseRecyclerAdapter<ContactBook, RouteNameAdapter.LinView> {
    int type=1;
    /**
     * Selection state shared by every bind. It starts at -1, which matches no row, so nothing is
     * selected until the first tap.
     */
    int pos=-1;
    LayoutInflater inflater;
    Context con;
    public RouteNameAdapter(Context con,int type) {
        super(con);
        this.type=type;
        this.con=con;
        inflater = LayoutInflater.from(con);
    }
    @Override
    public RouteNameAdapter.LinView onCreateHolder( ViewGroup parent, int viewType) {
        return new RouteNameAdapter.LinView(inflater.inflate(R.layout.item_routename, parent, false));
    }

    @Override
    public void onBind(final LinView viewHolder, final int realPosition, final ContactBook data) {

        viewHolder.tvName.setText(data.getName());

        ViewGroup.LayoutParams layoutParams = viewHolder.tvName.getLayoutParams();
        // The name view's height is set to 150dp, converted to pixels, on every bind.
        layoutParams.height = Tools.dp2px(con,150.0F);
        viewHolder.tvName.setLayoutParams(layoutParams);
        // hide the connecting line before the first and after the last item
        if(realPosition==0){
            viewHolder.lin1.setVisibility(View.INVISIBLE);
            viewHolder.lin2.setVisibility(View.VISIBLE);
        }else if(realPosition==getItemCount()-1){
            // This branch runs only when realPosition is the last index and not 0. With a single
            // item the first branch wins, so the lower line stays visible.
            viewHolder.lin1.setVisibility(View.VISIBLE);
            viewHolder.lin2.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.lin1.setVisibility(View.VISIBLE);
            viewHolder.lin2.setVisibility(View.VISIBLE);
        }
        // Both branches set the selected state because a recycled holder may still carry the
        // selection from another row.
        if(realPosition==pos){
            viewHolder.ivSelect.setSelected(true);
            viewHolder.tvName.setSelected(true);
        }else{

            viewHolder.ivSelect.setSelected(false);
            viewHolder.tvName.setSelected(false);
        }
        // The listener captures this bind's realPosition and data. notifyDataSetChanged rebinds
        // every row, so each listener is refreshed after a tap.
        viewHolder.layRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is updated before notifyDataSetChanged so the rebinding draws the new
                // selection; the event is posted afterwards.
                pos=realPosition;
                notifyDataSetChanged();
                EventBus.getDefault().post(new RouteNameEvent(type,data.getName(),data.getId()));

            }
        });
    }


    public class LinView extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivSelect;
        LinearLayout layRoot;
        View lin1,lin2;
        public LinView(View itemView) {
            super(itemView);

            // The views are looked up once per holder; a missing id leaves its field null.
            lin1=itemView.findViewById(R.id.line1);
            lin2=itemView.findViewById(R.id.line2);
            tvName = itemView.findViewById(R.id.tv_name);
            ivSelect = itemView.findViewById(R.id.iv_select);
            layRoot = itemView.findViewById(R.id.lay_root);
        }
    }

}
