/*
 * Shows a paged list of themed activities fetched from the server, ten rows per request, in a
 * RecyclerView with pull-to-refresh and load-more. The shared page field drives everything:
 * refresh resets it to 1, load-more increments it, and the response callback uses it to decide
 * whether to replace or append rows. A failed request rolls page back. A response code of -20
 * clears the stored user id and redirects to login. A separate helper fills a banner found in an
 * inflated header layout with local images.
 */
package com.valrivia.hfmetro.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.home.bean.ActivityListBean;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.adapter.ThemeActivityAdapter;
import com.valrivia.hfmetro.adapter.dao.OnLoadMore;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.GlideImageLoader;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.view.MyBanner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题活动页面
 */
public class ThemeActivity extends AActivity {
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.swipe_news)
    SwipeRefreshLayout swipeNews;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //活动集合
    List<ActivityListBean> dateList = new ArrayList<>();
    //适配器
    ThemeActivityAdapter adapter;
    //当前页
    int page = 1;
    /**
     * Looked up inside the header layout inflated in onCreate and filled by initBanner.
     */
    MyBanner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentLayout2Title(R.layout.activity_theme, "主题活动", 1, "");
        ButterKnife.bind(this);
        rvNews.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ThemeActivityAdapter(activity);
        rvNews.setAdapter(adapter);
        // Gives the adapter the still-empty list before the first request; later rows arrive
        // through setDatas or addDatas in the response callback.
        adapter.addDatas(dateList);
        //添加事件，下拉刷新
        swipeNews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes the callback replace rows with setDatas instead of
                // appending, and the cleared list empties the view while the request runs.
                page = 1;
                dateList.clear();
                adapter.addDatas(dateList);
                list();
            }
        });
        //添加监听事件，当上拉加载时
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                // The page is advanced before the request; onFailure undoes this, so a failed load
                // of page 3 leaves page at 2 and the next load-more asks for page 3 again.
                page++;
                list();
            }
        });
        //加载头部布局
        View head = LayoutInflater.from(activity).inflate(R.layout.item_head_theme_event, null);
        //添加Banner
        banner = (MyBanner) head.findViewById(R.id.banner);
        // 加载数据
        list();
    }

    /**
     * 获取活动列表数据
     */
    private void list() {
        showProgressDialog();
        // The builder comes from OkHttpFinal's instance and is given HttpsConfig's socket factory
        // again on every request.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        // HTTPS 使用系统默认的主机名校验
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // The page number is sent as-is with a fixed page size, so page 3 sends pageNo=3 and
        // pageSize=10.
        params.addFormDataPart("pageNo", page + "");
        params.addFormDataPart("pageSize", "10");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/activity/list", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                System.out.println(">>>>>>" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // code arrives as a string and is parsed to an int: 0 fills the list, -20 ends
                    // the session, and any other value shows the server's msg.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<ActivityListBean>>() {
                            }.getType();
                            List<ActivityListBean> newsList = new ArrayList<>();
                            newsList = gson.fromJson(jsonObject.getString("rows"), type);
                            // Only page 1 replaces the adapter's rows; every later page is
                            // appended.
                            if (page == 1) {
                                adapter.setDatas(newsList);
                            } else {
                                adapter.addDatas(newsList);
                            }
                            // More pages are offered while the loaded row count is below the
                            // server total; with total 25, after page 3 the adapter holds 25 rows
                            // and load-more is switched off.
                            if (adapter.getDataSize() < jsonObject.getInt("total")){
                                adapter.setHasNextPage(true);
                            }else {
                                adapter.setHasNextPage(false);
                            }
                            break;
                        case -20:
                            // On session expiry the stored user id is blanked, index is set to
                            // "1", the login screen opens, and this screen closes.
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every success path, including a JSON parse error, so the loading
                // flag, the refresh spinner and the dialog are always cleared and another request
                // can start.
                adapter.setLoadingMore(false);
                swipeNews.setRefreshing(false);
                dismissProgressDialog();
                super.onMySuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Never drops below page 1, so a failed first load or refresh still requests page
                // 1.
                if (page > 1) {
                    page--;
                }
                adapter.setLoadingMore(false);
                swipeNews.setRefreshing(false);
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }

        });
    }

    /**
     * 初始化轮播图（使用本地图片）
     *
     * @param arr_image 未使用
     */
    private void initBanner(ArrayList<String> arr_image) {
        // Fills the banner with three copies of one local drawable, loaded through
        // GlideImageLoader.
        List<Integer> images = new ArrayList<>();
        int num = 3;
        for (int i = 0; i < num; i++) {
            images.add(R.mipmap.icon_banner_shop);
        }
        banner.setImages(images).setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置（居中）
        banner.setIndicatorGravity(6);
        //设置点击事件
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }
}
