/*
 * Shows a shop screen with a rotating banner and a grid of goods, both filled from server replies,
 * plus links to search and the shopping cart. When the views are configured, two GET requests
 * start. The banner reply is stored in data and turned into image URLs for the banner. The goods
 * reply is copied into dataList, the list the grid's adapter reads. Tapping a banner image or a
 * grid cell opens the goods detail screen with the item id as a string extra. Tapping the cart
 * first posts the stored userid as a token and opens the cart only when the server answers code 0.
 */
package com.valrivia.hfmetro.fragment;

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

public class ShopFragment extends BaseFragment implements View.OnClickListener{
    private static final String TAG = "ShopFragment";
    private Banner banner;
    private MyGridView gridView;
    private ImageView ivCar;
    private LinearLayout llSearch;
    private MyAdapter myAdapter;
    /**
     * Set from the inflated view in onCreateView; the adapter is built with the activity instead.
     */
    Context context;
    /**
     * The same list instance is handed to MyAdapter in findViews, and refreshGoodsData replaces
     * its contents in place rather than assigning a new list, so the adapter always reads the
     * current rows.
     */
    ArrayList<GoodsListBean.RowsBean> dataList = new ArrayList<>();
    /**
     * Banner entries from the last successful banner reply, null until then. The banner click
     * handler reads it to find the item id, so the placeholder images open nothing.
     */
    List<ShopBannerBean.DataBean>data;
    LinearLayout lay_more;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapLayout = inflater.inflate(R.layout.fragment_shop, null);
        context = mapLayout.getContext();

