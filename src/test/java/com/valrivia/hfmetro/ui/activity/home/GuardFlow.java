package com.valrivia.hfmetro.ui.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.valrivia.hfmetro.AppFlow;
import com.valrivia.hfmetro.MainActivity;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.config.HttpConstants;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendTest;
import backend.Store;

/** The guard screens' path for the tests: a volunteer signed in, the home tab's support icon, SafeRailActivity; taps, picks and the picker screens. */
final class GuardFlow {
    static JsonObject user;
    private static int users;

    private GuardFlow() {
    }

    /** A volunteer (isPagdUser "1") signs in and the app starts; back on the home tab (user/get) the support icon shows. */
    static MainActivity home() throws InterruptedException {
        user = BackendTest.signIn("1390000" + (1000 + users++));
        user.addProperty("isPagdUser", "1");
        MainActivity main = AppFlow.start();
        AppFlow.tab(main, 4);
        View icon = AppFlow.tab(main, 0).getView().findViewById(R.id.iv_support_fra_page1);
        BackendTest.await(() -> icon.getVisibility() == View.VISIBLE);
        return main;
    }

    /** The support icon's tap opens SafeRailActivity. */
    static SafeRailActivity rail(MainActivity main) throws InterruptedException {
        AppFlow.click(main.findViewById(R.id.iv_support_fra_page1));
        return AppFlow.open(main, SafeRailActivity.class);
    }

    /** SafeRailActivity of a new volunteer. */
    static SafeRailActivity rail() throws InterruptedException {
        return rail(home());
    }

    /** A duty session of the user that started `ago` seconds back and lasted `length` seconds (-1: still on duty). */
    static JsonObject duty(long ago, long length) {
        JsonObject h = new JsonObject();
        h.addProperty("userId", uid());
        h.addProperty("startTime", ago(ago));
        h.addProperty("endTime", length < 0 ? null : ago(ago - length));
        return Store.table("pagdHuhang").insert(h);
    }

    /** The time that many seconds back, as the server keeps times. */
    static String ago(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000));
    }

    /** Points for the user, as a duty session's record gives them. */
    static void points(int num) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", uid());
        p.addProperty("pointType", 4);
        p.addProperty("num", "+" + num);
        p.addProperty("createTime", ago(86400));
        Store.table("pagdPointRecord").insert(p);
    }

    /** An address of the user (shop area's table), its id. */
    static String address(int isDefault) {
        JsonObject a = JsonParser.parseString("{username: '孙收货', mobile: '13800001111', address: '安徽省合肥市蜀山区',"
                + " detailAddress: '长江西路1号', proviceId: 12}").getAsJsonObject();
        a.addProperty("userId", user.get("id").getAsInt());
        a.addProperty("isDefault", isDefault);
        return Store.table("userAddress").insert(a).get("id").getAsString();
    }

    /** A request to the server as the app sends one (the setup a test needs); its answer. */
    static JsonObject post(String route, String... kv) throws InterruptedException {
        PostRequest request = EasyHttp.post(HttpConstants.HOST + "/" + route).params("token", UserInfoMgr.getToken());
        for (int i = 0; i < kv.length; i += 2) {
            request.params(kv[i], kv[i + 1]);
        }
        String[] answer = new String[1];
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                answer[0] = "{code: -1, msg: '" + e.getMessage() + "'}";
            }

            @Override
            public void onSuccess(String s) {
                answer[0] = s;
            }
        });
        BackendTest.await(() -> answer[0] != null);
        return JsonParser.parseString(answer[0]).getAsJsonObject();
    }

    /** Taps the list's row that shows the text. */
    static void tapRow(RecyclerView list, String text) throws InterruptedException {
        BackendTest.await(() -> {
            AppFlow.idle();
            return row(list, text) != null;
        });
        AppFlow.tap(row(list, text));
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppFlow.withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The signed-in user's id, as the server keeps it. */
    static String uid() {
        return user.get("id").getAsString();
    }


    static void tap(Activity on, int id) throws InterruptedException {
        AppFlow.tap(on.findViewById(id));
    }

    /** The screen the tap started, brought up. */
    static <T extends Activity> T tapOpen(Activity on, int id, Class<T> type) throws InterruptedException {
        tap(on, id);
        return AppFlow.open(on, type);
    }

    /** The view's text; "" while it is not there (e.g. a list's row before the list loads). */
    static String text(Activity on, int id) {
        TextView view = on.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Runs the picker screen `from` started for a result (EasyPhotos) and hands its answer back. */
    static void pickerResult(Activity from) throws InterruptedException {
        Intent asked = AppFlow.started(from);
        ShadowActivity picker = shadowOf(Robolectric.buildActivity(EasyPhotosActivity.class, asked).create().get());
        shadowOf(from).receiveResult(asked, picker.getResultCode(), picker.getResultIntent());
        AppFlow.idle();
    }

    /** A picture (PNG) or a video file in the app's Pictures / Movies folder, where the album finds them. */
    static File media(String name) throws Exception {
        boolean video = name.endsWith(".mp4");
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES
                : Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (video) {
                out.write(("video " + name).getBytes());
            } else {
                Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return f;
    }

    /** The uploaded file a link of file/upload points at (its name and size). */
    static JsonObject uploaded(String link) {
        String[] parts = link.split("/");
        return Store.table("file").need(parts[parts.length - 2]);
    }
}
