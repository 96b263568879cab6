/*
 * Shows a route plan as a vertical list. Row 0 shows the start name, the last row shows the end
 * name, and each row in between draws one SchemeBusStep as a walk, a railway ride or a bus ride.
 * onBindViewHolder resets the recycled holder, picks the row kind, and may attach NaviClick (walk
 * rows next to an endpoint) or ArrowClick (ride rows) to the stationinfo view, saving the row
 * position as that view's tag. Both listeners read the step back from mBusStepList through that
 * tag. NaviClick opens an installed map app, either directly or through the showPopw picker when
 * both checked apps are present.
 */
package com.valrivia.hfmetro.utils.map;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.SinglePicker;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.utils.DateUtils;
import com.valrivia.hfmetro.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

public class BusPathTwoAdapter extends RecyclerView.Adapter {
    /**
     * A private copy of the steps passed to the constructor; later changes to the caller's list do
     * not reach the adapter. The first and last entries are drawn only as the start and end rows,
     * and their step data is never read.
     */
    private List<SchemeBusStep> mBusStepList = new ArrayList<>();
    private Activity mContext;
    private final String startName;
    private final String endName ;


    public BusPathTwoAdapter(Activity context, List<SchemeBusStep> busSteps, String startName, String endName) {
        mContext = context;
        mBusStepList.clear();
        mBusStepList.addAll(busSteps);
        this.startName = startName;
        this.endName = endName;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_bus_path_detail_two, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every view property that any branch below changes is first put back to its default,
        // because RecyclerView hands back holders that last showed some other row. Any new
        // per-branch setting needs a matching reset in this block. Resetting arrowExpend and
        // emptying expandContent means an expanded stop list collapses whenever its row is
        // rebound. The listener and tag are cleared so that endpoint rows, which return early,
        // carry no click handler from an earlier row.
        ViewHolder viewHolder = (ViewHolder) holder;
        final SchemeBusStep item = mBusStepList.get(position);
        viewHolder.busNavi.setVisibility(View.GONE);
        viewHolder.layHuanchen.setVisibility(View.GONE);
        viewHolder.layTime.setVisibility(View.GONE);
        viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.tv_3));
        viewHolder.tvName.setTextSize(15);
        viewHolder.busStationNum.setVisibility(View.GONE);
        viewHolder.busExpandImage.setVisibility(View.GONE);
        viewHolder.busNavi.setVisibility(View.GONE);
        viewHolder.busDirIcon1.setVisibility(View.GONE);
        viewHolder.busDirIcon2.setVisibility(View.GONE);
        viewHolder.arrowExpend = false;
        viewHolder.busExpandImage.setImageResource(R.mipmap.down);
        viewHolder.expandContent.removeAllViews();
        viewHolder.stationinfo.setOnClickListener(null);
        viewHolder.stationinfo.setTag(null);


       //起点

       if(position==0){

           // The start test runs before the end test, so a one-entry list shows only the start
           // row. This row has a dashed connector below it and none above.
           viewHolder.tvName.setText(startName);
           viewHolder.busDirIcon1.setVisibility(View.VISIBLE);
           viewHolder.busDirIcon1.setImageResource(R.drawable.dot_primary);
           viewHolder.busDirIconUp.setVisibility(View.INVISIBLE);
           viewHolder.busDirIconDown.setVisibility(View.VISIBLE);
           viewHolder.busDirIconDown.setBackgroundResource(R.drawable.shape_shu_xuxian);
           return;
       }

        //终点
        if(position==mBusStepList.size()-1){
            // Mirrors the start row: a dashed connector above, nothing below, and a different dot.
            viewHolder.busDirIcon1.setVisibility(View.VISIBLE);
            viewHolder.busDirIcon1.setImageResource(R.drawable.dot_red);

            viewHolder.tvName.setText(endName);
            viewHolder.busDirIconUp.setVisibility(View.VISIBLE);
            viewHolder.busDirIconDown.setVisibility(View.INVISIBLE);
            viewHolder.busDirIconUp.setBackgroundResource(R.drawable.shape_shu_xuxian);
            return;
        }

        //中间
        // 要设置图标。
        // 如果是第一段步行(起点到公交站点)
        // 如果是最后一段步行(公交站点到终点)
        // 如果是公交
        viewHolder.busDirIconUp.setVisibility(View.VISIBLE);
        // Middle rows begin with solid grey connectors on both sides. The tests below switch to
        // dashed only the side that meets an endpoint row.
        viewHolder.busDirIconDown.setVisibility(View.VISIBLE);
        viewHolder.busDirIconDown.setBackgroundResource(R.drawable.shape_line_gray);
        viewHolder.busDirIconUp.setBackgroundResource(R.drawable.shape_line_gray);
        // Dashed connectors join the first and last steps to the endpoint rows. With three
        // entries, the only middle row matches both tests and gets both dashed lines.
        if (position == 1) {
            //第一段
            viewHolder.busDirIconUp.setBackgroundResource(R.drawable.shape_shu_xuxian);
        }
        if (position == mBusStepList.size() - 2) {
            //最后一段
            viewHolder.busDirIconDown.setBackgroundResource(R.drawable.shape_shu_xuxian);
        }
        // The distance is truncated to whole metres and the duration is divided by 60 with integer
        // division; 123.7 and 330 give 123 and 5. The navigation link appears only on a walk that
        // sits next to an endpoint row. In a three-entry list both tests pass and the listener is
        // simply set twice.
        if (item.isWalk() && item.getWalk() != null) {
            viewHolder.tvName.setText("步行" + (int) item.getWalk().getDistance() + "米 约" + item.getWalk().getDuration() / 60 + "分钟");
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.tv_9));
            viewHolder.tvName.setTextSize(13);
            if (position == 1 ) {
                viewHolder.busNavi.setVisibility(View.VISIBLE);
                viewHolder.stationinfo.setTag(position);
                NaviClick naviClick = new NaviClick(viewHolder, item);
                viewHolder.stationinfo.setOnClickListener(naviClick);
            }
            if (position == mBusStepList.size() - 2) {
                viewHolder.busNavi.setVisibility(View.VISIBLE);
                viewHolder.stationinfo.setTag(position);
                NaviClick naviClick = new NaviClick(viewHolder, item);
                viewHolder.stationinfo.setOnClickListener(naviClick);
            }
        } else if (item.isRailway() && item.getRailway() != null) {
            // Even and odd positions use different icon resources. addRailwayStation and
            // addBusStation apply the same parity test, so the icons in the expanded stop list
            // match this row; position 3, for example, takes the ehx variants throughout.
            if (position %2==0){
                viewHolder.busDirIcon2.setImageResource(R.mipmap.icon_yhx_013x);
            }else {
                viewHolder.busDirIcon2.setImageResource(R.mipmap.icon_ehx_013x);
            }
            viewHolder.busDirIcon2.setVisibility(View.VISIBLE);
            viewHolder.busDirIconUp.setVisibility(View.VISIBLE);
            viewHolder.busDirIconDown.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText(item.getRailway().getName());
            viewHolder.busStationNum.setVisibility(View.VISIBLE);
            // The count is the number of via stops plus one, so a ride with 3 intermediate stops
            // reads 4.
            viewHolder.busStationNum.setText((item.getRailway().getViastops().size() + 1) + "站");
            viewHolder.busExpandImage.setVisibility(View.VISIBLE);
            ArrowClick arrowClick = new ArrowClick(viewHolder, item, position);
            viewHolder.stationinfo.setTag(position);
            viewHolder.stationinfo.setOnClickListener(arrowClick);
            viewHolder.layTime.setVisibility(View.VISIBLE);
            // Each time shows "--" when the stop has no time. Otherwise the string is split at
            // index 2, which requires it to have at least two characters.
            String fanTime = "发车：--";

            if (item.getRailway().getDeparturestop().getTime() != null) {
                String st = item.getRailway().getDeparturestop().getTime();
                fanTime = "发车：" + st.substring(0, 2) + st.substring(2);
            }
            String daoTime = "到达：--";
            if (item.getRailway().getArrivalstop().getTime() != null) {
                String st = item.getRailway().getArrivalstop().getTime();
                daoTime = "到达：" + st.substring(0, 2) + st.substring(2);
            }
            viewHolder.tvTime.setText(fanTime + " ～ " + daoTime);
            // The huanchen row is shown only when the step's text is not empty.
            if (!item.getHuanChen().equals("")) {
                viewHolder.layHuanchen.setVisibility(View.VISIBLE);
                viewHolder.tvHuanchen.setText(item.getHuanChen());
            }

        } else {
            // A step that is neither a walk with walk data nor a railway with railway data is
            // drawn as a bus ride from its first bus line. getBusLines must therefore hold at
            // least one entry here and in ArrowClick.
            if (position %2==0){
                viewHolder.busDirIcon2.setImageResource(R.mipmap.icon_yhx_013x);
            }else {
                viewHolder.busDirIcon2.setImageResource(R.mipmap.icon_ehx_013x);
            }
            viewHolder.busDirIcon2.setVisibility(View.VISIBLE);
            viewHolder.busDirIconUp.setVisibility(View.VISIBLE);
            viewHolder.busDirIconDown.setVisibility(View.VISIBLE);
            viewHolder.tvName.setText(item.getBusLines().get(0).getBusLineName());
            viewHolder.busStationNum.setVisibility(View.VISIBLE);
            viewHolder.busStationNum.setText((item.getBusLines().get(0).getPassStationNum() + 1) + "站");
            viewHolder.busExpandImage.setVisibility(View.VISIBLE);
            ArrowClick arrowClick = new ArrowClick(viewHolder, item, position);
            viewHolder.stationinfo.setTag(position);
            viewHolder.stationinfo.setOnClickListener(arrowClick);
            viewHolder.layTime.setVisibility(View.VISIBLE);
            // The last-bus time is read whenever a first-bus time exists, so the two must be
            // present together. Both millisecond values are passed to DateUtils with the HH:mm:ss
            // pattern.
            if (item.getBusLines().get(0).getFirstBusTime() != null) {
                long firstBusTime = item.getBusLines().get(0).getFirstBusTime().getTime();
                long lastBusTime = item.getBusLines().get(0).getLastBusTime().getTime();

                viewHolder.tvTime.setText("首班：" + DateUtils.getDateToString(firstBusTime, "HH:mm:ss") + " ～ 末班：" + DateUtils.getDateToString(lastBusTime, "HH:mm:ss"));
            } else viewHolder.tvTime.setText("首班：-- ～ 末班：--");
            if (!item.getHuanChen().equals("")) {
                viewHolder.layHuanchen.setVisibility(View.VISIBLE);
                viewHolder.tvHuanchen.setText(item.getHuanChen());
            }
        }

    }

    @Override
    public int getItemCount() {
        return mBusStepList.size();
    }


    /**
     * Toggles the stop list under a ride row, keeping the open or closed state in arrowExpend on
     * the holder it was built for.
     */
    private class ArrowClick implements View.OnClickListener {
        private ViewHolder mHolder;
        private SchemeBusStep mItem;
        private int position;

        public ArrowClick(ViewHolder holder, SchemeBusStep stationItem, int position) {
            mHolder = holder;
            mItem = stationItem;
            this.position=position;
        }

        @Override
        public void onClick(View v) {
            // The step is read again from the list through the tag set during binding, not taken
            // from the step given to the constructor. The tag is stored as an Integer and parsed
            // back through its string form.
            int tappedPosition=Integer.parseInt(String.valueOf(v.getTag()));

            mItem = mBusStepList.get(tappedPosition);
            if (!mHolder.arrowExpend) {
                mHolder.arrowExpend = true;
                mHolder.busExpandImage.setImageResource(R.mipmap.up);
                // Rows are added in travel order: departure (dir -1), each via stop (dir 0), then
                // arrival (dir 1), so two via stops add four rows. Collapsing removes them all, so
                // expanding again does not add duplicates.
                if (mItem.isRailway() && mItem.getRailway() != null) {
                    // 地铁的始发站
                    addRailwayStation(mItem.getRailway().getDeparturestop(), -1,tappedPosition);
                    for (RailwayStationItem item : mItem.getRailway().getViastops()) {
                        addRailwayStation(item, 0,tappedPosition);
                    }
                    // 地铁的终点站
                    addRailwayStation(mItem.getRailway().getArrivalstop(), 1,tappedPosition);
                } else {
                    // 公交的起始站
                    addBusStation(mItem.getBusLines().get(0).getDepartureBusStation(), -1,tappedPosition);
                    for (BusStationItem item : mItem.getBusLines().get(0).getPassStations()) {
                        addBusStation(item, 0,tappedPosition);
                    }
                    // 公交的终点站
                    addBusStation(mItem.getBusLines().get(0).getArrivalBusStation(), 1,tappedPosition);
                }
            } else {
                mHolder.arrowExpend = false;
                mHolder.busExpandImage.setImageResource(R.mipmap.down);
                mHolder.expandContent.removeAllViews();
            }
        }

        /**
         * Inflates one stop row and shows exactly one of its two icons. dir 0 shows the dot; any
         * other dir shows the start or end icon, with -1 picking start and everything else picking
         * end. position is the parent row's position, so the parity test gives the same icon
         * family as busDirIcon2 in onBindViewHolder. Both icons are hidden first so the row starts
         * from a known state.
         */
        private void addRailwayStation(RailwayStationItem item, int dir,int position) {
            LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.item_bus_path_detail_ex_two, null);
            TextView textView = (TextView) view.findViewById(R.id.bus_line_station_name);
            ImageView start = view.findViewById(R.id.bus_dir_icon2);
            ImageView dian = view.findViewById(R.id.bus_dir_icon1);
            dian.setVisibility(View.GONE);
            start.setVisibility(View.GONE);
            if (dir == 0) {
                dian.setVisibility(View.VISIBLE);
            } else {
                start.setVisibility(View.VISIBLE);
                if (dir == -1) {
                    //起点
                    if (position %2==0){
                        start.setImageResource(R.mipmap.icon_yhx_023x);
                    }else {
                        start.setImageResource(R.mipmap.icon_ehx_023x);
                    }
                } else {
                    //终点
                    if (position %2==0){
                        start.setImageResource(R.mipmap.icon_yhx_033x);
                    }else {
                        start.setImageResource(R.mipmap.icon_ehx_033x);
                    }
                }

            }
            textView.setText(item.getName());
            mHolder.expandContent.addView(view);
        }

        /**
         * Follows the same layout and icon rules as addRailwayStation, but for a bus stop name.
         */
        private void addBusStation(BusStationItem item, int dir, int position) {
            LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.item_bus_path_detail_ex_two, null);
            TextView textView = (TextView) view.findViewById(R.id.bus_line_station_name);
            ImageView start = view.findViewById(R.id.bus_dir_icon2);
            ImageView dian = view.findViewById(R.id.bus_dir_icon1);
            dian.setVisibility(View.GONE);
            start.setVisibility(View.GONE);

            if (dir == 0) {
                dian.setVisibility(View.VISIBLE);
            } else {
                start.setVisibility(View.VISIBLE);
                if (dir == -1) {
                    //起点
                    if (position %2==0){
                        start.setImageResource(R.mipmap.icon_yhx_023x);
                    }else {
                        start.setImageResource(R.mipmap.icon_ehx_023x);
                    }
                } else {
                    //终点
                    if (position %2==0){
                        start.setImageResource(R.mipmap.icon_yhx_033x);
                    }else {
                        start.setImageResource(R.mipmap.icon_ehx_033x);
                    }
                }

            }
            textView.setText(item.getBusStationName());
            item.getLatLonPoint();
            mHolder.expandContent.addView(view);
        }
    }

    /**
     * Opens walking directions toward the destination of the walk step at the tag's position.
     */
    private class NaviClick implements View.OnClickListener {
        private ViewHolder mHolder;
        private SchemeBusStep mItem;

        public NaviClick(ViewHolder holder, SchemeBusStep stationItem) {
            mHolder = holder;
            mItem = stationItem;
        }

        @Override
        public void onClick(View v) {

            int position=Integer.parseInt(String.valueOf(v.getTag()));
            mItem = mBusStepList.get(position);

            LatLonPoint origin = mItem.getWalk().getOrigin();
            LatLonPoint Destination = mItem.getWalk().getDestination();
            try {
                // If both apps are installed, the user chooses in a picker; if only one is, it
                // opens directly from a URI; if neither is, the click does nothing. Any exception
                // from parsing the URI or starting the activity is caught and printed, so a failed
                // launch leaves the list as it was.
                if (JUtils.isAvilible(mContext, "com.autonavi.minimap") && JUtils.isAvilible(mContext, "com.baidu.BaiduMap")) {
                    showPopw(origin, Destination);
                } else if (JUtils.isAvilible(mContext, "com.autonavi.minimap")) {

                    Intent intent =
                            Intent.getIntent("androidamap://route/plan/?sourceApplication=com.autonavi.minimap&sname=我的位置&dlat=" + Destination.getLatitude() + "&dlon=" + Destination.getLongitude() + "&dev=0&t=2");
                    mContext.startActivity(intent);
                } else if (JUtils.isAvilible(mContext, "com.baidu.BaiduMap")) {

                    // The URI sets coord_type=gcj02, which tells the app how to read the latitude
                    // and longitude, and setPackage limits resolution to that one app.
                    Intent intent = Intent.getIntent("baidumap://map/direction?" +
                            "destination=latlng:" + Destination.getLatitude() + "," + Destination.getLongitude() + "&" +
                            "sid=BGVIS1&" +
                            "mode=2&" +
                            "coord_type=gcj02");
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setPackage("com.baidu.BaiduMap");
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The picked index follows the order of the labels added here: index 0 opens the baidumap
     * scheme and any other index opens the androidamap scheme. Reordering the items therefore
     * means swapping the branches. The dialog opens on entry 0 and cannot be dismissed by touching
     * outside it.
     */
    void showPopw(LatLonPoint S_Latlng, LatLonPoint destLatlng) {
        List items = new ArrayList();
        items.add("百度地图");
        items.add("高德地图");


        SinglePicker<String> picker = new SinglePicker<String>(mContext, items);
        picker.setCanceledOnTouchOutside(false);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTitleText("导航");
        picker.setTextColor(mContext.getResources().getColor(R.color.tv_9));
        picker.setTopLineColor(mContext.getResources().getColor(R.color.blackTv));
        picker.setLineSpaceMultiplier(2.0f);
        picker.setCancelTextColor(mContext.getResources().getColor(R.color.blackTv));
        picker.setSubmitTextColor(mContext.getResources().getColor(R.color.blackTv));
        picker.setDividerVisible(false);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {

                try {


                    Intent intent = null;
                    if (index == 0) {

                        intent = Intent.getIntent("baidumap://map/direction?" +
                                "destination=latlng:" + destLatlng.getLatitude() + "," + destLatlng.getLongitude() + "&" +
                                "sid=BGVIS1&" +
                                "mode=2&" +
                                "coord_type=gcj02");
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setPackage("com.baidu.BaiduMap");
                        mContext.startActivity(intent);
                    } else {
                        intent =
                                Intent.getIntent("androidamap://route/plan/?sourceApplication=com.autonavi.minimap&sname=我的位置&dlat=" + destLatlng.getLatitude() + "&dlon=" + destLatlng.getLongitude() + "&dev=0&t=2");

                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {

                }


            }
        });
        picker.show();
    }


    /**
     * Its view fields are filled by BusPathTwoAdapter$ViewHolder_ViewBinding through
     * ButterKnife.bind in the constructor, which is why they are package-private and not final.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_huanchen)
        TextView tvHuanchen;
        @BindView(R.id.lay_huanchen)
        LinearLayout layHuanchen;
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


        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.lay_time)
        LinearLayout layTime;

        @BindView(R.id.expand_content)
        LinearLayout expandContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Kept per holder rather than per step and reset in onBindViewHolder.
         */
        boolean arrowExpend = false;


    }


}
