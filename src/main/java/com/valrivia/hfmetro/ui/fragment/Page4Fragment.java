/*
 * Shows a news screen: a banner carousel, a horizontal strip of category tabs and a paged,
 * searchable, vertical news list. onCreateView wires the views and then starts two requests. The
 * carousel reply fills the banner. The category reply fills the tabs, selects the first category
 * and starts the first news load. Every news load goes through list(), which reads the shared
 * state page, newsCategoryId and the search text. Refresh, typing, clearing the search and
 * switching tabs all reset page to 1, while load-more increments it. list() tags each request with
 * listRequestId so that only the latest reply is applied.
 */
package com.valrivia.hfmetro.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseFragment;
import com.valrivia.hfmetro.bean.IndexCarouselBean;
import com.valrivia.hfmetro.bean.NewsCategoryBean;
import com.valrivia.hfmetro.bean.NewsListBean;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.ui.activity.news.NewsDetail;
import com.valrivia.hfmetro.utils.Tools;
import com.valrivia.hfmetro.utils.click.AntiShake;
import com.valrivia.hfmetro.view.adapter.BaseRecyclerAdapter;
import com.valrivia.hfmetro.view.adapter.NewAdapter;
import com.valrivia.hfmetro.view.adapter.dao.OnLoadMore;
import com.stx.xhb.androidx.XBanner;
import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONObject;

/**
 * desc   : 咨讯
 */
public class Page4Fragment extends BaseFragment {

    /**
     * The arguments bundle is empty. The fragment reads no arguments.
     */
    public static SupportFragment newInstance() {
        Bundle args = new Bundle();
        Page4Fragment fragment = new Page4Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swf)
    SwipeRefreshLayout swf;
    NewAdapter newAdapter;
    MyAdapter myAdapter;

