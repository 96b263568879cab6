// Stand-in for XBanner androidx (com.stx.xhb.androidx.XBanner): a ViewPager with one page per banner
// (an ImageView, or the given layout), each handed to the app's XBannerAdapter to fill, with dots
// below and page clicks sent to the OnItemClickListener.
package com.stx.xhb.androidx;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub never turns pages by itself and stops at the last banner, unlike XBanner, which by
 * default plays through its banners automatically.
 */
public class XBanner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout points;
    private final List<View> pages = new ArrayList<>();
    private List<? extends BaseBannerInfo> models = new ArrayList<>();
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener itemClickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(points, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    public void setBannerData(List<? extends BaseBannerInfo> models) {
        setBannerData(0, models);
    }

    /** layoutResId 0: each page is an ImageView. */
    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> models) {
        final List<? extends BaseBannerInfo> data = models == null ? new ArrayList<BaseBannerInfo>() : models;
        this.models = data;
        pages.clear();
        points.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View page;
            if (layoutResId != 0) {
                page = LayoutInflater.from(getContext()).inflate(layoutResId, viewPager, false);
            } else {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                page = image;
            }
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(XBanner.this, data.get(position), v, position);
                    }
                }
            });
            pages.add(page);
            LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(dp(6), dp(6));
            plp.setMargins(dp(3), 0, dp(3), 0);
            points.addView(new View(getContext()), plp);
        }
        points.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
        loadPages();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        selectPoint(0);
    }

    /** The adapter fills every page, now and after each setBannerData. */
    public void loadImage(XBannerAdapter adapter) {
        this.bannerAdapter = adapter;
        // This stub has the adapter fill every page as soon as it is set, where XBanner asks the
        // adapter for each page as the pager creates it.
        loadPages();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void loadPages() {
        if (bannerAdapter == null) return;
        for (int i = 0; i < pages.size(); i++) {
            bannerAdapter.loadBanner(this, models.get(i), pages.get(i), i);
        }
    }

    private void selectPoint(int selected) {
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? 0xffffffff : 0x80ffffff);
            points.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
