// Stand-in for PagerBottomTabStrip's NavigationController (not served): keeps the selected tab,
// tells the listeners, and keeps a ViewPager on the same page as the bar.
package me.majiajie.pagerbottomtabstrip;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {
    private final List<BaseTabItem> items;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;
    private ViewPager viewPager;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(v -> setSelect(index));
        }
        if (!items.isEmpty()) {
            setSelect(0);
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public int getSelected() {
        return selected;
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    public void setSelect(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        int old = selected;
        if (index == old) {
            for (OnTabItemSelectedListener l : listeners) {
                l.onRepeat(index);
            }
            return;
        }
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        for (OnTabItemSelectedListener l : listeners) {
            l.onSelected(index, old);
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelect(position);
            }
        });
        viewPager.setCurrentItem(selected, false);
    }
}
