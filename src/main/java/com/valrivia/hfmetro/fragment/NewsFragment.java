/*
 * Shows a news screen with a row of category tabs, an image carousel in the list header, and a
 * paged, searchable news list with pull-to-refresh. Setup requests the categories and the carousel
 * in parallel. When the categories arrive, the first category's id is stored and the first page of
 * news is loaded. The fields id, page and the search box text form the query that news() sends.
 * Tab taps, refresh and search reset page to 1 and clear the list before calling news(), while
 * load-more increments page. In each server reply, code 0 means success, -20 opens the login
 * screen, and any other code shows the reply's msg.
 */
package com.valrivia.hfmetro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.login.LoginActivity;
import com.valrivia.hfmetro.activity.news.NewsDetailActivity;
import com.valrivia.hfmetro.adapter.BaseRecyclerAdapter;
import com.valrivia.hfmetro.adapter.PictureAdapter;
import com.valrivia.hfmetro.adapter.dao.OnLoadMore;
import com.valrivia.hfmetro.bean.IndexCarouselBean;
import com.valrivia.hfmetro.bean.NewsCategoryBean;
import com.valrivia.hfmetro.bean.NewsListBean;
import com.valrivia.hfmetro.config.AppHttpUrl;
import com.valrivia.hfmetro.util.DateUtils;
import com.valrivia.hfmetro.util.GlideImageLoader;
import com.valrivia.hfmetro.util.HttpsConfig;
import com.valrivia.hfmetro.util.MyHttpReqCallback;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.util.StatusBarUtil;
import com.valrivia.hfmetro.util.Tools;
import com.valrivia.hfmetro.util.TrustAllHostnameVerifier;
import com.valrivia.hfmetro.view.MyGridView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFragment extends BaseFragment {
    SwipeRefreshLayout swipe_news;
    private RecyclerView recyclerView;
    private Banner banner;
    /**
     * Holds the loaded news rows; the category tabs also clear it and trigger reloads through this
     * field.
     */
    MyAdapter myAdapter;
    GridView gridview;
    GridAdapter gridAdapter;
    List<NewsCategoryBean> list = new ArrayList<>();
    /**
     * Category id sent as newsCategoryId. It starts empty and is set to the first category when
     * categories load, or to a tapped tab's id.
     */
    String id = "";
    /**
     * Page number sent as pageNo, starting at 1. A failed or rejected request for a later page
     * steps it back so the next load-more asks for the same page again.
     */
    int page = 1;
    EditText ed_content;
    LinearLayout lay_search;

    /**
     * initView dereferences every field assigned here, so these lookups must run before
     * configViews.
     */
    @Override
    protected void findViews() {
        recyclerView = (RecyclerView) findById(R.id.rv_news);
        swipe_news = (SwipeRefreshLayout) findById(R.id.swipe_news);
        gridview = (GridView) findById(R.id.gridview);
        ed_content = (EditText) findById(R.id.ed_content);
        lay_search = (LinearLayout) findById(R.id.lay_search);

    }

    @Override
    protected void configViews() {
        initView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }


    /**
     * Sets up the status bar, builds the list with the banner as its header, starts the category
     * and carousel requests, and wires refresh, load-more and search. The two requests are
     * asynchronous, so their replies may arrive in either order.
     */
    private void initView() {
        StatusBarUtil.setStatusBarColor(getActivity());
        StatusBarUtil.StatusBarLightMode(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter(getActivity());
        recyclerView.setAdapter(myAdapter);
        // The banner lives in the adapter's header view, so it scrolls with the news rows rather
        // than sitting fixed above them.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_banner, null);
        myAdapter.setHeaderView(headView);
        banner = (Banner) headView.findViewById(R.id.shop_banner);
        // The first news load is not started here but from the category reply, so that it uses the
        // first category's id.
        newsCategory();
        newCarousel();
        swipe_news.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 and clearing the rows makes the reply take the replace
                // branch instead of appending to stale data.
                page = 1;
                myAdapter.setDatas(new ArrayList<>());
                news();
            }
        });

        myAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int start) {
                // The start argument is ignored; page alone decides what is fetched, and news()
                // decrements it again if the request fails.
                page++;
                news();
            }
        });

        lay_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search keeps the current category; news() reads the title from ed_content when
                // it builds the request.
                page = 1;
                myAdapter.setDatas(new ArrayList<>());
                news();
            }
        });

    }

    /**
     * Posts to the carousel endpoint with no parameters, parses the data array into
     * IndexCarouselBean entries and passes them to initBanner.
     */
    private void newCarousel() {
        // Each request in this class configures the OkHttpFinal client builder with HttpsConfig's
        // socket factory and the platform default hostname verifier before posting.
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams requestParams = new RequestParams();
        System.out.println(AppHttpUrl.NORMAL_URL2 + "/newCarousel/list?" + requestParams.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/newCarousel/list", requestParams, builder, new MyHttpReqCallback(getActivity()) {
            @Override
            public void onMySuccess(String result) {
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // The reply's code is a string parsed to int: 0 is success, -20 needs login,
                    // and any other code shows the server's msg.
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            Log.e("wfy", "onMySuccess: " + result);
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<IndexCarouselBean>>() {
                            }.getType();
                            List<IndexCarouselBean> HomeLogoList = new ArrayList<>();
                            HomeLogoList = gson.fromJson(jsonObject.getString("data"), type);
                            initBanner(HomeLogoList);
                            break;
                        case -20:
                            // Writes "1" under the key index in shared preferences before opening
                            // LoginActivity, the same as the other two requests do on -20.
                            MySharedPreference.save("index", "1", getActivity());
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT)
                                    .show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The base callback runs after every handled reply, including when parsing threw
                // and was caught.
                super.onMySuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });

    }

    /**
     * Loads the category list, shows it as a single-row tab grid sized to the screen, and then
     * loads news for the first category.
     */
    private void newsCategory() {
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams requestParams = new RequestParams();

        System.out.println(AppHttpUrl.NORMAL_URL2 + "/newsCategory/list?" + requestParams.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/newsCategory/list", requestParams, builder, new MyHttpReqCallback(getActivity()) {
            @Override
            public void onMySuccess(String result) {
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<NewsCategoryBean>>() {
                            }.getType();
                            List<NewsCategoryBean> HomeLogoList = new ArrayList<>();
                            HomeLogoList = gson.fromJson(jsonObject.getString("data"), type);

                            // The first category becomes the default filter, which matches
                            // GridAdapter.select starting at 0.
                            if (HomeLogoList != null && HomeLogoList.size() > 0) {
                                id = HomeLogoList.get(0).getId();
                            }
                            // With no categories the grid setup is skipped, because the width
                            // division below would divide by zero. News still loads with the
                            // current id, which is empty on first load.
                            if (HomeLogoList == null || HomeLogoList.isEmpty()) {
                                news();
                                break;
                            }

                            int gridWidth = Tools.getScreenWidth(getActivity()) / 3;
                            gridAdapter = new GridAdapter(getActivity(), HomeLogoList);
                            gridview.setAdapter(gridAdapter);

                            //item宽度
                            int width = Tools.getScreenWidth(getActivity()) / gridAdapter.getCount(); //获取宽度
                            //获取实际宽度
                            ViewGroup.LayoutParams params = gridview.getLayoutParams();
                            // Each column gets the screen width divided by the category count, and
                            // the grid is that width times the count. For example, 1080 px with 4
                            // categories gives 270 px columns; with 7 categories, integer division
                            // gives 154 px columns and a 1078 px grid.
                            params.width = gridAdapter.getCount() * width;
                            int usedWidth = 0;
                            for (int i = 0; i < gridAdapter.getCount(); i++) {
                                View mView = gridAdapter.getView(i, null, gridview);
                                mView.measure(0, 0);
                                usedWidth += mView.getWidth();
                            }
                            // The cast requires the grid's parent to supply MarginLayoutParams.
                            // The right margin is the column width divided by the count, e.g. 270
                            // / 4 = 67 px.
                            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
                            mp.setMargins(0, 0, (width / gridAdapter.getCount()), 0);
                            gridview.setLayoutParams(params);
                            gridview.setColumnWidth(width);
                            // NO_STRETCH keeps every column at the computed width, and setting the
                            // column count to the category count puts all tabs in one row.
                            gridview.setStretchMode(GridView.NO_STRETCH);
                            gridview.setNumColumns(HomeLogoList.size());
                            gridAdapter.notifyDataSetChanged();
                            // Called only after the grid is built and id holds the first category.
                            news();
                            break;
                        case -20:
                            MySharedPreference.save("index", "1", getActivity());
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT)
                                    .show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                super.onMySuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });

    }

    /**
     * Returns the default display's width in pixels, obtained through the WindowManager system
     * service.
     */
    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * Shows the progress dialog and posts the category id, the search title, the page number and a
     * fixed page size of 10. Every path that reaches a callback dismisses the dialog and stops the
     * refresh and load-more indicators.
     */
    private void news() {
        showProgressDialog();
        OkHttpClient.Builder builder = OkHttpFinal.getInstance().getOkHttpClientBuilder();
        builder.sslSocketFactory(HttpsConfig.createSSLSocketFactory());
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("newsCategoryId", id);
        // An empty search box sends an empty title.
        requestParams.addFormDataPart("title", ed_content.getText().toString());
        requestParams.addFormDataPart("pageNo", page + "");
        requestParams.addFormDataPart("pageSize", "10");

        System.out.println(AppHttpUrl.NORMAL_URL2 + "/news/list?" + requestParams.toString());
        HttpRequest.post(AppHttpUrl.NORMAL_URL2 + "/news/list", requestParams, builder, new MyHttpReqCallback(getActivity()) {
            @Override
            public void onMySuccess(String result) {
                System.out.println(">>>>>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = Integer.parseInt(jsonObject.getString("code"));
                    switch (status) {
                        case 0:
                            // total is read before the rows. If either key is missing, the
                            // JSONException is caught, the list is left unchanged, and the
                            // indicators below are still reset.
                            int total = jsonObject.getInt("total");
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<NewsListBean>>() {
                            }.getType();
                            List<NewsListBean> HomeLogoList = new ArrayList<>();
                            HomeLogoList = gson.fromJson(jsonObject.getString("rows"), type);

                            // A null or empty page leaves the current rows alone. Page 1 replaces
                            // the rows and later pages append to them.
                            if (HomeLogoList != null && HomeLogoList.size() > 0) {
                                if (page == 1) {
                                    myAdapter.setDatas(HomeLogoList);
                                } else {
                                    myAdapter.addDatas(HomeLogoList);
                                }
                            }

                            // Paging stops once the loaded row count reaches total. With total 25,
                            // pages of 10, 10 and 5 bring the count to 25, so hasNextPage becomes
                            // false after page 3.
                            if (total <= myAdapter.getDataSize()) {
                                myAdapter.setHasNextPage(false);
                            } else {
                                myAdapter.setHasNextPage(true);
                            }
                            break;
                        case -20:
                            // Only pages above 1 are stepped back, so page never drops below 1.
                            if (page > 1) page--;
                            MySharedPreference.save("index", "1", getActivity());
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            break;
                        default:
                            if (page > 1) page--;
                            Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT)
                                    .show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after every success reply, even when parsing failed, so the spinner and
                // load-more flag never stay on.
                swipe_news.setRefreshing(false);
                myAdapter.setLoadingMore(false);
                dismissProgressDialog();
                super.onMySuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Mirrors the success path's rollback and indicator reset for transport failures.
                if (page > 1) page--;
                dismissProgressDialog();
                swipe_news.setRefreshing(false);
                myAdapter.setLoadingMore(false);
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Collects each entry's image URL in list order, sets a 3000 ms autoplay delay with the Glide
     * loader, and starts the banner. The click handler captures the same list to map taps back to
     * news ids.
     */
    private void initBanner(final List<IndexCarouselBean> HomeLogoList) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < HomeLogoList.size(); i++) {
            images.add(HomeLogoList.get(i).getUrl());
        }
        banner.startAutoPlay();
        banner.setDelayTime(3000);
        //设置图片加载器
        banner.setImages(images).setImageLoader(new GlideImageLoader());
        //start
        banner.start();

        //设置图片点击事件
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner reports a position one higher than the list index, so position 1
                // opens the first entry's news. Positions below 1 would index out of range.
                position = position - 1;
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                Log.e("wfy", "OnBannerClick: " + HomeLogoList.get(position).getNewsId());
                intent.putExtra("id", HomeLogoList.get(position).getNewsId());
                startActivity(intent);
            }
        });
    }

    /**
     * Renders NewsListBean rows from item_them_activity, which has three alternative layouts: text
     * only, a single image, or a picture grid. The banner header is wrapped as a holder of the
     * same type.
     */
    class MyAdapter extends BaseRecyclerAdapter<NewsListBean, MyAdapter.HoldView> {

        Activity activity;
        LayoutInflater inflater;

        public MyAdapter(Activity context) {
            super(context);
            this.activity = context;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public HoldView onCreateHolder(ViewGroup parent, int viewType) {
            return new MyAdapter.HoldView(inflater.inflate(R.layout.item_them_activity, parent, false));
        }


        /**
         * Tapping the row opens NewsDetailActivity with the item's id.
         */
        @Override
        public void onBind(final HoldView holder, int position, final NewsListBean data) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("id", data.getId());
                    startActivity(intent);
                }
            });
            // All three layouts are hidden and each gets the same title and time. Whichever one is
            // made visible then has data, and a recycled holder keeps no layout from an earlier
            // row.
            holder.ll1.setVisibility(View.GONE);
            holder.ll2.setVisibility(View.GONE);
            holder.ll3.setVisibility(View.GONE);
            holder.tv_content1.setText(data.getTitle());
            holder.tv_content2.setText(data.getTitle());
            holder.tv_content3.setText(data.getTitle());
            // createTime goes through Long.valueOf and is formatted as year-month-day hour:minute.
            holder.tv_time1.setText(DateUtils.getDateToString(Long.valueOf(data.getCreateTime()), "yyyy-MM-dd HH:mm"));
            holder.tv_time2.setText(DateUtils.getDateToString(Long.valueOf(data.getCreateTime()), "yyyy-MM-dd HH:mm"));
            holder.tv_time3.setText(DateUtils.getDateToString(Long.valueOf(data.getCreateTime()), "yyyy-MM-dd HH:mm"));

            // The layout is chosen from listPic. Null or empty uses the text-only layout, and a
            // value without a comma uses the single image. Comma-separated values are split:
            // "a.jpg," yields one element because split drops trailing empty strings, so it shows
            // the single image, while "a.jpg,b.jpg" yields two and shows the grid.
            if (data.getListPic() == null || data.getListPic().equals("")) {
                holder.ll1.setVisibility(View.VISIBLE);
            } else {
                if (data.getListPic().contains(",")) {
                    String[] list = data.getListPic().split(",");
                    //如果是一张图片
                    if (list.length == 1) {
                        holder.ll3.setVisibility(View.VISIBLE);
                        // Glide shows icon_new1 if the image fails to load.
                        Glide.with(activity).load(list[0]).error(R.mipmap.icon_new1).into(holder.iv1);
                    } else {
                        holder.ll2.setVisibility(View.VISIBLE);
                        List<String> dateList = new ArrayList<>();
                        for (int i = 0; i < list.length; i++) {
                            dateList.add(list[i]);
                        }
                        PictureAdapter adapter = new PictureAdapter(activity, dateList);
                        holder.gridView.setAdapter(adapter);
                        // Tapping any picture opens the same article as tapping the row.
                        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                                intent.putExtra("id", data.getId());
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    holder.ll3.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(data.getListPic()).error(R.mipmap.icon_new1).into(holder.iv1);
                }
            }
        }

        /**
         * Wraps the banner header view in a HoldView for BaseRecyclerAdapter.
         */
        @Override
        public HoldView onCreateHead(View headView) {
            return new MyAdapter.HoldView(headView);
        }

        /**
         * Caches the views of all three row layouts so onBind can switch between them without
         * further lookups.
         */
        class HoldView extends RecyclerView.ViewHolder {
            private final LinearLayout ll1;
            private final LinearLayout ll2;
            private final LinearLayout ll3;
            TextView tv_content1, tv_content2, tv_content3;
            TextView tv_time1, tv_time2, tv_time3;
            MyGridView gridView;
            ImageView iv1;

            public HoldView(View itemView) {
                super(itemView);
                ll1 = (LinearLayout) itemView.findViewById(R.id.ll_1);
                ll2 = (LinearLayout) itemView.findViewById(R.id.ll_2);
                ll3 = (LinearLayout) itemView.findViewById(R.id.ll_3);
                gridView = (MyGridView) itemView.findViewById(R.id.gridview);
                tv_content1 = (TextView) itemView.findViewById(R.id.tv_content1);
                tv_content2 = (TextView) itemView.findViewById(R.id.tv_content2);
                tv_content3 = (TextView) itemView.findViewById(R.id.tv_content3);
                tv_time1 = (TextView) itemView.findViewById(R.id.tv_time1);
                tv_time2 = (TextView) itemView.findViewById(R.id.tv_time2);
                tv_time3 = (TextView) itemView.findViewById(R.id.tv_time3);
                iv1 = (ImageView) itemView.findViewById(R.id.iv1);
            }
        }
    }

    /**
     * Adapts the category list into tabs. select is the index of the highlighted tab, and tapping
     * another tab switches the news filter and reloads the list.
     */
    class GridAdapter extends BaseAdapter {
        List<NewsCategoryBean> list;
        Activity activity;

        public GridAdapter(Activity activity, List<NewsCategoryBean> list) {
            this.activity = activity;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Returns the position index itself rather than the category bean.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Starts at 0 to match newsCategory setting id to the first category.
         */
        int select = 0;

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            HoldView holdView;
            // A recycled view reuses the holder stored in its tag; only a new view is inflated and
            // looked up.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_news_title, null);
                holdView = new HoldView();
                holdView.tv1 = (TextView) view.findViewById(R.id.tv1);
                holdView.lay1 = (LinearLayout) view.findViewById(R.id.lay1);
                holdView.iv1 = view.findViewById(R.id.iv1);
                view.setTag(holdView);
            } else {
                holdView = (HoldView) view.getTag();
            }
            holdView.tv1.setText(list.get(position).getTitle());

            // The underline width is the screen width divided by the tab count, capped at 65 dp
            // converted by Tools.dp2px. For example, 1080 px and 4 tabs give 270 px before the cap
            // is applied.
            int w = Tools.getScreenWidth(activity) / list.size();
            if (w <= Tools.dp2px(activity, 65)) {
                w = w;
            } else {
                w = Tools.dp2px(activity, 65);
            }

            ViewGroup.LayoutParams lp = holdView.iv1.getLayoutParams();
            lp.width = w;
            // The underline is a bar 3 dp high.
            lp.height = Tools.dp2px(activity, 3);
            holdView.iv1.setLayoutParams(lp);

            // Only the selected tab shows its underline. INVISIBLE rather than GONE keeps the
            // space so all tabs stay aligned.
            if(select == position){
                holdView.iv1.setVisibility(View.VISIBLE);
            }else{
                holdView.iv1.setVisibility(View.INVISIBLE);
            }


            holdView.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the tab that is already selected does nothing. Otherwise the tab
                    // redraws with the new selection and page 1 of the new category replaces the
                    // cleared list.
                    if (select != position) {
                        select = position;
                        id = list.get(position).getId();
                        notifyDataSetChanged();
                        page = 1;
                        myAdapter.setDatas(new ArrayList<>());
                        news();
                    }
                }
            });

            return view;
        }

        /**
         * Holds the title text, the clickable container and the underline view for one tab.
         */
        class HoldView {
            TextView tv1;
            LinearLayout lay1;
            View iv1;
        }
    }
}
