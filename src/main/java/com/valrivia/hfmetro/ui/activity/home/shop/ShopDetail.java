/*
 * Shows one shop item and lets the user buy it or add it to the cart. onCreate binds the views,
 * points the WebView at a detail page for the item id from the launching intent, and posts the
 * same id to the goods-detail endpoint. That reply fills the name, price, sales count and image
 * banner, and stores price, stock and main image in fields. The add-to-cart and buy-now buttons
 * need a non-empty token; they open a full-screen quantity popup that reads those fields and
 * shares currentCount with addShopCar. The popup's confirm button either starts SureOrderActivity
 * or posts the count to the add-to-cart endpoint.
 */
package com.valrivia.hfmetro.ui.activity.home.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.GoodsDetailBean;
import com.valrivia.hfmetro.bean.ShopDetailBannerBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.stx.xhb.androidx.XBanner;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ShopDetail extends BaseActivity {
    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.tv_tittle_header)
    TextView tvTittleHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.banner_ad_fra_page1)
    XBanner bannerAdFraPage1;

    /**
     * Replaced on every showPopu call; the popup's own confirm and cancel buttons dismiss
     * whichever instance is current.
     */
    private PopupWindow popupWindow;
    private View clickedView;
    /**
     * Quantity chosen in the popup. It is reset to 1 each time the popup opens and kept between 1
     * and stock by the minus and plus handlers. It is sent as "num" by addShopCar or passed to
     * SureOrderActivity.
     */
    private int currentCount = 1;
    /**
     * Views of the most recent popup, looked up again on every showPopu; changeCounts writes to
     * these.
     */
    TextView tvSub, tvSum, tvCount, tv_price;
    /**
     * Copied from the detail reply and 0 until it succeeds, so a popup opened earlier shows ￥0.0
     * and its plus button never raises the count (stock 0 <= 1). Prices are shown divided by 100.
     */
    int price=0,stock=0;
    /**
     * Main image URL from the detail reply; while it is still empty the popup skips loading its
     * image.
     */
    String pic="";
    private int from = 0;
    /**
     * The "id" intent extra, sent as mallItemId in both requests and handed on to
     * SureOrderActivity.
     */
    String goodsId;

    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // Must run before any bound field is touched; the lines below use ivBackHeader,
        // tvTittleHeader and mWebView.
        ButterKnife.bind(this);
        ivBackHeader.setVisibility(View.VISIBLE);
        tvTittleHeader.setText("商品详情");
        // initWeb reads the "id" extra from the intent itself, so it does not depend on goodsId,
        // which is only set on the next line.
        initWeb();
        goodsId = getIntent().getStringExtra("id");
        // goodsId has to be assigned before this call because the request body is built from it.
        getDetail();
    }

    /**
     * Each branch returns early while antiShake.check() reports a recent tap. Add-to-cart opens
     * the popup in mode 1 and buy-now in mode 0; the mode decides what its confirm button does.
     */
    @OnClick({R.id.iv_back_header, R.id.tv_add, R.id.tv_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            case R.id.tv_add:
                if (antiShake.check()) {
                    return;
                }
                // An empty token sends the user to GoToLogin instead of opening the popup.
                if (UserInfoMgr.getToken().equals("")){
                    GoToLogin();
                    return;
                }
                clickedView = view;
                showPopu(view, 1);
                break;
            case R.id.tv_now:
                if (antiShake.check()) {
                    return;
                }
                if (UserInfoMgr.getToken().equals("")){
                    GoToLogin();
                    return;
                }
                clickedView = view;
                showPopu(view, 0);
                break;
        }
    }

    /**
     * 初始化webview
     */
    private void initWeb() {

        // Each load goes to the network rather than the cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setDomStorageEnabled(true);//允许使用本地 后台缓存
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true); // 显示放大缩小
        mWebView.getSettings().setDisplayZoomControls(false); // 隐藏缩放工具
        mWebView.getSettings().setUseWideViewPort(true); // 扩大比例的缩放
        // 这个属性能够根据web网页的大小来自动适应手机屏幕的缩放显示
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true); // 自适应屏幕
        // 设置可混合加载http和https
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // The id extra is appended as is; a missing extra turns into the text "null" in the query.
        mWebView.loadUrl("https://metro.example/app-interface/page/goodsdetails.html?id=" + getIntent().getStringExtra("id"));

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); // 根据传入的参数再去加载新的网页
                return true; // 表示当前webView可以处理打开新的网页的请求，不用借助系统浏览器
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 拒绝证书无效的网站
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                System.out.println(">>>url>>" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Shows the progress dialog and posts mallItemId; every callback path dismisses it again. A
     * reply is applied only when its "code" is 0.
     */
    private void getDetail() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mallItemId", goodsId);
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.getGoodsDetail, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String data) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The code arrives as a string; a non-numeric value throws here and ends in
                    // the catch, which shows the generic failure toast.
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    if (code == 0) {
                        GoodsDetailBean response = new Gson().fromJson(data, GoodsDetailBean.class);
                        GoodsDetailBean.DataBean bean = response.getData();
                        tvName.setText(bean.getName());
                        // Integer price divided by 100 as a float, e.g. 1990 is shown as "￥ 19.9".
                        tvFee.setText("￥ " + String.valueOf((float) bean.getPrice() / 100));
                        tvSale.setText(String.valueOf("已售 " + bean.getSale()));
                        price = bean.getPrice();
                        stock = bean.getStock();
                        pic = bean.getMainImg();

                        // Comma-separated image list; each piece becomes one banner page, so
                        // "a.jpg,b.jpg" gives two pages.
                        String imgs = bean.getListImgs();
                        String[] split = imgs.split(",");
                        final ArrayList<ShopDetailBannerBean> imagesList = new ArrayList<>();
                        for (int i = 0; i < split.length; i++) {
                            String url = split[i];
                            ShopDetailBannerBean bannerBean = new ShopDetailBannerBean();
                            bannerBean.setUrl(url);
                            imagesList.add(bannerBean);
                        }

                        // The loader picks the entry at the banner's position from imagesList and
                        // lets Glide draw it into the page view.
                        bannerAdFraPage1.loadImage(new XBanner.XBannerAdapter() {
                            @Override
                            public void loadBanner(XBanner banner, Object model, View view, int position) {
                                //加载广告图片
                                Glide.with(activity).load(imagesList.get(position).getXBannerUrl()).into((ImageView) view);
                            }
                        });
                        bannerAdFraPage1.setBannerData(imagesList);

                        bannerAdFraPage1.setOnItemClickListener((banner, model, view, position) -> {
                            AntiShake util = new AntiShake();
                            if (util.check()) {
                                return;
                            }

                        });
                    } else {
                        // Any non-zero code shows the server's msg text.
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("加载失败");
                }
            }

            @Override
            public void onError(String data) {
                // Only closes the dialog; no toast is shown on this path.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Reached only from the popup's confirm button in mode 1, so currentCount holds the quantity
     * just chosen. The token is sent with the item id and count.
     */
    private void addShopCar() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mallItemId", goodsId);
        map.put("num", String.valueOf(currentCount));
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.addShopCar, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String data) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = Integer.parseInt(jsonObject.getString("code"));
                    // Code 0 shows the success toast; parse failures below are only printed and
                    // show nothing.
                    if (code == 0) {
                        showToast("添加成功");
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String data) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Inflates a fresh popup on each call and looks up its views again. The parameters shadow the
     * fields of the same names; clickedView only anchors the window, and from selects order versus
     * cart.
     */
    private void showPopu(View clickedView, int from) {
        currentCount = 1;
        View popView = getLayoutInflater().inflate(R.layout.popu_goods_detail, null);
        tvSub = (TextView) popView.findViewById(R.id.tv_sub);
        tvSum = (TextView) popView.findViewById(R.id.tv_add);
        tvCount = (TextView) popView.findViewById(R.id.tv_num);
        tv_price = (TextView) popView.findViewById(R.id.tv_price);
        image = (ImageView) popView.findViewById(R.id.iv1);
        if (!pic.equals("")){
            Glide.with(activity).load(pic).into(image);
        }

        // Starting total for one unit, e.g. price 1990 shows "￥19.9".
        tv_price.setText("￥"+ (float) price / 100*1);
        //减数
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count never drops below 1, but the total is refreshed either way.
                if (currentCount > 1) {
                    currentCount--;
                }
                changeCounts(currentCount);
            }
        });
        tvSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuses to go past stock. With stock 3, taps move the count 1→2→3, and the next
                // tap only shows the out-of-stock toast.
                if (stock <=currentCount){
                    showToast("库存不足");
                }else{
                    currentCount++;
                    changeCounts(currentCount);
                }
            }
        });
        popView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before either action, so it is gone when the next screen or the
                // request starts.
                popupWindow.dismiss();
                // Mode 0 (buy now) opens the order screen with the id, the count and from 0. Any
                // other mode posts the count to the cart endpoint.
                if (from == 0) {
                    Intent intent = new Intent(activity, SureOrderActivity.class);
                    intent.putExtra("id", goodsId);
                    intent.putExtra("num", currentCount);
                    intent.putExtra("from", 0);
                    startActivity(intent);
                } else {
                    addShopCar();
                }
            }
        });
        popView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // MATCH_PARENT in both directions makes the popup cover the whole window; it is shown at
        // the bottom gravity of the clicked view's window.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(clickedView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Divides first and then multiplies, e.g. price 1000 and counts 3 gives 10.0 × 3, shown as
     * "￥30.0".
     */
    private void changeCounts(int counts) {
        tvCount.setText(String.valueOf(counts));
        tv_price.setText("￥"+ (float) price / 100*counts);
    }

}
