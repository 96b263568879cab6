/*
 * Covers the profile and real-name screens opened from tab 4 of the main screen. Each test signs
 * in its own mobile and then checks the user record, the stored preferences and the toasts.
 * profile waits until the name field is filled, and realName waits until lay2 is hidden, so each
 * test starts after the first load. Screens opened for a result are completed by hand: the request
 * is captured with forResult before the child is opened, and the child's result is passed back
 * with receiveResult.
 */
package com.valrivia.hfmetro.ui.activity.mine;

import static com.valrivia.hfmetro.ui.activity.LoginActivityTest.forResult;
import static com.valrivia.hfmetro.AppFlow.open;
import static com.valrivia.hfmetro.ui.activity.LoginActivityTest.pref;
import static com.valrivia.hfmetro.AppFlow.tap;
import static com.valrivia.hfmetro.ui.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.BackendTest;
import backend.UserArea;

/** The profile from the mine tab: avatar, nickname, mobile, address entry, log out; real-name verification. */
@RunWith(RobolectricTestRunner.class)
public class UserInforActivityTest extends BackendTest {

    @Test
    public void profileShowsTheUserAndTakesAnAvatarFromTheAlbum() throws Exception {
        JsonObject user = signIn("13900000011");
        UserInforActivity info = profile();
        assertEquals("13900000011", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
        // A real 8 by 8 PNG is written to the app's external pictures directory so the album has
        // an image to return. Its file name is what headPic must end with.
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        // Storage reading is granted before the click so that the album can open without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        AppFlow.click(info.findViewById(R.id.lay_photo));
        // The avatar row shows a popup window rather than starting an activity, and the album
        // entry in that popup starts the picker.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppFlow.click(popup.findViewById(R.id.tv_album_popw_photo));
        // The pending request is captured before the picker is opened, so its result can be
        // delivered against that same request.
        Intent pick = forResult(info).intent;
        EasyPhotosActivity album = open(info, EasyPhotosActivity.class);
        // The picker's result code and intent are handed back to the profile, which leads to the
        // success toast awaited next.
        shadowOf(info).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user.get("headPic").getAsString().endsWith("/me.png"));
        // The same URL is also kept in the photo preference.
        assertEquals(user.get("headPic").getAsString(), pref("photo"));

        // The address row only opens MyAddress.
        tap(info.findViewById(R.id.lay_address));
        open(info, MyAddress.class);
    }

    @Test
    public void editTheNicknameWithItsChecks() throws Exception {
        JsonObject user = signIn("13900000012");
        UserInforActivity info = profile();
        AppFlow.click(info.findViewById(R.id.lay_name));
        Intent edit = forResult(info).intent;
        EditNameActivity name = open(info, EditNameActivity.class);
        // Paired by index with shown: an empty name, one containing a space, and a valid one. Only
        // the last is expected to be saved on the record.
        String[] typed = {"", "a b", "小明"};
        String[] shown = {"请输入昵称", "请输入有效字符", "修改成功"};
        for (int i = 0; i < typed.length; i++) {
            type(name, R.id.et_name, typed[i]);
            tap(name.findViewById(R.id.tv_r));
            int at = i;
            await(() -> shown[at].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("小明", user.get("name").getAsString());
        // The name screen's result code is passed back with no data, and that alone is enough for
        // tv_name to show the new nickname.
        shadowOf(info).receiveResult(edit, shadowOf(name).getResultCode(), null);
        assertEquals("小明", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void changeTheMobileWithCaptchaAndSmsCode() throws Exception {
        JsonObject user = signIn("13900000013");
        UserInforActivity info = profile();
        AppFlow.click(info.findViewById(R.id.lay_phone));
        EditPhone phone = open(info, EditPhone.class);
        // The current mobile is shown masked, keeping its first three and last four digits.
        assertEquals("当前手机号：139****0013", ((TextView) phone.findViewById(R.id.tv_phone)).getText().toString());

        type(phone, R.id.ed_phone, "13900000014");
        // The code is requested for the new number typed above, and smsCode supplies that same
        // number's code.
        AppFlow.click(phone.findViewById(R.id.bt_code));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(phone, R.id.ed_code, smsCode("13900000014"));
        tap(phone.findViewById(R.id.btn));
        await(phone::isFinishing);
        assertEquals("13900000014", user.get("mobile").getAsString());
        // Both the record and the mobile preference now hold the new number.
        assertEquals("13900000014", pref("mobile"));
    }

    @Test
    public void logOutThroughTheDialog() throws Exception {
        signIn("13900000015");
        // The token is read before logging out so that its removal can be checked afterwards.
        String token = pref("userid");
        UserInforActivity info = profile();
        AppFlow.click(info.findViewById(R.id.btn_exit));
        // Confirming the dialog finishes the profile and empties userid before the next line runs.
        // The token lookup is awaited rather than asserted.
        AppFlow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_dialog_my));
        assertTrue(info.isFinishing());
        assertEquals("", pref("userid"));
        await(() -> UserArea.byToken(token) == null);
    }

    @Test
    public void realNameSubmitThenCancel() throws Exception {
        JsonObject user = signIn("13900000016");
        RealNameActivity real = realName();
        assertEquals(View.VISIBLE, real.findViewById(R.id.lay1).getVisibility());
        type(real, R.id.ed_name, "张三");
        // The later form test uses a number that differs from this one only in the last character
        // and expects it to be refused.
        type(real, R.id.ed_num, "340104199001010017");
        AppFlow.click(real.findViewById(R.id.btn1));
        await(() -> real.findViewById(R.id.lay1).getVisibility() == View.GONE);
        // authStatus is 2 after success; cancelling returns it to 0, and the review case in the
        // next test leaves it at 1.
        assertEquals(2, user.get("authStatus").getAsInt());
        assertEquals("恭喜您！\n实名认证成功", ((TextView) real.findViewById(R.id.tv1)).getText().toString());

        // btn3 opens a confirm dialog, and the cancel only goes through after its sure button is
        // clicked.
        tap(real.findViewById(R.id.btn3));
        AppFlow.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_dialog_my));
        await(real::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.get("authStatus").getAsInt());
    }

