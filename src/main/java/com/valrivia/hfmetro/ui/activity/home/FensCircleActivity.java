/*
 * Shows a paged list of posts in a RecyclerView with pull-to-refresh and load-more, and lets the
 * user like, open, hide, report or publish posts. initData posts pageNo, pageSize and token to the
 * list endpoint. A refresh replaces the shared rowsTotal list, while a load-more appends to it,
 * and pageIndex is rolled back when a load-more fails. Row clicks either call the server directly
 * (like) or open a popup. EventShieldBean, EventMsgBean and EventFavourChangeBean events then
 * arrive through EventBus and act on rows by position. EventBus registration happens in onCreate
 * and is undone in onDestroy.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.EventFavourChangeBean;
import com.valrivia.hfmetro.bean.EventMsgBean;
import com.valrivia.hfmetro.bean.EventShieldBean;
import com.valrivia.hfmetro.bean.FensBean;
import com.valrivia.hfmetro.bean.SimpleBean;
import com.valrivia.hfmetro.config.Constants;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.FensAdapter;
import com.valrivia.hfmetro.view.dialog.FensCloseDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FensCircleActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv_act_fens_circle)
    RecyclerView rvActFensCircle;
    @BindView(R.id.sr_act_fens_circle)
    SwipeRefreshLayout srActFensCircle;

    /**
     * check() returning true means the click came too soon and is ignored. The same instance
     * guards item clicks, back and publish.
     */
    AntiShake antiShake = new AntiShake();

    /**
     * Page number sent as pageNo, starting at 1. It is reset on refresh, raised before each
     * load-more, and lowered again if that load-more fails.
     */
    private int pageIndex = 1;
    /**
     * The most recent popup from showCloseDilaog. onShield and onReport dismiss it when their
     * event arrives.
     */
    private BasePopupView bottomDialog;
    private FensAdapter fensAdapter;
    /**
     * Rows from all loaded pages. Positions from adapter callbacks and from events index into this
     * list, so it must stay in the adapter's order.
     */
    List<FensBean.RowsBean> rowsTotal = new ArrayList<>();
    /**
     * A page with fewer rows than this, e.g. 13 when 20 were asked for, is treated as the last
     * page.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fens_circle);
        ButterKnife.bind(this);
        tvTittleHeader.setText("粉丝圈");
        ivBackHeader.setVisibility(View.VISIBLE);
        ivCollectHeader.setImageResource(R.mipmap.fabu);
        ivCollectHeader.setVisibility(View.VISIBLE);
        // The check matters because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(FensCircleActivity.this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvActFensCircle.setLayoutManager(manager);
        fensAdapter = new FensAdapter(rowsTotal, this);
        fensAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Passes the tapped like icon, the row position and that row's like-count
                    // TextView to like().
                    case R.id.iv_dianzhan_item_rv_fens: {
                        like((ImageView) view, position, (TextView) adapter.getViewByPosition(position, R.id.tv_dianzhan_item_rv_fens));
                    }
                    break;
                    case R.id.iv_close_item_rv_fens: {
                        // Opens the popup for this row. The popup is given the position so later
                        // events can name the row.
                        showCloseDilaog(view, position);
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        fensAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps that come too soon after the previous guarded click.
            if(antiShake.check()){
                return;
            }
            Intent intent = new Intent(FensCircleActivity.this, FensDetailActivity.class);
            // Passes the whole row, its index in rowsTotal and its image list to the detail
            // screen.
            intent.putExtra("fensData", rowsTotal.get(position));
            intent.putExtra("position", position);
            intent.putExtra("imgs", rowsTotal.get(position).getImgs());
            startActivity(intent);
        });
        fensAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request. If it fails, onLoadMoreFailed lowers it
                // again, so a failed page 3 resets to 2 and the next scroll asks for 3 again.
                pageIndex++;
                initData(false);
            }
        }, rvActFensCircle);
        rvActFensCircle.setAdapter(fensAdapter);
        srActFensCircle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 1.
                initData(true);
            }
        });
        // The first load is a refresh, so it requests page 1 and drives the swipe spinner.
        initData(true);
    }

    private void showCloseDilaog(View view, int position) {
        // Keeps the popup in bottomDialog so the event handlers can close it. Tapping outside also
        // dismisses it.
        bottomDialog = new XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .asCustom(new FensCloseDialog(this, position))
                .show();

    }

    // code 1001: hide the post
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShield(EventShieldBean eventShieldBean) {
        // EventBus delivers every EventShieldBean to both onShield and onReport, so each handler
        // filters on its own code.
        if (eventShieldBean.getCode() == Constants.EVENT_SHIELD) {
            bottomDialog.dismiss();
            // Sends the id of the row at the event's position. On success the whole list is
            // reloaded from page 1; the row is not removed locally.
            PostRequest request = EasyHttp.post("https://api.example/app-interface/metroQuan/hide")
                    .params("metroQuanId", "" + rowsTotal.get(eventShieldBean.getPosition()).getId())
                    .params("token", UserInfoMgr.getToken());
            request.execute(new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    bottomDialog.dismiss();
                    Toast.makeText(activity, getString(R.string.error_request) + e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String response) {
                    // Response code 0 means success. Code 1001 goes to onUnLogin("reflesh"). Any
                    // other code shows the server message if it is not empty.
                    SimpleBean simpleBean = new Gson().fromJson(response, SimpleBean.class);
                    bottomDialog.dismiss();
                    if (simpleBean.getCode() == 0) {
                        initData(true);
                    } else if (simpleBean.getCode() == 1001) {
                        onUnLogin("reflesh");
                    } else {
                        if (!TextUtils.isEmpty(simpleBean.getMsg())) {
                            Toast.makeText(activity, simpleBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    // code 1003: reload the list
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReflesh(EventMsgBean eventMsgBean) {
        // Any EventMsgBean with the refresh code reloads the list from page 1.
        if (eventMsgBean.getCode() == Constants.EVENT_REFLESH) {
            initData(true);
        }
    }


    // code 1002: report the post
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReport(EventShieldBean eventShieldBean) {
        // Shares the EventShieldBean type with onShield and acts only on the report code. It
        // passes the whole row to ReportActivity.
        if (eventShieldBean.getCode() == Constants.EVENT_REPORT) {
            bottomDialog.dismiss();
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("report", rowsTotal.get(eventShieldBean.getPosition()));
            startActivity(intent);
        }
    }


    // code 1004: like or comment state changed on the detail page
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavourChanged(EventFavourChangeBean eventFavourChangeBean) {
        XLog.d("bean=" + eventFavourChangeBean);
        // Compares against the literal 1004 rather than a Constants field.
        if (eventFavourChangeBean.getCode() == 1004) {
            int position = eventFavourChangeBean.getPosition();
            // The like flag is always overwritten, but the count changes only when isLikeChange is
            // set. For example, likeNum 5 with a like becomes 6, while with isLikeChange false it
            // stays 5 and only the comment count is replaced.
            rowsTotal.get(position).setIsLike(eventFavourChangeBean.isLike() ? 1 : 0);
            int favourCount = rowsTotal.get(position).getLikeNum();
            if (eventFavourChangeBean.isLikeChange()) {
                if (eventFavourChangeBean.isLike())
                    rowsTotal.get(position).setLikeNum(++favourCount);
                else rowsTotal.get(position).setLikeNum(--favourCount);
            }
            rowsTotal.get(position).setCommentNum(eventFavourChangeBean.getCommentCount());
            // Notifies without a payload, so the whole row is rebound, because the comment count
            // may have changed too.
            fensAdapter.notifyItemChanged(position);
        }
    }

    private void like(ImageView icon, int position, TextView dianZhanTv) {
        // The current state picks the endpoint: liked rows call cancelLike, others call like.
        // Local state flips only after the server returns 0. For example, isLike 1 with likeNum 8
        // becomes isLike 0 with likeNum 7.
        boolean isLike = rowsTotal.get(position).getIsLike() == 1 ? true : false;
        PostRequest request = EasyHttp.post(isLike ? "https://api.example/app-interface/metroQuan/cancelLike" : "https://api.example/app-interface/metroQuan/like")
                .params("metroQuanId", "" + rowsTotal.get(position).getId())
                .params("token", UserInfoMgr.getToken());
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Toast.makeText(activity, getString(R.string.error_request) + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                SimpleBean simpleBean = new Gson().fromJson(response, SimpleBean.class);
                if (simpleBean.getCode() == 0) {
                    rowsTotal.get(position).setIsLike(isLike ? 0 : 1);
                    int favourCount = rowsTotal.get(position).getLikeNum();
                    if (isLike) {
                        rowsTotal.get(position).setLikeNum(--favourCount);
                    } else rowsTotal.get(position).setLikeNum(++favourCount);
                    // The "like" payload reaches the adapter's payload list, so an adapter that
                    // handles payloads can update only the like views.
                    fensAdapter.notifyItemChanged(position, "like");
                } else if (simpleBean.getCode() == 1001) {
                    onUnLogin("reflesh");
                } else {
                    if (!TextUtils.isEmpty(simpleBean.getMsg())) {
                        Toast.makeText(activity, simpleBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void initData(boolean isRefresh) {
        // A refresh always restarts paging at 1. A load-more uses the pageIndex already raised by
        // the load-more listener.
        if (isRefresh) pageIndex = 1;
        PostRequest request = EasyHttp.post("https://api.example/app-interface/metroQuan/list")
                .params("pageNo", "" + pageIndex)
                .params("pageSize", "" + pageSize)
                .params("token", UserInfoMgr.getToken());
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // The swipe spinner is only shown for refreshes, so only refreshes stop it, on
                // both error and success.
                if (isRefresh)
                    srActFensCircle.setRefreshing(false);
                // Does nothing for a refresh. For a load-more it rolls back the page and marks the
                // load as failed.
                onLoadMoreFailed(isRefresh);
                Toast.makeText(activity, R.string.error_net_disconnect, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                if (isRefresh)
                    srActFensCircle.setRefreshing(false);
                FensBean fensBean = new Gson().fromJson(response, FensBean.class);
                if (fensBean.getCode() == 0) {
                    List<FensBean.RowsBean> rows = fensBean.getRows();
                    // A success code with no rows array is handled like a failed load.
                    if (rows == null) {
                        onLoadMoreFailed(isRefresh);
                        return;
                    }
                    // A refresh swaps in the new page's list object, while a load-more appends to
                    // the existing one.
                    if (isRefresh) {
                        rowsTotal.clear();
                        rowsTotal = fensBean.getRows();
                    } else {
                        rowsTotal.addAll(rows);
                    }

                    // Gives rowsTotal to the adapter after each load, so adapter positions index
                    // the same rows the activity reads.
                    fensAdapter.setNewData(rowsTotal);
                    // A short page ends load-more. With true passed, BaseQuickAdapter hides the
                    // end footer rather than showing it.
                    if (rows.size() < pageSize) {
                        fensAdapter.loadMoreEnd(true);
                    }
                } else if (fensBean.getCode() == 1001) {
                    // A 1001 code counts as a failed load and also goes to onUnLogin("reflesh").
                    onLoadMoreFailed(isRefresh);
                    onUnLogin("reflesh");
                } else {
                    onLoadMoreFailed(isRefresh);
                    if (!TextUtils.isEmpty(fensBean.getMsg())) {
                        Toast.makeText(activity, fensBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Only load-more needs undoing: pageIndex goes back one and the adapter shows its retry state,
     * while a refresh keeps page 1.
     */
    private void onLoadMoreFailed(boolean isRefresh) {
        if (!isRefresh) {
            pageIndex--;
            fensAdapter.loadMoreFail();
        }
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        // Guarded so a double tap does not call finish twice.
        if (antiShake.check()) {
            return;
        }
        finish();
    }

    @OnClick(R.id.iv_collect_header)
    public void fabu() {
        // Guarded so repeated taps open the publish screen only once.
        if (antiShake.check()) {
            return;
        }
        startActivity(new Intent(this, FensPublishActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in onCreate, so no events reach this destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
