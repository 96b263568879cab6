/*
 * Tests two older screens with a plain Application, so the app's own Application class is not
 * created and no server is involved. One test builds UseGuideActivity and checks its title bar.
 * The other puts TravelGuideAdapter, with a header view, into a support-library RecyclerView. The
 * adapter's YiAdapterListener supplies the row count, fills each row through its holder tag and
 * receives clicks.
 */
package com.valrivia.hfmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.home.adapter.TravelGuideAdapter;
import com.valrivia.hfmetro.activity.ticket.UseGuideActivity;
import com.valrivia.hfmetro.activity.yixsCom.YiAdapterListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldScreensTest {

    @Test
    public void titleBarShowsTitleAndBackCloses() {
        UseGuideActivity a = Robolectric.buildActivity(UseGuideActivity.class).setup().get();
        assertEquals("使用指南", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // iv_l is the title bar's left icon; clicking it must finish the screen.
        a.findViewById(R.id.iv_l).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void listWithHeaderReportsRowNumbersBelowIt() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> clicked = new ArrayList<>();
        // The listener decides the list: getNumber gives three data rows, onShow writes each row's
        // position into the holder passed as the tag, and onClick records positions.
        TravelGuideAdapter adapter = new TravelGuideAdapter(a, new YiAdapterListener() {
            public void onShow(int position, Object tag) {
                ((TravelGuideAdapter.HoldViewTravelGuide) tag).text_title.setText("row " + position);
            }

            public void onClick(int position) {
                clicked.add(position);
            }

            public int getNumber() {
                return 3;
            }
        });
        // Adds one row at adapter position 0, so data row n sits at adapter position n+1.
        adapter.setHeaderView(new View(a));
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        // A tall, fixed size lays out every row, so the view-holder lookup below finds a holder
        // for position 2.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);

        // Three data rows plus the header make 4.
        assertEquals(4, adapter.getItemCount());
        // Adapter position 2 is data row 1 once the header is counted, so onShow wrote "row 1" and
        // a click reports 1.
        View second = rv.findViewHolderForAdapterPosition(2).itemView;
        TravelGuideAdapter.HoldViewTravelGuide h = (TravelGuideAdapter.HoldViewTravelGuide) second.getTag();
        assertEquals("row 1", h.text_title.getText().toString());
        second.performClick();
        assertEquals(1, (int) clicked.get(0));
    }
}
