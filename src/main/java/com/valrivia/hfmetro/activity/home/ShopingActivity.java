/*
 * Builds the shop home screen: a banner, a grid of goods, a cart button and two ways into search.
 * init finds the views, attaches MyAdapter to dataList, starts two GET requests and shows three
 * placeholder banner images. The goods response replaces dataList and refreshes the grid; the
 * banner response stores its entries in data and rebuilds the banner from their image URLs, and
 * only then do banner taps open a goods detail page. The cart button first checks the stored user
 * id and then the server's user lookup, sending the user to login or to the cart depending on the
 * result.
 */
package com.valrivia.hfmetro.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.activity.shop.GoodsDetailActivity;
import com.valrivia.hfmetro.activity.shop.SearchActivity;
import com.valrivia.hfmetro.activity.shop.ShopCarActivity;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.bean.GoodsListBean;
import com.valrivia.hfmetro.bean.ShopBannerBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.GlideImageLoader;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.StatusBarUtil;
import com.valrivia.hfmetro.view.MyGridView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopingActivity extends AActivity implements View.OnClickListener {

    private static final String TAG = "ShopingActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private LinearLayout llSearch;
    private Banner banner;
    private MyGridView gridView;
    private ImageView ivCar;
    LinearLayout lay_more;

    private MyAdapter myAdapter;
    /**
     * Shared with MyAdapter, which keeps this same list object, so refreshGoodsData must change it
     * in place rather than assign a new list.
     */
    ArrayList<GoodsListBean.RowsBean> dataList = new ArrayList<>();
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoping);
        ButterKnife.bind(this);

        //设置状态栏
        StatusBarUtil.setStatusBarColor(activity);
        //状态栏浅色模式
        StatusBarUtil.StatusBarLightMode(activity);

        init();

    }

    public void init(){
        tvTitle.setText("商城");
        llSearch =  (LinearLayout)findViewById(R.id.ll_search);
        banner =  (Banner)findViewById(R.id.shop_banner);
        gridView = (MyGridView) findViewById(R.id.gv_shop);
        ivCar = (ImageView)findViewById(R.id.iv_car);
        lay_more = (LinearLayout) findViewById(R.id.lay_more);

        // Passes the activity and dataList itself; the grid shows whatever dataList holds when
        // notifyDataSetChanged is next called.
        myAdapter = new MyAdapter(activity, dataList);
        gridView.setAdapter(myAdapter);


        //banner默认图片资源
        List<Object> images = new ArrayList<>();
        // Three copies of the same local image fill the banner until the server's images arrive.
        for (int i = 0; i < 3; i++) {
            images.add(R.mipmap.icon_banner_shop);
        }


        //请求数据
        getGoodsList();
        //请求banner数据，成功后用返回的图片地址重新设置banner
        initShopBanner();
        // Both requests above answer through callbacks, so this placeholder banner is set up
        // first; a successful banner response then calls initBanner again with the URLs.
        initBanner(images);
        initEvent();//初始化监听事件


    }
    /**
     * Called at the end of init, after the views are looked up, since it attaches this activity as
     * the click listener of three of them.
     */
    private void initEvent() { //初始化监听事件
        ivCar.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        lay_more.setOnClickListener(this);
    }

    /**
     * Banner entries from the last successful banner response; null until then, which keeps banner
     * taps inert while the placeholders show.
     */
    List<ShopBannerBean.DataBean> data;
    /**
     * Can run more than once: each call replaces the images, sets the loader and click listener
     * again and restarts the banner, with slides changing every 3000 ms.
     */
    private void initBanner(List<Object> images) {
        //设置自动轮播和轮播时间
        banner.startAutoPlay();
        banner.setDelayTime(3000);
        banner.setImages(images)
                .setImageLoader(new GlideImageLoader());
        banner.start();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                if (data != null) {
                    // position - 1 maps position 1 to data.get(0), position 2 to data.get(1), and
                    // so on; the chosen item's id goes to the detail screen as the string extra
                    // "id".
                    Log.e(TAG, "OnBannerClick: position" + data.get(position - 1).getMallItemId());
                    Intent intent = new Intent(activity, GoodsDetailActivity.class);
                    intent.putExtra("id", String.valueOf(data.get(position - 1).getMallItemId()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity. startActivity(intent);
                }

            }
        });
    }

    //获取用户信息
    private void getUserInfo() {
        // Takes the builder from OkHttpFinal.getInstance() and sets the SSL socket factory from
        // HttpsConfig and the platform's default hostname verifier for this request.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();

        // A missing or an empty stored user id are handled the same way: userid is reset to empty,
        // index is set to "1" and the login screen opens, with no request sent.
        if (MySharedPreference.get("userid", "", activity) == null) {
            MySharedPreference.save("userid", "", activity);
            MySharedPreference.save("index", "1", activity);
            Intent intent1 = new Intent(activity, LoginActivity.class);
            startActivity(intent1);
        } else {
            if (MySharedPreference.get("userid", "", activity).equals("")) {
                MySharedPreference.save("userid", "", activity);
                MySharedPreference.save("index", "1", activity);
                Intent intent1 = new Intent(activity, LoginActivity.class);
                startActivity(intent1);
            } else {
                // The stored user id is sent as the token form field to NORMAL_URL2 + /user/get.
                params.addFormDataPart("token", MySharedPreference.get("userid", "", activity));

                System.out.println(AppHttpUrl.NORMAL_URL2 + "/user/get");
                HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/user/get", params, builder, new MyHttpReqCallback(activity) {
                    @Override
                    public void onMySuccess(String t) {
                        String result = t;
                        System.out.println(">>>>>>" + result);

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The code arrives as a string and is parsed to an int for the switch.
                            int status = Integer.parseInt(jsonObject.getString("code"));


                            // 0 opens the cart, -20 shows the server's msg, and 1001 clears the
                            // login state and opens login with msg; any other code does nothing
                            // here.
                            switch (status) {
                                case 0:
                                    //进入购物车
                                    ShopCarActivity.startActivity(activity);
                                    break;
                                case -20:
                                    Toast.makeText(activity, jsonObject.getString("msg"),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                                case 1001:
                                    //重新登录

                                    MySharedPreference.save("userid", "", activity);
                                    MySharedPreference.save("index", "1", activity);
                                    Intent intent1 = new Intent(activity, LoginActivity.class);
                                    startActivity(intent1);
                                    Toast.makeText(activity, jsonObject.getString("msg"),
                                            Toast.LENGTH_SHORT).show();

                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The superclass handler runs after the code has been handled, including
                        // when parsing failed.
                        super.onMySuccess(t);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                    }
                });

            }
        }
    }

    /**
     * Routes the three listeners set in initEvent: search and the more entry both open
     * SearchActivity, and the cart goes through the user check in getUserInfo.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_search://搜索
                SearchActivity.startActivity(activity);
                break;
            case R.id.iv_car://购物车
                getUserInfo();
                break;
            case R.id.lay_more:
                SearchActivity.startActivity(activity);
                break;
        }

    }

    /**
     * Fetches banner entries with a GET to getShopBanner; on a network error nothing happens, so
     * the placeholders and a null data remain.
     */
    private void initShopBanner() {
        OkHttpUtils
                .get()
                .url(AppHttpUrl.getShopBanner)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            Log.e(TAG, "onResponse: " + jsonObject.toString());
                            // 0 rebuilds the banner, 1001 clears the stored token and opens login
                            // with the CLEAR_TOP and NEW_TASK flags, and any other code toasts the
                            // msg field.
                            switch (code) {
                                case 0:
                                    ShopBannerBean shopBannerBean=new Gson().fromJson(response, ShopBannerBean.class);
                                    data = shopBannerBean.getData();
                                    List<Object> images = new ArrayList<>();
                                    // Images follow data's order, which keeps slide positions and
                                    // data indexes aligned for the click handler.
                                    for (ShopBannerBean.DataBean dataBean:data) {
                                        String url=dataBean.getUrl();
                                        images.add(url);
                                    }
                                    initBanner(images);

                                    break;
                                case 1001:
                                    //重新登录
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    MySharedPreference.save("token", "", activity);
                                    break;
                                default:
                                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches goods with a GET to getGoodsList; unlike the banner request, -99 is the code that
     * sends the user to login here.
     */
    private void getGoodsList() {
        OkHttpUtils
                .get()
                .url(AppHttpUrl.getGoodsList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 0:
                                    GoodsListBean goodsListBean = new Gson().fromJson(response, GoodsListBean.class);
                                    List<GoodsListBean.RowsBean> rows = goodsListBean.getRows();
                                    // Only the rows of the parsed GoodsListBean reach the grid.
                                    refreshGoodsData(rows);
                                    break;
                                case -99:
                                    //重新登录
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    MySharedPreference.save("token", "", activity);
                                    break;
                                default:
                                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Replaces the grid contents in place by clearing, adding the new rows and then notifying, so
     * the adapter's shared reference sees the change.
     */
    private void refreshGoodsData(List<GoodsListBean.RowsBean> rows) {
        dataList.clear();
        dataList.addAll(rows);
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Grid adapter over the activity's dataList; item ids are simply positions.
     */
    class MyAdapter extends BaseAdapter {

        Context context;
        ArrayList<GoodsListBean.RowsBean> dataList;

        public MyAdapter(Context context, ArrayList<GoodsListBean.RowsBean> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Only a new row inflates item_shop and caches its four views in a MyViewHolder tag;
            // recycled rows reuse the cached holder.
            if (convertView == null) {
                MyViewHolder myViewHolder = new MyViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false);
                myViewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                myViewHolder.tvPrices = (TextView) convertView.findViewById(R.id.tv_prices);
                myViewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.iv_goods);
                myViewHolder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
                convertView.setTag(myViewHolder);
            }
            MyViewHolder myViewHolder = (MyViewHolder) convertView.getTag();
            String url = dataList.get(position).getMainImg();

            // Loads the main image through Glide, tied to the activity.
            Glide.with(activity).load(url).into(myViewHolder.ivGoods);


            myViewHolder.tvName.setText(dataList.get(position).getName());
            // Prices are divided by 100 as floats, so a price of 1999 shows as ￥ 19.99 and 100
            // shows as ￥ 1.0.
            myViewHolder.tvPrices.setText("￥ " + dataList.get(position).getPrice() / 100f);
            // The listener is set again on every bind so a recycled row opens the item now at this
            // position; NEW_TASK matches the banner tap.
            myViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, GoodsDetailActivity.class);
                    intent.putExtra("id", String.valueOf(dataList.get(position).getId()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity. startActivity(intent);
                }
            });

            return convertView;
        }


        /**
         * Holds the four looked-up views of one grid cell.
         */
        class MyViewHolder {
            TextView tvName;
            TextView tvPrices;
            ImageView ivGoods;
            LinearLayout llItem;

        }

    }



    /**
     * Adds nothing to the superclass's onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
