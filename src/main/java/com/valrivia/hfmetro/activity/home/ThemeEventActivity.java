/*
 * Shows a paged list of theme events below an image banner, with pull-to-refresh and loading more
 * on scroll. onCreate builds the adapter and the banner's header view. Each onResume runs getCash,
 * which first draws the banner and the first page from JSON cached in shared preferences and then
 * requests fresh data; each successful response overwrites that cache. The fields page, total,
 * loading and the two lists are shared by the network callbacks, the scroll listener and the
 * adapter listener, which reads rows by position.
 */
package com.valrivia.hfmetro.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.home.adapter.ThemeEventAdapter;
import com.valrivia.hfmetro.activity.home.bean.ThemeActivityBean;
import com.valrivia.hfmetro.activity.home.bean.ThemeActivitySlideBean;
import com.valrivia.hfmetro.activity.yixsCom.YiActivity;
import com.valrivia.hfmetro.activity.yixsCom.YiAdapterListener;
import com.valrivia.hfmetro.activity.yixsCom.YiReqeust;
import com.valrivia.hfmetro.activity.yixsCom.YiReqeustCallback;
import com.valrivia.hfmetro.util.GlideImageLoader;
import com.valrivia.hfmetro.util.MySharedPreference;
import com.valrivia.hfmetro.view.MyBanner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题活动
 */
