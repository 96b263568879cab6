/*
 * Shows a station's map image and a single list of the places on all its levels. newInstance
 * stores the station bean as a Parcelable argument. onCreateView reads it back, loads the map with
 * Glide and flattens every level's list into one list for StationLevelAdapter.
 */
package com.valrivia.hfmetro.ui.fragment.travel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.bean.StationInfoDetail;
import com.valrivia.hfmetro.view.adapter.StationLevelAdapter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 车站图: the station's map picture and the places on its levels (exits, their roads and buses).
 */
public class StationFragment extends SupportFragment {

    public static StationFragment newInstance(StationInfoDetail.DataBean station) {
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreateView.
        bundle.putParcelable("StationInfoDetail", station);
        StationFragment fragment = new StationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station, container, false);
        ImageView ivMap = view.findViewById(R.id.iv_map_fra_station);
        RecyclerView recyclerView = view.findViewById(R.id.rv_fra_station);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        StationLevelAdapter adapter = new StationLevelAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // With no arguments or no station, the view is returned as inflated and the adapter is
        // never given data.
        StationInfoDetail.DataBean station = getArguments() == null ? null : getArguments().getParcelable("StationInfoDetail");
        if (station == null) {
            return view;
        }
        // A null or empty map URL hides the image; a URL that fails to load shows pic_load_fail.
        if (TextUtils.isEmpty(station.getStationMap())) {
            ivMap.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(station.getStationMap()).error(R.mipmap.pic_load_fail).into(ivMap);
        }
        // Levels are joined in order, so levels with 2 and 3 places give 5 rows. A null level list
        // for the station, or for a single level, adds nothing.
        List<StationInfoDetail.DataBean.StationLevelListBean.ListBean> places = new ArrayList<>();
        if (station.getStationLevelList() != null) {
            for (StationInfoDetail.DataBean.StationLevelListBean level : station.getStationLevelList()) {
                if (level.getList() != null) {
                    places.addAll(level.getList());
                }
            }
        }
        adapter.setDatas(places);
        return view;
    }
}
