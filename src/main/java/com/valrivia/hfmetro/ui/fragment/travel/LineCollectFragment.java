/*
 * Shows the user's saved routes as a paged list with pull-to-refresh and load-more. Every load
 * goes through initData. A refresh resets pageIndex to 1 and empties rowsTotal before the request.
 * Load-more raises pageIndex first and lowers it again through onLoadMoreFailed when the request
 * or reply fails. rowsTotal holds all pages received so far and is handed to the adapter, so item
 * clicks index into it directly. A full refresh runs on view creation, on an EventBus event, and
 * when the detail screen returns RESULT_OK.
 */
package com.valrivia.hfmetro.ui.fragment.travel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseFragment;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.EventMsgBean;
import com.valrivia.hfmetro.bean.LineCollectBean;
import com.valrivia.hfmetro.config.Constants;
import com.valrivia.hfmetro.ui.activity.travel.LineCollectDetail;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.LineCollectAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 路线收藏
 */
public class LineCollectFragment extends BaseFragment {

    private RecyclerView rv;
    private LineCollectAdapter mAdapter;
    /**
     * Rows of every loaded page in server order; read by the adapter after setNewData and by the
     * item click handler.
     */
    private List<LineCollectBean.RowsBean> rowsTotal = new ArrayList<>();
    /**
     * One-based page number sent as pageNo; raised before a load-more request and lowered again if
     * that request fails.
     */
    private int pageIndex = 1;
    /**
     * A reply with fewer rows than this is taken as the last page.
     */
    private int pageSize = 20;
    SwipeRefreshLayout swf;

    //创建实例
    public static LineCollectFragment newInstance() {
        Bundle bundle = new Bundle();
        LineCollectFragment fragment = new LineCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_line_collect, container, false);
        swf = view.findViewById(R.id.swf);
        rv = view.findViewById(R.id.rv_fra_line_collect);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(manager);

        mAdapter = new LineCollectAdapter(null);
        rv.setAdapter(mAdapter);
        // The adapter calls this when the list reaches its end; the page is raised before the
        // request so initData sends the next page number.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                initData(false);
            }
        }, rv);
        swf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                initData(true);
            }
        });
        // position is the adapter position, which lines up with rowsTotal because the adapter was
        // given that list.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {

            Intent intent = null;

            AntiShake antiShake = new AntiShake();
            if (antiShake.check()) {
                return;
            }

            intent = new Intent(getContext(), LineCollectDetail.class);
            intent.putExtra("id", "" + rowsTotal.get(position).getId());
            // Request code 1 is matched in onActivityResult, which reloads the list when the
            // detail screen ends with RESULT_OK.
            startActivityForResult(intent,1);

        });
        initData(true);
        // The guard matters because onCreateView can run again for the same instance, while
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    private void initData(boolean isReflesh) {
        if (isReflesh){
            swf.setRefreshing(true);
            //清除数据
            pageIndex=1;
            rowsTotal.clear();
            // Clears the shown list at once, so a failed refresh leaves the list empty rather than
            // showing old rows.
            mAdapter.notifyDataSetChanged();
        }
        EasyHttp.post("https://api.transit.example/app-interface/lineCollecV2/list")
                .params("pageNo", pageIndex + "")
                .params("pageSize", pageSize + "")
                .params("token", UserInfoMgr.getToken())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(mActivity,R.string.error_net_disconnect,Toast.LENGTH_SHORT).show();
                        if (isReflesh){
                            swf.setRefreshing(false);
                        }
                        onLoadMoreFailed(isReflesh);
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (isReflesh){
                            swf.setRefreshing(false);
                            // Cleared again so the new first page replaces whatever rowsTotal
                            // holds when this reply arrives.
                            rowsTotal.clear();
                        }
                        LineCollectBean bean = new Gson().fromJson(s, LineCollectBean.class);
                        if (bean.getCode() == 0) {
                            List<LineCollectBean.RowsBean> rows = bean.getRows();
                            rowsTotal.addAll(rows);
                            // Passes rowsTotal itself, so the adapter shows every page loaded so
                            // far.
                            mAdapter.setNewData(rowsTotal);
                            // With pageSize 20, a reply of 7 rows ends paging; a reply of exactly
                            // 20 keeps load-more on, and the next page, even if empty, ends it.
                            if (rows.size() < pageSize) {
                                mAdapter.loadMoreEnd(true);
                            }
                        } else if (bean.getCode() == 1001) {
                            onLoadMoreFailed(isReflesh);
                            onUnLogin("lineCollectReflesh");
                        } else {
                            onLoadMoreFailed(isReflesh);
                            if (!TextUtils.isEmpty(bean.getMsg())){
                                Toast.makeText(mActivity,bean.getMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Only a load-more attempt is rolled back: pageIndex goes back to the last page that loaded,
     * e.g. 3 to 2, so the next attempt asks for the same page; a refresh has already set it to 1.
     */
    private void onLoadMoreFailed(boolean isReflesh) {
        if (!isReflesh) {
            pageIndex--;
            mAdapter.loadMoreFail();
        }
    }


    /**
     * 收藏后刷新列表
     * @param msgBean 事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSafeMain(final EventMsgBean msgBean) {
        // Only the route-saved refresh code triggers a reload; all other events are ignored here.
        if (msgBean.getCode() == Constants.EVENT_REFLESH_LINE_COLLECT){//收藏后进行数据刷新
            initData(true);
        }
    }

    //用于进行收藏状态的刷新
    //收藏后
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==Activity.RESULT_OK&&requestCode==1){
            initData(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