    @Test
    public void realNameChecksTheFormAndShowsTheReview() throws Exception {
        JsonObject user = signIn("13900000017");
        RealNameActivity real = realName();
        // The empty-name and empty-ID checks show their toasts at once, so they are asserted
        // without waiting, in that order.
        AppFlow.click(real.findViewById(R.id.btn1));
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        type(real, R.id.ed_name, "张三");
        tap(real.findViewById(R.id.btn1));
        assertEquals("请输入您的身份证号", ShadowToast.getTextOfLatestToast());
        type(real, R.id.ed_num, "340104199001010018");
        tap(real.findViewById(R.id.btn1));
        // The bad ID number is only refused after a round trip, so its toast is awaited.
        await(() -> "身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));

        // a Hong Kong permit goes to a person: under review
        tap(real.findViewById(R.id.tv_xg));
        // With tv_xg tapped, the number field takes this permit-style value instead of an ID
        // number.
        type(real, R.id.ed_num, "H12345678");
        tap(real.findViewById(R.id.btn1));
        TextView status = real.findViewById(R.id.tv1);
        await(() -> "认证正在审核中".equals(status.getText().toString()));
        // The review state shows lay2 and sets authStatus to 1.
        assertEquals(View.VISIBLE, real.findViewById(R.id.lay2).getVisibility());
        assertEquals(1, user.get("authStatus").getAsInt());
    }

    /**
     * Opens the profile from lay_mine and returns only once tv_name starts with 用户, so the user
     * data is on screen.
     */
    private static UserInforActivity profile() throws InterruptedException {
        MainActivity main = AppFlow.start();
        AppFlow.click(AppFlow.tab(main, 4).getView().findViewById(R.id.lay_mine));
        UserInforActivity info = open(main, UserInforActivity.class);
        TextView name = info.findViewById(R.id.tv_name);
        await(() -> name.getText().toString().startsWith("用户"));
        return info;
    }

    /**
     * Opens the real-name screen from lay_renz and waits for lay2 to be hidden before the form is
     * used.
     */
    private static RealNameActivity realName() throws InterruptedException {
        MainActivity main = AppFlow.start();
        AppFlow.click(AppFlow.tab(main, 4).getView().findViewById(R.id.lay_renz));
        RealNameActivity real = open(main, RealNameActivity.class);
        await(() -> real.findViewById(R.id.lay2).getVisibility() == View.GONE);
        return real;
    }
}
