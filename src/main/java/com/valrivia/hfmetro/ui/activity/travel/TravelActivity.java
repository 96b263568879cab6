/*
 * Shows transit routes between two places and lets the user change either place, swap them, pick a
 * departure time and re-rank the list. onCreate reads both places from the launching intent and
 * calls routeSearch, which sends an asynchronous AMap bus-route query; onBusRouteSearched filters
 * the paths, flags the shortest-walk, shortest-duration and fewest-step ones, and fills the
 * adapter. onActivityResult (after MapInputActivity) and changePosition repeat the query with the
 * new places. suggestTravel reorders the shared pathBeans list in place, and tapping a row opens
 * PathDetailActivity with the filtered result and the chosen time.
 */
package com.valrivia.hfmetro.ui.activity.travel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.elvishew.xlog.XLog;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.bean.PathBean;
import com.valrivia.hfmetro.config.Constants;
import com.valrivia.hfmetro.ui.fragment.Page2Fragment;
import com.valrivia.hfmetro.utils.DateUtils;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.utils.map.AMapUtil;
import com.valrivia.hfmetro.view.adapter.PathAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 出行查询页面
 */
public class TravelActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.tv_pos_start_act_travel)
    TextView tvPosStart;
    @BindView(R.id.tv_pos_end_act_travel)
    TextView tvPosEnd;
    @BindView(R.id.iv_change_fra_page2)
    ImageView ivChangeFraPage2;
    @BindView(R.id.rv_act_travel)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.ll_go_now_act_travel)
    LinearLayout llGoNowActTravel;
    @BindView(R.id.ll_suggest_act_travel)
    LinearLayout llSuggestActTravel;
    @BindView(R.id.tv_time_act_travel)
    TextView tvTimeActTravel;
    @BindView(R.id.tv_suggest_act_travel)
    TextView tvSuggestActTravel;

    /**
     * Current start and end places whose points feed routeSearch; changePosition swaps them and
     * onActivityResult replaces one side.
     */
    private Tip tipStart;
    private Tip tipEnd;
    private PathAdapter pathAdapter;
    /**
     * Rows shown by the adapter, null until the first successful route callback; suggestTravel
     * reorders it in place and the row click listener reads it by adapter position.
     */
    private ArrayList<PathBean> pathBeans;

    private AntiShake antiShake = new AntiShake();

    /**
     * Departure time in the form yyyy-MM-dd HH:mm, set to now in onCreate and replaced by the time
     * picked in goNow; it goes to PathDetailActivity as the "time" extra.
     */
    String time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel);
        ButterKnife.bind(this);
        tvTittleHeader.setText("出行");
        ivBackHeader.setVisibility(View.VISIBLE);

        // Both extras must be present, since their names are read just below without a null check.
        tipStart = getIntent().getParcelableExtra("tipStart");
        tipEnd = getIntent().getParcelableExtra("tipEnd");

        tvPosStart.setText(tipStart.getName());
        tvPosEnd.setText(tipEnd.getName());

        // The query is asynchronous; its rows arrive later in onBusRouteSearched, which fills
        // pathAdapter.
        routeSearch(tipStart, tipEnd, 0);

        //设置RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pathAdapter = new PathAdapter(R.layout.item_path);
        recyclerView.setAdapter(pathAdapter);


        time = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm");
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        // Returns early whenever antiShake.check() is true, so that click does nothing; the other
        // gated handlers below follow the same rule.
        if (antiShake.check()) {
            return;
        }
        this.finish();
    }

    @OnClick(R.id.ll_go_now_act_travel)
    public void goNow() {
        if (antiShake.check()) {
            return;
        }
        Calendar c = Calendar.getInstance();
        DateTimePicker picker = new DateTimePicker(this, 3);
        // Calendar.MONTH counts from 0, so +1 gives the 1 to 12 month the picker takes; the
        // allowed range runs from today to 31 December of next year.
        picker.setDateRangeStart(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));//年月日起始时间
        picker.setDateRangeEnd(c.get(Calendar.YEAR) + 1, 12, 31);//年月日终止时间
        picker.setTimeRangeStart(0, 0);//小时:分钟  起始时间
        picker.setTimeRangeEnd(23, 59);//小时:分钟  终止时间
        picker.setTopLineColor(0x99000000);
        picker.setLabelTextColor(Color.BLACK);
        picker.setDividerColor(Color.BLACK);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setSubmitTextColor(Color.BLACK);
        picker.setCancelTextColor(Color.BLACK);
        picker.setCycleDisable(true);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                try {
                    // Builds the same yyyy-MM-dd HH:mm shape as time and compares the parsed stamp
                    // with System.currentTimeMillis(); a pick equal to or earlier than now shows
                    // an error toast and leaves time unchanged.
                    String choiceStamp = DateUtils.dateToStamp(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    XLog.d("choiceStamp= " + choiceStamp + "    System.currentTimeMillis()=" + System.currentTimeMillis());
                    if (Long.parseLong(choiceStamp) <= System.currentTimeMillis()) {
                        Toast.makeText(activity, R.string.error_choice_time, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The label shows the stored string followed by "出发".
                time = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                tvTimeActTravel.setText(time + "出发");
            }
        });
        picker.show();
    }

    @OnClick(R.id.ll_suggest_act_travel)
    public void suggestTravel() {
        if (antiShake.check()) {
            return;
        }
        // The listener below matches these four labels by their text, so renaming one here needs
        // the same change there.
        List<String> dataSuggest = new ArrayList<>();
        dataSuggest.add("推荐行程");
        dataSuggest.add("时间短");
        dataSuggest.add("步行少");
        dataSuggest.add("换乘少");
        final SinglePicker<String> picker = new SinglePicker<>(this, dataSuggest);
        picker.setCanceledOnTouchOutside(false);
        // Index 1 preselects "时间短".
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTitleText("推荐行程");
        picker.setTextColor(getResources().getColor(R.color.blackTv));
        picker.setTopLineColor(getResources().getColor(R.color.blackTv));
        picker.setLineSpaceMultiplier(3);
        picker.setCancelTextColor(getResources().getColor(R.color.blackTv));
        picker.setSubmitTextColor(getResources().getColor(R.color.blackTv));
        picker.setDividerVisible(false);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // 路线结果尚未返回时没有可排序的数据
                if (pathBeans != null) {
                    // Each row whose flag matches the choice is swapped into slot 0 and gets that
                    // choice's type. Example: rows [A, B, C] with C.isLessTime and "时间短" picked;
                    // at i = 2, C and A trade places, giving [C, B, A]. "推荐行程" uses the same
                    // isLessTime flag as "时间短".
                    for (int i = 0; i < pathBeans.size(); i++) {
                        PathBean pathBean = pathBeans.get(i);
                        int oldType = pathBean.type;
                        if ("推荐行程".equals(item) || "时间短".equals(item)) {
                            if (pathBean.isLessTime) {
                                pathBean.type = 3;
                                PathBean tempBean = pathBeans.get(0);
                                pathBeans.set(0, pathBean);
                                pathBeans.set(i, tempBean);
                            }
                        } else if ("步行少".equals(item)) {
                            if (pathBean.isLessWalk) {
                                pathBean.type = 2;
                                PathBean tempBean = pathBeans.get(0);
                                pathBeans.set(0, pathBean);
                                pathBeans.set(i, tempBean);
                            }
                        } else if ("换乘少".equals(item)) {
                            if (pathBean.isLessChange) {
                                pathBean.type = 4;

                                PathBean tempBean = pathBeans.get(0);
                                pathBeans.set(0, pathBean);
                                pathBeans.set(i, tempBean);
                            }
                        }
                        // Runs inside the loop, so the adapter is reset with the same list once
                        // for every row.
                        pathAdapter.setNewData(pathBeans);

                    }
                }
                // The label changes even when pathBeans is still null and nothing was reordered.
                tvSuggestActTravel.setText(item);
            }
        });
        picker.show();
    }


    @OnClick(R.id.tv_pos_start_act_travel)
    public void setStart() {
        if (antiShake.check()) {
            return;
        }
        // The request code tells onActivityResult which side the returned Tip replaces.
        Intent intentStart = new Intent(this, MapInputActivity.class);
        startActivityForResult(intentStart, Constants.REQUEST_CODE_START);
    }

    @OnClick(R.id.tv_pos_end_act_travel)
    public void setEnd() {
        if (antiShake.check()) {
            return;
        }
        Intent intentStart = new Intent(this, MapInputActivity.class);
        startActivityForResult(intentStart, Constants.REQUEST_CODE_END);
    }

    @OnClick(R.id.iv_change_fra_page2)
    public void changePosition() {
        // Labels and Tip objects are swapped first; the branches below then handle a side that
        // still showed its placeholder. Example: start "X", end showing end_address_default; after
        // the swap, start shows start_address_default in gray and end shows "X" in black.
        String postionEnd = tvPosEnd.getText().toString();
        String postionStart = tvPosStart.getText().toString();
        tvPosStart.setText(postionEnd);
        tvPosEnd.setText(postionStart);
        Tip tempTip = tipStart;
        tipStart = tipEnd;
        tipEnd = tempTip;
        //两个文本框都不为默认时，直接交换其中文字即可
        //1：end为默认
        if (getResources().getString(R.string.end_address_default).equals(postionEnd)) {
            tvPosStart.setText(getResources().getString(R.string.start_address_default));
            tvPosStart.setTextColor(getResources().getColor(R.color.gray99));

            tvPosEnd.setTextColor(getResources().getColor(R.color.black));
            tvPosEnd.setText(postionStart);
        } else if (getResources().getString(R.string.start_address_default).equals(postionStart)) {
            //2：start为默认
            tvPosStart.setText(postionEnd);
            tvPosStart.setTextColor(getResources().getColor(R.color.black));

            tvPosEnd.setTextColor(getResources().getColor(R.color.gray99));
            tvPosEnd.setText(getResources().getString(R.string.end_address_default));
        }
        //交换之后，当其中一个文本框的文字是“我的位置”时，需要定位到该位置
        //1：当start是“我的位置”时
        if (tipStart != null && getResources().getString(R.string.my_location).equals(tvPosStart.getText().toString().trim())) {
            tipStart.setName("我的位置");
            tipStart.setPostion(new LatLonPoint(Page2Fragment.latitude, Page2Fragment.longitude));

        }
        //2:end是“我的位置”时
        if (tipEnd != null && getResources().getString(R.string.my_location).equals(tvPosEnd.getText().toString().trim())) {

            tipEnd.setName("我的位置");
            tipEnd.setPostion(new LatLonPoint(Page2Fragment.latitude, Page2Fragment.longitude));
        }
        // This handler has no antiShake gate, so every tap swaps again and starts a new query.
        routeSearch(tipStart, tipEnd, 0);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that returns no data, or no "address" Tip, keeps both places and sends no query.
        if (data == null) {
            return;
        }
        Tip tip = data.getParcelableExtra("address");
        if (tip == null) {
            XLog.d("tip==null");
            return;
        }
        switch (requestCode) {
            case Constants.REQUEST_CODE_START:
                this.tipStart = tip;
                tvPosStart.setText(tip.getName());
                tvPosStart.setTextColor(getResources().getColor(R.color.black));
                break;
            case Constants.REQUEST_CODE_END:
                this.tipEnd = tip;
                tvPosEnd.setText(tip.getName());
                tvPosEnd.setTextColor(getResources().getColor(R.color.black));
                break;
            default:
                break;
        }
        // Checked after either side changed: a label reading my_location gets a fresh Tip built
        // from Page2Fragment's static city, latitude and longitude, replacing that side's Tip.
        if (getResources().getString(R.string.my_location).equals(tvPosStart.getText().toString().trim())) {
            tipStart = new Tip();
            tipStart.setName("我的位置");
            tipStart.setAddress(Page2Fragment.cityLocation);
            tipStart.setPostion(new LatLonPoint(Page2Fragment.latitude, Page2Fragment.longitude));

        }
        if (getResources().getString(R.string.my_location).equals(tvPosEnd.getText().toString().trim())) {
            tipEnd = new Tip();
            tipEnd.setName("我的位置");
            tipEnd.setAddress(Page2Fragment.cityLocation);
            tipEnd.setPostion(new LatLonPoint(Page2Fragment.latitude, Page2Fragment.longitude));

        }


        routeSearch(tipStart, tipEnd, 0);
    }

    /**
     * Needs both Tips, otherwise it only logs. Each call makes a new RouteSearch with this
     * activity as listener, so answers come back through onBusRouteSearched; every caller here
     * passes type 0, and a null point is only logged.
     */
    private void routeSearch(Tip tipStart, Tip tipEnd, int type) {
        if (tipStart == null || tipEnd == null) {
            XLog.d("tipStart == null   " + (tipStart == null) + "   tipEnd == null " + (tipEnd == null));
            return;
        }
        final String startPostion = tipStart.getAddress();
        final String endPostion = tipEnd.getAddress();
        LatLonPoint pointStart = tipStart.getPoint();
        LatLonPoint pointEnd = tipEnd.getPoint();
        XLog.d("pointStart   " + (pointStart == null));
        XLog.d("pointEnd   " + (pointEnd == null));


        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                pointStart, pointEnd);


        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, type, "0551", 0);// 起点和终点、公共交通模式、城市编码
        routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询


    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int code) {
        XLog.d("onBusRouteSearched");
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            // A success code with no paths shows no_result and leaves pathBeans and the list as
            // they were.
            if (result == null || result.getPaths() == null || result.getPaths().size() == 0) {
                Toast.makeText(this, R.string.no_result, Toast.LENGTH_LONG).show();
                return;
            }

            List<BusPath> paths = result.getPaths();
            //过滤去到轨道交通和地铁的路线
            List<BusPath> pathsTemp = new ArrayList<>();
            //推荐行程-->费用最低路线索引,步行路线最短，耗时最短，路段最短
            int lessStepsIndex, lessWalkIndex, lessTimeIndex, lessChangeIndex;
            // Starting minimums for the three scans; a path becomes the best only when strictly
            // smaller, so ties keep the earlier path, and if no kept path beats a start value its
            // index stays 0.
            int steps = 100000;
            long lessTimeSum = 100000;
            float minWalk = 100000;
            lessChangeIndex = lessWalkIndex = lessStepsIndex = lessTimeIndex = 0;
            pathBeans = new ArrayList<>();

            for (int i = 0; i < paths.size(); i++) {
                BusPath busPath = paths.get(i);
                //如果车程中无地铁类型，并且标题中包含轨道交通和地铁等字样
                if (AMapUtil.containSubway(busPath) || !(AMapUtil.getBusPathTitle(busPath).contains("地铁") || AMapUtil.getBusPathTitle(busPath).contains("轨道"))) {
                    continue;
                }
                pathsTemp.add(busPath);
                PathBean pathBean = new PathBean();
                pathBean.busPath = busPath;
                pathBeans.add(pathBean);
                // 过滤后列表中的索引
                int beanIndex = pathBeans.size() - 1;

                //换乘路段最短的路线索引
                if (busPath.getSteps().size() < steps) {
                    // Example: kept paths with 4, 3 and 3 steps give lessStepsIndex 1.
                    steps = busPath.getSteps().size();
                    lessStepsIndex = beanIndex;
                }
                //步行距离最短的路线索引
                if (busPath.getWalkDistance() < minWalk) {
                    minWalk = busPath.getWalkDistance();
                    lessWalkIndex = beanIndex;
                }
                //耗时最短的路线索引
                if (busPath.getDuration() < lessTimeSum) {
                    // Example: durations 1800, 1500 and 1500 give lessTimeIndex 1.
                    lessTimeSum = busPath.getDuration();
                    lessTimeIndex = beanIndex;
                }

            }
            //换乘最少即路段最少的路线
            lessChangeIndex = lessStepsIndex;

            // Types are written in the order 1, 2, 3, 4, so a row that wins several scans keeps
            // the last type but all of its flags; the first kept row is always marked isLessCost.
            for (int i = 0; i < pathBeans.size(); i++) {
                PathBean pathBean = pathBeans.get(i);
                if (i == 0) {
                    pathBean.type = 1;
                    pathBean.isLessCost = true;
                }

                if (i == lessWalkIndex) {
                    pathBean.type = 2;
                    pathBean.isLessWalk = true;
                }

                if (i == lessTimeIndex) {
                    pathBean.type = 3;
                    pathBean.isLessTime = true;
                }

                if (i == lessChangeIndex) {
                    pathBean.type = 4;
                    pathBean.isLessChange = true;
                }
            }

            XLog.d("pathBeans    " + pathBeans);
            // Logs from the unfiltered list, which the earlier check guarantees is not empty.
            XLog.d(paths.size() + "   路线数量" + paths.get(0).getBusDistance() + "   "
                    + paths.get(0).getCost() + "  " + paths.get(0).getSteps() + "   "
                    + paths.get(0).getWalkDistance());
            // The result now holds only the kept paths, in the order pathBeans had before any
            // re-sort; the detail screen gets the tapped path's index in this list.
            result.setPaths(pathsTemp);

            pathAdapter.setNewData(pathBeans);
            pathAdapter.notifyDataSetChanged();

            // A new listener is set on each successful search; it reads pathBeans and time only
            // when tapped, so it sees later reorders and time picks, while pathsTemp stays the one
            // from this search.
            pathAdapter.setOnItemClickListener((adapter, view, position) -> {

                if (antiShake.check()) {
                    return;
                }
                Intent intentDetail = new Intent(TravelActivity.this, PathDetailActivity.class);
                intentDetail.putExtra("result", result);
                // Maps the tapped row, which suggestTravel may have moved, back to its index in
                // the filtered result; after [A, B, C] became [C, B, A], a tap on row 0 sends 2.
                intentDetail.putExtra("position", pathsTemp.indexOf(pathBeans.get(position).busPath));
                intentDetail.putExtra("time", time);
                intentDetail.putExtra("startName", tvPosStart.getText().toString().trim());
                intentDetail.putExtra("endName", tvPosEnd.getText().toString().trim());
                intentDetail.putExtra("time", time);
                startActivity(intentDetail);

            });

        } else {
            // Any non-success code ends here and leaves the current list unchanged.
            Toast.makeText(this, R.string.poi_search_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only bus routes are requested, so the drive, walk and ride callbacks have nothing to do.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

}
