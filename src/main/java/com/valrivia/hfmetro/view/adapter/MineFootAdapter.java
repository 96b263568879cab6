/*
 * Builds rows from the item_mine_foot layout for a list of Strings. onCreateHolder inflates the
 * row and binds its views through ButterKnife. onBind writes nothing, so every row shows only what
 * the layout itself contains.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivia.hfmetro.R;

public class MineFootAdapter extends BaseRecyclerAdapter<String, MineFootAdapter.HoldView> {
    Context context;
    LayoutInflater inflater;

    public MineFootAdapter(Context c) {
        super(c);
        context = c;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int type) {
        // attachToRoot is false: the RecyclerView attaches the row view itself, and inflating with
        // the parent only supplies layout params.
        return new HoldView(inflater.inflate(R.layout.item_mine_foot, parent, false));
    }

    /**
     * Both the position and the String item are ignored here.
     */
    @Override
    public void onBind(HoldView holder, int realPosition, String data) {

    }

    class HoldView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv_time1)
        TextView tvTime1;
        @BindView(R.id.tv_time2)
        TextView tvTime2;

        public HoldView(View itemView) {
            super(itemView);
            // bind fills the three @BindView fields through MineFootAdapter$HoldView_ViewBinding.
            // A missing id throws here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
