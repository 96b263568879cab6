/*
 * Shows one ranking list in a RecyclerView, chosen by the tab index passed to newInstance. The
 * index is kept in the arguments, read back and shifted by one in onCreateView, then sent as the
 * ranking type in a single POST made when the view is created. A successful reply replaces the
 * adapter's rows. For each row flagged as the user's own, it posts an EventBus message with code
 * 1008 telling another screen to hide or show its separate "me" row. Code 1001 opens the login
 * screen, and other codes toast the server message.
 */
package com.valrivia.hfmetro.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseFragment;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.EventMsgBean;
import com.valrivia.hfmetro.bean.LeaderBoardBean;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.view.adapter.LeaderBoardAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 排行榜
 */
public class LeaderBoardFragment extends BaseFragment {


    private RecyclerView rv;

    /**
     * Ranking type sent to the server; once onCreateView has run it holds the argument index plus
     * one.
     */
    private int position;
    private LeaderBoardAdapter mAdapter;

    //创建实例
    public static LeaderBoardFragment newInstance(int i) {
        Bundle bundle = new Bundle();
        // Kept in the arguments rather than only in a field, so the index survives the system
        // re-creating the fragment.
        bundle.putInt("position", i);
        LeaderBoardFragment fragment = new LeaderBoardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader_board, container, false);
        rv = (RecyclerView) view.findViewById(R.id.rv_fra_leader_board);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(manager);
        // Starts with no rows; rows arrive only through setNewData in the success callback of
        // initData.
        mAdapter = new LeaderBoardAdapter(null, getActivity());
        rv.setAdapter(mAdapter);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
            // Turns the zero-based tab index into the server's type, e.g. tab 0 requests type 1
            // and tab 2 requests type 3.
            position=position+1;
        }
        // Must run after position is set because the request reads it; it runs again on every view
        // creation.
        initData();


        return view;
    }

    /**
     * 请求排行榜列表
     *          并展示在列表上
     */
    private void initData() {
        EasyHttp.post("https://api.transit.example/app-interface/pagdUser/queryRankingList")
                .params("type", "" + position)
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(mActivity,R.string.error_net_disconnect,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        XLog.json(s);
                        LeaderBoardBean bean = new Gson().fromJson(s, LeaderBoardBean.class);
                        // Code 0 is success, 1001 means the token was not accepted, and any other
                        // code may carry a message for the user.
                        if (bean.getCode() == 0) {
                            List<LeaderBoardBean.DataBeanX.DataBean> datas = bean.getData().getData();
                            mAdapter.setNewData(datas);
                            for (int i = 0; i < datas.size(); i++) {
                                if (datas.get(i).getIsMine() == 1){//如果有“我”的数据
                                    EventMsgBean  msgBean= null;
                                    // A row at index 0 to 2 is already among the top three shown,
                                    // so the separate "me" row is hidden; from index 3 on, e.g.
                                    // index 5, it is shown.
                                    if (i < 3) {//前三行
                                        msgBean = new EventMsgBean("hide", 1008);//把上边的“我”隐藏
                                    } else {
                                        msgBean = new EventMsgBean("show",1008);//显示上边的“我”
                                    }
                                    // Posted once per row whose isMine is 1; with no such row
                                    // nothing is posted and the other screen keeps its current
                                    // state.
                                    EventBus.getDefault().post(msgBean);
                                }
                            }
                        } else if (bean.getCode() == 1001) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            if (!TextUtils.isEmpty(bean.getMsg())){
                                Toast.makeText(mActivity,bean.getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
}
