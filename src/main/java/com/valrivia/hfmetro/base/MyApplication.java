/*
 * Application subclass that sets up push, analytics, logging, HTTP, fragment handling, preferences
 * and crash reporting at process start, then holds app-wide state through simple getters and
 * setters. A static instance is published first in onCreate so that UserInfoMgr can read
 * preferences through getInstance during the rest of start-up. It also keeps weak references to
 * activities by class name so they can all be finished together.
 */
package com.valrivia.hfmetro.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.ConsolePrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.valrivia.hfmetro.bean.StationInfoDetail;
import com.valrivia.hfmetro.utils.DeviceUuidFactory;
import com.valrivia.hfmetro.utils.SharedPreferencesUtil;
import com.valrivia.hfmetro.utils.UMengMgr;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.commonsdk.UMConfigure;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class MyApplication extends MultiDexApplication {
    /**
     * Null until onCreate runs; every UserInfoMgr read depends on it.
     */
    private static MyApplication instance;

    String deviceId;
    String guidUser="";

    /**
     * These fields default to the empty string rather than null.
     */
    String channel="";

    String connectAppId="";


    int selectView=0;

    Handler handler;
    Handler handler3;
    Handler handler5;

    /**
     * Keyed by the activity's simple class name; weak values let finished activities be collected.
     */
    HashMap<String, WeakReference<Activity>> activities = new HashMap<>();

    StationInfoDetail stationInfoDetail;

    public static MyApplication getInstance() {
        return instance;
    }

    public String getDeviceId_2() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getGuidUser() {
        return guidUser;
    }

    public void setGuidUser(String guidUser) {
        this.guidUser = guidUser;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getConnectAppId() {
        return connectAppId;
    }

    public void setConnectAppId(String connectAppId) {
        this.connectAppId = connectAppId;
    }

    public int getSelectView() {
        return selectView;
    }

    public void setSelectView(int selectView) {
        this.selectView = selectView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler3() {
        return handler3;
    }

    public void setHandler3(Handler handler3) {
        this.handler3 = handler3;
    }

    public Handler getHandler5() {
        return handler5;
    }

    public void setHandler5(Handler handler5) {
        this.handler5 = handler5;
    }

    public HashMap<String, WeakReference<Activity>> getActivities() {
        return activities;
    }

    public void setActivities(HashMap<String, WeakReference<Activity>> activities) {
        this.activities = activities;
    }

    public StationInfoDetail getStationInfoDetail() {
        return stationInfoDetail;
    }

    public void setStationInfoDetail(StationInfoDetail stationInfoDetail) {
        this.stationInfoDetail = stationInfoDetail;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must precede the UserInfoMgr call below, which reaches preferences through getInstance.
        instance=this;

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        UMengMgr.getInstance();
        UMConfigure.init(this, 1, null);
        initLog();
        initNetRequest();
        initFragment();

        SharedPreferencesUtil.init(this, "defaultSP");

        DeviceUuidFactory factory=new DeviceUuidFactory(this);
        // Stores the factory's UUID as text for getDeviceId_2.
        setDeviceId(factory.getDeviceUuid().toString());

        // The stored ride code chooses the connect app id: hangzhou (4) gives "4", nanjing (5)
        // gives "6", and any other code, including the default 0, leaves it at "".
        if(UserInfoMgr.getSelectRideCode()==HFDTType.RideCodeType.hangzhou){
            setConnectAppId("4");
        }else if(UserInfoMgr.getSelectRideCode()==HFDTType.RideCodeType.nanjing){
            setConnectAppId("6");
        }

        // Automatic upgrade checks are turned off before Bugly starts.
        Beta.autoCheckUpgrade=false;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Give WebView a separate data directory in non-default processes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!"com.valrivia.hfmetro".equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Finds the entry among running app processes whose pid matches this process; returns null for
     * a null context or when no entry matches.
     */
    public String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    private void initFragment(){
        final Application application=this;
        // Fragment exceptions are reported to the user as a short toast through the handler below,
        // with debug mode off.
        Fragmentation.builder()
                .debug(false)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        Toast.makeText(application, " fragment遇到异常 ", Toast.LENGTH_SHORT).show();
                    }
                })
                .install();
    }

    private void initNetRequest(){
        EasyHttp.init(this);
        // Read timeout is 60 s and write and connect timeouts are 6 s; a failed request is retried
        // up to twice, the first after 500 ms and each later wait 500 ms longer. Caching is off
        // (NO_CACHE), with a disk cap of 200 * 1024 * 1024 = 209,715,200 bytes and hostnames
        // checked by the platform's default HTTPS verifier.
        EasyHttp.getInstance().debug("EasyHttp", true)
                .setReadTimeOut(60 * 1000)
                .setWriteTimeOut(6 * 1000)
                .setConnectTimeout(6 * 1000)

                .setRetryCount(2)
                .setRetryDelay(500)
                .setRetryIncreaseDelay(500)

                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)

                .setCacheDiskConverter(new SerializableDiskConverter())

                .setCacheMaxSize(200 * 1024 * 1024)
                .setCacheVersion(1)

                .setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }

    private void initLog(){
        // LogLevel.ALL lets every log level through. t() adds thread info, st(2) adds a two-frame
        // stack trace and b() draws a border.
        LogConfiguration config=new LogConfiguration.Builder()
                .logLevel(LogLevel.ALL)
                .tag("ww")
                .t()
                .st(2)
                .b()
                .build();

        Printer androidPrinter = new AndroidPrinter();
        Printer printer=new ConsolePrinter();
        Printer filePrinter=new FilePrinter.Builder("/sdcard/xlog/")
                .fileNameGenerator(new DateFileNameGenerator())
                .backupStrategy(new NeverBackupStrategy())
                .cleanStrategy(new FileLastModifiedCleanStrategy(24*3600*1000))
                .build();

        // Log output goes to logcat and the console printer.
        XLog.init(config,androidPrinter,printer);
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            // A second activity of the same class replaces the earlier entry.
            activities.put(activity.getClass().getSimpleName(), new WeakReference<Activity>(activity));
        }
    }

    /**
     * Finishes each activity still alive; references already collected are skipped, and entries
     * are left in the map.
     */
    public void clearAllActivity() {
        Set<String> keySet = activities.keySet();
        for (String key : keySet) {
            WeakReference<Activity> reference = activities.get(key);
            if (reference != null && reference.get() != null) {
                reference.get().finish();
            }
        }
    }
}
