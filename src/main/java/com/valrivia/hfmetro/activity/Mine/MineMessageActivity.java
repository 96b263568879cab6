/*
 * Shows a paged list of messages under two tabs, fetched by a form POST to the message list
 * endpoint. Every fetch goes through list(), which sends the fields type and pageNo plus a fixed
 * pageSize of 10. Its callback either replaces the adapter's rows (page 1) or appends them (later
 * pages). Pull-to-refresh and either tab reset pageNo to 1 and clear the adapter before calling
 * list(), while the adapter's load-more hook increments pageNo first. The fields type and pageNo
 * are shared by all these callers and are read when the request is built, so they must be set
 * before list() runs.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.adapter.NewsListAdapter;
import com.valrivia.hfmetro.adapter.dao.OnLoadMore;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.MessageListBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles taps on the two tab containers itself; onClick is where tab switching starts.
 */
public class MineMessageActivity extends AActivity implements View.OnClickListener {

    private ImageView ivSystem;
    private ImageView ivPerson;
    RecyclerView recyclerView;
    private boolean isSystem = true;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 1-based page requested by the next list() call; it is reset to 1 on refresh and on a tab
     * switch, and incremented by load-more.
     */
    int pageNo = 1;
    NewsListAdapter newsListAdapter;
    /**
     * Holds only the rows of the most recent response, because the callback reassigns it on each
     * success; it is not the full list the adapter shows.
     */
    List<MessageListBean> messageList = new ArrayList<>();
    /**
     * Sent as the request's type field: 1 for the left tab and 2 for the right tab. It starts at
     * 1, so the first load fills the left tab.
     */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message);
        initView();
    }

    /**
     * Opens this screen with a plain intent; onCreate reads no extras from it.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MineMessageActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        this.swipeRefreshLayout = findViewById(R.id.srf);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared before the request so a page-1 response lands in an empty
                // adapter rather than after stale rows.
                pageNo = 1;
                newsListAdapter.setDatas(new ArrayList<MessageListBean>());
                list();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("消息");
        recyclerView = (RecyclerView) findViewById(R.id.rv_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        newsListAdapter = new NewsListAdapter(this);
        recyclerView.setAdapter(newsListAdapter);
        newsListAdapter.setDatas(messageList);
        newsListAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                // pageNo is advanced before list() reads it, so the request asks for the next
                // page, and the callback then appends because pageNo is above 1.
                pageNo++;
                list();
            }
        });
        ivPerson = (ImageView) findViewById(R.id.iv_person);
        ivSystem = (ImageView) findViewById(R.id.iv_system);
        LinearLayout llLeft = (LinearLayout) findViewById(R.id.ll_left);
        LinearLayout llRight = (LinearLayout) findViewById(R.id.ll_right);
        llLeft.setOnClickListener(this);
        llRight.setOnClickListener(this);
        // Initial load with type 1 and page 1.
        list();
    }


    /**
     * Builds and posts one page request. On every call it sets the shared OkHttp builder to the
     * app's SSL socket factory and the platform default hostname verifier before passing that
     * builder to the post.
     */
    private void list() {
        showProgressDialog();
        //添加信任证书
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("type", type+"");
        params.addFormDataPart("pageNo", pageNo+"");
        params.addFormDataPart("pageSize", "10");
        // The token part is sent only when a user id is stored; with an empty stored value the
        // request goes out without it.
        if (!MySharedPreference.get("userid", "", getApplicationContext()).equals(""))
            params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/message/list", params, builder, new MyHttpReqCallback(MineMessageActivity.this) {

            @Override
            public void onMySuccess(final String response) {
                Log.e("wfy", "onMySuccess: " + response);
                String result = response;
                System.out.println(">>>>>>" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // The code field is read as a string and then parsed, so a code sent either as
                    // a JSON number or as a numeric string gives the same int.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<MessageListBean>>() {
                            }.getType();
                            // Gson maps the rows array into beans through a TypeToken, which keeps
                            // the element type that a plain List class would lose.
                            messageList = gson.fromJson(jsonObject.getString("rows"), type);
                            // Page 1 replaces the adapter contents; any later page appends to what
                            // is already shown.
                            if (pageNo == 1) {
                                newsListAdapter.setDatas(messageList);
                            } else {
                                newsListAdapter.addDatas(messageList);
                            }
                            // Load-more stays on while the server's total exceeds the adapter's
                            // data size. With a total of 23, pages of 10 give sizes of 10, 20 and
                            // 23, so the third page turns it off.
                            if (jsonObject.getInt("total") > newsListAdapter.getDataSize()) {
                                newsListAdapter.setHasNextPage(true);
                            } else {
                                newsListAdapter.setHasNextPage(false);
                            }
                            break;
                        // Code -20 clears the stored user id, stores index 1, opens the login
                        // screen and closes this one.
                        case -20:
                            MySharedPreference.save("userid", "", MineMessageActivity.this.getApplicationContext());
                            MySharedPreference.save("index", "1", MineMessageActivity.this.getApplicationContext());
                            Intent intent = new Intent(MineMessageActivity.this.getApplicationContext(), LoginActivity.class);
                            MineMessageActivity.this.startActivity(intent);
                            MineMessageActivity.this.finish();
                            break;

                        // Any other code shows the server's msg text to the user.
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // These steps come after the try block, so the refresh spinner, the load-more flag
                // and the progress dialog are reset even when the JSON could not be read.
                swipeRefreshLayout.setRefreshing(false);
                newsListAdapter.setLoadingMore(false);
                dismissProgressDialog();
                super.onMySuccess(response);
            }

            // Resets the same three indicators as the success path, so the list does not stay in a
            // loading state after a failed request.
            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                newsListAdapter.setLoadingMore(false);
                super.onFailure(errorCode, msg);
            }
        });

    }

    /**
     * Shows the marker under the chosen tab and hides the other one; INVISIBLE keeps the space of
     * both markers in the layout.
     */
    private void changeImageSatus(boolean isSystem) {
        if (isSystem) {
            ivSystem.setVisibility(View.VISIBLE);
            ivPerson.setVisibility(View.INVISIBLE);
        } else {
            ivSystem.setVisibility(View.INVISIBLE);
            ivPerson.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // Both tabs reset pageNo and clear the rows before fetching, so a switch always starts
        // from page 1 of the new type.
        switch (v.getId()) {
            case R.id.ll_left:
                isSystem = true;
                changeImageSatus(isSystem);
                type =1;
                pageNo = 1;
                newsListAdapter.setDatas(new ArrayList<MessageListBean>());
                list();
                //systemMessage
                break;
            case R.id.ll_right:
                // The right tab needs a stored user id. If the id is empty or -1, the code stores
                // fromactivity as 1 and opens login instead, leaving type, pageNo and the shown
                // tab unchanged.
                if(MySharedPreference.get("userid","",getApplicationContext()).equals("")||MySharedPreference.get("userid","",getApplicationContext()).equals("-1")){
                    MySharedPreference.save("fromactivity", "1", activity);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }
                else {
                    isSystem = false;
                    changeImageSatus(isSystem);
                    type =2;
                    pageNo = 1;
                    newsListAdapter.setDatas(new ArrayList<MessageListBean>());
                    list();
                    //personalMessage
                    break;
                }
            default:
                break;

        }
    }



}