        StatusBarUtil.setStatusBarColor(getActivity());
        StatusBarUtil.StatusBarLightMode(getActivity());
        return mapLayout;
    }

    @Override
    protected void findViews() {
        llSearch = (LinearLayout)findById(R.id.ll_search);
        banner = (Banner) findById(R.id.shop_banner);
        gridView = (MyGridView) findById(R.id.gv_shop);
        ivCar = (ImageView) findById(R.id.iv_car);
        lay_more = (LinearLayout) findById(R.id.lay_more);

        // The adapter keeps the fragment's dataList reference. configViews later uses the banner
        // and the click targets found here, so it needs this method to have run first.
        myAdapter = new MyAdapter(getActivity(),dataList);
        gridView.setAdapter(myAdapter);
    }

    @Override
    protected void configViews() {
        // Three identical local placeholders. They are shown until the banner request succeeds and
        // initBanner is called again with server URLs.
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    images.add(R.mipmap.icon_banner_shop);
                    break;
                case 1:
                    images.add(R.mipmap.icon_banner_shop);
                    break;
                case 2:
                    images.add(R.mipmap.icon_banner_shop);
                    break;
            }
        }
        // Both requests run asynchronously. The placeholder banner is set up right after they are
        // sent, and their replies later refill the grid and swap the banner images.
        getGoodsList();
        initShopBanner();

        initBanner(images);
        initEvent();
    }

    private void initEvent() {
        ivCar.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        lay_more.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    /**
     * Called once with the placeholders and again for each successful banner reply. Every call
     * reapplies the images, the 3000 ms delay and autoplay, and sets the click listener again.
     */
    private void initBanner(List<Object> images) {
        banner.startAutoPlay();
        banner.setDelayTime(3000);
        banner.setImages(images).setImageLoader(new GlideImageLoader());
        banner.start();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks are ignored while no banner data is loaded. The position is reduced by
                // one before indexing, so a click reported as position 1 opens the item in data
                // entry 0.
                if (data!=null){
                    Log.e(TAG, "OnBannerClick: position"+data.get(position-1).getMallItemId() );
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("id", String.valueOf(data.get(position-1).getMallItemId()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // Takes the client builder from the OkHttpFinal instance and sets its SSL socket factory
        // from HttpsConfig and the platform's default hostname verifier before posting.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams params = new RequestParams();
        // The stored userid serves as the login token. When it is missing or empty, the stored
        // values are reset, index is set to "1" and the login screen opens, and no request is
        // sent.
        if (MySharedPreference.get("userid", "", getActivity()) == null){
            MySharedPreference.save("userid", "", getActivity());
            MySharedPreference.save("index", "1", getActivity());
            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent1);
        }else {
            if (MySharedPreference.get("userid", "", getActivity()).equals("")) {
                MySharedPreference.save("userid", "", getActivity());
                MySharedPreference.save("index", "1", getActivity());
                Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent1);
            }else {
                params.addFormDataPart("token", MySharedPreference.get("userid", "",getActivity()));
                System.out.println(AppHttpUrl.NORMAL_URL2 + "/user/get");

                // The token is posted to the user endpoint; the reply is handled only while the
                // fragment still has an activity.
                HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/user/get", params, builder, new MyHttpReqCallback(
                        getActivity()) {
                    @Override
                    public void onMySuccess(String t) {
                        if (getActivity() == null) {
                            return;
                        }
                        System.out.println(">>>>>>" + t);
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            int status = Integer.parseInt(jsonObject.getString("code"));
                            // Code 0 means the token was accepted and opens the cart. Code 1001
                            // clears the stored login and sends the user to log in, showing the
                            // server message. Code -20 only shows the message, and any other code
                            // does nothing here.
                            switch (status) {
                                case 0:
                                    ShopCarActivity.startActivity(getActivity());
                                    break;
                                case 1001:
                                    MySharedPreference.save("userid", "", getActivity());
                                    MySharedPreference.save("index", "1", getActivity());
                                    Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent1);
                                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                                case -20:
                                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The base callback's success handling runs after the status is handled,
                        // even when parsing threw.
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

    @Override
    public void onClick(View v) {
        // The search bar and the more link both open SearchActivity. The cart icon goes through
        // getUserInfo, so the cart opens only after the token check passes.
        switch (v.getId()){
            case R.id.ll_search:
                SearchActivity.startActivity(getActivity());
                break;
            case R.id.iv_car:

                getUserInfo();

                break;
            case R.id.lay_more:
                SearchActivity.startActivity(getActivity());
                break;
        }
    }
    /**
     * 获取轮播图
     */
    private void initShopBanner()
    {
        // A network error leaves the placeholder banner in place, because onError does nothing.
        OkHttpUtils.get()
                .url(AppHttpUrl.getShopBanner)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply can arrive after the fragment has left its activity. Returning
                        // early keeps a null activity out of the toasts, intents and preferences
                        // below.
                        if (getActivity() == null) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final int code = jsonObject.getInt("code");
                            Log.e(TAG, "onResponse: "+jsonObject.toString());
                            // On 0 the reply is parsed with Gson and its entries are kept in data.
                            // Each entry's url becomes one banner image in the same order, so
                            // banner position n matches data entry n-1. Code 1001 opens login with
                            // new-task and clear-top flags and blanks the stored token. Any other
                            // code shows the msg field.
                            switch (code) {
                                case 0:
                                      ShopBannerBean shopBannerBean = new Gson().fromJson(response, ShopBannerBean.class);
                                      data = shopBannerBean.getData();
                                      List<Object> images = new ArrayList<>();
                                     for(ShopBannerBean.DataBean dataBean :data){
                                         String url = dataBean.getUrl();
                                         images.add(url);
                                     }
                                     initBanner(images);

                                    break;
                               case 1001:
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    MySharedPreference.save("token", "", getActivity());

                                    break;
                                default:
                                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * 获取商品列表
     */
    private void getGoodsList()

    {
        OkHttpUtils.get()
                .url(AppHttpUrl.getGoodsList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final int code = jsonObject.getInt("code");

                            // Handled like the banner reply, except that -99, not 1001, opens the
                            // login screen. Rows from a successful reply replace the grid
                            // contents.
                            switch (code) {
                                case 0:
                                    GoodsListBean goodsListBean = new Gson().fromJson(response, GoodsListBean.class);
                                    List<GoodsListBean.RowsBean> rows = goodsListBean.getRows();
                                    refreshGoodsData(rows);
                                    break;
                                case -99:
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    MySharedPreference.save("token", "", getActivity());
                                    break;
                                default:
                                    Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * 刷新页面数据
     * @param rows
     */
    private void refreshGoodsData(List<GoodsListBean.RowsBean> rows) {
        // Clearing and refilling the shared list keeps the adapter's reference valid, and
        // notifyDataSetChanged then redraws the grid with the new count.
        dataList.clear();
        dataList.addAll(rows);

        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

    }




    /**
     * 适配器
     */
    class MyAdapter extends BaseAdapter {

        Context context;
        /**
         * This is the same list as the fragment's field, so getCount and getView reflect the
         * latest refresh.
         */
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
            // Row ids are just positions, so they change whenever the list is refreshed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when no recycled view is supplied. Its child views are
            // looked up once and kept in a holder stored as the tag, so reused rows skip
            // findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_shop,parent ,false);
                MyViewHolder myViewHolder = new MyViewHolder();
                myViewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                myViewHolder.tvPrices = (TextView) convertView.findViewById(R.id.tv_prices);
                myViewHolder.ivGoods = (ImageView) convertView.findViewById(R.id.iv_goods);
                myViewHolder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
                convertView.setTag(myViewHolder);

            }
            final MyViewHolder myViewHolder = (MyViewHolder) convertView.getTag();
            String url = dataList.get(position).getMainImg();

            // Images load through Glide tied to the host activity, and a recycled row is given the
            // new URL each time it is bound.
            Glide.with(getActivity()).load(url).into(myViewHolder.ivGoods);
            myViewHolder.tvName.setText(dataList.get(position).getName());
            // The stored price is scaled down by 100 for display, so a stored 1999 shows as ￥ 19.99.
            myViewHolder.tvPrices.setText("￥ "+dataList.get(position).getPrice()/100f);

            // The listener is replaced on every bind, so a recycled cell opens the item at its
            // current position. Like the banner, it passes the id as a string extra.
            myViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("id", String.valueOf(dataList.get(position).getId()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * Holds the cached child views of one grid cell, created once per inflated row.
         */
        class MyViewHolder {
            TextView tvName, tvPrices;
            ImageView ivGoods;
            LinearLayout llItem;
        }
    }
}
