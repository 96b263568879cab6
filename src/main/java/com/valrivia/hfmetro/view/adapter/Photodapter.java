/*
 * Drives a photo grid of up to nine local file paths plus an add tile. The list field is what
 * getItemCount and onBind read. getItemCount adds one slot for the add tile until nine photos are
 * held, and onBind turns a position into a file path. Taps go out through ItemClick, and setList
 * swaps the list and refreshes the grid.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Photodapter extends BaseRecyclerAdapter<String, Photodapter.HoldView> {

    Context context;
    LayoutInflater inflater;


    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        // The given list is stored by reference, and notifyDataSetChanged makes every cell rebind
        // against it.
        this.list = list;
        this.notifyDataSetChanged();
    }

    List<String> list = new ArrayList<>();


    public interface ItemClick {


        /**
         * type is 1 for a tap on the picture or add tile and -1 for a tap on the delete badge.
         */
        void itemClick(int position, int type);
    }

    ItemClick itemClick;

    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public Photodapter(Context contex) {
        super(contex);
        this.context = contex;
        this.inflater = LayoutInflater.from(contex);
    }

    @Override
    public int getItemCount() {
        // At exactly nine photos the add tile is dropped; for example 3 photos give 4 cells, while
        // 9 photos give 9.
        if (list.size() == 9) {

            return list.size();
        }

        return list.size() + 1;
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_photo, parent, false);
        return new HoldView(v);
    }

    @Override
    public void onBind(HoldView holder, int RealPosition, String data) {

        ViewGroup.LayoutParams lp = holder.lay.getLayoutParams();

        // The side of each cell is the screen width minus 60dp, split four ways; for example,
        // 1080px at density 3 gives (1080 - 180) / 4 = 225px.
        lp.width = (Tools.getScreenWidth(context) - Tools.dp2px(context, 60)) / 4;
        lp.height = (Tools.getScreenWidth(context) - Tools.dp2px(context, 60)) / 4;
        holder.lay.setLayoutParams(lp);
        // The delete badge is hidden first because holders are reused; only photo cells turn it
        // back on.
        holder.iv_del.setVisibility(View.GONE);

        // With no photos, the only cell is the add tile.
        if (list.size() == 0) {

            holder.iv1.setVisibility(View.VISIBLE);

            holder.iv1.setImageResource(R.mipmap.icon_dd_tjzp3x);


        } else if (RealPosition < list.size()) {

            holder.iv_del.setVisibility(View.VISIBLE);
            File photoFile = new File(list.get(RealPosition));

            Glide.with(context).load(photoFile).into(holder.iv1);


        } else {

            // A position equal to the list size is the trailing add tile.
            holder.iv1.setImageResource(R.mipmap.icon_dd_tjzp3x);
        }


        // Both listeners capture RealPosition from this bind and are set again on every bind, so a
        // recycled holder reports its current position.
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClick != null) {
                    itemClick.itemClick(RealPosition, 1);
                }

            }
        });

        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemClick != null) {
                    itemClick.itemClick(RealPosition, -1);
                }
            }
        });


    }


    class HoldView extends RecyclerView.ViewHolder {

        FrameLayout lay;

        ImageView iv1;
        ImageView iv_del;

        public HoldView(View itemView) {
            super(itemView);
            lay = (FrameLayout) itemView.findViewById(R.id.lay);
            iv1 = (ImageView) itemView.findViewById(R.id.iv1);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);

        }
    }
}
