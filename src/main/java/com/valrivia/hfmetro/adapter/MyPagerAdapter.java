/*
 * Builds the guide pages once in the constructor, each with its image and a row of indicator dots
 * where dot_03 marks the current page and dot_04 every other page. The ViewPager then adds and
 * removes these prebuilt views by position. Tapping the last page opens MainActivity and finishes
 * the guide.
 */
package com.valrivia.hfmetro.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.MainActivity;

public class MyPagerAdapter extends PagerAdapter {
    /**
     * Indexed by page position; the same view instance is added again each time its page is
     * instantiated.
     */
    private View views[];
    private Activity activity;
    /**
     * Used with setPadding, so it is in pixels on each side of a dot.
     */
    private int padding = 4;
    public MyPagerAdapter(Activity activity,int imgs[]) {
        this.activity = activity;
        views = new View[imgs.length];
        LayoutInflater inflate = LayoutInflater.from(activity);
        for(int i=0;i<imgs.length;i++){
            View view = inflate.inflate(R.layout.item_guide,null);
            ImageView iv_guide = (ImageView)view.findViewById(R.id.iv_guide);
            iv_guide.setImageResource(imgs[i]);
            LinearLayout ll_indcator = (LinearLayout)view.findViewById(R.id.ll_indcator);
            // One dot per image, e.g. with 3 images page 1 gets dot_04, dot_03, dot_04.
            for(int j=0;j<imgs.length;j++){
                if(i != j){
                    ImageView iv_indcator = new ImageView(activity);
                    iv_indcator.setImageResource(R.drawable.dot_04);
                    iv_indcator.setPadding(padding,0,padding,0);
                    ll_indcator.addView(iv_indcator);
                }else{
                    ImageView iv_indcator = new ImageView(activity);
                    iv_indcator.setImageResource(R.drawable.dot_03);
                    iv_indcator.setPadding(padding,0,padding,0);
                    ll_indcator.addView(iv_indcator);
                }
            }
            views[i]=view;
        }
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }
    /**
     * The view must leave the pager before instantiateItem adds it again, since a view that
     * already has a parent cannot be added.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(views[position]);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Only the last page gets a click listener; it is set again every time that page is
        // instantiated.
        if(position == views.length - 1){
            views[position].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    // Finishing removes the guide from the back stack, so Back from MainActivity
                    // does not return to it.
                    activity.finish();
                }
            });
        }
        ((ViewPager)container).addView(views[position]);

        return views[position];
    }
}
