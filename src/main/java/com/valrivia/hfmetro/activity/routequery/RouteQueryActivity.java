/*
 * Lists metro lines as coloured rows under a square line-map image, and sends a tapped row to
 * either the station list or the timetable for that line, chosen by the "index" extra. Lines
 * cached in shared preferences under "line" are drawn at once by point. getLine then fetches the
 * list, replaces linelist, refreshes the cache and redraws. The progress dialog appears only when
 * nothing is cached. Tapping the image opens a full-screen popup built by initPopw, and the map
 * image URL is read from preferences under "routeImage", the key getLinePic writes.
 */
package com.valrivia.hfmetro.activity.routequery;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.LineListBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;
import com.valrivia.hfmetro.view.PhotoView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteQueryActivity extends AActivity {
    /**
     * Recreated on every tap of the image in initPopw; the reference is kept so the close button
     * can dismiss the popup.
     */
    PopupWindow popWindow;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout2Title(R.layout.activity_route_query, "路线查询", 1, "");
        ImageView view = (ImageView) findViewById(R.id.iv_r);
        ButterKnife.bind(this);
        // The image is made square, with the value from Tools.getScreenWidth used for both sides,
        // so 1080 gives a 1080 by 1080 image; the cast assumes the image's layout params come from
        // a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
        int h = Tools.getScreenWidth(getApplicationContext());
        lp.height = h;
        lp.width = h;
        ivImage.setLayoutParams(lp);
        getCache();
        // The "index" extra must be present or equals throws; "1" selects the line-query title,
        // anything else the timetable title, and the same test in point decides where a tapped row
        // leads.
        if (getIntent().getExtras().getString("index").equals("1")) {
            tvTitle.setText("线路查询");
        } else {
            tvTitle.setText("时刻表");
        }
        // Loads the image URL cached under "routeImage" and falls back to the bundled small map
        // drawable if the load fails.
        Glide
                .with(this)
                .load(MySharedPreference.get("routeImage", "", getApplicationContext()))
                .error(R.mipmap.icon_hefei_ditie_small)
                .into(ivImage);
    }
    @OnClick(R.id.iv_image)
    public void onClick() {
        initPopw();
    }

    private void initPopw() {
        // A new popup is inflated on each call, fills the screen in both directions and is centred
        // over the window holding tv_title.
        View v = LayoutInflater.from(activity).inflate(R.layout.show_image, null);
        popWindow = new PopupWindow(v,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable together with a non-null background lets the back key and outside touches
        // dismiss the popup, in addition to the tv_tui button.
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        PhotoView view = (PhotoView) v.findViewById(R.id.iv_bg);
        TextView tv_tui = (TextView) v.findViewById(R.id.tv_tui);
        tv_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.showAtLocation(findViewById(R.id.tv_title), Gravity.CENTER, 0, 0);
    }



    /**
     * Shared by getCache, getLine and point: the first two fill it from cache or server, and point
     * draws one row per entry, whose tags are indexes into this list.
     */
    List<LineListBean> linelist = new ArrayList<>();

    public void point() {
        // Every call rebuilds all rows from scratch, so redrawing after each reload never leaves
        // stale or duplicated rows.
        item.removeAllViews();
        if (linelist.size() > 0) {
            for (int i = 0; i < linelist.size(); i++) {
                View v = LayoutInflater.from(activity).inflate(R.layout.add_route_query, null);
                // The tag stores the row's position so the click handler can find the tapped line;
                // the third row has tag 2 and opens linelist.get(2).
                v.setTag(i);
                TextView tv_yuan = (TextView) v.findViewById(R.id.tv_yuan);
                TextView tv_route = (TextView) v.findViewById(R.id.tv_route);
                // mutate gives this row its own copy of the background, so recolouring one badge
                // does not recolour others built from the same drawable resource.
                GradientDrawable myGrad = (GradientDrawable) tv_yuan.getBackground().mutate();
                tv_yuan.setText(linelist.get(i).getShortName());
                tv_route.setText(linelist.get(i).getStartEndStation());
                // Only a non-empty, non-null colour is applied, prefixed with "#", so "FF0000"
                // becomes "#FF0000"; otherwise the layout's default badge colour stays.
                if (!"".equals(linelist.get(i).getColor()) && linelist.get(i).getColor() != null) {
                    myGrad.setColor(Color.parseColor("#" + linelist.get(i).getColor()));
                }
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index extra is read at click time; both branches pass the line name
                        // as "title" and "type" and its id as "id", which RouteListActivity uses
                        // for its header and station request.
                        if (getIntent().getExtras().getString("index").equals("1")) {
                            Intent intent = new Intent(getApplicationContext(), RouteListActivity.class);
                            intent.putExtra("title", linelist.get(Integer.valueOf(v.getTag().toString())).getName());
                            intent.putExtra("type", linelist.get(Integer.valueOf(v.getTag().toString())).getName());
                            intent.putExtra("id", linelist.get(Integer.valueOf(v.getTag().toString())).getId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), TimetableActivity.class);
                            intent.putExtra("title", linelist.get(Integer.valueOf(v.getTag().toString())).getName());
                            intent.putExtra("type", linelist.get(Integer.valueOf(v.getTag().toString())).getName());
                            intent.putExtra("id", linelist.get(Integer.valueOf(v.getTag().toString())).getId());
                            startActivity(intent);
                        }
                    }
                });
                item.addView(v);
            }
        }
    }

    private void getCache() {
        // An empty stored value means no cache; otherwise the cached lines are drawn immediately
        // and getLine still refreshes them.
        if (MySharedPreference.get("line", "", getApplicationContext()).equals("")) {
            getLine();
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<List<LineListBean>>() {
            }.getType();
            List<LineListBean> LineList = new ArrayList<>();
            LineList = gson.fromJson(MySharedPreference.get("line", "", getApplicationContext()), type);
            linelist.addAll(LineList);
            point();
            getLine();
        }
    }

    private void getLine() {
        // Repeats getCache's emptiness test, so the progress dialog only covers a first load that
        // has nothing to show.
        if (MySharedPreference.get("line", "", getApplicationContext()).equals("")) {
            showProgressDialog();
        }
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/line/list?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/line/list", params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                dismissProgressDialog();
                String result = t;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        // Code -20 stores "1" under "index", opens LoginActivity and finishes this
                        // screen.
                        case -20:
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        case 0:
                            // Lines drawn from the cache are cleared before the server list is
                            // appended, and point then rebuilds the rows, so no line is shown
                            // twice.
                            if (linelist.size() > 0) {
                                linelist.clear();
                            }
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<LineListBean>>() {
                            }.getType();
                            List<LineListBean> LineList = new ArrayList<>();
                            LineList = gson.fromJson(jsonObject.getString("data"), type);
                            linelist.addAll(LineList);
                            // The raw data JSON is saved under "line" so the next launch of this
                            // screen can draw it before the request returns.
                            MySharedPreference.save("line", jsonObject.getString("data"), getApplicationContext());
                            point();
                            break;
                        default:
                            // Any other code shows the server's msg and leaves the rows and cache
                            // as they were.
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Dismissing here too keeps a failed first load from leaving the dialog on screen.
                dismissProgressDialog();
                super.onFailure(errorCode, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        popWindow=null;
        ivImage=null;
    }

    /**
     * Posts op=getLinePic to the base URL rather than a sub-path and, unlike getLine, reads the
     * result code from "status"; it shows no progress dialog.
     */
    private void getLinePic() {
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        params.addFormDataPart("op", "getLinePic");
        System.out.println(AppHttpUrl.NORMAL_URL2 + "?" + params.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2, params, builder, new MyHttpReqCallback(this) {
            @Override
            public void onMySuccess(String t) {
                String result = t;
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The "status" string is parsed to an int; -20 sends the user to login, 0
                    // stores the image URL, and anything else shows msg.
                    int status = Integer.parseInt(jsonObject.getString("status"));
                    switch (status) {
                        case -20:
                            MySharedPreference.save("index", "1", getApplicationContext());
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        case 0:
                            // A non-empty data value is saved under "routeImage", the key onCreate
                            // passes to Glide; empty data leaves any earlier stored URL in place.
                            if (!"".equals(jsonObject.getString("data"))) {
                                MySharedPreference.save("routeImage", jsonObject.getString("data"), getApplicationContext());
                            }
                            break;
                        default:
                            showToast(jsonObject.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, and the stored image URL is left
                    // unchanged.
                    e.printStackTrace();
                }
                super.onMySuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }
}
