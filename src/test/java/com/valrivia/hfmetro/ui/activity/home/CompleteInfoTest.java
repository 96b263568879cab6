/*
 * Exercises CompleteInfoActivity, reached from SafeRailActivity for a fresh volunteer set up by
 * GuardFlow. The name is typed and every other field is picked through HomeFlow after a tap, and
 * the save button either shows a validation toast or stores the profile in pagdUser and finishes
 * the screen. open waits until the age field holds any text, and choose pairs the field tap with
 * the pick.
 */
package com.valrivia.hfmetro.ui.activity.home;

import static com.valrivia.hfmetro.AppFlow.tap;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.tap;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.tapOpen;
import static com.valrivia.hfmetro.ui.activity.home.GuardFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valrivia.hfmetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendTest;
import backend.Store;

/** The volunteer profile: categories from the server, the profile shown, changed and kept. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfoTest extends BackendTest {

    private static CompleteInfoActivity open(SafeRailActivity rail) throws InterruptedException {
        CompleteInfoActivity info = tapOpen(rail, R.id.ll_complete_info_act_safe_rail, CompleteInfoActivity.class);
        // Any text will do here, not a chosen age: the second test opens the screen the same way
        // and still gets the ask-for-age toast later.
        await(() -> !text(info, R.id.tv_age_act_complete_info).isEmpty());
        return info;
    }

    private static void choose(CompleteInfoActivity info, int field, String item) throws InterruptedException {
        tap(info, field);
        HomeFlow.pick(info, item);
    }

    @Test
    public void theProfileIsFilledInKeptAndShownAgain() throws Exception {
        SafeRailActivity rail = GuardFlow.rail();
        CompleteInfoActivity info = open(rail);
        ((EditText) info.findViewById(R.id.et_name_act_complete_info)).setText("赵护航");
        choose(info, R.id.tv_sex_act_complete_info, "女");
        choose(info, R.id.tv_age_act_complete_info, "30");
        choose(info, R.id.tv_edu_act_complete_info, "专科/本科");
        choose(info, R.id.tv_profession_act_complete_info, "公司职员");
        choose(info, R.id.tv_polity_act_complete_info, "群众");
        choose(info, R.id.tv_sort_act_complete_info, "学生志愿者");
        tap(info, R.id.bt_sure_act_complete_info);
        await(info::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject kept = Store.table("pagdUser").where("userId", GuardFlow.uid()).get(0);
        // The chosen "女" is stored as 2, and the age as the number 30.
        assertEquals(2, kept.get("sex").getAsInt());
        assertEquals(30, kept.get("age").getAsInt());

        CompleteInfoActivity again = open(rail);
        // open returns once the age field holds any text; waiting for "30" makes sure the kept
        // profile has arrived before the other fields are compared.
        await(() -> "30".equals(text(again, R.id.tv_age_act_complete_info)));
        assertEquals("赵护航", text(again, R.id.et_name_act_complete_info));
        assertEquals("女", text(again, R.id.tv_sex_act_complete_info));
        assertEquals("学生志愿者", text(again, R.id.tv_sort_act_complete_info));
    }

    @Test
    public void aNameTheChoicesAndAnAgeAreNeeded() throws Exception {
        CompleteInfoActivity info = open(GuardFlow.rail());
        tap(info, R.id.bt_sure_act_complete_info);
        // With nothing filled the name is asked for first; once a name is set, the next toast asks
        // for education.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.et_name_act_complete_info)).setText("钱多");
        tap(info, R.id.bt_sure_act_complete_info);
        assertEquals("请选择学历", ShadowToast.getTextOfLatestToast());

        choose(info, R.id.tv_edu_act_complete_info, "硕士研究生");
        choose(info, R.id.tv_profession_act_complete_info, "学生");
        choose(info, R.id.tv_polity_act_complete_info, "共青团员");
        choose(info, R.id.tv_sort_act_complete_info, "社会志愿者");
        tap(info, R.id.bt_sure_act_complete_info);
        // The age toast comes only after education, profession, polity and category are picked; it
        // is awaited rather than read at once, and no pagdUser row exists for the user afterwards.
        await(() -> "请选择年龄".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Store.table("pagdUser").where("userId", GuardFlow.uid()).isEmpty());
    }
}
