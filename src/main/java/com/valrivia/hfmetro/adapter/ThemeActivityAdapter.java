/*
 * Feeds a RecyclerView with theme activity entries, each drawn in one of three layouts chosen by
 * how many picture URLs the entry carries. onCreateHolder and onCreateHead wrap views in HoldView,
 * which looks up every child view once. onBind fills the holder from an ActivityListBean and picks
 * the layout. Tapping the row, or any cell of its picture grid, opens ThemeDetail with the entry's
 * id.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.home.ThemeDetail;
import com.valrivia.hfmetro.activity.home.bean.ActivityListBean;
import com.valrivia.hfmetro.util.DateUtils;
import com.valrivia.hfmetro.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivityAdapter extends BaseRecyclerAdapter<ActivityListBean, ThemeActivityAdapter.HoldView> {

    Activity activity;
    LayoutInflater inflater;

    public ThemeActivityAdapter(Activity context) {
        super(context);
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public HoldView onCreateHolder(ViewGroup parent, int viewType) {
        // The inflated layout holds all three alternative sections (ll_1, ll_2, ll_3), and onBind
        // reveals exactly one of them per row.
        return new HoldView(inflater.inflate(R.layout.item_them_activity, parent, false));
    }

    @Override
    public void onBind(ThemeActivityAdapter.HoldView holder, final int position, final ActivityListBean data) {

        // Holders are recycled, so all three sections are hidden before one is shown again below;
        // without this a reused row could show two layouts at once.
        holder.ll1.setVisibility(View.GONE);
        holder.ll2.setVisibility(View.GONE);
        holder.ll3.setVisibility(View.GONE);
        // Each section has its own title and time views, and all three are filled so whichever
        // section ends up visible is already complete.
        holder.tv_content1.setText(data.getTitle());
        holder.tv_content2.setText(data.getTitle());
        holder.tv_content3.setText(data.getTitle());
        holder.tv_time1.setText(DateUtils.getDateToString(Long.valueOf(data.getCreateTime()), "yyyy-MM-dd HH:mm"));
        holder.tv_time3.setText(DateUtils.getDateToString(Long.valueOf(data.getCreateTime()), "yyyy-MM-dd HH:mm"));
        holder.tv_time2.setText(DateUtils.getDateToString(Long.valueOf(data.getCreateTime()), "yyyy-MM-dd HH:mm"));
        // A null or empty picture value means a text-only row in ll1.
        if (data.getListPic() == null || data.getListPic().equals("")) {
            holder.ll1.setVisibility(View.VISIBLE);
        } else {
            // Java's split drops trailing empty strings, so "a.jpg," yields one element and takes
            // the single-image path, while "a.jpg,b.jpg" yields two and takes the grid path.
            if (data.getListPic().contains(",")) {
                String[] list = data.getListPic().split(",");
                if (list.length == 1) {
                    holder.ll3.setVisibility(View.VISIBLE);
                    // Glide shows the icon_new1 resource in iv1 if the URL fails to load.
                    Glide.with(activity).load(list[0]).error(R.mipmap.icon_new1).into(holder.iv1);
                } else {
                    holder.ll2.setVisibility(View.VISIBLE);
                    List<String> dateList = new ArrayList<>();
                    for (int i = 0; i < list.length; i++) {
                        dateList.add(list[i]);
                    }
                    // Each URL becomes one grid cell through PictureAdapter, in the order it
                    // appeared in the comma-separated value.
                    PictureAdapter adapter = new PictureAdapter(activity, dateList);
                    holder.gridView.setAdapter(adapter);
                    // The clicked cell's position is not used, so every picture cell opens the
                    // same detail screen as tapping the row itself.
                    holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(activity, ThemeDetail.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", data.getId());
                            activity.startActivity(intent);
                        }
                    });
                }
            } else {
                // A value with no comma is treated as one URL and shown in the single-image
                // section.
                holder.ll3.setVisibility(View.VISIBLE);
                Glide.with(activity).load(data.getListPic()).error(R.mipmap.icon_new1).into(holder.iv1);
            }
        }
        // FLAG_ACTIVITY_NEW_TASK is set on this intent and on the grid's intent alike, and both
        // pass only the entry id under "id".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ThemeDetail.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", data.getId());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public HoldView onCreateHead(View headView) {
        return new HoldView(headView);
    }

    /**
     * Resolves each child view once per inflated view, so onBind can reach them without repeated
     * lookups.
     */
    class HoldView extends RecyclerView.ViewHolder {
        LinearLayout lay;
        private final LinearLayout ll1;
        private final LinearLayout ll2;
        private final LinearLayout ll3;
        MyGridView gridView;
        TextView tv_content1, tv_time1;
        TextView tv_content2, tv_time2;
        TextView tv_content3, tv_time3;
        ImageView iv1;

        public HoldView(View itemView) {
            super(itemView);
            lay = (LinearLayout) itemView.findViewById(R.id.lay);
            ll1 = (LinearLayout) itemView.findViewById(R.id.ll_1);
            ll2 = (LinearLayout) itemView.findViewById(R.id.ll_2);
            ll3 = (LinearLayout) itemView.findViewById(R.id.ll_3);
            gridView = (MyGridView) itemView.findViewById(R.id.gridview);
            tv_content1 = (TextView) itemView.findViewById(R.id.tv_content1);
            tv_content2 = (TextView) itemView.findViewById(R.id.tv_content2);
            tv_content3 = (TextView) itemView.findViewById(R.id.tv_content3);
            tv_time1 = (TextView) itemView.findViewById(R.id.tv_time1);
            tv_time2 = (TextView) itemView.findViewById(R.id.tv_time2);
            tv_time3 = (TextView) itemView.findViewById(R.id.tv_time3);
            iv1 = (ImageView) itemView.findViewById(R.id.iv1);
        }

    }
}
