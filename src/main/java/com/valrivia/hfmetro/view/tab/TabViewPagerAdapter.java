/*
 * Gives the main ViewPager its page fragments by position, creating each through its newInstance
 * factory. FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
 * that position, so each page is built once and then kept.
 */
package com.valrivia.hfmetro.view.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valrivia.hfmetro.ui.fragment.Page1Fragment;
import com.valrivia.hfmetro.ui.fragment.Page2Fragment;
import com.valrivia.hfmetro.ui.fragment.Page3Fragment;
import com.valrivia.hfmetro.ui.fragment.Page4Fragment;
import com.valrivia.hfmetro.ui.fragment.Page5Fragment;

/**
 * The five pages of the main screen by tab index. The pages rely on setUserVisibleHint, so the
 * adapter keeps the behaviour that calls it.
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The page count reported to the pager; only indexes 0 to 4 have their own page.
     */
    private final int size;

    @SuppressWarnings("deprecation")
    public TabViewPagerAdapter(FragmentManager fm, int size) {
        // The constant is deprecated, hence the suppression.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.size = size;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return Page1Fragment.newInstance();
            case 1:
                return Page2Fragment.newInstance();
            case 2:
                return Page3Fragment.newInstance();
            case 3:
                return Page4Fragment.newInstance();
            // Every index above 3 yields Page5Fragment, so a size above 5 repeats it.
            default:
                return Page5Fragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return size;
    }
}
