/*
 * Searches goods by name and shows them two per row, with pull-to-refresh and paging. Each search,
 * sort change, refresh or load-more sets page and sort, clears the adapter when starting over, and
 * calls getGoodsList. getGoodsList posts the query and either replaces the rows (page 1) or
 * appends them. The adapter's has-next-page flag comes from comparing the server total with the
 * rows it already holds. Every response, successful or failed, ends the refresh spinner, the
 * loading-more state and the progress dialog.
 */
package com.valrivia.hfmetro.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.adapter.SearchProductAdapter;
import com.valrivia.hfmetro.adapter.dao.OnLoadMore;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.GoodsListBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.DividerItemDecoration;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;

public class SearchActivity extends AActivity{
    private static final String TAG = "SearchActivity";
    @BindView(R.id.ed_content)
    EditText ed_content;
    SearchProductAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.srf)
    SwipeRefreshLayout srf;
    /**
     * Empty list given to the adapter at start; later pages reach the adapter through setDatas and
     * addDatas instead.
     */
    ArrayList<GoodsListBean.RowsBean> dataList=new ArrayList<>();
    public static void  startActivity(Context context){
        Intent intent=new Intent(context,SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * sort is the only ordering value sent to the server: 1 from tv1, and 2 or 3 from the lay1
     * toggle. price tracks the lay1 arrow (-1 none, 1 up, 2 down), and type records the
     * highlighted tab.
     */
    int sort=2;
    int type=2;
    int price=2;
    /**
     * 1-based page number sent as pageNo.
     */
    int page=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
        // Loads the first page right away, while the name field is still empty.
        getGoodsList();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        rv.setLayoutManager(new GridLayoutManager(activity,2));
        rv.addItemDecoration(new DividerItemDecoration(getApplicationContext(),0,Tools.dp2px(getApplicationContext(),10),getResources().getColor(R.color.bg_color)));
        adapter=new SearchProductAdapter(activity);
        adapter.setDatas(dataList);
        rv.setAdapter(adapter);
        srf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list before the request so that page 1 replaces it.
                page=1;
                adapter.setDatas(new ArrayList<GoodsListBean.RowsBean>());
                getGoodsList();
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                // The start argument is ignored; paging follows the page counter alone.
                page++;
                getGoodsList();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.lay1, R.id.tv3, R.id.ic_search,R.id.tv1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv1:
                // Sort 1 greys the arrow and reloads from page 1.
                type=1;
                price=-1;
                tv1.setTextColor(getResources().getColor(R.color.blue));
                tv2.setTextColor(getResources().getColor(R.color.tv_3));
                tv3.setTextColor(getResources().getColor(R.color.tv_3));
                iv2.setImageResource(R.mipmap.saixuan_huishuang);
                this.sort=1;
                this.page=1;
                adapter.setDatas(new ArrayList<GoodsListBean.RowsBean>());
                getGoodsList();
                break;
            case R.id.lay1:
                type=2;
                tv2.setTextColor(getResources().getColor(R.color.blue));
                tv3.setTextColor(getResources().getColor(R.color.tv_3));
                tv1.setTextColor(getResources().getColor(R.color.tv_3));
                // Arrow toggle: from -1 (another tab was active) or from 1 it goes to down with
                // sort 3, and from 2 it goes to up with sort 2. Starting from price=2, the first
                // tap gives up and sort 2, and the next tap gives down and sort 3.
                if (price==-1){
                    iv2.setImageResource(R.mipmap.saixuan_down);
                   price=2;
                   sort=3;
                }else if (price==2){
                    iv2.setImageResource(R.mipmap.icon_saixuan_up);
                    price=1;
                    sort=2;
                }else {
                    iv2.setImageResource(R.mipmap.saixuan_down);
                    price=2;
                    sort=3;
                }
             this.page=1;
                adapter.setDatas(new ArrayList<GoodsListBean.RowsBean>());
                getGoodsList();
                break;
            case R.id.tv3:
               // Changes the highlight and greys the arrow, so the next lay1 tap starts at down.
               // No request is sent, and sort keeps its value.
               type=3;
                price=-1;
                iv2.setImageResource(R.mipmap.saixuan_huishuang);
                tv3.setTextColor(getResources().getColor(R.color.blue));
                tv2.setTextColor(getResources().getColor(R.color.tv_3));
                tv1.setTextColor(getResources().getColor(R.color.tv_3));
                break;
            case R.id.ic_search:
                 // Searches the current text from page 1.
                 page=1;
                 adapter.setDatas(new ArrayList<GoodsListBean.RowsBean>());
                getGoodsList();
                break;
        }
    }
    private void getGoodsList() {
        showProgressDialog();
        // The shared OkHttpFinal builder is set up again on every call with the HttpsConfig socket
        // factory and the platform's default hostname verifier.
        OkHttpClient.Builder builder= OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", Tools.getToken(this));
        params.addFormDataPart("pageNo", page+"");
        params.addFormDataPart("name", ed_content.getText().toString());
        params.addFormDataPart("sort", sort+"");
        // Fixed page size of 10 rows, which the has-next-page check below relies on.
        params.addFormDataPart("pageSize", "10");
        HttpRequest.post(AppHttpUrl.getGoodsList, params,builder, new MyHttpReqCallback(this){
            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure clears the same loading states as a successful response.
                super.onFailure(errorCode, msg);
                dismissProgressDialog();
                srf.setRefreshing(false);
                adapter.setLoadingMore(false);
            }

            @Override
            protected void onSuccess(JSONObject t) {
                super.onSuccess(t);
                try {
                    // The fastjson object from the callback is parsed again with org.json to read
                    // code and msg.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(t.toString());
                    int code = jsonObject.getInt("code");
                    switch (code){
                        case 0:
                            GoodsListBean goodsListBean = new Gson().fromJson(t.toString(), GoodsListBean.class);
                            Log.e(TAG, "onResponse: "+goodsListBean);
                            List<GoodsListBean.RowsBean> rows = goodsListBean.getRows();
                            if (page==1){
                                adapter.setDatas( rows);
                            }else {
                                adapter.addDatas(rows);
                            }
                            // Example: with a total of 25, holding 10 rows after page 1 gives
                            // true, and holding 25 after page 3 gives false.
                            if (goodsListBean.getTotal()>adapter.getAllData().size()){
                                adapter.setHasNextPage(true);
                            }else {
                                adapter.setHasNextPage(false);
                            }
                            break;

                        // -99 opens login and blanks the stored token.
                        case -99:
                            Intent intent = new Intent(SearchActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            MySharedPreference.save("token", "", SearchActivity.this);


                            break;
                        default:
                            Toast.makeText(SearchActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after the try/catch, so the loading states also end when parsing
                // throws.
                srf.setRefreshing(false);
                adapter.setLoadingMore(false);
                dismissProgressDialog();
            }
        });

    }
}
