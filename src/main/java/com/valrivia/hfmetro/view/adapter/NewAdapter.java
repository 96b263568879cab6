/*
 * Shows news items, choosing one of three row styles per item from its picture field.
 * onCreateHolder inflates item_news, and the holder gets its views through ButterKnife. onBind
 * writes the same title and time into all three styles and hides them all. It then reveals one:
 * text only when there is no picture, a single image, or a three-column grid fed by a nested
 * PictureAdapter.
 */
package com.valrivia.hfmetro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.NewsListBean;
import com.valrivia.hfmetro.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class NewAdapter extends BaseRecyclerAdapter<NewsListBean, NewAdapter.HoldView> {

    Context context;
    LayoutInflater inflater;

    public NewAdapter(Context contex) {
        super(contex);
        this.context = contex;
        this.inflater = LayoutInflater.from(contex);
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_news, parent, false);
        return new HoldView(v);
    }

    @Override
    public void onBind(HoldView holder, int RealPosition, NewsListBean data) {

        // Each style has its own title and time views, so all three are filled, and the visibility
        // step alone decides which one is seen.
        holder.tv11.setText(data.getTitle());
        holder.tv22.setText(data.getTitle());
        holder.tv33.setText(data.getTitle());

        // The creation time goes through Long.valueOf to DateUtils and is formatted to the minute
        // with year, month and day markers.
        holder.tvTime1.setText(DateUtils.getDateToString(Long.valueOf(data.getCreateTime()), "yyyy年MM月dd日 HH:mm"));
        holder.tvTime2.setText(DateUtils.getDateToString(Long.valueOf(data.getCreateTime()), "yyyy年MM月dd日 HH:mm"));
        holder.tvTime3.setText(DateUtils.getDateToString(Long.valueOf(data.getCreateTime()), "yyyy年MM月dd日 HH:mm"));


        // All three styles are hidden first because holders are reused; without this, a recycled
        // row could keep showing the style from its previous item.
        holder.lay1.setVisibility(View.GONE);
        holder.lay2.setVisibility(View.GONE);
        holder.lay3.setVisibility(View.GONE);

        // A null or empty picture string selects the text-only style.
        if (data.getListPic() == null || data.getListPic().equals("")) {

            holder.lay1.setVisibility(View.VISIBLE);

        } else if (data.getListPic().contains(",")) {


            // String.split drops trailing empty strings, so "a.jpg," gives one entry and takes the
            // single-image branch, while "a,b" gives two entries and uses the grid.
            String[] pics = data.getListPic().split(",");

            if (pics.length == 1) {

                holder.lay2.setVisibility(View.VISIBLE);
                Glide.with(context).load(pics[0]).error(R.mipmap.pic_load_fail).into(holder.iv2);

            } else {

                holder.lay3.setVisibility(View.VISIBLE);

                List<String> list = new ArrayList<>();

                // Copies the split array into the list handed to the nested adapter's setDatas.
                for (int i = 0; i < pics.length; i++) {


                    list.add(pics[i]);
                }

                // A new layout manager and a new PictureAdapter are set on every bind, so the
                // nested grid always holds this item's pictures, three per row.
                holder.rv.setLayoutManager(new GridLayoutManager(context, 3));

                PictureAdapter pictureAdapter = new PictureAdapter(context);

                holder.rv.setAdapter(pictureAdapter);

                pictureAdapter.setDatas(list);


            }


        } else {


            // A value with no comma is treated as one image URL, and a failed load shows
            // pic_load_fail.
            holder.lay2.setVisibility(View.VISIBLE);

            Glide.with(context).load(data.getListPic()).error(R.mipmap.pic_load_fail).into(holder.iv2);

        }

    }


    class HoldView extends RecyclerView.ViewHolder {


       @BindView(R.id.tv11)
        TextView tv11;
       @BindView(R.id.tv_time1)
        TextView tvTime1;
       @BindView(R.id.lay1)
        LinearLayout lay1;
       @BindView(R.id.tv22)
        TextView tv22;
       @BindView(R.id.tv_time2)
        TextView tvTime2;
       @BindView(R.id.iv2)
        ImageView iv2;
       @BindView(R.id.lay2)
        LinearLayout lay2;
       @BindView(R.id.tv33)
        TextView tv33;
       @BindView(R.id.rv)
        RecyclerView rv;
        @BindView(R.id.tv_time3)
        TextView tvTime3;
        @BindView(R.id.lay3)
        LinearLayout lay3;
       @BindView(R.id.lay)
        LinearLayout lay;

        public HoldView(View itemView) {
            super(itemView);
          // Fills the @BindView fields above through NewAdapter$HoldView_ViewBinding.
          ButterKnife.bind(this,itemView);

        }
    }
}
