/*
 * Static helpers that the screens call one at a time, each standing alone: display metrics and
 * unit conversion, app version, push id and stored login token, network state, toasts, window
 * brightness, a call intent, a video frame, pinyin initials, and sizing a ListView to its rows. No
 * state is shared between them beyond the Context, Activity or view passed in.
 */
package com.valrivia.hfmetro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import net.sourceforge.pinyin4j.PinyinHelper;

public class Tools {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px, where a plain cast would give 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * null reads as "".
     */
    public static String NullToString(String s) {
        return s == null ? "" : s;
    }

    /**
     * The push registration id the server sends notices to.
     */
    public static String getJPushToken(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    public static String getVersion(Context context) {
        try {
            // This is the versionName of this app's own package; the catch gives "" when the
            // package manager reports the package as not found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void callPhone(Activity activity, String phone) {
        // ACTION_CALL dials at once without showing the dialer, which Android only allows with the
        // CALL_PHONE permission; without it startActivity throws a SecurityException.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * The first frame of a video file, null when it can't be read.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A bad path makes setDataSource throw an IllegalArgumentException, a
            // RuntimeException, so it and failures of getFrameAtTime both end in the null return.
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // This is in finally so the retriever is released on both the success and failure
                // paths; an exception from release itself is swallowed so it can't replace the
                // result.
                retriever.release();
            } catch (Exception e) {
                // nothing to release
            }
        }
    }

    /** The login token, "" when logged out. */
    public static String getToken(Context context) {
        // The token is read from preferences under the "userid" key, and the default "" is what a
        // missing key yields.
        return MySharedPreference.get("userid", "", context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing service and no active network (getActiveNetworkInfo returns null) count
        // as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Screen brightness of this window, 0..255. */
    public static void setLight(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The 0..255 value is mapped onto the window's 0..1 scale: 128 becomes about 0.502.
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    public static String updatePercent(int percent) {
        return percent + "%";
    }

    /** First letter of the pinyin of each Chinese character; other characters are kept. */
    public static String getPinYinHeadChar(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // The library returns null for characters that aren't Chinese, so digits and letters
            // pass through; for a character with several readings the first is used. For example,
            // "1号线" gives "1hx".
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        return sb.toString();
    }

    /** Makes a ListView inside a ScrollView as tall as all its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // With no adapter the list's height is left as it is.
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is inflated fresh with no recycled view. measure(0, 0) means UNSPECIFIED in
            // both directions, so every row reports its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There are n-1 dividers between n rows, and max keeps an empty list at 0 rather than a
        // negative height: 3 rows of 100 px with 2 px dividers give 300 + 2*2 = 304.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
