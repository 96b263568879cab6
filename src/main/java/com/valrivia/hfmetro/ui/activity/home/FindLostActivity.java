/*
 * Shows the lost-and-found list in pages of pageSize rows, with pull-to-refresh, load-more on
 * scroll, a keyword search and a separate filter screen. Every path ends in initData, which posts
 * the current LostFindParamBean with pageIndex and either replaces or extends rowsTotal. The
 * search box writes its keyword into the same LostFindParamBean that is sent to the filter screen
 * and to every request. pageIndex is shared state: refreshes reset it to 1, load-more raises it,
 * and a failed load-more lowers it back.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.bean.LostFindBean;
import com.valrivia.hfmetro.bean.LostFindParamBean;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.LostFindAdapter;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class FindLostActivity extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv_1)
    RecyclerView rv1;
    @BindView(R.id.sr_act_lost_find)
    SwipeRefreshLayout srActLostFind;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    private LostFindAdapter lostFindAdapter;
    /**
     * Search criteria for every request. They are created with blank values in onCreate and
     * replaced by the filter screen's result.
     */
    private LostFindParamBean lostFindParamBean;
    /**
     * All rows loaded so far. The adapter is given this list, so each page is appended here before
     * it is shown.
     */
    List<LostFindBean.DataBean.RowsBean> rowsTotal = new ArrayList<>();
    /**
     * Page number sent as pageNo, starting at 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    AntiShake antiShake = new AntiShake();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lost_find);
        ButterKnife.bind(this);

        tvTittleHeader.setText("失物招领");

        // The header's right-hand icon serves as the filter button, handled by choice().
        ivCollectHeader.setVisibility(View.VISIBLE);
        ivCollectHeader.setImageResource(R.mipmap.icon_swzl_shaixuan3x);

        ivBackHeader.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv1.setLayoutManager(layoutManager);

        // The adapter starts with no data, and initData supplies rowsTotal.
        lostFindAdapter = new LostFindAdapter(null);
        rv1.setAdapter(lostFindAdapter);

        srActLostFind.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                initData(true, lostFindParamBean);
            }
        });
        lostFindAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page. If that request fails, the error branch in initData
                // undoes this increment.
                pageIndex++;
                initData(false, lostFindParamBean);
            }
        }, rv1);

        // The field is still null on first creation, so blank criteria are created before the
        // first load.
        if (lostFindParamBean == null) {
            lostFindParamBean = new LostFindParamBean("", "", "", "", "");
        }

        initData(true, lostFindParamBean);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search. It hides the keyboard, stores
                // the trimmed text as MaterialEvidence and reloads from page 1. Any other action
                // returns false so the system handles it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (getCurrentFocus() != null)
                        ((InputMethodManager) editText.getContext()
                                .getSystemService(INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                    String trim = editText.getText().toString().trim();
                    lostFindParamBean.setMaterialEvidence(trim);
                    initData(true, lostFindParamBean);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Loads one page for the given criteria. With reflesh true it shows the spinner, restarts at
     * page 1, and the response replaces the list. With false it asks for pageIndex, and the
     * response is appended.
     */
    private void initData(boolean reflesh, LostFindParamBean lostFindParamBean) {
        if (reflesh) {
            srActLostFind.setRefreshing(true);
            pageIndex = 1;
        }
        EasyHttp.post("http://transit.example/app-interface/laf/GetMainLostPropertyV2")
                .params("GoodsTypeName", lostFindParamBean.getGoodsTypeName())
                .params("GoodsStatus", lostFindParamBean.getGoodsStatus())
                .params("PickupDate", lostFindParamBean.getPickupDate())
                .params("StationName", lostFindParamBean.getStationName())
                .params("MaterialEvidence", lostFindParamBean.getMaterialEvidence())
                .params("pageNo", "" + pageIndex)
                .params("pageSize", "" + pageSize)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        if (reflesh)
                            srActLostFind.setRefreshing(false);
                        else {
                            // Undoes the load-more increment so the retry asks for the same page.
                            // Example: page 3 fails, pageIndex goes back to 2, and the next
                            // load-more requests page 3 again.
                            pageIndex--;
                            lostFindAdapter.loadMoreFail();
                        }
                        Toast.makeText(activity, getString(R.string.error_net_connect) + e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        LostFindBean lostFindBean = new Gson().fromJson(s, LostFindBean.class);
                        if (lostFindBean.getCode() == 0) {
                            if (reflesh) {
                                srActLostFind.setRefreshing(false);
                                // The list is cleared only on success, so a failed refresh keeps
                                // the rows already shown.
                                rowsTotal.clear();
                            }
                            List<LostFindBean.DataBean.RowsBean> rows = lostFindBean.getData().getRows();
                            rowsTotal.addAll(rows);
                            lostFindAdapter.setNewData(rowsTotal);
                            // A short page is taken as the last one. Example: with pageSize 20, a
                            // page of 12 rows ends loading and hides the load-more footer, while a
                            // full page of 20 allows another request.
                            if (rows.size() < pageSize) {
                                lostFindAdapter.loadMoreEnd(true);
                            }
                        } else {
                            if (!TextUtils.isEmpty(lostFindBean.getMsg())) {
                                Toast.makeText(activity, lostFindBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            // The spinner is stopped whether or not a message is shown.
                            if (reflesh)
                                srActLostFind.setRefreshing(false);
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back_header)
    public void back() {
        if (antiShake.check()) return;
        finish();
    }

    @OnClick(R.id.iv_collect_header)
    public void choice() {
        if (antiShake.check()) return;
        Intent intent = new Intent(this, SiftActivity.class);
        // The current criteria, including any search keyword, are passed so the filter screen can
        // start from them. Request code 1001 is matched in onActivityResult.
        intent.putExtra("lostFindParamBean", lostFindParamBean);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen, or a result with no data, keeps the current criteria and
        // list.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                // The returned criteria replace the field, so later refreshes, load-mores and
                // searches use them too.
                lostFindParamBean = data.getParcelableExtra("lostFindParamBean");
                pageIndex = 1;
                initData(true, lostFindParamBean);
            }
        }
    }
}