public class ThemeEventActivity extends YiActivity implements SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.srf) SwipeRefreshLayout srf;//刷新、加载
  @BindView(R.id.rv)RecyclerView recyclerView;//列表
  MyBanner banner;
  Intent intent;
  ThemeEventAdapter adapter;
  /**
   * 1-based page number sent as pageNo; the scroll listener increments it and a failed request for
   * a later page decrements it again.
   */
  int page = 1;
  /**
   * Item count reported by the server ("count"); more pages are requested only while it exceeds
   * the number of loaded rows.
   */
  int total = 0;
  /** True while a next-page request started by scrolling has not finished. */
  boolean loading = false;
  ArrayList<ThemeActivityBean> arrayListInfo = new ArrayList<>();
  /**
   * Banner slides in the same order as the images given to the banner, because the click handler
   * looks slides up by banner position.
   */
  ArrayList<ThemeActivitySlideBean> arrayListSlide = new ArrayList<>();

  @Override public int setContentViewID() {
    return R.layout.activity_swiperefresh_recyleview;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tv_title.setText("主题活动");
    srf.setOnRefreshListener(this);
    setAdapter();
  }

  @Override protected void onResume() {
    getCash();
    super.onResume();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    banner = null;
    adapter = null;
  }

  void getCash() {
    // When a cached slide list exists, the banner is drawn from it at once; in both branches a
    // fresh slide request follows.
    if (!"".equals(MySharedPreference.get("themeActivitySlideList", "", getApplicationContext()))) {
      Gson gson = new Gson();
      TypeToken<ArrayList<ThemeActivitySlideBean>> token = new TypeToken<ArrayList<ThemeActivitySlideBean>>() {
      };
      Type type = token.getType();
      arrayListSlide = gson.fromJson(
          MySharedPreference.get("themeActivitySlideList", "", getApplicationContext()), type);
      ArrayList<String> arraylistImages = new ArrayList<String>();
      ArrayList<String> textList = new ArrayList<String>();
      for (ThemeActivitySlideBean bean : arrayListSlide) {
        arraylistImages.add(bean.getPath());
        textList.add(bean.getTitle());
      }
      initBanner(arraylistImages, textList);
      themeActivitySlideList();
    } else {
      themeActivitySlideList();
    }
    // Reset before reading the cache so that the page == 1 branch replaces rows instead of
    // appending, and so that the request below asks for the first page again on every resume.
    page = 1;
    if (!"".equals(MySharedPreference.get("themeActivityList", "", getApplicationContext()))) {
      try {
        // The cache holds the whole response object saved by themeActivityList, so "list" and
        // "count" are read exactly as the network path reads them.
        JSONObject jsonObject = new JSONObject(
            MySharedPreference.get("themeActivityList", "", getApplicationContext()));
        Gson gson = new Gson();
        TypeToken<ArrayList<ThemeActivityBean>> token = new TypeToken<ArrayList<ThemeActivityBean>>() {
        };
        Type type = token.getType();
        ArrayList<ThemeActivityBean> arr3 =
            gson.fromJson(jsonObject.getString("list"), type);
        if (page == 1) {
          arrayListInfo.clear();
          srf.setRefreshing(false);
        }
        arrayListInfo.addAll(arr3);
        total = jsonObject.getInt("count");
        adapter.notifyDataSetChanged();
        // If the cached JSON throws a JSONException, the error is only printed and no network
        // request is made on this resume.
        themeActivityList();
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else {
      themeActivityList();
    }
  }

  void setAdapter(){
    // The adapter asks this listener for the row count and row contents, and both come from
    // arrayListInfo by position.
    adapter = new ThemeEventAdapter(activity, new YiAdapterListener() {
      @Override public int getNumber() {
        return arrayListInfo.size();
      }

      @Override public void onShow(int number, Object hold) {
        ThemeEventAdapter.HoldViewThemeEvent holdView = (ThemeEventAdapter.HoldViewThemeEvent) hold;
        ThemeActivityBean bean = arrayListInfo.get(number);
        // listImgs is a comma-separated list of image URLs: "a,b" gives two entries, and an empty
        // string gives an empty array.
        String[] images = TextUtils.split(bean.getListImgs(),",");
        // The returned width is the space left beside the thumbnails, and it is used only by the
        // one-image layout as the title width.
        int width = addImages(holdView.ll_images, images);
        holdView.text_title.setText(bean.getTitle());
        holdView.text_time.setText("阅读量："+bean.getViewNum()+"\t\t\t"+bean.getCreateTime());
        // Types other than "1" and "2" do not set text_type, so a recycled holder keeps the label
        // from its previous row.
        switch (bean.getType()){
          case "1":
            holdView.text_type.setText("报名");
            break;
          case "2":
            holdView.text_type.setText("图集");
            break;
        }

        // There are three layouts. With no images, the title uses the full width and the time sits
        // under it. With one image, the image is pinned to the top right, the title narrows beside
        // it and the time sits under the image. With several images, the row of images sits under
        // the title and the time under the images.
        if (images.length == 0) {
          ViewGroup.LayoutParams layoutParams_title = holdView.ll_title.getLayoutParams();
          layoutParams_title.width = ViewGroup.LayoutParams.MATCH_PARENT;
          layoutParams_title.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          holdView.ll_title.setLayoutParams(layoutParams_title);

          holdView.ll_images.setVisibility(View.GONE);

          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holdView.text_time.getLayoutParams();
          layoutParams = cleanRule(layoutParams);
          layoutParams.addRule(RelativeLayout.BELOW,holdView.ll_title.getId());
          holdView.text_time.setLayoutParams(layoutParams);
        } else if (images.length == 1) {
          holdView.ll_images.setVisibility(View.VISIBLE);
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holdView.ll_images.getLayoutParams();
          layoutParams = cleanRule(layoutParams);
          layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
          layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
          holdView.ll_images.setLayoutParams(layoutParams);

          ViewGroup.LayoutParams layoutParams_title = holdView.ll_title.getLayoutParams();
          layoutParams_title.width = width;
          layoutParams_title.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          holdView.ll_title.setLayoutParams(layoutParams_title);

          layoutParams = (RelativeLayout.LayoutParams) holdView.text_time.getLayoutParams();
          layoutParams = cleanRule(layoutParams);
          layoutParams.addRule(RelativeLayout.BELOW,holdView.ll_images.getId());
          holdView.text_time.setLayoutParams(layoutParams);
        } else if (images.length > 1) {
          ViewGroup.LayoutParams layoutParams_title = holdView.ll_title.getLayoutParams();
          layoutParams_title.width = ViewGroup.LayoutParams.MATCH_PARENT;
          layoutParams_title.height = ViewGroup.LayoutParams.WRAP_CONTENT;
          holdView.ll_title.setLayoutParams(layoutParams_title);

          holdView.ll_images.setVisibility(View.VISIBLE);
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holdView.ll_images.getLayoutParams();
          layoutParams = cleanRule(layoutParams);
          layoutParams.addRule(RelativeLayout.BELOW,holdView.ll_title.getId());
          holdView.ll_images.setLayoutParams(layoutParams);
          layoutParams = (RelativeLayout.LayoutParams) holdView.text_time.getLayoutParams();
          layoutParams = cleanRule(layoutParams);
          layoutParams.addRule(RelativeLayout.BELOW,holdView.ll_images.getId());
          holdView.text_time.setLayoutParams(layoutParams);
        }
      }

      // Opens the detail screen for the tapped row and passes its id and title under the p_id and
      // p_title keys.
      @Override public void onClick(int number) {
        ThemeActivityBean bean = arrayListInfo.get(number);
        Intent detailIntent = new Intent(activity, ThemeEventDeatilActivity.class);
        detailIntent.putExtra(getString(R.string.p_id), bean.getId());
        detailIntent.putExtra(getString(R.string.p_title), bean.getTitle());
        startActivity(detailIntent);
      }
    });
    View head_view = LayoutInflater.from(activity).inflate(R.layout.item_head_theme_event,null);
    banner = (MyBanner)head_view.findViewById(R.id.banner);
    // The banner lives in the list header, so it scrolls with the rows.
    adapter.setHeaderView(head_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.setHasFixedSize(false);
    recyclerView.setAdapter(adapter);
    setRecyclerViewListener();
  }

  /**
   * The banner is fully reconfigured and restarted each time; both the cached and the network
   * slide paths call this method.
   */
  private void initBanner(ArrayList<String> arr_image, ArrayList<String> textList) {
    banner.setBannerStyle(5);
    banner.setImageLoader(new GlideImageLoader());
    banner.setImages(arr_image);
    banner.setBannerAnimation(Transformer.DepthPage);
    banner.setBannerTitles(textList);
    banner.isAutoPlay(true);
    banner.setDelayTime(2000);
    banner.setIndicatorGravity(7);
    banner.setOnBannerClickListener(new OnBannerClickListener() {
      @Override public void OnBannerClick(int i) {
        // The banner index is treated as 1-based, so i = 1 reads arrayListSlide.get(0). A slide
        // whose type or themeActivityId is "0" does nothing when clicked.
        if(!arrayListSlide.get(i-1).getType().equals("0")&&
            !arrayListSlide.get(i-1).getThemeActivityId().equals("0")){
          Intent detailIntent = new Intent(activity, ThemeEventDeatilActivity.class);
          detailIntent.putExtra(getString(R.string.p_id), arrayListSlide.get(i-1).getThemeActivityId());
          detailIntent.putExtra(getString(R.string.p_title), arrayListSlide.get(i-1).getTitle());
          startActivity(detailIntent);
        }
      }
    });
    banner.start();
  }

  int addImages(LinearLayout layout, String[] images) {
    // Usable width is the screen width minus the margin_20 dimension, and each thumbnail is a
    // third of it minus one, with a 4:3 aspect. For example, a 1080 px screen with a 40 px margin
    // gives 1040. Each image is then 345 × 258, and one image leaves 695 to be returned. The 5 px
    // side margins are not subtracted.
    int width = (int) getResources().getDimension(R.dimen.margin_20);
    WindowManager wm = getWindowManager();
    int width_all = wm.getDefaultDisplay().getWidth();
    width = width_all - width;
    int width_images = 0;
    // The holder's layout is reused across rows, so the previous row's thumbnails are removed
    // before new ones are added.
    layout.removeAllViews();
    for (int i = 0; i < images.length; i++) {
      View v = LayoutInflater.from(activity).inflate(R.layout.item_image, null);
      ImageView imageView = (ImageView) v.findViewById(R.id.iv_image);
      RelativeLayout layout1 = (RelativeLayout) v.findViewById(R.id.rl);
      // A local placeholder is shown until Glide finishes loading the URL.
      imageView.setImageResource(R.mipmap.test_logo);
      Glide.with(activity).load(images[i]).crossFade().into(imageView);
      RelativeLayout.LayoutParams layoutParams =
          new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.setMargins(5, 0, 5, 0);
      layoutParams.width = width / 3 - 1;
      layoutParams.height = layoutParams.width * 3 / 4;
      imageView.setLayoutParams(layoutParams);
      width_images = width_images + layoutParams.width;
      layout.addView(v);
    }
    return (width - width_images);
  }

  void themeActivityList() {
    HashMap<String, String> map = new HashMap<>();
    map.put("op", "themeActivityList");
    map.put("pageNo", ""+page);
    // Pages hold 20 items. The page number is read when the request is built, and read again in
    // the callbacks.
    map.put("pageSize", "20");
    YiReqeust.getYiReqeust(activity).setHashMap(map).setCallBack(new YiReqeustCallback(activity) {
      @Override public void onSuccessInfo(com.alibaba.fastjson.JSONObject jsonObject) {
        Gson gson = new Gson();
        TypeToken<ArrayList<ThemeActivityBean>> token = new TypeToken<ArrayList<ThemeActivityBean>>() {
        };
        Type type = token.getType();
        ArrayList<ThemeActivityBean> arr3 =
            gson.fromJson(jsonObject.getString("list"), type);
        // The whole response is cached, and getCash reads it back on the next resume.
        MySharedPreference.save("themeActivityList", jsonObject.toString(),
            getApplicationContext());
        // A first-page response replaces the rows and stops the refresh spinner; later pages
        // append.
        if (page == 1) {
          arrayListInfo.clear();
          srf.setRefreshing(false);
        }
        arrayListInfo.addAll(arr3);
        total = jsonObject.getIntValue("count");
        adapter.notifyDataSetChanged();
      }

      @Override public void onErrorInfo(com.alibaba.fastjson.JSONObject jsonObject)
          throws org.json.JSONException {
        // Rolls back the scroll listener's increment so that the next scroll retries the same
        // page; page 1 is never decremented.
        if (page > 1) {
          page--;
        }
        srf.setRefreshing(false);
      }

      @Override public void onFinish() {
        // Clearing the flag lets the scroll listener request another page.
        loading = false;
        srf.setRefreshing(false);
      }
    });
  }

  void themeActivitySlideList() {
    HashMap<String, String> map = new HashMap<>();
    map.put("op", "themeActivitySlideList");
    YiReqeust.getYiReqeust(activity).setHashMap(map).setCallBack(new YiReqeustCallback(activity) {
      @Override public void onSuccessInfo(com.alibaba.fastjson.JSONObject jsonObject) {
        Gson gson = new Gson();
        TypeToken<ArrayList<ThemeActivitySlideBean>> token = new TypeToken<ArrayList<ThemeActivitySlideBean>>() {
        };
        Type type = token.getType();
        ArrayList<ThemeActivitySlideBean> arr3 =
            gson.fromJson(jsonObject.getString("data"), type);
        // Only the "data" array is cached here, unlike the list request, which matches how getCash
        // parses the slide cache directly as an array.
        MySharedPreference.save("themeActivitySlideList", jsonObject.getString("data"),
            getApplicationContext());
        // The slides are replaced before the banner is rebuilt, so click positions line up with
        // the new images.
        arrayListSlide = arr3;
        ArrayList<String> arraylistImages = new ArrayList<String>();
        ArrayList<String> textList = new ArrayList<String>();
        for (ThemeActivitySlideBean bean : arrayListSlide) {
          arraylistImages.add(bean.getPath());
          textList.add(bean.getTitle());
        }
        initBanner(arraylistImages, textList);
      }

      // Slide errors are ignored, and the banner keeps whatever it last showed.
      @Override public void onErrorInfo(com.alibaba.fastjson.JSONObject jsonObject)
          throws org.json.JSONException {
      }

      @Override public void onFinish() {
      }
    });
  }

  void setRecyclerViewListener(){
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The next page is requested only when no scroll-triggered load is pending, the bottom is
        // visible and rows remain. For example, with total 45 and 40 rows loaded, page 2 becomes
        // 3.
        if (!loading && isVisBottom(recyclerView) &&total>arrayListInfo.size()) {
          loading = true;
          page++;
          themeActivityList();
        }
      }
    });
  }

  @Override public void onRefresh() {
    // A pull-to-refresh reloads page 1 and the slides; the list callbacks stop the spinner.
    page = 1;
    themeActivityList();
    themeActivitySlideList();
  }
}