    /**
     * One-based page number sent as pageNo. Reset callers set it to 1 before list(); load-more
     * increments it first, and failures step it back.
     */
    int page = 1;
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.lay_search)
    LinearLayout laySearch;
    @BindView(R.id.banner_ad_fra_page1)
    XBanner bannerAdFraPage1;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.lay_cancel)
    LinearLayout layCancel;

    /**
     * rv1
     */
    List<NewsCategoryBean> list = new ArrayList<>();
    /**
     * Stays empty until the category reply arrives. That reply sets it to the first category's id,
     * and a tab click replaces it.
     */
    String newsCategoryId = "";
    /**
     * Counts list() calls so that only the reply to the most recent one is applied.
     */
    int listRequestId = 0;
    //rv
    List<NewsListBean> newsListBeans = new ArrayList<>();
    /**
     * The banner image loader and its click listener both read this field by position, so they
     * always use the list from the latest carousel reply.
     */
    List<IndexCarouselBean> HomeLogoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_page4, viewGroup, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv1.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter(getContext());
        rv1.setAdapter(myAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        newAdapter = new NewAdapter(getContext());
        rv.setAdapter(newAdapter);
        newAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                if (new AntiShake().check()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), NewsDetail.class);
                // position indexes the adapter's accumulated data, not newsListBeans, which holds
                // only the latest page.
                intent.putExtra("id", newAdapter.getAllData().get(position).getId());
                startActivity(intent);
            }
        });

        // Pull-to-refresh reloads from page 1 of the current category and search text. A page-1
        // reply replaces the list instead of appending to it.
        swf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                list();
            }
        });
        newAdapter.setOnLoadMoreListener(new OnLoadMore() {
            @Override
            public void onLoadMore(int count) {
                // The page is raised before the request. If the request fails, list() lowers it
                // again so the same page is asked for next time.
                page = page + 1;
                list();
            }
        });

        // The clear button starts hidden because the search box starts empty.
        layCancel.setVisibility(View.GONE);
        newCarouselList();
        // Both requests run concurrently. The news list is loaded only after the category reply,
        // because the category id is needed first.
        newsCategoryList();
        ed1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text hides the cancel button but does not reload. Any non-empty
                // text triggers a page-1 search on every keystroke, and listRequestId keeps only
                // the reply for the last keystroke.
                if (s.toString().equals("")) {
                    layCancel.setVisibility(View.GONE);
                } else {
                    layCancel.setVisibility(View.VISIBLE);
                    page = 1;
                    list();
                }
            }
        });
        return view;
    }

    /**
     * 清空搜索
     */
    @OnClick({R.id.iv_cancel})
    public void onViewClicked() {
        if (new AntiShake().check()) {
            return;
        }
        // setText("") fires afterTextChanged with empty text, which hides the cancel button but
        // skips reloading. The explicit reload below fetches the unfiltered list.
        ed1.setText("");
        page = 1;
        list();
    }

    void list() {
        // The refresh spinner is stopped as soon as the request is sent, not when the reply
        // arrives.
        swf.setRefreshing(false);
        newAdapter.setLoadingMore(false);
        // Pre-increment, so the first request gets id 1. Each reply compares its captured id with
        // the field to see whether a newer list() call has started since.
        final int requestId = ++listRequestId;
        Map<String, String> params = new HashMap<>();
        params.put("newsCategoryId", newsCategoryId);
        // With an empty search box this sends an empty title.
        params.put("title", ed1.getText().toString());
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        MyEasyHttp.getInstance().doPostAsync(getActivity(), "https://metro.example/hfmetro-app-interface/news/list", params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                // Only the latest request may roll the page back. A stale failure must not undo
                // the page step of a newer load-more. The page never drops below 1.
                if (requestId == listRequestId && page > 1) page--;
                showToast(e.getMessage());
            }

            @Override
            public void onError(String msg) {
                if (requestId == listRequestId && page > 1) page--;
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String result) {
                dismissProgressDialog();
                // A stale reply is dropped after the progress dialog is dismissed, so neither its
                // data nor its error code affects the list or the page.
                if (requestId != listRequestId) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") != 0) {
                        // A non-zero code steps a load-more back, so the failed page is requested
                        // again on the next scroll.
                        if (page > 1) page--;
                        showToast(jsonObject.getString("msg"));
                    } else {
                        int total = jsonObject.getInt("total");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<NewsListBean>>() {
                        }.getType();
                        // The rows array holds one page, at most pageSize (10) items.
                        newsListBeans = gson.fromJson(jsonObject.getString("rows"), type);
                        if (page == 1) {
                            newAdapter.setDatas(newsListBeans);
                        } else {
                            newAdapter.addDatas(newsListBeans);
                        }
                        //如果说总数比数组长度大，说明还有下一页
                        if (newAdapter.getDataSize() < total) {
                            newAdapter.setHasNextPage(true);
                        } else {
                            newAdapter.setHasNextPage(false);
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or missing keys are logged, and the shown list keeps its
                    // previous contents.
                    e.printStackTrace();
                    // A failed parse of a later page is treated like a failed request, so the page
                    // is requested again next time.
                    if (page > 1) page--;
                }
            }
        });
    }

    //资讯轮播图
    private void newCarouselList() {
        Map<String, String> params = new HashMap<>();
        // An empty parameter map is posted. A failure only shows a toast, and the banner keeps
        // whatever it showed before.
        MyEasyHttp.getInstance().doPostAsync(getActivity(), "https://metro.example/hfmetro-app-interface/newCarousel/list", params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String result) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<IndexCarouselBean>>() {
                        }.getType();
                        HomeLogoList = new ArrayList<>();
                        HomeLogoList = gson.fromJson(jsonObject.getString("data"), type);
                        // The loader reads HomeLogoList by banner position. The list must
                        // therefore stay in the same order as the data passed to setBannerData.
                        bannerAdFraPage1.loadImage(new XBanner.XBannerAdapter() {
                            @Override
                            public void loadBanner(XBanner banner, Object model, View view, int position) {
                                Glide.with(getActivity())
                                        .load(HomeLogoList.get(position).getXBannerUrl())
                                        .into((ImageView) view);
                            }
                        });
                        // 单击
                        bannerAdFraPage1.setBannerData(HomeLogoList);
                        bannerAdFraPage1.setOnItemClickListener((banner, model, view, position) -> {
                            if (new AntiShake().check()) {
                                return;
                            }
                            Intent intent = new Intent(getContext(), NewsDetail.class);
                            // The news id is turned into a string before being passed as the id
                            // extra, the same key the list item click uses.
                            intent.putExtra("id", "" + HomeLogoList.get(position).getNewsId());
                            startActivity(intent);
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fetches the category tabs. On success it selects the first category and loads its news. With
     * an empty category list, no news request is sent and newsCategoryId stays as it was.
     */
    private void newsCategoryList() {
        Map<String, String> params = new HashMap<>();
        MyEasyHttp.getInstance().doPostAsync(getActivity(), "https://metro.example/hfmetro-app-interface/newsCategory/list", params, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String result) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") != 0) {
                        showToast(jsonObject.getString("msg"));
                    } else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<NewsCategoryBean>>() {
                        }.getType();
                        list = gson.fromJson(jsonObject.getString("data"), type);
                        // The adapter's selectIndex starts at 0, which matches the category chosen
                        // below. The underlined tab and the loaded category therefore agree.
                        myAdapter.setDatas(list);
                        if (list.size() > 0) {
                            newsCategoryId = list.get(0).getId();
                            list();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Category tab adapter. selectIndex is the position of the underlined tab and must match
     * newsCategoryId. A tab click updates both together and reloads page 1.
     */
    class MyAdapter extends BaseRecyclerAdapter<NewsCategoryBean, MyAdapter.HoldView> {
        LayoutInflater inflater;
        Context context;
        int selectIndex = 0;

        public MyAdapter(Context context) {
            super(context);
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public HoldView onCreateHolder(ViewGroup viewGroup, int type) {
            return new HoldView(inflater.inflate(R.layout.item_news_title, viewGroup, false));
        }

        @Override
        public void onBind(HoldView holder, final int position, NewsCategoryBean Classification) {
            // Each tab is one third of the screen width, so three tabs fill the strip. For
            // example, a 1080 px screen gives 360 px tabs, and further tabs scroll horizontally.
            int width = Tools.getScreenWidth(getContext()) / 3;
            ViewGroup.LayoutParams layoutParams = holder.lay1.getLayoutParams();
            layoutParams.width = width;
            holder.lay1.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = holder.view1.getLayoutParams();
            // The underline is fixed at 70 dp by 2 dp, whatever the tab width.
            layoutParams1.width = Tools.dp2px(getContext(), 70.0F);
            layoutParams1.height = Tools.dp2px(getContext(), 2.0F);
            holder.view1.setLayoutParams(layoutParams1);
            if (selectIndex == position) {
                holder.view1.setVisibility(View.VISIBLE);
                holder.tv1.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                // INVISIBLE rather than GONE keeps the underline's space, so selected and
                // unselected tabs keep the same height.
                holder.view1.setVisibility(View.INVISIBLE);
                holder.tv1.setTextColor(getResources().getColor(R.color.tv_3));
            }
            holder.lay1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the tab that is already selected does nothing, so no duplicate
                    // reload is sent.
                    if (selectIndex == position) {
                        return;
                    }
                    selectIndex = position;
                    page = 1;
                    // Rebinding every item moves the underline and text color from the old tab to
                    // the new one.
                    notifyDataSetChanged();
                    // The id is read from the fragment's category list, the same list given to
                    // this adapter in newsCategoryList. The position therefore refers to the same
                    // category in both.
                    newsCategoryId = list.get(position).getId();
                    list();
                }
            });
            holder.tv1.setText(Classification.getTitle());
        }

        class HoldView extends RecyclerView.ViewHolder {
            LinearLayout lay1;
            TextView tv1;
            View view1;

            public HoldView(View itemView) {
                super(itemView);
                lay1 = itemView.findViewById(R.id.lay1);
                tv1 = itemView.findViewById(R.id.tv1);
                view1 = itemView.findViewById(R.id.view1);
            }
        }
    }
}
