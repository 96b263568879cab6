/*
 * Shows a bus route as a vertical list with one row per step, and each row can expand to list the
 * stops of its bus leg. onBindViewHolder picks a row layout from the item's position and type. A
 * null or empty type is an endpoint, "walk" is a walking step, and any other type is a transit
 * leg. Transit rows attach an ArrowClick to the station header. Each tap reads the row position
 * from the view tag and toggles the expanded stop list inside the shared ViewHolder. The state of
 * each row, its arrowExpend flag and its expanded children, lives in the holder, so every bind
 * resets it first.
 */
package com.valrivia.hfmetro.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.PathDetailBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"SpellCheckingInspection"})
public class BusPathThreeAdapter extends RecyclerView.Adapter {
    // The Activity supplies the inflation context and the resources for colors.
    private Activity mContext;
    // Owned by the adapter. The constructor copies the caller's items in, so later changes to the
    // caller's list do not reach the adapter.
    private List<PathDetailBean> mBusStepList = new ArrayList<>();

    public BusPathThreeAdapter(Activity context, List<PathDetailBean> busStepList) {
        mContext = context;
        mBusStepList.clear();
        mBusStepList.addAll(busStepList);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout. Row types are drawn by toggling the visibility of views
        // inside it, not by using separate view types.
        View convertView = View.inflate(mContext, R.layout.item_bus_path_detail_two, null);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;
        final PathDetailBean item = mBusStepList.get(position);
        // Holders are recycled, so every view a branch below may change is first set back to its
        // default. Otherwise a walk row could keep a previous leg's time, transfer text, icons or
        // expanded stops.
        viewHolder.layHuanchen.setVisibility(View.GONE);
        viewHolder.layTime.setVisibility(View.GONE);
        viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.tv_3));
        viewHolder.tvName.setTextSize(15f);
        viewHolder.busStationNum.setVisibility(View.GONE);
        viewHolder.busExpandImage.setVisibility(View.GONE);
        viewHolder.busNavi.setVisibility(View.GONE);
        viewHolder.busDirIcon1.setVisibility(View.GONE);
        viewHolder.busDirIcon2.setVisibility(View.GONE);
        // Clears stops added by an earlier expansion, and resetting arrowExpend keeps the next tap
        // an expand.
        viewHolder.expandContent.removeAllViews();
        viewHolder.arrowExpend = false;
        viewHolder.busExpandImage.setImageResource(R.mipmap.down);
        // There are three cases: the first row, the last row and the middle rows. Only the first
        // and last rows check for an untyped endpoint. Middle rows call getType().equals directly,
        // so a null type there would throw.
        if (position == 0) {
            // An untyped first row is the origin: it shows the start name with the primary dot,
            // hides the line above and draws a dashed line below.
            if (item.getType() == null || item.getType().equals("")) {
                viewHolder.tvName.setText(item.getStartName());
                viewHolder.busDirIcon1.setVisibility(View.VISIBLE);
                viewHolder.busDirIcon1.setImageResource(R.drawable.dot_primary);
                viewHolder.busDirIconUp.setVisibility(View.INVISIBLE);
                viewHolder.busDirIconDown.setVisibility(View.VISIBLE);
                viewHolder.busDirIconDown.setBackgroundResource(R.drawable.shape_shu_xuxian);
            } else {
                // The up line is hidden here, but the transit branch below makes it visible again.
                // Only a walk step in first position keeps it hidden.
                viewHolder.busDirIconUp.setVisibility(View.INVISIBLE);
                viewHolder.busDirIconDown.setBackgroundResource(R.drawable.shape_line_gray);
                viewHolder.busDirIconUp.setBackgroundResource(R.drawable.shape_line_gray);
                if (item.getType().equals("walk")) {
                    viewHolder.tvName.setText(item.getWalkInfo());
                    viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.tv_9));
                    viewHolder.tvName.setTextSize(13f);
                } else {

                    // The leg icon alternates by row parity: even positions get one icon set and
                    // odd positions the other. addBusStation uses the same parity, so the expanded
                    // stops match their leg's icon.
                    if (position % 2 == 0) {
                        viewHolder.busDirIcon2.setImageResource(R.mipmap.icon_yhx_013x);

                    } else {
                        viewHolder.busDirIcon2.setImageResource(R.mipmap.icon_ehx_013x);

                    }
                    viewHolder.busDirIcon2.setVisibility(View.VISIBLE);

                    viewHolder.busDirIconUp.setVisibility(View.VISIBLE);
                    viewHolder.busDirIconDown.setVisibility(View.VISIBLE);

                    viewHolder.tvName.setText(item.getLineInfo());
                    viewHolder.busStationNum.setVisibility(View.VISIBLE);
                    // The count is the number of intermediate stations plus one. For example,
                    // three stations in getStationList give "4站".
                    viewHolder.busStationNum.setText(item.getStationList().size() + 1 + "站");
                    viewHolder.busExpandImage.setVisibility(View.VISIBLE);
                    ArrowClick arrowClick = new ArrowClick(viewHolder, item, position);
                    // The position is stored in the tag because ArrowClick.onClick reads the row
                    // from the tag, not from its own field.
                    viewHolder.stationinfo.setTag(position);
                    viewHolder.stationinfo.setOnClickListener(arrowClick);
                    viewHolder.layTime.setVisibility(View.VISIBLE);
                    viewHolder.tvTime.setText(item.getTimeInfo());
                    // getChangeInfo must be non-null here; an empty string leaves the transfer row
                    // hidden.
                    if (!item.getChangeInfo().equals("")) {
                        viewHolder.layHuanchen.setVisibility(View.VISIBLE);
                        viewHolder.tvHuanchen.setText(item.getChangeInfo());
                    }
                }
            }
        } else if (position == mBusStepList.size() - 1) {
            // An untyped last row is the destination: it shows getStartName with a red dot, a
            // dashed line above and no line below.
            if (item.getType() == null || item.getType().equals("")) {
                viewHolder.busDirIcon1.setVisibility(View.VISIBLE);
                viewHolder.busDirIcon1.setImageResource(R.drawable.dot_red);
                viewHolder.tvName.setText(item.getStartName());
                viewHolder.busDirIconUp.setVisibility(View.VISIBLE);
                viewHolder.busDirIconDown.setVisibility(View.INVISIBLE);
                viewHolder.busDirIconUp.setBackgroundResource(R.drawable.shape_shu_xuxian);
            } else {
                // The down line is hidden for a final walk step. A final transit leg turns it back
                // on below.
                viewHolder.busDirIconDown.setVisibility(View.INVISIBLE);
                viewHolder.busDirIconDown.setBackgroundResource(R.drawable.shape_line_gray);
                viewHolder.busDirIconUp.setBackgroundResource(R.drawable.shape_line_gray);
                if (item.getType().equals("walk")) {

                    viewHolder.tvName.setText(item.getWalkInfo());
                    viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.tv_9));
                    viewHolder.tvName.setTextSize(13f);
                } else {
                    if (position % 2 == 0) {
                        viewHolder.busDirIcon2.setImageResource(R.mipmap.icon_yhx_013x);

                    } else {
                        viewHolder.busDirIcon2.setImageResource(R.mipmap.icon_ehx_013x);

                    }
                    viewHolder.busDirIcon2.setVisibility(View.VISIBLE);
                    viewHolder.busDirIconUp.setVisibility(View.VISIBLE);
                    viewHolder.busDirIconDown.setVisibility(View.VISIBLE);

                    viewHolder.tvName.setText(item.getLineInfo());
                    viewHolder.busStationNum.setVisibility(View.VISIBLE);
                    viewHolder.busStationNum.setText(item.getStationList().size() + 1 + "站");
                    viewHolder.busExpandImage.setVisibility(View.VISIBLE);
                    ArrowClick arrowClick = new ArrowClick(viewHolder, item, position);
                    viewHolder.stationinfo.setTag(position);
                    viewHolder.stationinfo.setOnClickListener(arrowClick);

                    viewHolder.layTime.setVisibility(View.VISIBLE);
                    viewHolder.tvTime.setText(item.getTimeInfo());
                    if (!item.getChangeInfo().equals("")) {
                        viewHolder.layHuanchen.setVisibility(View.VISIBLE);
                        viewHolder.tvHuanchen.setText(item.getChangeInfo());
                    }

                }
            }
        } else {
            // Middle rows draw gray connector lines above and below.
            viewHolder.busDirIconDown.setBackgroundResource(R.drawable.shape_line_gray);
            viewHolder.busDirIconUp.setBackgroundResource(R.drawable.shape_line_gray);
            viewHolder.busDirIconUp.setVisibility(View.VISIBLE);
            viewHolder.busDirIconDown.setVisibility(View.VISIBLE);
            // Row 1 and the second-to-last row switch to dashed connectors so they meet the dashed
            // lines drawn by the endpoint rows. In a three-row list, row 1 is both, so it is
            // dashed on both sides.
            if (position == 1) {
                viewHolder.busDirIconUp.setBackgroundResource(R.drawable.shape_shu_xuxian);
            }
            if (position == mBusStepList.size() - 2) {
                viewHolder.busDirIconDown.setBackgroundResource(R.drawable.shape_shu_xuxian);
            }


            if (item.getType().equals("walk")) {
                viewHolder.tvName.setText(item.getWalkInfo());
                viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.tv_9));
                viewHolder.tvName.setTextSize(13f);
            } else {
                if (position % 2 == 0) {
                    viewHolder.busDirIcon2.setImageResource(R.mipmap.icon_yhx_013x);

                } else {
                    viewHolder.busDirIcon2.setImageResource(R.mipmap.icon_ehx_013x);

                }
                viewHolder.busDirIcon2.setVisibility(View.VISIBLE);
                viewHolder.busDirIconUp.setVisibility(View.VISIBLE);
                viewHolder.busDirIconDown.setVisibility(View.VISIBLE);

                viewHolder.tvName.setText(item.getLineInfo());
                viewHolder.busStationNum.setVisibility(View.VISIBLE);
                viewHolder.busStationNum.setText(item.getStationList().size() + 1 + "站");
                viewHolder.busExpandImage.setVisibility(View.VISIBLE);
                ArrowClick arrowClick = new ArrowClick(viewHolder, item, position);
                viewHolder.stationinfo.setTag(position);
                viewHolder.stationinfo.setOnClickListener(arrowClick);

                viewHolder.layTime.setVisibility(View.VISIBLE);
                viewHolder.tvTime.setText(item.getTimeInfo());
                if (!item.getChangeInfo().equals("")) {
                    viewHolder.layHuanchen.setVisibility(View.VISIBLE);
                    viewHolder.tvHuanchen.setText(item.getChangeInfo());
                }
            }
        }


    }

    @Override
    public int getItemCount() {
        return mBusStepList.size();
    }

    // Listener for a transit row's header that expands or collapses the stop list in that row's
    // holder.
    private class ArrowClick implements View.OnClickListener {
        private PathDetailBean mItem;
        private ViewHolder mHolder;
        private int position;

        public ArrowClick(ViewHolder holder, PathDetailBean item, int position) {
            mHolder = holder;
            mItem = item;
            this.position = position;

        }

        @Override
        public void onClick(View v) {
            // The row index comes from the tag set in onBindViewHolder. The tag is converted
            // through its string form, so it must hold an integer. The item is then fetched again
            // from the adapter list.
            int i = Integer.parseInt(String.valueOf(v.getTag()));
            mItem = mBusStepList.get(i);
            // arrowExpend decides the action. Expanding appends the start station, each
            // intermediate station, then the end station, so three stations produce five child
            // rows. Collapsing removes all of them.
            if (!mHolder.arrowExpend) {
                mHolder.arrowExpend = true;
                mHolder.busExpandImage.setImageResource(R.mipmap.up);
                addBusStation(mItem.getStartName(), -1, i);
                for (String station : mItem.getStationList()) {
                    addBusStation(station, 0, i);
                }

                addBusStation(mItem.getEndName(), 1, i);
            } else {
                mHolder.arrowExpend = false;
                mHolder.busExpandImage.setImageResource(R.mipmap.down);
                mHolder.expandContent.removeAllViews();
            }
        }

        // status: -1 first station, 0 intermediate station, 1 last station
        private void addBusStation(String title, int status, int i) {
            // Inflates one stop row and chooses its icon from status and from the parity of the
            // leg's row index i.
            LinearLayout convertView = (LinearLayout)
                    View.inflate(mContext, R.layout.item_bus_path_detail_ex_two, null);
            TextView textView = (TextView) convertView.findViewById(R.id.bus_line_station_name);
            textView.setText(title);
            ImageView imageView2 = convertView.findViewById(R.id.bus_dir_icon2);
            ImageView imageView1 = convertView.findViewById(R.id.bus_dir_icon1);
            imageView1.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);
            // Intermediate stops show only imageView1. The start and end stops show imageView2,
            // using the start or end icon from the same even/odd set as the leg header.
            if (status == 0) {
                imageView1.setVisibility(View.VISIBLE);
            } else {
                imageView2.setVisibility(View.VISIBLE);
                if (status == -1) {
                    if (i % 2 == 0) {
                        imageView2.setImageResource(R.mipmap.icon_yhx_023x);
                    } else {
                        imageView2.setImageResource(R.mipmap.icon_ehx_023x);
                    }
                } else {

                    if (i % 2 == 0) {
                        imageView2.setImageResource(R.mipmap.icon_yhx_033x);
                    } else {
                        imageView2.setImageResource(R.mipmap.icon_ehx_033x);
                    }


                }
            }

            // Rows are appended in call order, so the start station appears first and the end
            // station last.
            mHolder.expandContent.addView(convertView);
        }
    }


    // Holds the views of one row, bound by ButterKnife through the generated binding class. It
    // also holds the expanded state of that row.
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bus_dir_icon_up)
        View busDirIconUp;
        @BindView(R.id.bus_dir_icon1)
        ImageView busDirIcon1;
        @BindView(R.id.bus_dir_icon2)
        ImageView busDirIcon2;
        @BindView(R.id.bus_dir_icon_down)
        View busDirIconDown;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.bus_navi)
        TextView busNavi;
        @BindView(R.id.bus_station_num)
        TextView busStationNum;
        @BindView(R.id.bus_expand_image)
        ImageView busExpandImage;
        @BindView(R.id.stationinfo)
        RelativeLayout stationinfo;
        @BindView(R.id.expand_content)
        LinearLayout expandContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.lay_time)
        LinearLayout layTime;
        @BindView(R.id.tv_huanchen)
        TextView tvHuanchen;
        @BindView(R.id.lay_huanchen)
        LinearLayout layHuanchen;

        /**
         * This is the row's expanded flag. It is flipped only by ArrowClick and reset to false on
         * every bind.
         */
        boolean arrowExpend = false;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The Unbinder returned here is not kept, so the bindings stay for the life of the
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
