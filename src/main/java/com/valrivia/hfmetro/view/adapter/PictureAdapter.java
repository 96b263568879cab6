/*
 * Shows remote pictures as grid cells; NewAdapter uses it for its three-column image rows. Each
 * cell is sized from the screen width before Glide loads the URL, and the holder's views come from
 * ButterKnife.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.utils.Tools;

public class PictureAdapter extends BaseRecyclerAdapter<String, PictureAdapter.HoldView> {

    Context context;
    LayoutInflater inflater;

    public PictureAdapter(Context contex) {
        super(contex);
        this.context = contex;
        this.inflater = LayoutInflater.from(contex);
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_picture, parent, false);
        return new HoldView(v);
    }

    @Override
    public void onBind(HoldView holder, int RealPosition, String data) {

        // The usable width is the screen minus 40dp. Each cell takes a third of it, and its height
        // keeps a 75:115 ratio to its width. With 960px, for example, the cell is 320 wide and
        // 960*75/115 = 626, then /3 = 208 high.
        int width = Tools.getScreenWidth(context) - Tools.dp2px(context, 40);


        ViewGroup.LayoutParams lp = holder.lay.getLayoutParams();
        lp.width = width / 3;
        lp.height = width * 75 / 115 / 3;

        holder.lay.setLayoutParams(lp);
        // error shows pic_load_fail when the URL cannot be loaded.
        Glide.with(context).load(data).error(R.mipmap.pic_load_fail).into(holder.iv1);

    }


    class HoldView extends RecyclerView.ViewHolder {

        @BindView(R.id.iv1)
        ImageView iv1;
        @BindView(R.id.lay)
        FrameLayout lay;

        public HoldView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
