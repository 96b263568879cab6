/*
 * Shows the metro transfer routes between two stations named in the Intent extras, and lets the
 * user collect, uncollect and share them. onCreate reads the extras, builds the share URL and
 * calls transferGuide, which posts the station ids and fills the transferdetail list that
 * MyAdapter renders. Each route row nests a TransferDetailAdapter2 that lists that route's
 * stations. Collect taps call add or del, which flip isCollec on the shared list and refresh it.
 * Share taps in the popup post a message to the handler registered with MyApplication in onResume,
 * and that handler sends the one share URL to QQ, Weibo or WeChat.
 */
package com.valrivia.hfmetro.activity.transfer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.MyApplication;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.activity.share.HYWXShareFunc;
import com.valrivia.hfmetro.activity.share.HYWeiboShareFunc;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.GuideBean;
import com.valrivia.hfmetro.bean.TransferDetail;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.NoScrollListView;
import com.valrivia.hfmetro.util.Tools;
import com.valrivia.hfmetro.wxapi.func.ShareBean;
import com.valrivia.hfmetro.wxapi.func.ShareType;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Weibo response callback so that handleWeiboResponse in onNewIntent can hand the
 * share result to onResponse.
 */
public class TransferDetailActivity extends AActivity implements IWeiboHandler.Response {
    /**
     * Bound by ButterKnife in onCreate, but it gets an adapter only after the first successful
     * transferGuide response.
     */
    @BindView(R.id.list)
    ListView listview;
    /**
     * Stays null until transferGuide succeeds; add and del refresh it, and they can only be
     * reached from rows of this adapter, so it is set by then.
     */
    MyAdapter myadapter;
    @BindView(R.id.tv_qidian)
    TextView tvQiDian;
    @BindView(R.id.tv_zhongdian)
    TextView tvZhongDian;
    private IWeiboShareAPI mWeiboShareAPI;
    Tencent mTencent;
    /**
     * MyAdapter keeps this same list instance as its datalist, so a set here or there is seen by
     * both; transferGuide only appends to it.
     */
    List<TransferDetail> transferdetail = new ArrayList<>();
    /**
     * Built once in onCreate from the two station ids, so every share button on every row sends
     * the same URL.
     */
    String shareUrl;
    ShareListener myListener;
    /**
     * The same fixed text serves as title and summary for all three share targets.
     */
    String shareTitle = "合肥轨道分享";
    String shareContent = "合肥轨道分享";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout2Title(R.layout.ac_transfer_detail, "换乘搜索结果",1,"重新查询");
        ButterKnife.bind(this);
        // The Weibo API must exist before onNewIntent can pass a Weibo response to it.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        // getExtras() is used without a null check, so the starting Intent must carry starname,
        // endname, starid and endid. The names must be set here, before transferGuide runs,
        // because its success handler reads them back from these views.
        tvQiDian.setText(getIntent().getExtras().getString("starname"));
        tvZhongDian.setText(getIntent().getExtras().getString("endname"));
        // Example: starid "12" and endid "30" give NORMAL_URL2 +
        // "/page/transfersharing.html?startStationId=12&endStationId=30". The ids are appended as
        // given, without URL encoding.
        shareUrl = AppHttpUrl.NORMAL_URL2 + "/page/transfersharing.html?startStationId=" + getIntent().getExtras().getString("starid") + "&endStationId=" + getIntent().getExtras().getString("endid");
        Log.e("TransferDetail", "onCreate: " + shareUrl );
        // doShareToQQ uses this instance and skips the share if it is null.
        mTencent = Tencent.createInstance(AppHttpUrl.mAppid, this);
        // Runs last, after the views are bound and the station names are set.
        transferGuide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume so that the share popup's messages, which go to whatever
        // handler MyApplication holds, reach this activity and not a screen that registered
        // earlier.
        MyApplication.getInstance().setHandler(handler);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets the Weibo SDK read a share result from the returning Intent and pass it to
        // onResponse.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void rListener(View v) {
        // Closing this screen is the whole response, which returns the user to the screen that
        // started it.
        finish();
    }

    /**
     * 取消
     *
     * @param position
     */
    private void del(final int position) {
        // The server finds the collected route by the row's group together with the same two
        // station ids used for the search.
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        // Every request in this class sets the HttpsConfig socket factory and the platform's
        // default hostname verifier on the builder it passes to HttpRequest.post.
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("group", transferdetail.get(position).getGroup());
        params.addFormDataPart("token", Tools.getToken(activity));
        params.addFormDataPart("startStationId", getIntent().getExtras().getString("starid"));
        params.addFormDataPart("endStationId", getIntent().getExtras().getString("endid"));
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/lineCollec/del");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/lineCollec/del", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                dismissProgressDialog();
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server sends code as a string, which is parsed to an int: 0 is success,
                    // -20 sends the user to login, and any other value shows the server's msg.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            showToast("取消成功");
                            TransferDetail bean = transferdetail.get(position);
                            // Setting 0 makes getView draw the grey icon, and the row's next tap
                            // goes to add instead of del.
                            bean.setIsCollec(0);
                            transferdetail.set(position, bean);
                            myadapter.notifyDataSetChanged();
                            break;
                        case -20:
                            // The "index" flag is saved before LoginActivity starts, and this
                            // screen then closes, so after login the user does not come back to
                            // these results.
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
                    // A malformed body is only logged; the progress dialog is still dismissed
                    // below.
                    e.printStackTrace();
                }
                dismissProgressDialog();
                super.onMySuccess(response);
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                // Closes the dialog first, then leaves error reporting to MyHttpReqCallback.
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * 收藏
     *
     * @param position
     */
    void add(final int position) {
        // Mirrors del with the same four form fields; only the endpoint and the isCollec value set
        // on success differ.
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("group", transferdetail.get(position).getGroup());
        params.addFormDataPart("token", Tools.getToken(activity));
        params.addFormDataPart("startStationId", getIntent().getExtras().getString("starid"));
        params.addFormDataPart("endStationId", getIntent().getExtras().getString("endid"));
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/lineCollec/add");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/lineCollec/add", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                dismissProgressDialog();
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            showToast("收藏成功");
                            TransferDetail bean = transferdetail.get(position);
                            // Example: a row with isCollec 0 is tapped, add returns code 0,
                            // isCollec becomes 1, getView shows icon_shoucang, and the next tap on
                            // that row calls del.
                            bean.setIsCollec(1);
                            transferdetail.set(position, bean);
                            myadapter.notifyDataSetChanged();
                            break;
                        case -20:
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
                dismissProgressDialog();
                super.onMySuccess(response);
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    private void transferGuide() {
        Tools.trustAllHosts();
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // The token is sent only when one exists, so guests can search too. add and del always
        // send it, but getView lets them run only when the token is non-empty.
        if (!Tools.getToken(activity).equals("")) {
            params.addFormDataPart("token", Tools.getToken(activity));
        }
        params.addFormDataPart("startStationId", getIntent().getExtras().getString("starid"));
        params.addFormDataPart("endStationId", getIntent().getExtras().getString("endid"));
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/line/transferGuide");
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/line/transferGuide", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String response) {
                dismissProgressDialog();
                String result = response;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The same three-way split on code as in add and del.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            Gson gson = new Gson();
                            // A TypeToken keeps the generic List<TransferDetail> type, which a
                            // plain class literal would lose, so Gson can build the list elements.
                            Type type = new TypeToken<List<TransferDetail>>() {
                            }.getType();
                            List<TransferDetail> TransferDetailList = new ArrayList<TransferDetail>();
                            TransferDetailList = gson.fromJson(jsonObject.getString("data"), type);
                            for (int i = 0; i < TransferDetailList.size(); i++) {
                                TransferDetail bean = TransferDetailList.get(i);
                                // Each route gets a "start-end" heading from the two name views,
                                // e.g. start "A" and end "B" give "A-B".
                                bean.setTitle1(tvQiDian.getText().toString() + "-" + tvZhongDian.getText().toString());
                                TransferDetailList.set(i, bean);
                            }
                            // The new routes are appended to the shared list; because
                            // transferGuide runs once from onCreate, the list is empty before
                            // this.
                            transferdetail.addAll(TransferDetailList);
                            // The adapter wraps the same transferdetail instance, which is what
                            // lets add and del update it in place.
                            myadapter = new MyAdapter(activity, transferdetail);
                            listview.setAdapter(myadapter);
                            break;

                        case -20:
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
                dismissProgressDialog();
                super.onMySuccess(response);
            }


            @Override
            public void onFailure(int errorCode, String msg) {
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Draws one card per route: heading, time, stops, transfers, fare, badges, the collect and
     * share buttons, and a station list that can expand.
     */
    class MyAdapter extends BaseAdapter {
        private List<TransferDetail> datalist;
        Activity activity;

        public MyAdapter(Activity activity, List<TransferDetail> datalist) {
            this.activity = activity;
            this.datalist = datalist;
        }

        @Override
        public int getCount() {
            // Reads from the activity's shared list, so the count grows as soon as transferGuide
            // appends to it.
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View contentView, ViewGroup parent) {
            final HoldView holdView;
            // Inflates the row and finds its child views only once, then stores the holder in the
            // tag so a recycled row reuses them.
            if (contentView == null) {
                contentView = LayoutInflater.from(activity).inflate(R.layout.item_new_transferdetail, null);
                holdView = new HoldView();
                holdView.tv_time = (TextView) contentView.findViewById(R.id.tv_time);
                holdView.xuXian = (ImageView) contentView.findViewById(R.id.iv_xuXian);
                holdView.listview = (NoScrollListView) contentView.findViewById(R.id.list);
                holdView.tv_title = (TextView) contentView.findViewById(R.id.tv_title);
                holdView.tv_title1 = (TextView) contentView.findViewById(R.id.tv_title1);
                holdView.tv_tranfer = (TextView) contentView.findViewById(R.id.tv_tranfer);
                holdView.tvSelect = (TextView) contentView.findViewById(R.id.tv_select);
                holdView.tv_tranfers = (TextView) contentView.findViewById(R.id.tv_tranfers);
                holdView.rel1 = (RelativeLayout) contentView.findViewById(R.id.rel1);
                holdView.rel2 = (RelativeLayout) contentView.findViewById(R.id.rel2);
                holdView.iv_shouchang = (ImageView) contentView.findViewById(R.id.iv_shouchang);
                holdView.lay_shoucang = (LinearLayout) contentView.findViewById(R.id.lay_shoucang);
                holdView.lay_fenx = (LinearLayout) contentView.findViewById(R.id.lay_fenx);
                contentView.setTag(holdView);
            } else {
                holdView = (HoldView) contentView.getTag();
            }
            holdView.tv_title1.setText(datalist.get(position).getTitle1());
            holdView.tv_title.setText(datalist.get(position).getTitle());
            // An isCollec of 1 shows the coloured icon; any other value shows the grey one.
            if (datalist.get(position).getIsCollec() == 1) {
                holdView.iv_shouchang.setImageResource(R.mipmap.icon_shoucang);
            } else {
                holdView.iv_shouchang.setImageResource(R.mipmap.icon_shouchang_hui);
            }
            // The listener is replaced on every bind, so a recycled row acts on its current
            // position and not on the position it showed before.
            holdView.lay_shoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no token it saves the "fromactivity" flag and opens login, and this
                    // screen stays open; with a token it toggles the collected state through del
                    // or add.
                    if (Tools.getToken(activity).equals("")) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        MySharedPreference.save("fromactivity", "1", activity);
                        startActivity(intent);
                    } else {
                        if (datalist.get(position).getIsCollec() == 1) {
                            del(position);
                        } else {
                            add(position);
                        }
                    }
                }
            });
            holdView.lay_fenx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every row opens the same popup, and every choice in it shares the one
                    // route-search URL.
                    showShareRoute(view);
                }
            });
            // travelTime is a string of seconds that cal turns into hours and minutes, e.g. "1500"
            // gives "25分", shown as "大约25分钟".
            holdView.tv_time.setText("大约" + cal(Integer.valueOf(datalist.get(position).getTravelTime())) + "钟");
            // The price string is divided by 100 as a float, e.g. "300" is shown as 3.0; stop and
            // transfer counts are shown as received.
            holdView.tv_tranfer.setText("途经：" + datalist.get(position).getThrough() + "站 | 换乘：" + datalist.get(position).getTranfer() + "次 | 票价：" + Float.valueOf(Float.valueOf(datalist.get(position).getPrice()) / 100));
            // The expanded state lives on the bean and not on the view, so a recycled row shows
            // the right state for the route it now holds.
            if (datalist.get(position).isExpand()) {
                holdView.xuXian.setVisibility(View.VISIBLE);
                holdView.tvSelect.setText("收起");
                holdView.tvSelect.setSelected(true);
                holdView.listview.setVisibility(View.VISIBLE);
            } else {
                holdView.xuXian.setVisibility(View.GONE);
                holdView.tvSelect.setText("展开");
                holdView.tvSelect.setSelected(false);
                holdView.listview.setVisibility(View.GONE);
            }
            // A fresh station adapter is built on each bind from this route's guide list.
            TransferDetailAdapter2 adapter2 = new TransferDetailAdapter2(activity, datalist.get(position).getGuideList());
            holdView.listview.setAdapter(adapter2);
            // The tap flips the bean's flag and changes the captured holder's views directly,
            // without notifyDataSetChanged, so only this row changes.
            holdView.tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final boolean isExpand;
                    if (!datalist.get(position).isExpand()) {
                        isExpand = true;
                    } else {
                        isExpand = false;
                    }
                    TransferDetail bean = datalist.get(position);
                    bean.setExpand(isExpand);
                    datalist.set(position, bean);
                    if (!isExpand) {
                        holdView.xuXian.setVisibility(View.GONE);
                        holdView.tvSelect.setText("展开");
                        holdView.tvSelect.setSelected(false);
                        holdView.listview.setVisibility(View.GONE);
                    } else {
                        holdView.xuXian.setVisibility(View.VISIBLE);
                        holdView.tvSelect.setText("收起");
                        holdView.tvSelect.setSelected(true);
                        holdView.listview.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Both badges are hidden first because a recycled row may still show badges left over
            // from another route.
            holdView.rel1.setVisibility(View.GONE);
            holdView.rel2.setVisibility(View.GONE);
            if (datalist.get(position).getTips()!=null){
                // All tips are joined into one string and then searched, e.g. tips ["少换乘", "最快"]
                // make both rel1 and rel2 visible; null tips leave both hidden.
                String tipe="";
                for (int i=0;i<datalist.get(position).getTips().size();i++){
                    tipe+=datalist.get(position).getTips().get(i);
                }
                if (tipe.contains("少换乘")){
                    holdView.rel1.setVisibility(View.VISIBLE);
                }
                if (tipe.contains("最快")){
                    holdView.rel2.setVisibility(View.VISIBLE);
                }
            }
            return contentView;
        }

        /**
         * Caches the child views of one route row between binds.
         */
        class HoldView {
            TextView tv_title;
            TextView tv_title1;
            TextView tv_time;
            TextView tvSelect;
            TextView tv_tranfer;
            TextView tv_tranfers;
            ImageView xuXian;
            NoScrollListView listview;
            RelativeLayout rel1;
            RelativeLayout rel2;
            ImageView iv_shouchang;
            LinearLayout lay_shoucang;
            LinearLayout lay_fenx;
        }

        /**
         * Kept as a field so the button handlers can close it; each showShareRoute call replaces
         * it.
         */
        private PopupWindow popupWindow;

        private void showShareRoute(View v) {
            // The view is inflated from the activity context, because the popup is shown over the
            // whole screen and not inside the row.
            View view = LayoutInflater.from(TransferDetailActivity.this).inflate(R.layout.popu_share, null, false);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tvSharename = (TextView) view.findViewById(R.id.tv_sharename);
            tvSharename.setText("分享线路");
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.iv_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup closes before the message is sent. The what codes are 1 for QQ, 2
                    // for Weibo and 3 for WeChat, and the handler MyApplication holds reads them.
                    popupWindow.dismiss();
                    Message message = new Message();
                    message.what = 1;
                    MyApplication.getInstance().getHandler().sendMessage(message);//分享qq
                }
            });

            view.findViewById(R.id.iv_weibo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Message message = new Message();
                    message.what = 2;
                    MyApplication.getInstance().getHandler().sendMessage(message);//分享微博
                }
            });
            view.findViewById(R.id.iv_weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    Message message = new Message();
                    message.what = 3;
                    MyApplication.getInstance().getHandler().sendMessage(message);//分享微信
                }
            });
            // The popup fills the screen and is focusable; the transparent background drawable
            // lets a touch outside its content close it.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Centred in the window of the tapped view; the offsets are zero.
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Created when the activity is constructed, so it runs on that thread's looper, which is the
     * main thread, and the share calls below run there too.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes match those sent from showShareRoute; any other what value is ignored.
            switch (msg.what) {
                case 1:
                    shareToQQ(shareTitle, shareUrl, shareContent);
                    break;
                case 2:
                    shareWp();
                    break;
                case 3:
                    // The WeChat share carries the same URL, title and text as the others, with
                    // the app logo resource as its icon.
                    HYWXShareFunc.shareWX(activity, ShareType.shareWechat, new ShareBean(shareUrl, R.mipmap.icon_logo, shareTitle, shareContent, null));
                    break;
            }
        }
    };

    /**
     * Weibo share results arrive here and are not acted on.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {

    }

    /**
     * QQ分享
     *
     * @param params
     */
    public void doShareToQQ(final Bundle params) {
        // Posting to the Tencent SDK's main handler runs shareToQQ on the UI thread whoever calls
        // this, and it is skipped if mTencent is null.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(TransferDetailActivity.this, params, myListener);
                }
            }
        });
    }

    /**
     * 微博分享
     */
    public void shareWp() {
        // Fills a ShareBean with the same URL, title and text as the other targets, and passes
        // this activity as the Weibo response handler.
        ShareBean shareBean = new ShareBean();
        shareBean.setDesc(shareContent);
        shareBean.setShare_icon(R.mipmap.icon_logo);
        shareBean.setShareUrl(shareUrl);
        shareBean.setTitle(shareTitle);
        HYWeiboShareFunc.share(this, shareBean, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Tencent SDK returns the QQ share result through onActivityResult, so it is handed on
        // here with a new ShareListener each time.
        ShareListener myListener = new ShareListener();
        Tencent.onActivityResultData(requestCode, resultCode, data, myListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void shareToQQ(String shareTitle, String shareUrl, String shareContent) {
        // These Bundle keys are the ones the Tencent SDK's shareToQQ reads; the title, link and
        // summary come from the arguments.
        Bundle params = new Bundle();
        Log.e("TransferDetail", "shareToQQ: " + shareUrl );
        params.putString("title", shareTitle);// 标题
        params.putString("targetUrl", shareUrl);// 内容地址
        params.putString("summary", shareContent);//摘要
        params.putString("appName", "合肥轨道");// 应用名称
        params.putString("imageUrl", "http://203.0.113.10:83/group1/M00/00/00/wKgQK1n71NCAEShxAAAPmkd7IqY185.png");
        params.putInt("cflag", 0x00);
        doShareToQQ(params);
    }

    /**
     * Handles QQ share results: only errors are printed, while completion and cancel do nothing.
     */
    private class ShareListener implements IUiListener {
        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {
            System.out.println(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Turns a duration in seconds into text with hours and minutes only; any leftover seconds are
     * not shown.
     */
    public static String cal(int second) {
        int hh = 0;
        int mm = 0;
        int ss = 0;
        // temp is the remainder after whole hours, e.g. 3725 gives 125.
        int temp = second % 3600;
        // The test is strictly greater, so exactly 3600 goes to the else branch and returns "60分"
        // and not "1时0分".
        if (second > 3600) {
            hh = second / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    // Example: 3725 gives hh = 1, and then 125 / 60 gives mm = 2.
                    mm = temp / 60;
                    if (temp % 60 != 0) {
                        ss = temp % 60;
                    }
                }
            }
        } else {
            // Below the hour the whole value becomes minutes, rounded down: 125 gives 2 and 59
            // gives 0.
            mm = second / 60;
            if (second % 60 != 0) {
                ss = second % 60;
            }
        }
        // An hour count of 0 leaves out the hour part: 125 gives "2分" and 3725 gives "1时2分".
        if (hh == 0) {
            return mm + "分";
        } else {
            return hh + "时" + mm + "分";
        }
    }

    /**
     * Lists the stations of one route inside its card: the first entry uses the start layout, the
     * last uses the end layout, and those between use the pass-through or transfer layout.
     */
    class TransferDetailAdapter2 extends BaseAdapter {
        private List<GuideBean> datalist;
        Activity activity;

        public TransferDetailAdapter2(Activity activity, List<GuideBean> datalist) {
            this.activity = activity;
            this.datalist = datalist;
        }

        @Override
        public int getCount() {
            // The guide list is read without a null check, so every route needs a guide list, even
            // an empty one.
            return datalist.size();
        }

        @Override
        public Object getItem(int position) {
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            HoldView holdView;
            // Uses the same view-holder reuse as MyAdapter; the start, middle and end layouts are
            // all in one inflated view and only one is shown.
            if (contentView == null) {
                holdView = new HoldView();
                contentView = LayoutInflater.from(activity).inflate(R.layout.item_huan, null);
                holdView.line = (ImageView) contentView.findViewById(R.id.line);
                holdView.tv_name = (TextView) contentView.findViewById(R.id.tv_name);
                holdView.tv_go = (TextView) contentView.findViewById(R.id.tv_go);
                holdView.tv_time = (TextView) contentView.findViewById(R.id.tv_time);
                holdView.ll_huan = (LinearLayout) contentView.findViewById(R.id.ll_huan);
                holdView.iv_huan = (TextView) contentView.findViewById(R.id.iv_huan);
                holdView.ll_star = (LinearLayout) contentView.findViewById(R.id.ll_star);
                holdView.ll_end = (LinearLayout) contentView.findViewById(R.id.ll_end);
                holdView.ll_guocheng = (LinearLayout) contentView.findViewById(R.id.ll_guocheng);

                holdView.line_up = (TextView) contentView.findViewById(R.id.line_up);
                holdView.line_down = (TextView) contentView.findViewById(R.id.line_down);
                holdView.line_up2 = (TextView) contentView.findViewById(R.id.line_up2);
                holdView.line_down2 = (TextView) contentView.findViewById(R.id.line_down2);
                holdView.tv_yuan = (TextView) contentView.findViewById(R.id.tv_yuan);
                holdView.ll_huan_line = (LinearLayout) contentView.findViewById(R.id.ll_huan_line);
                holdView.ll_huan_line2 = (LinearLayout) contentView.findViewById(R.id.ll_huan_line2);

                /**
                 * 起点
                 */
                holdView.tv_star_name = (TextView) contentView.findViewById(R.id.tv_star_name);
                holdView.tv_star_direction = (TextView) contentView.findViewById(R.id.tv_star_direction);
                holdView.tv_star_shou = (TextView) contentView.findViewById(R.id.tv_star_shou);
                holdView.tv_star_mo = (TextView) contentView.findViewById(R.id.tv_star_mo);
                holdView.tv_star_line = (TextView) contentView.findViewById(R.id.tv_star_line);
                holdView.iv_yuan = (ImageView) contentView.findViewById(R.id.iv_yuan);
                /**
                 * 终点
                 */
                holdView.tv_end_name = (TextView) contentView.findViewById(R.id.tv_end_name);
                holdView.tv_end_direction = (TextView) contentView.findViewById(R.id.tv_end_direction);
                holdView.tv_end_shou = (TextView) contentView.findViewById(R.id.tv_end_shou);
                holdView.tv_end_mo = (TextView) contentView.findViewById(R.id.tv_end_mo);
                holdView.tv_end_line = (TextView) contentView.findViewById(R.id.tv_end_line);


                holdView.iv_left = (ImageView) contentView.findViewById(R.id.iv_left);
                holdView.iv_right = (ImageView) contentView.findViewById(R.id.iv_right);
                holdView.bgWhite = contentView.findViewById(R.id.view);
                contentView.setTag(holdView);
            } else {
                holdView = (HoldView) contentView.getTag();
            }
            // Hidden on every bind because only the last row shows it, and a recycled view may
            // come from a last row.
            holdView.bgWhite.setVisibility(View.GONE);
            // The first row is checked first, so a one-station list shows only the start layout.
            if (position == 0) {
                //第一个显示起点布局，别显示普通布局
                holdView.ll_star.setVisibility(View.VISIBLE);
                holdView.ll_guocheng.setVisibility(View.GONE);
                holdView.ll_end.setVisibility(View.GONE);
                holdView.tv_star_name.setText(datalist.get(position).getStationName());
                holdView.tv_star_direction.setText(datalist.get(position).getDirectionName());
                holdView.tv_star_shou.setText("首班" + datalist.get(position).getStartMoment());
                holdView.tv_star_mo.setText("末班" + datalist.get(position).getEndMoment());
                holdView.tv_star_line.setText(datalist.get(position).getLineShortName());
                // mutate() gives this view its own drawable state, so tinting one line badge does
                // not recolour other views built from the same resource.
                GradientDrawable myGrad = (GradientDrawable) holdView.tv_star_line.getBackground().mutate();
                // The colour is sent without a '#'; e.g. "E60012" becomes "#E60012".
                // Color.parseColor throws IllegalArgumentException on any other format.
                myGrad.setColor(Color.parseColor("#" + datalist.get(position).getLineColor()));
            } else if (position == datalist.size() - 1) {
                //最后一个显示终点布局  别显示其它
                holdView.bgWhite.setVisibility(View.VISIBLE);
                // The last row hides the connecting line and shows the white block under the end
                // station.
                holdView.line.setVisibility(View.GONE);
                holdView.ll_star.setVisibility(View.GONE);
                holdView.ll_guocheng.setVisibility(View.GONE);
                holdView.ll_end.setVisibility(View.VISIBLE);
                holdView.tv_end_name.setText(datalist.get(position).getStationName());
                holdView.tv_end_direction.setText(datalist.get(position).getDirectionName());
                holdView.tv_end_shou.setText("首班" + datalist.get(position).getStartMoment());
                holdView.tv_end_mo.setText("末班" + datalist.get(position).getEndMoment());
                holdView.tv_end_line.setText(datalist.get(position).getLineShortName());
                GradientDrawable myGrad = (GradientDrawable) holdView.tv_end_line.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#" + datalist.get(position).getLineColor()));
            } else {
                // Middle rows tint the circle, the transfer badge and all four line segments with
                // this station's line colour.
                holdView.bgWhite.setVisibility(View.GONE);
                holdView.ll_star.setVisibility(View.GONE);
                holdView.ll_guocheng.setVisibility(View.VISIBLE);
                holdView.ll_end.setVisibility(View.GONE);
                holdView.tv_name.setText(datalist.get(position).getStationName());
                holdView.tv_go.setText(datalist.get(position).getDirectionName());
                holdView.tv_time.setText("首班" + datalist.get(position).getStartMoment() + "  末班" + datalist.get(position).getEndMoment());
                GradientDrawable myGrad = (GradientDrawable) holdView.tv_yuan.getBackground().mutate();
                myGrad.setColor(Color.parseColor("#" + datalist.get(position).getLineColor()));
                GradientDrawable myGrad2 = (GradientDrawable) holdView.iv_huan.getBackground().mutate();
                myGrad2.setColor(Color.parseColor("#" + datalist.get(position).getLineColor()));
                holdView.iv_huan.setText(datalist.get(position).getLineShortName());
                holdView.line_up.setBackgroundColor(Color.parseColor("#" + datalist.get(position).getLineColor()));
                holdView.line_up2.setBackgroundColor(Color.parseColor("#" + datalist.get(position).getLineColor()));
                holdView.line_down.setBackgroundColor(Color.parseColor("#" + datalist.get(position).getLineColor()));
                holdView.line_down2.setBackgroundColor(Color.parseColor("#" + datalist.get(position).getLineColor()));
                // Only the string "1" selects the transfer layout with direction, times, arrows
                // and the transfer badge; any other value shows a plain stop on a single line.
                if (!datalist.get(position).getIsTranfer().equals("1")) {
                    holdView.tv_go.setVisibility(View.GONE);
                    holdView.tv_time.setVisibility(View.GONE);
                    holdView.ll_huan.setVisibility(View.GONE);
                    holdView.iv_left.setVisibility(View.GONE);
                    holdView.iv_right.setVisibility(View.GONE);
                    holdView.tv_yuan.setVisibility(View.VISIBLE);
                    holdView.iv_yuan.setVisibility(View.GONE);
                    holdView.ll_huan_line.setVisibility(View.VISIBLE);
                    holdView.ll_huan_line2.setVisibility(View.GONE);
                } else {
                    holdView.tv_go.setVisibility(View.VISIBLE);
                    holdView.tv_time.setVisibility(View.VISIBLE);
                    holdView.ll_huan.setVisibility(View.VISIBLE);
                    holdView.iv_left.setVisibility(View.VISIBLE);
                    holdView.iv_right.setVisibility(View.VISIBLE);
                    holdView.iv_yuan.setVisibility(View.VISIBLE);
                    holdView.tv_yuan.setVisibility(View.GONE);
                    holdView.ll_huan_line.setVisibility(View.GONE);
                    holdView.ll_huan_line2.setVisibility(View.VISIBLE);
                }
            }
            return contentView;
        }

        /**
         * Holds the start, middle and end sub-layouts of one station row, all of which are in the
         * same inflated view.
         */
        class HoldView {
            ImageView line;
            TextView tv_name;
            TextView tv_go;
            TextView tv_time;
            LinearLayout ll_huan;
            TextView iv_huan;
            LinearLayout ll_star;
            LinearLayout ll_end;
            LinearLayout ll_guocheng;
            ImageView iv_left;
            ImageView iv_right;
            //起点的
            TextView tv_star_name;
            TextView tv_star_direction;
            TextView tv_star_shou;
            TextView tv_star_mo;
            TextView tv_star_line;
            ImageView iv_yuan;

            //终点的
            TextView tv_end_name;
            TextView tv_end_direction;
            TextView tv_end_shou;
            TextView tv_end_mo;
            TextView tv_end_line;
            TextView line_up;
            TextView line_down;
            TextView line_up2;
            TextView line_down2;
            TextView tv_yuan;
            LinearLayout ll_huan_line;
            LinearLayout ll_huan_line2;
            TextView tv_travelTime;
            View bgWhite;
        }
    }
}
