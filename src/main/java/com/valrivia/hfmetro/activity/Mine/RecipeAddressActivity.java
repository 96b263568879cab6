/*
 * Shows the signed-in user's saved addresses in a pull-to-refresh list, fetched ten at a time from
 * the server, and lets the user add, edit or delete an address or mark one as default. initView
 * wires the adapter's load-more and row-action callbacks. Each change that affects the list resets
 * page to 1, clears dateList and calls userAddress again, and these share page, dateList and
 * adapter with that method. Each request posts the stored "userid" value as the token, and a -20
 * reply in any of the three calls clears that value and sends the user to LoginActivity. The add
 * and edit screens are opened with request code 1, and an OK result from either triggers the same
 * reload.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.adapter.AddressAdapter;
import com.valrivia.hfmetro.adapter.dao.OnLoadMore;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.UserAddressBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.dialog.MyDialog;
import com.valrivia.hfmetro.dialog.MyDialogOnClick;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.StatusBarUtil;
import com.valrivia.hfmetro.util.Tools;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RecipeAddressActivity extends AActivity {

    private static final String TAG = "RecipeAddressActivity";
    @BindView(R.id.iv_add_address)
    ImageView ivAddAddress;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.srf_address)
    SwipeRefreshLayout srfAddress;

    @BindView(R.id.lay11)
    LinearLayout lay11;
    /**
     * Not one of the ButterKnife bindings, so initView looks it up with findViewById. It and lay11
     * are shown only when a load leaves the list empty.
     */
    TextView no_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_address);
        // Binding must happen before initView, which uses rvAddress, srfAddress and lay11 straight
        // away.
        ButterKnife.bind(this);
        initView();
    }


    /**
     * One-based page index sent as pageNo. Load-more raises it before the request, and a failed or
     * rejected request lowers it again so the next attempt asks for the same page.
     */
    int page = 1;
    AddressAdapter adapter;

    /**
     * Puts no extras on the intent, so an activity opened this way reads type as 0.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RecipeAddressActivity.class);
        context.startActivity(intent);
    }

    /**
     * Read from the "type" intent extra, defaulting to 0, and handed to the adapter.
     */
    private int type;

    private void initView() {
        type = getIntent().getIntExtra("type", 0);
        StatusBarUtil.setStatusBarColor(this);
        StatusBarUtil.StatusBarLightMode(this);
        no_address = (TextView) findViewById(R.id.no_address);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAddress.setLayoutManager(linearLayoutManager);
        adapter = new AddressAdapter(activity, type);
        rvAddress.setAdapter(adapter);
        adapter.setDatas(dateList);
        // Pull-to-refresh restarts at page 1 and shows an empty list while the first page is
        // fetched again.
        srfAddress.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                dateList.clear();
                adapter.setDatas(dateList);
                userAddress();
            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                page++;
                userAddress();
            }
        });
        adapter.setOnUpdateDataListener(new AddressAdapter.OnUpdateDataListener() {

            // The adapter reports which action a row asked for in type: 0 deletes after a
            // confirmation dialog, 1 opens the edit screen for that row's id, and 2 makes that row
            // the default address.
            @Override
            public void OnClicks(final View view, final int realPosition, int type) {
                switch (type) {
                    case 0:
                        MyDialog myDialog = new MyDialog(activity, -1, "提示", "是否删除", new MyDialogOnClick() {
                            @Override
                            public void sureOnClick(View v) {
                                del(realPosition);
                            }

                            @Override
                            public void cancleOnClick(View v) {
                            }
                        });
                        myDialog.show();

                        break;
                    case 1:
                        if (getIntent().getIntExtra("type", 0) == 1) {
                            Intent intent = new Intent(activity, GreatNewAddressActivity.class);
                            // The edit screen gets from 1, the row's id and the string "2" as
                            // type. Request code 1 makes onActivityResult reload the list when it
                            // returns OK.
                            intent.putExtra("from", 1);
                            intent.putExtra("id", adapter.getAllData().get(realPosition).getId());
                            intent.putExtra("type", "2");
                            startActivityForResult(intent, 1);
                        } else {
                            Log.e("wfy", "OnClicks: true");
                            Intent intent = new Intent(activity, GreatNewAddressActivity.class);
                            intent.putExtra("from", 1);
                            intent.putExtra("id", adapter.getAllData().get(realPosition).getId());
                            intent.putExtra("type", "2");
                            startActivityForResult(intent, 1);
                        }
                        break;
                    case 2:
                        setIsDefault(realPosition);
                        break;
                }
            }

        });
        // Initial load of page 1.
        userAddress();
    }

    /**
     * Sends the tapped row's id to setIsDefault. On code 0 the whole list is refetched from page
     * 1, so the rows show the server's new state.
     */
    private void setIsDefault(int realPosition) {
        showProgressDialog();
        // The builder comes from the OkHttpFinal singleton and is given the app's SSL socket
        // factory and the platform default hostname verifier before each post. All three requests
        // here repeat this setup.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        params.addFormDataPart("id", adapter.getAllData().get(realPosition).getId() + "");

        System.out.println(AppHttpUrl.NORMAL_URL2 + "/userAddress/setIsDefault");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/userAddress/setIsDefault", params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onMySuccess(String s) {
                System.out.println(">>>>>>" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    // code arrives as a JSON string and is parsed to an int: 0 is success, -20
                    // means the token is not accepted, and any other value shows the server's msg.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            showToast("设置成功");
                            page = 1;
                            dateList.clear();
                            adapter.setDatas(dateList);
                            userAddress();
                            break;
                        case -20:
                            // Clearing userid logs the user out locally, and index is set to "1"
                            // before LoginActivity opens and this screen finishes.
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            Tools.showToast(getApplicationContext(), jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also reached after a JSONException, so the progress dialog closes when the reply
                // body could not be parsed.
                dismissProgressDialog();
                super.onMySuccess(s);
            }

            @Override
            public void onFailure(int i, String s) {
                dismissProgressDialog();
                super.onFailure(i, s);
            }
        });
    }

    /**
     * realPosition must still point at the same row when the reply arrives, because on success
     * that row is removed locally before the list is refetched from page 1.
     */
    private void del(final int realPosition) {
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        // realPosition indexes adapter.getAllData(), so the id is read from the row that was
        // tapped.
        params.addFormDataPart("id", adapter.getAllData().get(realPosition).getId() + "");

        System.out.println(AppHttpUrl.NORMAL_URL2 + "/userAddress/del");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/userAddress/del", params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onMySuccess(String s) {
                System.out.println(">>>>>>" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            showToast("删除成功");
                            // The row is dropped at once, and the list is then still reloaded from
                            // page 1 so paging and the empty view follow the server.
                            adapter.getAllData().remove(realPosition);
                            adapter.notifyDataSetChanged();
                            page = 1;
                            dateList.clear();
                            adapter.setDatas(dateList);
                            userAddress();
                            break;
                        case -20:
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            Tools.showToast(getApplicationContext(), jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
                super.onMySuccess(s);
            }

            @Override
            public void onFailure(int i, String s) {
                dismissProgressDialog();
                super.onFailure(i, s);
            }
        });
    }

    /**
     * Holds the list being shown. It is cleared on each reload, and after a successful fetch it
     * refers to the list parsed from that reply's rows.
     */
    List<UserAddressBean> dateList = new ArrayList<>();

    /**
     * Fetches one page of ten addresses for the current page value and updates the list, the
     * load-more state and the empty view.
     */
    private void userAddress() {
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MySharedPreference.get("userid", "", getApplicationContext()));
        params.addFormDataPart("pageNo", page + "");
        params.addFormDataPart("pageSize", "10");

        System.out.println(AppHttpUrl.NORMAL_URL2 + "/userAddress/list");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/userAddress/list", params, builder, new MyHttpReqCallback(getApplicationContext()) {
            @Override
            public void onMySuccess(String s) {
                System.out.println(">>>>>>" + s);
                Log.e(TAG, "onMySuccess: " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            // total is the server's count across all pages and decides whether
                            // load-more stays enabled.
                            int total = jsonObject.getInt("total");
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<UserAddressBean>>() {
                            }.getType();
                            dateList = gson.fromJson(jsonObject.getString("rows"), type);
                            // Page 1 replaces the adapter contents, and later pages are appended.
                            if (page == 1) {
                                adapter.setDatas(dateList);
                            } else {
                                adapter.addDatas(dateList);
                            }
                            // Example: with total 23, pages 1 and 2 leave 10 and 20 rows, both
                            // below 23, so more are offered. Page 3 brings the count to 23 and
                            // turns load-more off.
                            if (adapter.getDataSize() < total)
                                adapter.setHasNextPage(true);
                            else
                                adapter.setHasNextPage(false);
                            // When the adapter holds no rows after a load, lay11 and no_address
                            // are shown instead of the list.
                            if (adapter.getDataSize() > 0) {
                                lay11.setVisibility(View.GONE);
                                no_address.setVisibility(View.GONE);
                                Log.e("wfy", "onMySuccess:false " + adapter.getDataSize());
                            } else {
                                lay11.setVisibility(View.VISIBLE);
                                no_address.setVisibility(View.VISIBLE);
                            }
                            break;
                        case -20:
                            MySharedPreference.save("userid", "", getApplicationContext());
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            // For a rejected page, step back so a later load-more retries it; page
                            // 1 is never lowered.
                            if (page > 1) page--;
                            Tools.showToast(getApplicationContext(), jsonObject.getString("msg"));
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The pull-to-refresh spinner and the adapter's loading-more state are reset
                // whatever the code was, so another refresh or load-more can start.
                srfAddress.setRefreshing(false);
                adapter.setLoadingMore(false);
                dismissProgressDialog();
                super.onMySuccess(s);
            }

            @Override
            public void onFailure(int i, String s) {
                // Same step-back as for a rejected reply, since the requested page never arrived.
                if (page > 1) page--;
                dismissProgressDialog();
                srfAddress.setRefreshing(false);
                adapter.setLoadingMore(false);
                super.onFailure(i, s);
            }
        });
    }

    @OnClick(R.id.iv_add_address)
    public void onViewClicked() {
        Intent intent = new Intent(activity, GreatNewAddressActivity.class);
        // Request code 1 is shared with the edit path, so onActivityResult handles both the same
        // way.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 reloads; a cancelled add or edit leaves the list as
        // it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                page = 1;
                dateList.clear();
                adapter.setDatas(dateList);
                userAddress();
            }
        }
    }
}
