/*
 * Seeds three point records for the guard, all stamped an hour ago, then opens my points from the
 * dashboard and checks the balance and the row order.
 */
package com.valrivia.hfmetro.ui.activity.home;

import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.text;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendTest;
import backend.Store;

/** My points: the balance from my records, and the records newest first. */
@RunWith(RobolectricTestRunner.class)
public class SafeMyPointTest extends BackendTest {

    @Test
    public void theBalanceIsTheSumOfMyRecordsListedNewestFirst() throws Exception {
        SafeRailActivity rail = GuardFlow.rail();
        // Pairs of point type and signed amount; the balance is 200 + 5 - 150 = 55.
        String[][] records = {{"4", "+200"}, {"1", "+5"}, {"2", "-150"}};
        for (String[] r : records) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", GuardFlow.uid());
            p.addProperty("pointType", Integer.parseInt(r[0]));
            p.addProperty("num", r[1]);
            p.addProperty("createTime", GuardFlow.ago(3600));
            Store.table("pagdPointRecord").insert(p);
        }
        SafeMyPointActicity points = GuardFlow.tapOpen(rail, R.id.ll_point_act_safe_rail, SafeMyPointActicity.class);
        RecyclerView rows = points.findViewById(R.id.rv_act_safe_my_point);
        // The first row is the last record inserted (-150, 积分兑换) and the third is the first
        // inserted (+200, 安全护航), though all three share one createTime.
        await(() -> rows.getChildCount() == 3 && "55".equals(text(points, R.id.tv_point_act_safe_my_point)));
        assertEquals("积分兑换", text(points, R.id.tv_name_item_rv_my_point));
        assertEquals("-150", text(points, R.id.tv_point_item_rv_my_point));
        assertEquals("安全护航", ((android.widget.TextView) rows.getChildAt(2).findViewById(R.id.tv_name_item_rv_my_point)).getText().toString());
    }
}
