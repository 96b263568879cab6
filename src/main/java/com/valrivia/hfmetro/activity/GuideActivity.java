/*
 * Shows a three-page image guide in a ViewPager and moves on to MainActivity when the user swipes
 * left on the last page. onCreate builds one page view per image, and the adapter hands those same
 * views to the pager by position. onPageSelected records the page in currentItem, which the touch
 * listener reads, and replays a slide-up fade-in on the page just selected.
 */
package com.valrivia.hfmetro.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

    /**
     * One inflated page per entry of imgs, in the same order, so a pager position indexes both
     * lists.
     */
    private List<View> mPageViews;

    ImageView mImageView;

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    /**
     * Index of the selected page, kept in step by onPageSelected; 2 is the last of the three
     * pages.
     */
    private int currentItem = 0;
    private int flaggingWidth;
    private int[] imgs = {R.mipmap.guide_01, R.mipmap.guide_02, R.mipmap.guide_03};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        flaggingWidth = Tools.dp2px(getApplicationContext(), 20);
        vpGuide.addOnPageChangeListener(this);//页面变化时的监听器
        vpGuide.setAdapter(new GuidePagerAdapter());
        // Must fill mPageViews before the pager first lays out, since instantiateItem reads it by
        // position.
        LayAdd();
        vpGuide.setOnTouchListener(new View.OnTouchListener() {

            private float startX;
            private float endX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //手指按下的x坐标
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        //手指离开的x坐标
                        endX = event.getX();
                        int width = Tools.getScreenWidth(getApplicationContext());

                        // Only a leftward swipe of at least a fifth of the screen, made on the
                        // last page, leaves the guide. On a 1080 px screen the limit is 216 px, so
                        // a swipe from x=900 to x=600 (300 px) opens MainActivity, while one from
                        // 900 to 750 (150 px) does not.
                        if (currentItem == 2 && startX - endX >= width / 5) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        break;
                }

                // Returning false leaves the event unconsumed, so the ViewPager still pages
                // normally.
                return false;
            }
        });


    }

    /**
     * 当滑动状态改变时调用
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * 当前页面被滑动时调用
     * position :当前页面，及你点击滑动的页面
     * offset:当前页面偏移的百分比
     * offsetPx:当前页面偏移的像素位置
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    /**
     * 当新的页面被选中时调用
     */
    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        startAnim(position);
        System.out.print(">>currentItem>>>" + currentItem);

    }


    /**
     * 界面添加
     */
    public void LayAdd() {
        LayoutInflater inflater = LayoutInflater.from(this);
        mPageViews = new ArrayList<>();
        int len = imgs.length;
        for (int i = 0; i < len; i++) {
            // The ImageView field is overwritten on each pass, so after the loop it holds the last
            // page's image.
            View pageView = inflater.inflate(R.layout.item_guide, null);
            mImageView = (ImageView) pageView.findViewById(R.id.iv_guide);
            mImageView.setImageResource(imgs[i]);
            mPageViews.add(pageView);
        }
    }

    /**
     * 适配器类
     */
    private class GuidePagerAdapter extends PagerAdapter {


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the page key, which is why isViewFromObject
            // compares by identity.
            container.addView(mPageViews.get(position));
            return mPageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // The view is only detached; it stays in mPageViews and is re-added when the pager
            // needs that position again.
            container.removeView(mPageViews.get(position));

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Matches mPageViews.size(), since LayAdd inflates exactly one view per image.
            return imgs.length;
        }


    }

    private void startAnim(int position) {
        // Moves the page up from 150 px below its place while fading it in from fully transparent;
        // both run together for 300 ms. A new AnimatorSet is built on each selection.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mPageViews.get(position), "translationY", 150, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mPageViews.get(position), "alpha", 0f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationY).with(alpha);
        animatorSet.setDuration(300);
        animatorSet.start();


    }
}
