/*
 * Shows the shop home screen. onCreate makes a one-time banner request and sets up a two-column
 * grid, while onResume reloads the goods list each time the screen returns. Banner images and grid
 * items both open ShopDetail with the id as a String extra. The header opens search, the cart, or
 * the login screen when there is no token. Each reply is checked by its code field before Gson
 * turns it into beans.
 */
package com.valrivia.hfmetro.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.GoodsListBean;
import com.valrivia.hfmetro.bean.ShopBannerBean;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.LoginActivity;
import com.valrivia.hfmetro.ui.activity.home.shop.ShopCarActivity;
import com.valrivia.hfmetro.ui.activity.home.shop.ShopDetail;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.BaseRecyclerAdapter;
import com.valrivia.hfmetro.view.adapter.ShopAdapter;
import com.stx.xhb.androidx.XBanner;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShopActivity extends BaseActivity {

    @BindView(R.id.iv_back_header)
    ImageView ivBackHeader;
    @BindView(R.id.iv_collect_header)
    ImageView ivCollectHeader;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.lay_more)
    LinearLayout layMore;
    @BindView(R.id.banner_ad_fra_page1)
    XBanner bannerAdFraPage1;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Backs the goods grid; list() passes it new rows on every successful reload.
     */
    ShopAdapter adapter;
    List<GoodsListBean.RowsBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        shopBanner();

        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        rv.setLayoutManager(manager);
        adapter = new ShopAdapter(activity, -1);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object dataBean) {
                // A new AntiShake is created on each item click, unlike the shared antiShake used
                // by the header handlers.
                if (new AntiShake().check()) {
                    return;
                }
                Intent intent = new Intent(activity, ShopDetail.class);
                //传入数据
                intent.putExtra("id", "" + adapter.getAllData().get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from detail or the cart refreshes the list; the
        // banner is fetched only in onCreate.
        list();
    }

    @OnClick({R.id.iv_back_header, R.id.lay_search, R.id.lay_more, R.id.iv_collect_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_header:
                //返回键
                if (antiShake.check()) {
                    return;
                }
                finish();
                break;
            case R.id.iv_collect_header:
                if (antiShake.check()) {
                    return;
                }
                // An empty token counts as logged out and sends the user to login instead of the
                // cart.
                if(UserInfoMgr.getToken().equals("")){
                    startActivity(new Intent(activity,LoginActivity.class));
                }else{
                    Intent intent = new Intent(activity, ShopCarActivity.class);
                    startActivity(intent);
                }
                break;
            // The search bar and the more button fall through to the same ShopSearch screen.
            case R.id.lay_search:
            case R.id.lay_more:
                if (antiShake.check()) {
                    return;
                }
                Intent intent = new Intent(activity, ShopSearch.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * A request failure shows the exception message. A nonzero code leaves the banner untouched
     * and shows nothing.
     */
    void shopBanner() {
        EasyHttp.post(HttpConstants.mallCarousel_List).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                ShopBannerBean shopBannerBean = new Gson().fromJson(s, ShopBannerBean.class);
                if (shopBannerBean.getCode() == 0) {
                    // 创建数据集合声明为final后可在下方xbanner的方法中使用
                    final List<ShopBannerBean.DataBean> data = shopBannerBean.getData();
                    // 加载轮播图片
                    bannerAdFraPage1.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            Glide.with(activity)
                                    .load(data.get(position).getXBannerUrl())
                                    .into((ImageView) view);
                        }
                    });
                    //使用adapter设置数据
                    bannerAdFraPage1.setBannerData(data);
                    // 绑定单项点击事件
                    bannerAdFraPage1.setOnItemClickListener((banner, model, view, position) -> {
                        if (new AntiShake().check()) {
                            return;
                        }
                        Intent intent = new Intent(activity, ShopDetail.class);
                        //传入数据
                        intent.putExtra("id", "" + data.get(position).getMallItemId());
                        startActivity(intent);
                    });
                }
            }
        });

    }

    /**
     * Every call asks for page 1 with 10 rows and sends the token, so each resume loads the same
     * first page.
     */
    void list() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        map.put("token", UserInfoMgr.getToken());
        MyEasyHttp.getInstance().doPostAsync(activity, HttpConstants.getGoodsList, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                dismissProgressDialog();
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(String responseBody) {
                dismissProgressDialog();
                try {
                    JSONObject res = new JSONObject(responseBody);
                    // The code is read as a string and parsed, so a non-numeric code throws into
                    // the catch below with no toast. Any nonzero code shows msg and skips the
                    // update.
                    if (Integer.parseInt(res.getString("code")) != 0) {
                        showToast(res.getString("msg"));
                    } else {
                        Gson gson = new Gson();
                        GoodsListBean goodsListBean = gson.fromJson(responseBody, GoodsListBean.class);
                        List<GoodsListBean.RowsBean> rowsBeans = goodsListBean.getRows();
                        adapter.setDatas(rowsBeans);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String e) {
                dismissProgressDialog();
            }
        });
    }
}
