/*
 * Hosts a web-based metro line map in a WebView and turns chosen page navigations into native
 * screens and results. The "type" extra decides whether the map page is loaded bare or with a
 * query string appended. A WebViewClient checks each page start for marker words in the URL, stops
 * that load, and splits the decoded URL's parameter values into a shared list. Those values are
 * passed back to the caller, to a new ticket screen or to a route detail screen, or they pick a
 * station list screen whose choice is injected back into the page through JavaScript.
 */
package com.valrivia.hfmetro.activity.ticket;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.routequery.NewRouteDetail;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.utils.MySharedPreference;
import com.valrivia.hfmetro.utils.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class LineMapActivity extends AActivity {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.ll_down)
    LinearLayout llDown;

    WebView web;

    /**
     * Parameter values of the last intercepted URL, in the order they appear; the branches read
     * them by fixed index.
     */
    List<String> list = new ArrayList<>();
    /**
     * Scratch copy of the decoded URL that the parsing loops consume from the front until no '='
     * is left.
     */
    String temp = "";

    /**
     * Station fields shared by the URL handler, onActivityResult and onClick; they stay empty
     * strings until one of those sets them.
     */
    String startname = "", endname = "";
    String startid = "", endid = "", startnum = "", endnum = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCanSlideClose = false;
        setContentLayout2Title(R.layout.activity_line_map, "线路地图", 1, "");
        // Binding has to run after the layout is set and before HY_init, which adds the WebView
        // into frameLayout.
        ButterKnife.bind(this);
        HY_init();
    }

    /**
     * Returns the current station fields to the calling activity as an OK result and closes,
     * without starting TicketActivity itself.
     */
    @OnClick(R.id.tv_go)
    public void onClick() {
        Bundle bunble = new Bundle();
        bunble.putString("startid", startid);
        bunble.putString("startname", startname);
        bunble.putString("endid", endid);
        bunble.putString("endname", endname);
        bunble.putString("startnum", startnum);
        bunble.putString("endnum", endnum);
        Intent intent = new Intent(getApplicationContext(), TicketActivity.class);
        intent.putExtras(bunble);
        setResult(RESULT_OK, intent);
        finish();
    }

    /*
   初始化
    */
    void HY_init() {
        // The WebView is built in code with the application context and added to the bound
        // container, so onDestroy must detach it by hand.
        web = new WebView(getApplicationContext());
        frameLayout.addView(web);
        // No cache, so every map load is fetched from the network.
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置 缓存模式
        web.getSettings().setSupportZoom(true);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setDisplayZoomControls(false);
        // Wide viewport together with overview mode fits the page's width to the screen, and zoom
        // uses pinch gestures while the on-screen zoom buttons stay hidden.
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setLoadWithOverviewMode(true);

        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上开启混合模式加载
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setJavaScriptEnabled(true);
        // The launching intent must carry a "type" extra; "1" opens the plain map, any other value
        // appends the "url" extra as the query string.
        if (getIntent().getExtras().getString("type").equals("1")) {
            web.loadUrl(AppHttpUrl.URL + "/map/");
        } else {
            web.loadUrl(AppHttpUrl.URL + "/map/?" + getIntent().getExtras().getString("url"));

        }
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this same WebView and reported as handled, so
                // navigation never leaves the activity and onPageStarted sees each URL.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled rather than continued.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                System.out.println(">>>url>>" + url);

                // In mode "1" three URL markers are intercepted; in the other mode only "showInfo"
                // is. Because indexOf must be above 0, a marker at the very start of the URL is
                // not matched, and the first matching branch in buyTicket, detail, selectStation
                // order wins.
                if (getIntent().getExtras().getString("type").equals("1")) {
                    if (url.indexOf("buyTicket") > 0) {
                        view.stopLoading();
                        if (list.size() > 0 && list != null) {
                            list.clear();
                        }
                        url.replace("%20", "");

                        llDown.setVisibility(View.GONE);

                        try {
                            // The URL is decoded, then each pass takes the text from the first '='
                            // up to the first '&' and drops everything through that '&'. For
                            // example "…?a=1&b=x&c=2" gives ["1", "x", "2"]; the last value runs
                            // to the end of the string.
                            temp = URLDecoder.decode(url, "UTF-8");
                            while (temp.indexOf("=") >= 0) {
                                if (temp.indexOf("&") < 0) {
                                    list.add(temp.substring(temp.indexOf("=") + 1, temp.length()));
                                    temp = "";
                                } else {
                                    list.add(temp.substring(temp.indexOf("=") + 1, temp.indexOf("&")));
                                    temp = temp.substring(temp.indexOf("&") + 1);
                                }
                            }

                            Log.e("size", list.size() + "");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        System.out.print(">>>" + list);
                        // Fixed positions: values 2 and 3 are start id and name, 4 and 5 end id
                        // and name, 6 and 7 start and end numbers, so the URL needs at least eight
                        // parameters.
                        startname = list.get(3);
                        endname = list.get(5);
                        startid = list.get(2);
                        endid = list.get(4);
                        startnum = list.get(6);
                        endnum = list.get(7);

                        Bundle bunble = new Bundle();
                        bunble.putString("startid", startid);
                        bunble.putString("startname", startname);
                        bunble.putString("endid", endid);
                        bunble.putString("endname", endname);
                        bunble.putString("startnum", startnum);
                        bunble.putString("endnum", endnum);

                        // When the stored "routeQuery" value is "2", a new TicketActivity is
                        // started with type "3" and the stations as single extras; otherwise the
                        // stations go back to the caller as this activity's result.
                        if (MySharedPreference.get("routeQuery", "", getApplicationContext()).equals("2")) {
                            Intent intent = new Intent(getApplicationContext(), TicketActivity.class);
                            intent.putExtra("type", "3");
                            intent.putExtra("startid", startid);
                            intent.putExtra("startname", startname);
                            intent.putExtra("endid", endid);
                            intent.putExtra("endname", endname);
                            intent.putExtra("startnum", startnum);
                            intent.putExtra("endnum", endnum);
                            startActivity(intent);
                            finish();
                            // The flag is cleared after use so the next purchase falls back to the
                            // result path.
                            MySharedPreference.save("routeQuery", "", getApplicationContext());
                        } else {
                            Intent intent = new Intent(getApplicationContext(), TicketActivity.class);
                            intent.putExtras(bunble);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    } else if (url.indexOf("detail") > 0) {
                        // A detail link opens NewRouteDetail with value 3 as title and value 2 as
                        // id, and this activity stays open underneath.
                        view.stopLoading();
                        if (list.size() > 0 && list != null) {
                            list.clear();
                        }

                        try {
                            temp = URLDecoder.decode(url, "UTF-8");
                            while (temp.indexOf("=") >= 0) {
                                if (temp.indexOf("&") < 0) {
                                    list.add(temp.substring(temp.indexOf("=") + 1, temp.length()));
                                    temp = "";
                                } else {
                                    list.add(temp.substring(temp.indexOf("=") + 1, temp.indexOf("&")));
                                    temp = temp.substring(temp.indexOf("&") + 1);
                                }
                            }

                            Log.e("size", list.size() + "");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent(getApplicationContext(), NewRouteDetail.class);
                        intent.putExtra("title", list.get(3));
                        intent.putExtra("id", list.get(2));
                        intent.putExtra("from", "1");
                        startActivity(intent);
                    } else if (url.indexOf("selectStation") > 0) {
                        view.stopLoading();
                        if (list.size() > 0 && list != null) {
                            list.clear();
                        }

                        try {
                            temp = URLDecoder.decode(url, "UTF-8");
                            while (temp.indexOf("=") >= 0) {
                                if (temp.indexOf("&") < 0) {
                                    list.add(temp.substring(temp.indexOf("=") + 1, temp.length()));
                                    temp = "";
                                } else {
                                    list.add(temp.substring(temp.indexOf("=") + 1, temp.indexOf("&")));
                                    temp = temp.substring(temp.indexOf("&") + 1);
                                }
                            }

                            Log.e("size", list.size() + "");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Value 2 selects which end is being chosen: "1" asks for the start
                        // station (request 1), "0" for the end station (request 2); any other
                        // value opens nothing.
                        if (list.get(2).equals("1")) {
                            Intent intent = new Intent(getApplicationContext(), SelectionRouteList.class);
                            startActivityForResult(intent, 1);
                        } else if (list.get(2).equals("0")) {
                            Intent intent = new Intent(getApplicationContext(), SelectionRouteList.class);
                            startActivityForResult(intent, 2);
                        }
                    }
                } else {
                    // Outside mode "1", a "showInfo" URL fills the bottom panel instead of leaving
                    // the screen.
                    if (url.indexOf("showInfo") > 0) {
                        view.stopLoading();
                        list.clear();
                        // The panel is shown here, whereas the buyTicket branch hides it.
                        llDown.setVisibility(View.VISIBLE);

                        try {
                            temp = URLDecoder.decode(url, "UTF-8");
                            while (temp.indexOf("=") >= 0) {
                                if (temp.indexOf("&") < 0) {
                                    list.add(temp.substring(temp.indexOf("=") + 1, temp.length()));
                                    temp = "";
                                } else {
                                    list.add(temp.substring(temp.indexOf("=") + 1, temp.indexOf("&")));
                                    temp = temp.substring(temp.indexOf("&") + 1);
                                }
                            }

                            Log.e("size", list.size() + "");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        // Value 0 goes in tvXian unchanged, and value 3 is taken as a count in
                        // hundredths, e.g. "250" becomes 2.5 followed by the unit suffix.
                        tvXian.setText(list.get(0));
                        tvFee.setText((float)Float.valueOf(list.get(3)) / 100 + "元");
                        // The go button is hidden in this mode, so onClick cannot be reached from
                        // the info panel.
                        tvGo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent, its JavaScript turned off and its history and
        // content cleared before destroy, so the activity no longer holds a live page.
        if (web != null) {
            web.removeAllViews();
            ViewParent parent = web.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(web);
            }
            web.getSettings().setJavaScriptEnabled(false);
            web.clearHistory();
            web.clearView();
            // Any Throwable from destroy is ignored so teardown always completes, and the field is
            // nulled afterwards.
            try {
                web.destroy();
            } catch (Throwable ex) {

            }
            web = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and the intent must carry "id", "name" and "num" extras;
        // request 1 fills the start station, request 2 the end.
        if (RESULT_OK == resultCode) {
            if (requestCode == 1) {
                startid = data.getExtras().getString("id");
                // Calls the page's getStationInfoFromOutSide with a query-style string where only
                // the start fields are filled and the stop fields are left empty, so the page
                // updates just the start.
                web.loadUrl("javascript:getStationInfoFromOutSide('strStartID=" + data.getExtras().getString("id") + "&strStartName=" + data.getExtras().getString("name") + "&strStopID=&strStopName=&strStartNum=" + data.getExtras().getString("num") + "&strEndNum=')");
            } else if (requestCode == 2) {
                // Mirror of the start case: only strStopID, strStopName and strEndNum carry
                // values, and endid is stored after the script call.
                web.loadUrl("javascript:getStationInfoFromOutSide('strStartID=&strStartName=&strStopID=" + data.getExtras().getString("id") + "&strStopName=" + data.getExtras().getString("name") + "&strStartNum=&strEndNum=" + data.getExtras().getString("num") + "')");
                endid = data.getExtras().getString("id");
            }
            // Once both ids are set and equal, the user is warned that the same station cannot be
            // chosen for a ticket; the selection itself is kept.
            if (!"".equals(startid) && !"".equals(endid) && startid.equals(endid)) {
                showToast("不能选择同样的站点购票");
            }
        }
    }
}
