/*
 * Shows one shop item and lets the user buy it or add it to the cart. On creation it requests the
 * item's detail JSON using the "id" intent extra. The reply fills the shared price, stock and pic
 * fields, swaps the banner to the item's images and loads a description page into the WebView.
 * Buy-now and add-to-cart each check stock, store which button was pressed in from and the clicked
 * view in v, and then verify the saved login with a user request. Only a code 0 reply opens the
 * quantity popup. The popup's confirm either starts SureOrderActivity (from 0) or sends
 * currentCount to the cart endpoint (from 1).
 */
package com.valrivia.hfmetro.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.GoodsDetailBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.GlideImageLoader;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.Tools;

import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is kept in fields because the network callbacks and popup listeners run later and
 * read it. price, stock and pic are written by the detail reply, and v and from are written by the
 * button handler.
 */
public class GoodsDetailActivity extends AActivity {
    private static final String TAG = "GoodsDetailActivity";
    @BindView(R.id.goods_detail_banner)
    Banner banner;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_add)
    TextView tvAddCar;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;

    /**
     * Both tag layouts are looked up again from the new popup view on every showPopu call, so they
     * always point at the popup currently shown.
     */
    TagFlowLayout flowlayout1;
    TagFlowLayout flowlayout2;

    /**
     * These are fixed option labels added in initView and shown as tags in the popup. The detail
     * reply never changes them, and no selected tag is read or sent anywhere.
     */
    List<String> dateList1 = new ArrayList<>();
    List<String> dateList2 = new ArrayList<>();

    private TextView tvSub;
    private TextView tvSum;
    private TextView tvCount;
    /**
     * The quantity the user picks. showPopu resets it to 1, the minus button keeps it at 1 or
     * more, and the plus button keeps it at most stock. addShopCar and the SureOrderActivity
     * intent both read it at confirm time.
     */
    private int currentCount = 1;

    @BindView(R.id.lay_size)
    LinearLayout laySize;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_prices)
    TextView tvPrices;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    /**
     * A new PopupWindow is built on each showPopu call, so the confirm and cancel listeners
     * dismiss the window created with them.
     */
    private PopupWindow popupWindow;
    TextView tv_price;
    ImageView image;

    String goodsId;
    /**
     * price is in hundredths of the shown currency unit, and every display divides it by 100.
     * stock stays 0 until the detail reply arrives, so both purchase buttons only show the stock
     * toast before then.
     */
    int price = 0;
    int stock = 0;
    /**
     * An empty pic means the popup skips loading an image. The detail reply sets pic to the item's
     * main image.
     */
    String pic="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // goodsId must be read before getGoodsDetail, because that request sends it as mallItemId.
        // The request is asynchronous, so its reply is handled after onCreate returns.
        goodsId = getIntent().getStringExtra("id");
        getGoodsDetail();
        Log.e(TAG, "onCreate: goodsid" + goodsId);

        ButterKnife.bind(this);
        initView();
        initWeb();
        // The description page URL reuses the same "id" extra as a query parameter.
        webview.loadUrl(AppHttpUrl.goodsdetails+"?id="+getIntent().getStringExtra("id"));
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时不继续加载

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                System.out.println(">>>url>>"+url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows three copies of a local placeholder image in the banner until the detail reply calls
     * initBanner with the item's images. It also appends the option labels, which accumulate if
     * this method runs more than once.
     */
    private void initView() {
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            images.add(R.mipmap.icon_banner_shop);
        }
        initBanner(images);

        dateList1.add("猫咪列车");
        dateList1.add("米奇列车");
        dateList1.add("猫咪列车");
        dateList1.add("米奇列车");
        dateList2.add("铜色");
        dateList2.add("金色");
        dateList2.add("白色");
        dateList2.add("黄色");
    }

    /**
     * The second setCacheMode call overrides the first, so LOAD_DEFAULT is the mode in effect.
     * Zoom works by pinch gestures because the built-in controls are on but hidden.
     */
    void initWeb() {
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        // setMixedContentMode is only available from API 21, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.getSettings().setDomStorageEnabled(true);
        // JavaScript is turned on for the description page loaded in onCreate.
        webview.getSettings().setJavaScriptEnabled(true);
    }
    /**
     * Called twice: first with local resource ids, then with image URL strings from the detail
     * reply. Each call sets the new image list and restarts the banner, and each slide stays for
     * 3000 ms.
     */
    private void initBanner(List<Object> images) {
        //设置banner样式
        banner.startAutoPlay();
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(8);
        //设置图片集合
        banner.setImages(images).setImageLoader(new GlideImageLoader());
        banner.start();
    }
    /**
     * Stores the clicked purchase button so the popup can be anchored to it later, after the
     * asynchronous user check finishes.
     */
    private View v;
    /**
     * Builds and shows the quantity popup. The from value decides what confirm does: 0 goes to
     * order confirmation and anything else adds to the cart. The price label starts at the price
     * of a single item.
     */
    private void showPopu(View v, final int from) {
        currentCount = 1;
        View contentView = getLayoutInflater().inflate(R.layout.popu_goods_detail, null);
        tvSub = (TextView) contentView.findViewById(R.id.tv_sub);
        tvSum = (TextView) contentView.findViewById(R.id.tv_sum);
        tvCount = (TextView) contentView.findViewById(R.id.tv_count);
        tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        image = (ImageView) contentView.findViewById(R.id.image);
        if(!pic.equals("")){
            Glide.with(this).load(pic).into(image);
        }
        // price is divided by 100 before display, so a price of 1999 shows as ￥19.99.
        tv_price.setText("￥"+price/100f);
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1. At 1 the label is just rewritten with the same
                // value.
                if (currentCount > 1) {
                    currentCount = currentCount - 1;
                }
                changeCounts(currentCount);
            }
        });
        tvSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks going past stock. For example, with stock 3 and count 3 the toast is
                // shown and the count stays 3. Because currentCount starts at 1, a stock of 1 can
                // never be increased.
                if (stock <= currentCount){
                    showToast("库存不足");
                }else{
                    currentCount = currentCount + 1;
                    changeCounts(currentCount);
                }
            }
        });
        // New adapters are set on each show, so the tags are rebuilt from dateList1 and dateList2
        // as they stand at that time.
        flowlayout1 = (TagFlowLayout) contentView.findViewById(R.id.flowlayout1);
        flowlayout1.setAdapter(new TagAdapter(dateList1) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView)
                        LayoutInflater.from(activity).inflate(R.layout.tv_1, flowlayout1, false);
                tv.setText(o.toString());
                return tv;
            }
        });
        flowlayout2 = (TagFlowLayout) contentView.findViewById(R.id.flowlayout2);
        flowlayout2.setAdapter(new TagAdapter(dateList2) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView)
                        LayoutInflater.from(activity).inflate(R.layout.tv_1, flowlayout2, false);
                tv.setText(o.toString());
                return tv;
            }
        });
        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the next action starts. The from value here is the
                // one captured when showPopu was called.
                popupWindow.dismiss();
                if (from == 0) {
                    Intent intent = new Intent(activity, SureOrderActivity.class);
                    intent.putExtra("id", goodsId);
                    // The quantity is passed as an int extra, together with a "from" extra of 0.
                    intent.putExtra("num", currentCount);
                    intent.putExtra("from",0);
                    startActivity(intent);
                }
                else
                    addShopCar();
            }
        });
        contentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The window fills the whole screen so the translucent background dims everything behind
        // the popup. The popup is centred in the window of the anchor view v.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The background drawable lets touches outside dismiss the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x44000000));
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * 0 means buy now and 1 means add to cart. onClick sets it, and the successful user check
     * passes it to showPopu.
     */
    private int from = 0;
    /**
     * tv_collection and lay_size are bound here but have no case in the switch, so clicking them
     * does nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_add, R.id.tv_collection, R.id.tv_buy_now, R.id.lay_size})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add:
                // A stock of 0 also covers the time before the detail reply has arrived.
                if (stock ==0){
                    showToast("库存不足");
                }else{
                    // from and v are saved before the network call because they are read later in
                    // the user-check callback.
                    from = 1;
                    v = view;
                    getUserInfo();
                }

                break;
            case R.id.tv_buy_now:
                if (stock ==0){
                    showToast("库存不足");
                }else{
                    from = 0;
                    v = view;
                    getUserInfo();
                }
                break;

        }
    }

    /**
     * Checks that a login is stored and still accepted before the popup opens. It reconfigures the
     * shared OkHttpFinal client builder with the app's SSL socket factory and the platform default
     * hostname verifier. It then either redirects to login or posts the stored value for
     * validation.
     */
    private void getUserInfo() {
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();

        // A null or empty stored "userid" means no login. Both branches reset "userid" to empty,
        // set "index" to "1" and open LoginActivity, without showing the popup.
        if (MySharedPreference.get("userid", "", this) == null) {
            MySharedPreference.save("userid", "", this);
            MySharedPreference.save("index", "1", this);
            Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
            startActivity(intent);
        }else if (MySharedPreference.get("userid", "", this).equals("")){
            MySharedPreference.save("userid", "", this);
            MySharedPreference.save("index", "1", this);
            Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
            startActivity(intent);
        }else{
            // The value stored under "userid" is sent as the form field "token".
            params.addFormDataPart("token", MySharedPreference.get("userid", "", this));
            System.out.println(AppHttpUrl.NORMAL_URL2 + "/user/get");
            HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/user/get", params, builder, new MyHttpReqCallback(this) {
                @Override
                public void onMySuccess(String t) {
                    System.out.println(">>>>>>" + t);
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        // The code is read as a string and parsed. A non-numeric value throws
                        // NumberFormatException, which the JSONException catch does not handle.
                        int status =  Integer.parseInt(jsonObject.getString("code"));
                        switch (status) {
                            case 0:
                                // This runs only for code 0, using the anchor view and mode saved
                                // by onClick.
                                showPopu(v, from);
                                break;
                            case -20:
                                Toast.makeText(GoodsDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                break;
                            // Code 1001 clears the stored login the same way as the empty-userid
                            // branch, opens login, and shows the server's message. Any other code
                            // falls through with no UI change.
                            case 1001:
                                MySharedPreference.save("userid", "", GoodsDetailActivity.this);
                                MySharedPreference.save("index", "1", GoodsDetailActivity.this);
                                Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                                GoodsDetailActivity.this.startActivity(intent);
                                Toast.makeText(GoodsDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The parent callback still runs after a JSONException, because the catch does
                    // not return.
                    super.onMySuccess(t);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    super.onFailure(errorCode, msg);
                }
            });
        }
    }

    /**
     * Fetches the item by mallItemId with a GET request. A code 0 reply fills price, stock and
     * pic, rebuilds the banner and fills the header texts. Code 1001 redirects to login, and other
     * codes show the server's message.
     */
    private void getGoodsDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mallItemId", goodsId);
        OkHttpUtils.get()
                .params(params)
                .url(AppHttpUrl.getGoodsDetail)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 0:
                                    // The whole reply is parsed a second time with Gson to get the
                                    // typed data object, after the code check.
                                    GoodsDetailBean goodsDetailBean = new Gson().fromJson(response, GoodsDetailBean.class);
                                    Log.e(TAG, "onResponse: " + goodsDetailBean);
                                    GoodsDetailBean.DataBean data = goodsDetailBean.getData();
                                    price = data.getPrice();
                                    stock = data.getStock();
                                    pic=data.getMainImg();
                                    String images = data.getListImgs();
                                    // listImgs is a comma-separated list. For example,
                                    // "a.jpg,b.jpg" gives two banner items, and an empty string
                                    // gives one item with an empty URL, because "".split(",")
                                    // returns one empty element.
                                    String[] imagesList = images.split(",");
                                    ArrayList<Object> imges = new ArrayList<>();
                                    for (int i = 0; i < imagesList.length; i++) {
                                        String url = imagesList[i];
                                        imges.add(url);
                                    }
                                    // This replaces the three placeholder images set in initView.
                                    initBanner(imges);
                                    refreshGoodsData(data);
                                    break;
                                case 1001:
                                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                                    // NEW_TASK together with CLEAR_TOP removes activities above an
                                    // existing LoginActivity in its task instead of stacking a
                                    // second one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    // This clears the "token" preference, which is a different key
                                    // from the "userid" key checked in getUserInfo.
                                    MySharedPreference.save("token", "", GoodsDetailActivity.this);
                                    break;
                                default:
                                    Toast.makeText(GoodsDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Float division adds a decimal point, so a price of 2500 shows as "￥ 25.0" and 1999 shows as
     * "￥ 19.99".
     */
    private void refreshGoodsData(GoodsDetailBean.DataBean data) {
        tvName.setText(data.getName());
        tvPrices.setText("￥ " + data.getPrice()/100f);
        tvSellCount.setText("已售 " + data.getSale());
    }

    /**
     * Sends only mallItemId to the collect URL, with no token. Code -99 redirects to login and
     * clears "token", code 0 does nothing, and any other code shows the server's message.
     */
    private void collectGoods() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mallItemId", goodsId);
        OkHttpUtils.get()
                .params(params)
                .url(AppHttpUrl.collectGoods)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case -99:
                                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    MySharedPreference.save("token", "", GoodsDetailActivity.this);
                                    break;
                                case 0:
                                    break;
                                default:
                                    Toast.makeText(GoodsDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the same request as collectGoods, to the collectGoods URL with only mallItemId, and
     * handles the reply codes the same way.
     */
    private void unCollectGoods() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mallItemId", goodsId);
        OkHttpUtils.get()
                .params(params)
                .url(AppHttpUrl.collectGoods)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case -99:
                                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    MySharedPreference.save("token", "", GoodsDetailActivity.this);
                                    break;
                                case 0:
                                    break;
                                default:
                                    Toast.makeText(GoodsDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The parameter shadows the field of the same name. Callers pass the field itself, so both
     * always hold the same value here.
     */
    private void changeCounts(int currentCount) {
        tvCount.setText(String.valueOf(currentCount));
        // Total is the per-item display price times the count, e.g. price 1999 and count 3 show
        // ￥59.97.
        tv_price.setText("￥"+price*currentCount/100f);
    }

    /**
     * Adds currentCount units of the item to the cart. The token comes from Tools.getToken, not
     * from the "userid" preference that getUserInfo checked. Code 0 shows a success toast, and
     * code -99 clears "token" and opens login.
     */
    private void addShopCar() {
        String token = Tools.getToken(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("mallItemId", goodsId);
        // The count is read when confirm is pressed, after the popup has been dismissed. The plus
        // and minus buttons have already kept it between 1 and stock.
        params.put("num", String.valueOf(currentCount));
        params.put("token", token);
        OkHttpUtils.get()
                .params(params)
                .url(AppHttpUrl.addShopCar)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case -99:
                                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    MySharedPreference.save("token", "", GoodsDetailActivity.this);
                                    break;
                                case 0:
                                    Toast.makeText(GoodsDetailActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(GoodsDetailActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
