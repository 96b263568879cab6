/*
 * Shows a station's details, taken from a Parcelable in the fragment arguments, in one pass of
 * onCreateView. It fills a description text, a list of per-direction rows through
 * StationBaseInfoAdapter, and a sentence naming the lines a rider can change to at this station.
 * Views are looked up twice, once into the ButterKnife fields and once by findViewById into
 * private fields, using the same view ids.
 */
package com.valrivia.hfmetro.ui.fragment.travel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.StationInfoDetail;
import com.valrivia.hfmetro.view.adapter.StationBaseInfoAdapter;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 基本信息
 */
public class BaseInfoFragment extends SupportFragment {

    @BindView(R.id.tv_desc_fra_base_info)
    TextView tvDescFraBaseInfo;
    @BindView(R.id.tv_tips_fra_base_info)
    TextView tvTipsFraBaseInfo;

    @BindView(R.id.tv_direction_item_rv_baseinfo)
    TextView tvDirectionItemRvBaseinfo;
    @BindView(R.id.tv_start_time_item_rv_baseinfo)
    TextView tvStartTimeItemRvBaseinfo;
    @BindView(R.id.tv_end_time_item_rv_baseinfo)
    TextView tvEndTimeItemRvBaseinfo;
    @BindView(R.id.rv_fra_base_info)
    RecyclerView rvFraBaseInfo;

    private TextView desc;
    private TextView tips;
    private RecyclerView recyclerView;

    //创建实例
    public static BaseInfoFragment newInstance(StationInfoDetail.DataBean station) {
        Bundle bundle = new Bundle();
        // The station travels as a Parcelable under this key, and onCreateView reads it back under
        // the same key.
        bundle.putParcelable("StationInfoDetail", station);
        BaseInfoFragment fragment = new BaseInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_info, container, false);

        // Fills the @BindView fields from this view, so tvDescFraBaseInfo is set before the
        // description is written below.
        ButterKnife.bind(this, view);

        desc = (TextView) view.findViewById(R.id.tv_desc_fra_base_info);
        tips = (TextView) view.findViewById(R.id.tv_tips_fra_base_info);



        recyclerView = (RecyclerView) view.findViewById(R.id.rv_fra_base_info);
        //设置线性布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        if (getArguments() != null) {
            StationInfoDetail.DataBean station = getArguments().getParcelable("StationInfoDetail");
            // With no station the layout is returned as inflated: no text is set and no adapter is
            // attached, so the list stays empty.
            if (station == null) {
                return view;
            }
            List<StationInfoDetail.DataBean.LineDirectionListBean> lineDirectionListBeans = station.getLineDirectionList();

            //站点简介
            if (!TextUtils.isEmpty(station.getInformation())){
                tvDescFraBaseInfo.setText(station.getInformation());
            }
            // With a null direction list no adapter is set and the list shows nothing.
            if (lineDirectionListBeans != null) {
                //各方向列车的去向及首末车时间信息
                StationBaseInfoAdapter adapter = new StationBaseInfoAdapter(lineDirectionListBeans);
                recyclerView.setAdapter(adapter);
            }

            //文字
            StringBuilder builder = new StringBuilder();
            List<StationInfoDetail.DataBean.LineMapListBean> lineMapListBeans = station.getLineMapList();

            //本站换乘的路线，拼接起来
            if (lineMapListBeans != null && lineMapListBeans.size() > 0) {
                builder.append("本站可换乘");
                for (StationInfoDetail.DataBean.LineMapListBean lineMapListBean : lineMapListBeans) {
                    // Each name is followed by the separator, so lines A and B give the prefix
                    // then "A、B、" before the trim below.
                    builder.append(lineMapListBean.getName()).append("、");
                }
                // The list is non-empty here, so the builder holds at least the prefix, one name
                // and one separator, and only that final separator is dropped.
                String lastTips = builder.substring(0, builder.length() - 1);

                //设置到文本上
                tips.setText(lastTips);

            }


        }

        return view;
    }

}
