/*
 * Shows a swipeable series of guide images fetched from the server, then hands off to
 * MainActivity. onCreate binds the pager and starts the asynchronous appOpen request. Its
 * callbacks either fill imageList and attach GuidePagerAdapter, or call goMain on failure, error,
 * a parse exception or an empty list. The page-change listener keeps currentItem up to date. The
 * touch listener reads currentItem and imageList to catch a leftward swipe on the last page and
 * launch the main screen. imageList is shared by the request callback, the adapter and the touch
 * listener.
 */
package com.valrivia.hfmetro.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseActivity;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.Tools;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewpage)
    ViewPager viewpage;
    /**
     * Index of the selected page, written only by onPageSelected; starts at 0 to match the first
     * page shown once the adapter is set.
     */
    private int  currentItem=0;
    /**
     * Image URLs in server order; filled by the appOpen success callback and read by the adapter's
     * count and pages.
     */
    List<String> imageList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // The request is asynchronous, so the pager has no adapter until the response has been
        // parsed.
        appOpen();
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            currentItem=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Compares the X positions of press and release to spot a swipe past the last page;
        // returning false lets the ViewPager still receive every event and page normally.
        viewpage.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float endX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release, a leftward move larger than the system touch slop counts as
                        // leaving: start 600, end 400 gives 200, which passes when the slop is
                        // smaller. With an empty list, size() - 1 is -1, so currentItem never
                        // matches.
                        endX = event.getX();
                        Tools.getScreenWidth(getApplicationContext());

                        // Leaving the last guide page opens the main screen
                        if(currentItem == imageList.size() - 1
                                && startX - endX > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        break;

                }
                return false;
            }
        });


    }
    void appOpen() {
        // Emptied first so the emptiness check after parsing reflects only this response.
        imageList.clear();
        String url= "http://metro-app.example/app-interface/appOpen/list";
        // No parameters are sent; the POST body map stays empty.
        HashMap<String,String> map = new HashMap<>();
        MyEasyHttp.getInstance().doPostAsync(activity, url, map, new MyEasyHttpCallBack() {
            @Override
            public void onFailure(ApiException apiException) {
                dismissProgressDialog();
                // A transport failure shows its message and then skips the guide.
                showToast(apiException.getMessage());
                goMain();
            }


            @Override
            public void onResponse(String str) {
                dismissProgressDialog();
                JSONObject job = null;
                try {
                    job = new JSONObject(str);
                    // A non-zero code leaves the list empty, so after the toast the emptiness
                    // check below still routes to goMain.
                    if (job.getInt("code") != 0) {
                        showToast(job.getString("msg"));
                    } else {
                        JSONArray jsonArray =  job.getJSONArray("data");
                        for(int i=0;i<jsonArray.length();i++){
                            // Every element must carry a "url" string; if one is missing,
                            // getString throws, the catch block runs and the app goes to the main
                            // screen.
                            imageList.add(jsonArray.getJSONObject(i).getString("url"));
                        }
                        // The adapter is attached only after the list is complete, because
                        // getCount reads its size.
                        viewpage.setAdapter(new GuidePagerAdapter());

                    }
                    // A successful response with an empty data array also skips the guide.
                    if (imageList.isEmpty()) {
                        goMain();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    goMain();
                }
            }

            @Override
            public void onError(String str) {
                dismissProgressDialog();
                goMain();
            }
        });

    }
    /**
     * Finishing as well as starting MainActivity keeps the guide off the back stack.
     */
    private void goMain() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
    /**
     * The ImageView of the page most recently built by instantiateItem; the pager builds
     * neighbouring pages ahead, so this need not be the visible one.
     */
    ImageView imageView;
    private  void startAnim(int position){
     // Slides the view up from 150 px below its resting place to 0 while fading it from
     // transparent to opaque.
     ObjectAnimator ty = ObjectAnimator.ofFloat(imageView, "translationY", 150, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f);

        AnimatorSet babySet = new AnimatorSet();
        // play().with() runs both animators together, and setDuration gives each of them 300 ms.
        babySet.play(ty).with(alpha);

        babySet.setDuration(300);
      babySet.start();

    }

    /**
     * One page per URL in imageList; each page is an inflated item_guide layout.
     */
    public class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflated without attaching, because the view is added to the container explicitly
            // below.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_guide, container, false);

            final ImageView iv_guide = (ImageView) view.findViewById(R.id.iv_guide);
            imageView = iv_guide;
            // Glide loads the image asynchronously under the activity's lifecycle; the page
            // appears before its image does.
            Glide.with(activity).load(imageList.get(position)).into(iv_guide);


            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned for this position.
            container.removeView((View) object);
        }
    }

}
