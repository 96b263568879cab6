/*
 * Generates rotating ride QR codes for one user and watches for new gate passages, reporting both
 * through an OnQRCodeListener. setOnQRCodeListener must be called first, because it creates the
 * FileUtil store and runs authenticate. authenticate loads the endpoint settings, reuses a stored
 * token or logs in over HTTP, and then starts two timers. The refresh timer runs requestQRCode
 * every 15 seconds; it shows the first unexpired code from a per-user on-disk cache and asks the
 * server for a new batch only when the cache is missing or almost used up. The gate timer polls
 * the newest passage every 5 seconds and announces each one once, using GateRecord keys in the
 * same store to remember passages already seen.
 */
package com.neusoft.wzqr.wzqrsdk;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.text.TextUtils;

import com.neusoft.wzqr.wzqrsdk.data.AcrossInfo;
import com.neusoft.wzqr.wzqrsdk.data.AcrossType;
import com.neusoft.wzqr.wzqrsdk.data.QRCodeContent;
import com.neusoft.wzqr.wzqrsdk.data.QRCodeError;
import com.neusoft.wzqr.wzqrsdk.data.UserInfo;
import com.neusoft.wzqr.wzqrsdk.listener.OnAcrossListListener;
import com.neusoft.wzqr.wzqrsdk.listener.OnQRCodeListener;
import com.neusoft.wzqr.wzqrsdk.util.Algorithm;
import com.neusoft.wzqr.wzqrsdk.util.DateUtil;
import com.neusoft.wzqr.wzqrsdk.util.file.FileUtil;
import com.neusoft.wzqr.wzqrsdk.util.http.HttpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QRCode {
    public static OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * These endpoint paths and JSON key names stay null until init runs, so setOnQRCodeListener
     * has to run before any request or cache call that uses them.
     */
    private String URL;
    private String BUILD;
    private String LOGIN_METHOD;
    private String ACROSS_LIST_METHOD;
    private String UCITY;
    private String UCITY_TIME_DIFF;
    private String UCITY_QR_JSON;
    private String GUID_USER_STR;
    private String CHANNEL_STR;
    private String CODE_STR;
    private String DATA_STR;
    private String TOKEN_STR;
    private String MESSAGE_STR;
    private String ITPS_TOKEN_STR;
    private String CONTENT_TYPE_STR;
    /**
     * These prefixes are put in front of the message text sent to onError, so the listener can
     * tell which step failed.
     */
    private static String authErrorPrefix = "用户验证失败，";
    private static String qrCodeErrorPrefix = "获取二维码失败，";
    private static String acrossErrorPrefix = "获取过闸记录失败，";
    private static String expireErrorPrefix = "格式化二维码过期时间失败,";

    /**
     * The session token is sent in the ITPS_TOKEN_STR header. An empty value means there is no
     * login yet, and pollLatestAcross checks for that before it polls.
     */
    private String ITPS_TOKEN = "";
    /**
     * This is server time minus device time, in seconds, and every expiry check compares a code's
     * expiry against device seconds plus this value. It is -1 until a cache read or a server reply
     * sets it.
     */
    private Long serverTimeOffset = -1L;//服务器与手机的时间差

    private Timer timer;
    private Timer acrossTimer;
    private TimerTask refreshTask;
    private TimerTask acrossTask;
    private UserInfo userInfo;
    private Context context;

    private OnQRCodeListener onQRCodeListener;
    /**
     * A no-argument Handler binds to the looper of the thread that builds this QRCode. Timer ticks
     * are therefore moved off the Timer thread onto that thread before any request or listener
     * call.
     */
    private Handler refreshHandler = new Handler();
    private Handler handler = new Handler();
    private FileUtil fileUtil;

    /**
     * Holds the last batch read from the cache; requestQRCode replaces it on each cache hit.
     */
    private JSONArray cachedQrArray = new JSONArray();

    /**
     * This is true while the login request is in flight. reAuth does nothing during that time, so
     * a second login is not started.
     */
    private boolean authorizing = false;

    /**
     * 构造函数
     *
     * @param userInfo 用户信息，包括guidUser、channel
     * @param context
     */
    public QRCode(UserInfo userInfo, Context context) {
        this.userInfo = userInfo;
        this.context = context;
    }

    /**
     * Fills the endpoint and key fields from an inline JSON literal. It runs again on each
     * authenticate, so a new UserInfo from reAuth also moves the QR cache key to that user.
     */
    private void init() {
        try {
            JSONObject jsonObject = new JSONObject("{'url':'https://203.0.113.10:10240','b':'/itps/api/sdk/qr/build','c':'/itps/api/sdk/user/tp/{channel}/login','d':'/itps/api/sdk/qr/across/list','e':'ucity','f':'ucity-qr-time-difference','g':'ucity-qr-json','h':'GuidUser','i':'Channel','j':'Code','k':'Data','l':'Token','m':'Message','n':'iTPS_TOKEN','o':'application/json'}");
            URL = jsonObject.getString("url");
            BUILD = jsonObject.getString("b");
            LOGIN_METHOD = jsonObject.getString("c");
            ACROSS_LIST_METHOD = jsonObject.getString("d");
            UCITY = jsonObject.getString("e");
            UCITY_TIME_DIFF = jsonObject.getString("f");
            // Adding the user's GuidUser gives each user a separate QR cache entry.
            UCITY_QR_JSON = jsonObject.getString("g") + userInfo.getGuidUser();
            GUID_USER_STR = jsonObject.getString("h");
            CHANNEL_STR = jsonObject.getString("i");
            CODE_STR = jsonObject.getString("j");
            DATA_STR = jsonObject.getString("k");
            TOKEN_STR = jsonObject.getString("l");
            MESSAGE_STR = jsonObject.getString("m");
            ITPS_TOKEN_STR = jsonObject.getString("n");
            CONTENT_TYPE_STR = jsonObject.getString("o");
        } catch (JSONException e) {
            // If parsing fails, the fields keep their previous values, which are null on the first
            // run.
            e.printStackTrace();
        }
    }

    /**
     * SDK初始化的回调方法。
     *
     * @param onQRCodeListener 初始化回调
     */
    public void setOnQRCodeListener(OnQRCodeListener onQRCodeListener) {
        // FileUtil is created only here, so reAuth, clearAuthInfo and clearQRCodeCache depend on
        // this call. The listener is stored before authenticate because both of its paths call it.
        fileUtil = FileUtil.builder(context);
        this.onQRCodeListener = onQRCodeListener;
        authenticate();
    }

    /**
     * 根据新的用户信息重新进行初始化并启动刷新定时器。
     *
     * @param userinfo 用户信息
     */
    public void reAuth(UserInfo userinfo) {
        this.userInfo = userinfo;
        reAuth();
    }

    /**
     * 因为Token失效导致二维码中断生成之后，使用上一次设置的用户信息重新进行初始化并启动刷新定时器。
     */
    public void reAuth() {
        // Wipes the in-memory and stored token so authenticate has to log in again. It also
        // cancels the timers so the start methods build new ones.
        if (!authorizing) {
            ITPS_TOKEN = "";
            fileUtil.clearAuth("wzitpstoken" + userInfo.getGuidUser());
            cancel();
            authenticate();
        }
    }

    /**
     * 清除本地保存的用户验证信息。
     */
    public void clearAuthInfo() {
        ITPS_TOKEN = "";
        fileUtil.clearAuth("wzitpstoken" + userInfo.getGuidUser());
    }

    /**
     * 请求一次新的二维码。
     */
    public void refreshQRCode() {
        requestQRCode();
    }

    /**
     * 清除本地缓存二维码。
     */
    public void clearQRCodeCache() {
        // The key comes from the last init, so this clears the cache of the user last
        // authenticated.
        fileUtil.clearAuth(UCITY_QR_JSON);
    }

    /**
     * 取消全部定时任务并释放相关资源。
     */
    public synchronized void cancel() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so each is set to null, which
        // makes startRefreshTimer and startAcrossTimer create fresh ones.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != refreshTask) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (null != acrossTimer) {
            acrossTimer.cancel();
            acrossTimer = null;
        }
        if (null != acrossTask) {
            acrossTask.cancel();
            acrossTask = null;
        }
    }

    private synchronized void startRefreshTimer() {
        if (null == refreshTask) {
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    refreshHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestQRCode();
                        }
                    });
                }
            };
        }
        if (null == timer) {
            timer = new Timer();
            // With a delay of 0 the first code request runs at once, and then every 15000 ms.
            timer.schedule(refreshTask, 0, 15 * 1000);
        }
    }



    private synchronized void startAcrossTimer() {
        if (null == acrossTask) {
            acrossTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            pollLatestAcross();
                        }
                    });
                }
            };
        }
        if (null == acrossTimer) {
            acrossTimer = new Timer();
            // The first passage poll runs 5 s after start, and then every 5 s.
            acrossTimer.schedule(acrossTask, 5 * 1000, 5 * 1000);
        }
    }

    private void authenticate() {
        init();
        // A token stored earlier for this user skips the login request entirely.
        ITPS_TOKEN = fileUtil.readString("wzitpstoken" + userInfo.getGuidUser());
        if (!TextUtils.isEmpty(ITPS_TOKEN)) {
            onQRCodeListener.onInitSuccess();
            startRefreshTimer();
            startAcrossTimer();
        } else {
            authorizing = true;
            QRCode qrCode = this;
            new HttpUtil(this, context)
                    .addUrl(URL + LOGIN_METHOD.replace("{channel}", userInfo.getChannel()))
                    .addParameter(GUID_USER_STR, userInfo.getGuidUser())
                    .addParameter(CHANNEL_STR, userInfo.getChannel())
                    .addResult(new HttpUtil.Result() {
                        @Override
                        public void error(int code, String msg) {
                            // A code of -1 is reported as 8400. authorizing is cleared on both
                            // outcomes so that reAuth can try again.
                            qrCode.error(code == -1 ? 8400 : code, msg);
                            authorizing = false;
                        }

                        @Override
                        public void ok(Object response) {
                            authorizing = false;
                            try {
                                ITPS_TOKEN = ((JSONObject) response).getString(TOKEN_STR);
                                // The third argument is 60*60*24*7 = 604800, the number of seconds
                                // in seven days.
                                fileUtil.write("wzitpstoken" + userInfo.getGuidUser(), ITPS_TOKEN, 60 * 60 * 24 * 7);
                                onQRCodeListener.onInitSuccess();
                                startRefreshTimer();
                                startAcrossTimer();
                            } catch (JSONException e) {
                                qrCode.error(8400, authErrorPrefix + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    })
                    .post();
        }
    }

    private void requestQRCode() {
        // The NFC check only reports error 8800; the method goes on to show and fetch codes
        // anyway.
        if (isNfcEnabled()) {
            error(8800, "请关闭NFC,以便正常使用二维码乘车");
        }
        Boolean canRefresh = false;
        JSONArray qrJsonArray = readCachedArray(UCITY_QR_JSON);
        String timeDiff = readCachedString(UCITY_TIME_DIFF);
        // The cache is used only when both the code array and the offset string can be read.
        // Otherwise control goes straight to the server request with canRefresh still false.
        if (null != timeDiff && null != qrJsonArray) {

            cachedQrArray = qrJsonArray;
            try {
                serverTimeOffset = Long.parseLong(timeDiff);
            } catch (NumberFormatException e) {
                // An unreadable offset is reset to 0 and saved back, so the next read parses.
                serverTimeOffset = 0L;
                write(UCITY_TIME_DIFF, String.valueOf(serverTimeOffset));
            }
            // After the loop this counts the cached codes that come after the one shown. Example:
            // with 5 cached codes where index 1 is the first unexpired one, the count is 5-2 = 3
            // and no request is made. If no code is valid, the loop runs out and the count is 0.
            int canRefreshDataSize = cachedQrArray.length();
            for (int i = 0; i < cachedQrArray.length(); i++) {
                canRefreshDataSize--;
                JSONObject qrCodeResponse;
                try {
                    qrCodeResponse = (JSONObject) cachedQrArray.get(i);
                    String content = qrCodeResponse.getString("Content");
                    Long expireDatetime;
                    try {
                        expireDatetime = DateUtil.getDateTime(qrCodeResponse.getString("TimeInvalid"));
                    } catch (java.text.ParseException e) {
                        //获取过期时间失败，按五分钟后过期处理
                        expireDatetime = DateUtil.currentSeconds() + serverTimeOffset + 5 * 60;
                        error(8401, expireErrorPrefix + e.getMessage());
                    }
                    // The cached array is assumed to be in expiry order: the first code later than
                    // the current server time is shown and the scan stops.
                    if (expireDatetime > DateUtil.currentSeconds() + serverTimeOffset) {
                        onQRCodeListener.onQRCodeRefresh(new QRCodeContent(content,
                                expireDatetime));
                        canRefresh = true;
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (java.text.ParseException e) {
                    error(8401, expireErrorPrefix + e.getMessage());
                    e.printStackTrace();
                }
            }

            // 缓存中在当前可用的二维码之后还有剩余的二维码时，不请求服务器
            if (canRefreshDataSize >= 1) {
                // If the valid code was the last entry, or none was valid, the count is 0 and
                // control falls through to fetch a new batch.
                return;
            }
        }
        // Captured for the callback. When a cached code is already on screen, the server reply
        // only refreshes the cache and the offset and shows nothing.
        Boolean finalCanRefresh = canRefresh;
        QRCode qrCode = this;
        new HttpUtil(this, context)
                .addUrl(URL + BUILD)
                .addHeader(ITPS_TOKEN_STR, ITPS_TOKEN)
                .addParameter("ChannelOrder", userInfo.getChannel())
                .addResult(new HttpUtil.Result() {
                    @Override
                    public void error(int code, String msg) {
                        // Reply code 4206 stops both timers; the error is still reported, with -1
                        // mapped to 8401.
                        if (code == 4206) {
                        	qrCode.cancel();
                        }
                        qrCode.error(code == -1 ? 8401 : code, qrCodeErrorPrefix + msg);
                    }

                    @Override
                    public void ok(Object response) {
                        try {
                            JSONObject jsonObject = (JSONObject) response;
                            JSONArray qrJsonArray;
                            try {
                                // Example: if TimeBeginBuild parses to 1000 s and the device reads
                                // 990 s, the offset becomes 10, and later checks treat the device
                                // as 10 s behind.
                                serverTimeOffset = DateUtil.getDateTime(jsonObject.getString("TimeBeginBuild"))
                                        - DateUtil.currentSeconds();
                            } catch (java.text.ParseException e) {
                                qrCode.error(0, expireErrorPrefix + e.getMessage());
                                serverTimeOffset = 0L;
                            }
                            write(UCITY_TIME_DIFF, String.valueOf(serverTimeOffset));
                            qrJsonArray = jsonObject.getJSONArray("ListQRCodeDetail");
                            // The whole new batch replaces the cache, and the next tick reads it
                            // from there.
                            write(UCITY_QR_JSON, qrJsonArray);
                            if (finalCanRefresh) {
                                return;
                            }
                            JSONObject qrCodeResponse;
                            // This takes the same first-unexpired choice as the cache path, but is
                            // reached only when no cached code was shown.
                            for (int i = 0; i < qrJsonArray.length(); i++) {
                                qrCodeResponse = (JSONObject) qrJsonArray.get(i);
                                Long expireDatetime;
                                try {
                                    expireDatetime = DateUtil.getDateTime(qrCodeResponse.getString(
                                            "TimeInvalid"));
                                } catch (java.text.ParseException e) {
                                    //获取过期时间失败，按五分钟后过期处理
                                    qrCode.error(8401, acrossErrorPrefix + e.getMessage());
                                    expireDatetime = DateUtil.currentSeconds() + serverTimeOffset + 5 * 60;
                                }
                                if (expireDatetime > DateUtil.currentSeconds() + serverTimeOffset) {
                                    onQRCodeListener.onQRCodeRefresh(new QRCodeContent(qrCodeResponse.getString(
                                            "Content"), expireDatetime));
                                    break;
                                }
                            }
                        } catch (java.text.ParseException e) {
                            qrCode.error(8401, acrossErrorPrefix + e.getMessage());
                            e.printStackTrace();
                        } catch (JSONException e) {
                            qrCode.error(8401, acrossErrorPrefix + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }).post();
    }


    /**
     * 获取最近过闸记录，分页获取。
     *
     * @param Index               请求的索引
     * @param Count               取几条
     * @param onAcrossListListener 请求结果回调
     */
    public void getAcrossList(int Index, int Count, OnAcrossListListener onAcrossListListener) {
        // Fetches one page of passages for the caller, outside the timers, and reports the result
        // through the listener passed in, not through onQRCodeListener.
        QRCode qrCode = this;
        new HttpUtil(this, context)
                .addUrl(URL + ACROSS_LIST_METHOD)
                .addHeader(ITPS_TOKEN_STR, ITPS_TOKEN)
                .addParameter("Index", Index)
                .addParameter("Count", Count)
                .addParameter("ChannelOrder", userInfo.getChannel())
                .addResult(new HttpUtil.Result() {
                    @Override
                    public void error(int code, String msg) {
                        if(code == 4206){
                        	qrCode.cancel();
                        }
                        // A transport code of -1 is reported as 8402; other codes pass through
                        // unchanged.
                        onAcrossListListener.onError(new QRCodeError(code == -1 ? 8402 : code, "获取过闸失败，" + msg));
                    }

                    @Override
                    public void ok(Object response) {
                        try {
                            JSONArray items = ((JSONObject) response).getJSONArray("Items");
                            ArrayList<AcrossInfo> acrossInfos = new ArrayList<>();
                            AcrossInfo acrossInfo;
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject jsonObject = items.getJSONObject(i);
                                AcrossType acrossType = AcrossType.fromInt(jsonObject.getInt("Type"));
                                String stationCodeAcross = jsonObject.getString("Station");
                                String stationNameAcross = jsonObject.getString("StationName");
                                // Each passage is marked as seen before its time is parsed, so
                                // pollLatestAcross will not announce it again. If a later item
                                // fails to parse, the earlier ones stay marked and the caller gets
                                // only onError.
                                write("GateRecord" + jsonObject.getString("GuidAcross"), "1");
                                acrossInfo = new AcrossInfo();
                                acrossInfo.setType(acrossType);
                                acrossInfo.setStationCodeAcross(stationCodeAcross);
                                acrossInfo.setStationNameAcross(stationNameAcross);
                                acrossInfo.setTimeAcross(parseDate(jsonObject.getString("TimeAcross")));
                                acrossInfo.setGuidAcross(jsonObject.getString("GuidAcross"));
                                acrossInfos.add(acrossInfo);
                            }
                            onAcrossListListener.onResponse(acrossInfos);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onAcrossListListener.onError(new QRCodeError(8402, "获取过闸失败，" + e.getMessage()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            onAcrossListListener.onError(new QRCodeError(8402, "获取过闸失败，" + e.getMessage()));
                        }
                    }
                }).post();
    }


    private void write(String key, byte[] bytes) {
        // Every stored value goes through Algorithm.xor, and readCachedString reads it back
        // through Algorithm.xorDislocation.
        fileUtil.write(key, Algorithm.xor(bytes));
    }

    private void write(String key, String string) {
        // getBytes uses the platform default charset, the same one new String uses in
        // readCachedString.
        write(key, string.getBytes());
    }

    private void write(String key, JSONArray jsonArray) {
        write(key, jsonArray.toString());
    }

    private String readCachedString(String key) {
        byte[] bytes = Algorithm.xorDislocation(fileUtil.readBytes(key));
        // Returns null when xorDislocation yields null, which callers treat as "no entry".
        return null == bytes ? null : new String(bytes);
    }

    private JSONArray readCachedArray(String key) {
        String string = readCachedString(key);
        if (null == string) {
            return null;
        }
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(string);
        } catch (JSONException e) {
            // An entry that does not parse is deleted and null is returned, so requestQRCode
            // fetches a new batch from the server.
            fileUtil.clearAuth(key);
            return null;
        }
        return jsonArray;
    }

    private boolean isNfcEnabled() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        // Devices without NFC have no adapter, and this returns false for them.
        return null != nfcAdapter && nfcAdapter.isEnabled();
    }

    private Date parseDate(String textDate) throws ParseException {
        // A new formatter is built on every call. The pattern is read in the device's default time
        // zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.parse(textDate);
    }

    private void pollLatestAcross() {
        // Polling is skipped until a token exists, for example while the first login is still
        // pending.
        if (TextUtils.isEmpty(ITPS_TOKEN)) {
            return;
        }
        QRCode qrCode = this;
        new HttpUtil(this, context)
                .addUrl(URL + ACROSS_LIST_METHOD)
                .addHeader(ITPS_TOKEN_STR, ITPS_TOKEN)
                .addParameter("Index", 1)
                .addParameter("Count", 1)
                .addParameter("ChannelOrder", userInfo.getChannel())
                .addResult(new HttpUtil.Result() {
                    @Override
                    public void error(int code, String msg) {
                        if (code == 4206) {
                            qrCode.cancel();
                        }
                        qrCode.error(code == -1 ? 8402 : code, msg);
                    }

                    @Override
                    public void ok(Object response) {
                        try {
                            JSONArray items = ((JSONObject) response).getJSONArray("Items");
                            if (items.length() > 0) {
                                JSONObject jsonObject = items.getJSONObject(0);
                                // A passage already marked, by this poll or by getAcrossList, is
                                // never announced twice.
                                if (hasGateRecord(jsonObject)) {
                                    return;
                                }
                                // Only passages less than ten minutes old are announced. Older
                                // ones are left unmarked and are checked again on each poll.
                                if (isValid(jsonObject.getString("TimeAcross"))) {
                                    AcrossType acrossType = AcrossType.fromInt(jsonObject.getInt("Type"));
                                    String stationCodeAcross = jsonObject.getString("Station");
                                    String stationNameAcross = jsonObject.getString("StationName");
                                    write("GateRecord" + jsonObject.getString("GuidAcross"), "1");
                                    AcrossInfo acrossInfo = new AcrossInfo();
                                    acrossInfo.setType(acrossType);
                                    acrossInfo.setStationCodeAcross(stationCodeAcross);
                                    acrossInfo.setStationNameAcross(stationNameAcross);
                                    acrossInfo.setTimeAcross(parseDate(jsonObject.getString("TimeAcross")));
                                    acrossInfo.setGuidAcross(jsonObject.getString("GuidAcross"));
                                    onQRCodeListener.onAcrossStation(acrossInfo);
                                }
                            }
                        } catch (JSONException e) {
                            qrCode.error(8402, e.getMessage());
                            e.printStackTrace();
                        } catch (ParseException e) {
                            qrCode.error(8402, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                })
                .post();
    }

    private String lineName(String lineNumber) {
        switch (lineNumber) {
            case "01":
                return "1号线";
            case "02":
                return "2号线";
            default:
                return "";
        }
    }

    private boolean hasGateRecord(JSONObject jsonObject) throws JSONException {
        // Any stored value under the GateRecord key counts as seen; the value itself is never
        // compared.
        return null != readCachedString("GateRecord" + jsonObject.getString("GuidAcross"));
    }

    private boolean isValid(String string) throws ParseException {
        // Compares device seconds with the record time, without serverTimeOffset. Example: now
        // 10000 s and record 9500 s gives 500 < 600, so the passage is valid. A record later than
        // now gives a negative difference and is also valid.
        return new Date().getTime() / 1000 - DateUtil.getDateTime(string) < 10 * 60;
    }

    private void error(int code, String message) {
        // Internal failures in this class reach onQRCodeListener.onError through this method.
        onQRCodeListener.onError(new QRCodeError(code, message));
    }
}
