/*
 * Runs a bound Android service that makes the phone a BLE peripheral for station gates. It checks
 * device support, loads a stored or server-fetched QR payload into CardInfo2, shows it through
 * listeners, hosts a GATT server and advertises. A gate writes an authentication request, gets a
 * notified response, then sends a 60-byte packet in chunks. That packet is answered and written
 * back into the card data, and the refreshed code is saved and shown. Callers must bind first,
 * because onBind reads the intent extras and builds the file paths, then set every listener before
 * calling deviceCheck on the returned MyBinder.
 */
package com.zenvono.library.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.zenvono.library.R;
import com.zenvono.library.CardInfo2;
import com.zenvono.library.baen.MetroQrCodeInfo;
import com.zenvono.library.exception.MetroQrCodeException;
import com.zenvono.library.exception.MetroQrCodeExcetpionType;
import com.zenvono.library.log.LogUtil;
import com.zenvono.library.log.MpassMonitorUtil;
import com.zenvono.library.network.HttpRequester;
import com.zenvono.library.util.ApiUrls;
import com.zenvono.library.util.ByteUtil;
import com.zenvono.library.util.CmdConstants;
import com.zenvono.library.util.CryptoUtil;
import com.zenvono.library.util.FileHelper;
import com.zenvono.library.util.KeyUtil;
import com.zenvono.library.util.KeyValueStorage;
import com.zenvono.library.util.NetworkUtil;
import com.zenvono.library.util.QrCodeEncoder;
import com.zenvono.library.util.StationDefaults;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle: onCreate creates the single MyBinder and registers the adapter-state receiver; onBind
 * records the user data and returns that binder; onDestroy stops the timers and advertising and
 * closes the GATT server.
 */
public class BlueToothService extends Service {

    private static final String TAG = "BlueToothService";

    /**
     * Set in onCreate and cleared in onDestroy; isServiceRunning reports whether it is non-null,
     * and volatile makes a read from another thread see the latest assignment.
     */
    private static volatile BlueToothService instance = null;

    /**
     * Service and characteristic UUID strings parsed with UUID.fromString in setupGattServer, the
     * write callback and sendAuthResponse; a string that does not parse throws
     * IllegalArgumentException, which setupGattServer's catch reports as
     * ADVERTISE_FAILED_FEATURE_OTHER.
     */
    private static String serviceUuid = "";
    private static String readCharacteristicUuid = "";
    private static String writeCharacteristicUuid = "";

    /**
     * Set from the MERCHANT_CODE extra in onBind and sent with thirdUid in the built-in QR
     * request.
     */
    private String metroPayMerchantCode;

    /**
     * Values passed to OnBlueToothAdvertiseStateChange: ADVERTISE_SUCCESS from onStartSuccess, the
     * failure codes matched against onStartFailure's errorCode, and ADVERTISE_FAILED_FEATURE_OTHER
     * when GATT setup throws or onServiceAdded reports a non-success status.
     */
    public static final int ADVERTISE_FAILED_DATA_TOO_LARGE = 2;
    public static final int ADVERTISE_FAILED_TOO_MANY_ADVERTISERS = 3;
    public static final int ADVERTISE_FAILED_ALREADY_STARTED = 4;
    public static final int ADVERTISE_FAILED_INTERNAL_ERROR = 5;
    public static final int ADVERTISE_FAILED_FEATURE_UNSUPPORTED = 6;
    public static final int ADVERTISE_FAILED_FEATURE_OTHER = 7;
    public static final int ADVERTISE_SUCCESS = 1;

    /**
     * Results given to OnCheckDevice; deviceCheck tests them in this order and reports the first
     * that applies, DEVICE_SUPPORT only when none does, and setupGattServer also sends
     * NOT_SUPPORT_NO_BLE_ADVERTISER when openGattServer returns null.
     */
    public static final int NOT_SUPPORT_BELOW_LOLLIPOP = 1; //SDK INT < 21
    public static final int NOT_SUPPORT_NO_BLUETOOTH = 2;//没有蓝牙适配器
    public static final int NOT_SUPPORT_BLUETOOTH_NOT_OPEN = 3; // 蓝牙未开启
    public static final int NOT_SUPPORT_NO_BLE = 4; // 没有BLE
    public static final int NOT_SUPPORT_NO_BLE_ADVERTISER = 5; //不支持蓝牙广播
    public static final int NOT_SUPPORT_NFC_IS_ON = 6; //NFC是开启的
    public static final int DEVICE_SUPPORT = 0; // 支持 OK

    /**
     * Failure codes given to OnBlueToothTaskFail; together with the CMD_33 and CMD_34 codes below
     * they take the distinct values 1 to 4, so a listener can tell the four cases apart.
     */
    public static final int BLUE_TOOTH_TASK_CMD_31_VALIDATE_FAIL = 3;
    public static final int BLUE_TOOTH_TASK_CMD_32_SEND_FAIL = 4;
    /**
     * States given to OnBlueToothStateChange by bluetoothStateReceiver; they share numbers with
     * the task codes but go to a different listener.
     */
    public static final int BLUE_TOOTH_TURN_ON = 1;
    public static final int BLUE_TOOTH_TURN_ON_ERROR = 2;
    public static final int BLUE_TOOTH_TURN_OFF = 3;
    /**
     * Also used as qrCodeType and handed to showQrCode, with DEFAULT_STATUS_STATION (0) as the
     * third possible value.
     */
    public static final int IN_STATION = 1;
    public static final int OUT_STATION = 2;
    /**
     * stationTrafficType reported in OpenDoorSuccess: maglev when CardInfo2.isMaglev matches the
     * gate packet, metro otherwise.
     */
    public static final int STATION_TYPE_METRO = 1;
    public static final int STATION_TYPE_MAGLEV = 2;

    /**
     * Argument to requestQrCode and to the external listener's getQrCode; without that listener,
     * METRO asks the server for a code and SMT runs the maglev balance check.
     */
    public static final int GET_QRCODE_TYPE_METRO = 1;
    public static final int GET_QRCODE_TYPE_SMT = 2;

    public static final int BLUE_TOOTH_TASK_CMD_33_VALIDATE_FAIL = 1;
    public static final int BLUE_TOOTH_TASK_CMD_34_SEND_FAIL = 2;

    public static final int DEFAULT_STATUS_STATION = 0;


    /**
     * Apart from zenvoNoGetQrCodeListener, no listener is null-checked before it is called, so
     * each must be set before deviceCheck runs or a Bluetooth state broadcast arrives.
     */
    private OnServiceCheckDeviceListener checkDeviceListener;
    private OnServiceBlueToothStateChangeListener stateChangeListener;
    private OnServiceBlueToothAdvertiseStateChangeListener advertiseStateListener;
    private OnServiceBlueToothQrCodeVisibleChangeListener qrCodeVisibleListener;
    private OnServiceBlueToothTaskListener taskListener;
    private OnServiceBlueToothGetQrCodeErrorListener getQrCodeErrorListener;
    private OnServiceBlueToothShowQrCodeListener showQrCodeListener;
    private OnServiceBlueToothValidateErrorListener validateErrorListener;
    private OnServiceBlueToothLoadingShowChangeListener loadingShowListener;
    private OnServiceBlueToothMaglevCheckListener maglevCheckListener;
    private OnZenvoNoGetQrCodeListener zenvoNoGetQrCodeListener;

    /**
     * connectTime is set when an authentication request arrives and openDoorTime when the correct
     * response has been sent; their difference in milliseconds is reported with each entry or
     * exit, and requestStartTime and responseTime time the QR request the same way.
     */
    private Date connectTime;//蓝牙连接成功时间
    private Date openDoorTime;//开门时间
    private Date requestStartTime;//请求服务器时间
    private Date responseTime;//响应时间

    /**
     * Kind of code shown, passed with every showQrCode call; after each gate pass it takes the
     * direction of that pass.
     */
    private int qrCodeType;

    /**
     * Chosen from payType in onBind and put into the QR, process key and interval file names, so
     * each pay channel keeps its own files; the status file name leaves it out.
     */
    private String payTypeSuffix;

    /**
     * payType values read from the PAY_TYPE extra; onBind uses ALI_METRO_PAY when the extra is
     * missing.
     */
    public static final int ALI_METRO_PAY = 1;
    public static final int WECHAT_METROPAY_PAY = 2;
    public static final int UNIO_METRO_PAY = 3;

    /**
     * Intent extra keys read in onBind; MERCHANT_CODE below is one more.
     */
    public static final String CITY_NAME = "city";
    public static final String QRCODE_PATH = "qrcode_path";
    public static final String USER_MOBILE = "user_mobile";
    public static final String PAY_TYPE = "pay_type";
    public static final String THIRD_UID = "thirdUid";

    /**
     * isBind is set in onBind and cleared in onDestroy, and timer tasks and delayed runnables
     * check it so they stop acting after teardown. BleConnected is true from an authentication
     * request until a disconnect, and while it is true both the advertise and the QR refresh
     * timers skip their work.
     */
    public static boolean isBind = false;
    public static boolean BleConnected;


    public void setOnServiceCheckDeviceListener(OnServiceCheckDeviceListener checkDeviceListener) {
        this.checkDeviceListener = checkDeviceListener;
    }

    public void setOnServiceBlueToothStateChangeListener(OnServiceBlueToothStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;

    }

    public void setOnServiceBlueToothAdvertiseStateChangeListener(OnServiceBlueToothAdvertiseStateChangeListener advertiseStateListener) {
        this.advertiseStateListener = advertiseStateListener;
    }

    public void setOnServiceBlueToothQrCodeVisibleChangeListener(OnServiceBlueToothQrCodeVisibleChangeListener qrCodeVisibleListener) {
        this.qrCodeVisibleListener = qrCodeVisibleListener;

    }


    public void setOnServiceBlueToothTaskListener(OnServiceBlueToothTaskListener taskListener) {
        this.taskListener = taskListener;
    }


    public void setOnServiceBlueToothGetQrCodeErrorListener(OnServiceBlueToothGetQrCodeErrorListener getQrCodeErrorListener) {
        this.getQrCodeErrorListener = getQrCodeErrorListener;
    }


    public void setOnServiceBlueToothShowQrCodeListener(OnServiceBlueToothShowQrCodeListener showQrCodeListener) {
        this.showQrCodeListener = showQrCodeListener;
    }

    public void setOnServiceBlueToothValidateErrorListener(OnServiceBlueToothValidateErrorListener validateErrorListener) {
        this.validateErrorListener = validateErrorListener;
    }


    public void setOnServiceBlueToothLoadingShowChangeListener(OnServiceBlueToothLoadingShowChangeListener loadingShowListener) {
        this.loadingShowListener = loadingShowListener;
    }


    public void setOnServiceBlueToothMaglevCheckListener(OnServiceBlueToothMaglevCheckListener maglevCheckListener) {
        this.maglevCheckListener = maglevCheckListener;
    }

    public void setOnZenvoNoGetQrCodeListener(OnZenvoNoGetQrCodeListener zenvoNoGetQrCodeListener) {
        this.zenvoNoGetQrCodeListener = zenvoNoGetQrCodeListener;
    }

    /**
     * The external QR listener is the only optional listener; when present it replaces the
     * built-in server request entirely.
     */
    private boolean hasQrCodeListener() {
        return null != zenvoNoGetQrCodeListener;
    }


    //******************bind***********************
    public static final String MERCHANT_CODE = "merchantCode";
    /**
     * Static so cloudBomRefresh and other static code see the values of the last bind; userMobile
     * is also the key CryptoUtil uses for the stored files.
     */
    public static String userMobile;
    public static String thirdUid;
    public static String city;
    /**
     * Derived from userMobile by KeyUtil in onBind and used as the prefix of every local file
     * name.
     */
    private String userKey;
    private String qrCodePath;
    private int payType;
    private MyBinder binder;

    /**
     * Holds all BLE state: advertising settings and payloads, the GATT server, service and
     * characteristics, the connected gate, the reassembly buffer and both timers. onCreate creates
     * one instance and onBind returns it. The QR timer posts its work to the main looper, while
     * the advertise timer calls startAdvertising2 on its own thread.
     */
    public class MyBinder extends Binder {

        /**
         * Built on the first call to startAdvertising2 and reused afterwards; advertiseData keeps
         * the CardInfo2.getAdvertiseData bytes from that moment.
         */
        private AdvertiseSettings advertiseSettings;
        private AdvertiseData advertiseData;
        private AdvertiseData scanResponseData;
        private BluetoothDevice connectedDevice;
        private BluetoothGattServer gattServer;
        private BluetoothGattService gattService;
        /**
         * authorized is true only between a successful authentication response and a full 60-byte
         * packet, a disconnect or stopAdvertising2, and data writes are ignored while it is false.
         * extraFlag comes from the last authentication request and, when true, keeps
         * bindCheckRunnable from disconnecting.
         */
        private boolean authorized;
        private boolean extraFlag;
        private Timer advertiseTimer;
        private TimerTaskAdvertise advertiseTimerTask;


        /**
         * Number of bytes of the current gate packet held in receiveBuffer; reset to 0 when
         * authentication succeeds and after a full packet is handled.
         */
        private int receivedLength = 0;

        /**
         * Reassembly buffer for the 60-byte gate packet that arrives over several writes; its
         * length is the packet size the write handler waits for.
         */
        private byte[] receiveBuffer = new byte[60];
        private BluetoothGattCharacteristic readCharacteristic;
        private BluetoothGattCharacteristic writeCharacteristic;
        private Timer qrCodeTimer;
        private TimerTaskCheckQrCode qrCodeTimerTask;
        /**
         * Parsed from the last complete gate packet and read by sendAuthResponse; stationCode
         * serves as the station for maglev passes.
         */
        private String stationNo;
        private String gateNo;
        private String stationCode;

        public BlueToothService getService() {
            return (BlueToothService.this);
        }

        /**
         * Returns false when the device has no adapter or its state is anything but STATE_ON,
         * including the turning-on and turning-off states.
         */
        public boolean BlueToothAdapterIsTurnOn() {
            BluetoothAdapter bluetoothAdapter = ((BluetoothManager) BlueToothService.this.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (bluetoothAdapter == null) {
                return false;
            }

            if (((BluetoothManager) BlueToothService.this.getSystemService(BLUETOOTH_SERVICE)).getAdapter().getState() == BluetoothAdapter.STATE_ON) {
                return true;
            } else {
                LogUtil.i(TAG, "");
                return false;
            }
        }

        /**
         * Entry point for QR data, from the built-in request or from an external caller after
         * getQrCode. It times the request against requestStartTime, which requestQrCode sets, so
         * requestQrCode must run first. Non-null data is loaded into CardInfo2, shown, and its
         * code, process key and interval saved; null shows the default view and stops advertising.
         */
        public void setMetroQrCodeInfo(MetroQrCodeInfo metroQrCodeInfo) {
            responseTime = new Date();
            MpassMonitorUtil.reportNetRequestInterval("success", responseTime.getTime() - requestStartTime.getTime() + "");
            if (metroQrCodeInfo != null) {
                try {
                    LogUtil.i(TAG, "");
                    // update validates the data; a phone-time exception goes to
                    // validateErrorListener, any other failure is only logged, and in both cases
                    // nothing is shown or saved.
                    CardInfo2.update(metroQrCodeInfo);
                    LogUtil.i(TAG, "");
                    if (needRefresh) {
                        CardInfo2.forceRefresh();
                    }

                    showQrCode2();
                    // Status is passed as null so the stored in/out status file keeps its value.
                    saveQrCodeFiles(CardInfo2.getQrCodeString(), metroQrCodeInfo.getProcessKey(), null, metroQrCodeInfo.getQrInterval() + "");
                } catch (MetroQrCodeException ex) {
                    if (ex.getType().getCode() == MetroQrCodeExcetpionType.QRCODE_PHONE_TIME_ERROR.getCode()) {
                        validateErrorListener.phoneTimeValidateError();
                    } else {
                        LogUtil.e(TAG, "二维码数据有误:" + ex.getMessage());
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage() + "");
                }

            } else {
                qrCodeVisibleListener.OnBlueToothQrCodeShowDefault();
                LogUtil.i(TAG, "联网返回数据metroQrCodeInfo为null 无生码能力");
                stopAdvertising2();//停止蓝牙广播
            }


        }


        /**
         * Writes each non-empty value to its own file under qrCodePath, encrypting code, process
         * key and interval with userMobile. Status is written as plain text and may be empty,
         * which sendAuthResponse writes for an entry. A null or empty argument leaves that file
         * untouched, and a failed save or an exception is only logged.
         */
        private void saveQrCodeFiles(String qrcode, String processKey, String status, String interval) {


            try {
                if (qrcode != null && !qrcode.equals("")) {
                    if (!FileHelper.save(CryptoUtil.encrypt(userMobile, qrcode), qrCodePath, userKey + payTypeSuffix + "metro_qr.metro")) {
                        LogUtil.e(TAG, "保存文件 FILE_NAME_METRO_QRCODE  失败");
                    }
                }

                if (processKey != null && !processKey.equals("")) {
                    if (!FileHelper.save(CryptoUtil.encrypt(userMobile, processKey), qrCodePath, userKey + payTypeSuffix + "metro_processkey.metro")) {
                        LogUtil.e(TAG, "保存文件 FILE_NAME_METRO_PROCESSKEY  失败");
                    }
                }

                if (status != null) {
                    if (!FileHelper.save(status, qrCodePath, userKey + "status.metro")) {
                        LogUtil.e(TAG, "保存文件 FILE_NAME_METRO_STATUS  失败");
                    }
                }

                if (interval != null && !interval.equals("")) {
                    if (!FileHelper.save(CryptoUtil.encrypt(userMobile, interval), qrCodePath, userKey + payTypeSuffix + "metro_refreshInterval.metro")) {
                        LogUtil.e(TAG, "保存文件 FILE_NAME_METRO_INTERVAL  失败");
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage() + "");
            }

        }

        /**
         * 生成并显示二维码，随后建立gatt服务并启动二维码定时检测
         */
        private void showQrCode2() {

            // Encodes the current code string as a 300 by 300 image with the bundled logo; a null
            // result means encoding failed and no server, advertising or timer is started.
            byte[] qrCodeData = QrCodeEncoder.encode(CardInfo2.getQrCodeString(), 300, 300, BitmapFactory.decodeResource(getResources(), R.mipmap.qrcode_logo));
            if (qrCodeData != null) {
                showQrCodeListener.showQrCode(qrCodeData, qrCodeType);
                LogUtil.i(TAG, "");
                //BluetoothGattServer负责对外发送消息  BluetoothGattService用来管理服务 BluetoothGattCharacteristic对象中持有待通信的数据
                setupGattServer();
                LogUtil.i(TAG, "" + CardInfo2.refreshInterval + "");

                // Cancels any earlier refresh timer so repeated calls keep one schedule;
                // refreshInterval is in seconds, so 30 gives a first check after 30000 ms and one
                // every 30000 ms after that.
                stopQrCodeTimer();
                qrCodeTimer = new Timer();
                qrCodeTimerTask = new TimerTaskCheckQrCode();
                qrCodeTimer.schedule(qrCodeTimerTask, CardInfo2.refreshInterval * 1000, CardInfo2.refreshInterval * 1000);
                MpassMonitorUtil.reportQrCode("success", "", CardInfo2.getQrCodeString());
            } else {
                showQrCodeListener.createQrCodeError();
                MpassMonitorUtil.reportQrCode("fail", "", null);
            }
        }


        /**
         * 从本地读取二维码相关的数据，读取失败则联网获取
         */
        private void loadLocalQrCode() {
            // All three files must exist, or the cached bytes are cleared and a fresh code is
            // requested; the paths are built in onBind, so this needs a bind first.
            byte[] qrCodeBytes = FileHelper.read(qrCodeFilePath);
            byte[] processKeyBytes = FileHelper.read(processKeyFilePath);
            byte[] intervalBytes = FileHelper.read(refreshIntervalFilePath);
            if (qrCodeBytes != null && processKeyBytes != null && intervalBytes != null) {
                LogUtil.i(TAG, "本地存在二维码数据文件");

                try {
                    // Decryption uses the mobile number as key; a wrong key or an altered file
                    // falls into the generic catch and triggers a new request.
                    String decryQrCode = CryptoUtil.decrypt(userMobile, ByteUtil.toText(qrCodeBytes));
                    String decryProcessKey = CryptoUtil.decrypt(userMobile, ByteUtil.toText(processKeyBytes));
                    String decryInterval = CryptoUtil.decrypt(userMobile, ByteUtil.toText(intervalBytes));
                    String status = "";
                    byte[] statusByte = FileHelper.read(statusFilePath);
                    if (statusByte != null) {
                        status = ByteUtil.toText(statusByte);
                    }

                    if (status.equals("")) {
                        qrCodeType = DEFAULT_STATUS_STATION;
                    }

                    if (status.equals("")) {
                        qrCodeType = IN_STATION;
                    }

                    //当前状态是出站状态
                    if (status.equals("out")) {
                        qrCodeType = DEFAULT_STATUS_STATION;
                    }

                    // The interval file holds decimal text; a value that fails to parse also falls
                    // into the generic catch.
                    CardInfo2.load(decryQrCode, decryProcessKey, Integer.parseInt(decryInterval));

                    if (needRefresh) {
                        CardInfo2.forceRefresh();
                    }
                    showQrCode2();
                } catch (MetroQrCodeException ex) {
                    if (ex.getType().getCode() == MetroQrCodeExcetpionType.QRCODE_PHONE_TIME_ERROR.getCode()) {
                        validateErrorListener.phoneTimeValidateError();
                    } else {
                        LogUtil.e(TAG, "二维码数据错误 或 已过期:" + ex.getMessage());
                        requestQrCode(GET_QRCODE_TYPE_METRO);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "解密二维码数据失败 一般由于用户篡改了数据:" + e.getMessage());
                    requestQrCode(GET_QRCODE_TYPE_METRO);
                }

            } else {
                LogUtil.i(TAG, "本地不存在二维码数据文件");
                CardInfo2.qrCodeBytes = null;

                requestQrCode(GET_QRCODE_TYPE_METRO);
            }
        }

        private void requestQrCode(int type) {
            // Marks the start for setMetroQrCodeInfo's timing and shows the default view while the
            // code is fetched.
            requestStartTime = new Date();
            qrCodeVisibleListener.OnBlueToothQrCodeShowDefault();

            // 外部提供了取码监听时交给外部处理
            if (hasQrCodeListener()) {
                zenvoNoGetQrCodeListener.getQrCode(type);
                return;
            } else if (type == GET_QRCODE_TYPE_METRO) {
                loadingShowListener.onGetQrCodeLoaingShow();
                HashMap<String, String> map = new HashMap<>();
                map.put(THIRD_UID, thirdUid);
                map.put(MERCHANT_CODE, metroPayMerchantCode);
                // The response handler is bound to the calling thread's looper and reads msg.obj
                // as a JSONObject, null meaning no response. Each path ends in setMetroQrCodeInfo,
                // with null for an error code, a JSON failure or no response, which stops
                // advertising.
                HttpRequester.getInstance().request(BlueToothService.this, ApiUrls.QR_CODE, map, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        loadingShowListener.onGetQrCodeLoaingDismiss();
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        if (jsonObject != null) {
                            try {
                                // Only errCode 9999 leads to building a code; the fields are then
                                // read with getString, so a missing one throws JSONException and
                                // ends in the null path.
                                if (jsonObject.getString("errCode").equals("9999")) {
                                    MetroQrCodeInfo metroQrCodeInfo = new MetroQrCodeInfo();
                                    metroQrCodeInfo.setQrInterval(Integer.parseInt(jsonObject.getString("refreshInterval")));
                                    metroQrCodeInfo.setProcessKey(jsonObject.getString("processKey"));
                                    metroQrCodeInfo.setOperatorOS((byte) 0);
                                    // The Bluetooth address field is the mobile text with 0
                                    // appended, while location is fixed at ffff and operator OS at
                                    // 0.
                                    metroQrCodeInfo.setBluetoothAddress(jsonObject.getString("mobile") + "0");
                                    metroQrCodeInfo.setUserToken(jsonObject.getString("accountToken"));
                                    metroQrCodeInfo.setCertCode(jsonObject.getString("accountCertCode"));
                                    metroQrCodeInfo.setCardMac(jsonObject.getString("channelMac"));
                                    metroQrCodeInfo.setLocation("ffff");
                                    metroQrCodeInfo.setCardType(jsonObject.getString("cardType"));
                                    metroQrCodeInfo.setProcessDataMac(jsonObject.getString("dataMac"));
                                    metroQrCodeInfo.setFactor(jsonObject.getString("factor"));

                                    MyBinder.this.setMetroQrCodeInfo(metroQrCodeInfo);
                                } else {
                                    getQrCodeErrorListener.OnBlueToothQrGetCodeError(jsonObject.getString("errMsg"));
                                    MyBinder.this.setMetroQrCodeInfo(null);
                                }
                            } catch (JSONException e) {
                                Log.e("BlueToothService", e.getMessage());
                                MyBinder.this.setMetroQrCodeInfo(null);
                            }
                        } else {
                            MyBinder.this.setMetroQrCodeInfo(null);
                        }
                    }
                });
            } else {
                // SMT requests without an external listener go to the maglev balance check rather
                // than the server.
                maglevCheckListener.MaglevCheckMoney();
            }
        }

        /**
         * 检测是否支持ble，支持则加载二维码并开启广播
         */
        public void deviceCheck() {

            // Resets the view to the default first, so a failed check leaves no stale code on
            // screen.
            qrCodeVisibleListener.OnBlueToothQrCodeShowDefault();

            // Checks run in order and return at the first failure: API level below 21, no adapter,
            // adapter not on, no BLE feature, no advertiser, then NFC enabled.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                LogUtil.i(TAG, "NOT_SUPPORT_BELOW_LOLLIPOP");
                MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error20005.getErrorCode());
                checkDeviceListener.OnCheckDevice(NOT_SUPPORT_BELOW_LOLLIPOP);
                return;
            }
            BluetoothAdapter mAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (mAdapter == null) {
                LogUtil.i(TAG, "NOT_SUPPORT_NO_BLUETOOTH");
                checkDeviceListener.OnCheckDevice(NOT_SUPPORT_NO_BLUETOOTH);
                return;
            } else if (mAdapter.getState() != BluetoothAdapter.STATE_ON) {
                LogUtil.i(TAG, "NOT_SUPPORT_BLUETOOTH_NOT_OPEN");
                checkDeviceListener.OnCheckDevice(NOT_SUPPORT_BLUETOOTH_NOT_OPEN);
                return;
            } else if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                LogUtil.i(TAG, "NOT_SUPPORT_NO_BLE");
                MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error20003.getErrorCode());
                checkDeviceListener.OnCheckDevice(NOT_SUPPORT_NO_BLE);
                return;
            } else if (mAdapter.getBluetoothLeAdvertiser() == null) {
                LogUtil.i(TAG, "NOT_SUPPORT_NO_BLE_ADVERTISER");
                MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error20004.getErrorCode());
                checkDeviceListener.OnCheckDevice(NOT_SUPPORT_NO_BLE_ADVERTISER);
                return;
            }
            else {

                // An enabled NFC adapter blocks the BLE flow; a device with no NFC adapter passes
                // this check.
                NfcManager nfcManager = (NfcManager) getSystemService(NFC_SERVICE);
                NfcAdapter adapter = nfcManager.getDefaultAdapter();
                if (adapter != null && adapter.isEnabled()) {
                    LogUtil.i(TAG, "NOT_SUPPORT_NFC_IS_ON");
                    checkDeviceListener.OnCheckDevice(NOT_SUPPORT_NFC_IS_ON);
                    return;
                }

                //设备ok
                LogUtil.i(TAG, "DEVICE_SUPPORT");
                checkDeviceListener.OnCheckDevice(DEVICE_SUPPORT);
                // 距上次获取站点信息超过一小时则重新获取
                if (new Date().getTime() - KeyValueStorage.getLong(BlueToothService.this, StationListLoader.KEY_DATE, 0L) >= 3600000) {
                    StationListLoader.load(BlueToothService.this);
                }
                // Only a fully supported device goes on to load the code, which in turn starts the
                // GATT server and advertising.
                loadLocalQrCode();
            }
        }


        /**
         * Cancels both the Timer and its task so a new schedule starts from scratch; does nothing
         * when nothing is scheduled.
         */
        private void stopAdvertiseTimer() {
            if (advertiseTimer != null) {
                advertiseTimer.cancel();
                advertiseTimer = null;
            }

            if (advertiseTimerTask != null) {
                advertiseTimerTask.cancel();
                advertiseTimerTask = null;
            }
        }


        /**
         * Same pattern for the refresh timer; showQrCode2 calls it before scheduling and onDestroy
         * at teardown.
         */
        private void stopQrCodeTimer() {

            if (qrCodeTimer != null) {
                qrCodeTimer.cancel();
                qrCodeTimer = null;
            }

            if (qrCodeTimerTask != null) {
                qrCodeTimerTask.cancel();
                qrCodeTimerTask = null;
            }

        }


        /**
         * 发送广播
         */
        private void startAdvertising2() {
            // Does nothing while the adapter is off.
            if (BlueToothAdapterIsTurnOn()) {
                if (advertiseSettings == null) {
                    AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
                    builder.setConnectable(true);
                    builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
                    // Timeout 0 means no time limit on advertising, and connectable lets the gate
                    // open a GATT connection.
                    builder.setTimeout(0);
                    builder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
                    advertiseSettings = builder.build();
                }
                if (advertiseData == null) {
                    AdvertiseData.Builder builder = new AdvertiseData.Builder();
                    // The manufacturer data payload is taken from CardInfo2 only when
                    // advertiseData is first built.
                    builder.addManufacturerData(0x4c, CardInfo2.getAdvertiseData());
                    advertiseData = builder.build();
                }
                if (scanResponseData == null) {
                    AdvertiseData.Builder builder = new AdvertiseData.Builder();
                    // The scan response carries the device name, so the main advertising packet
                    // holds only the manufacturer data.
                    builder.setIncludeDeviceName(true);
                    scanResponseData = builder.build();
                }
                ((BluetoothManager) BlueToothService.this.getSystemService(BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser().stopAdvertising(advertiseCallback);
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((BluetoothManager) BlueToothService.this.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser().startAdvertising(MyBinder.this.advertiseSettings, advertiseData, scanResponseData, advertiseCallback);
                    }
                }, 100);

            }
        }

        /**
         * 设置gatt服务
         */
        private void setupGattServer() {
            // Creates the server, characteristics and service once and reuses them. If the service
            // is already on the server advertising starts at once; otherwise it is added and
            // advertising starts from onServiceAdded. Any failure, including a bad UUID string,
            // reports ADVERTISE_FAILED_FEATURE_OTHER.
            try {
                //设置gatt服务
                if (gattServer == null) {
                    gattServer = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).openGattServer(BlueToothService.this, gattServerCallback);
                }

                if (readCharacteristic == null) {
                    // The gate reads this characteristic and gets notifications on it; both
                    // characteristics start with an empty value.
                    readCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(readCharacteristicUuid), BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
                    readCharacteristic.setValue("");
                }
                if (writeCharacteristic == null) {
                    // The gate writes its requests here without waiting for a response.
                    writeCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(writeCharacteristicUuid), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS, BluetoothGattCharacteristic.PERMISSION_WRITE);
                    writeCharacteristic.setValue("");
                }

                if (gattService == null) {
                    gattService = new BluetoothGattService(UUID.fromString(serviceUuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
                    if (!gattService.addCharacteristic(readCharacteristic)) {
                        LogUtil.e(TAG, "添加CharacteristicRead失败");
                        throw new Exception("添加CharacteristicRead失败");
                    }

                    if (!gattService.addCharacteristic(writeCharacteristic)) {
                        LogUtil.e(TAG, "添加CharacteristicWrite失败");
                        throw new Exception("添加CharacteristicWrite失败");
                    }
                }


                if (gattServer != null) {
                    if (gattServer.getService(UUID.fromString(serviceUuid)) == null) {
                        LogUtil.i(TAG, "");
                        if (!gattServer.addService(gattService)) {
                            LogUtil.e(TAG, "");
                            // A rejected addService is thrown into the catch below so it is
                            // reported like the other setup errors.
                            throw new Exception("");
                        }
                    } else {
                        LogUtil.i(TAG, "");
                        startAdvertiseTimer();
                    }
                } else {
                    // A null server is reported as NOT_SUPPORT_NO_BLE_ADVERTISER, with the default
                    // view in place of the code.
                    LogUtil.i(TAG, "BluetoothGattServer对象获取不到 为null");
                    qrCodeVisibleListener.OnBlueToothQrCodeShowDefault();
                    checkDeviceListener.OnCheckDevice(NOT_SUPPORT_NO_BLE_ADVERTISER);
                }

            } catch (Exception e) {
                LogUtil.e(TAG, "startBleAdvertiser错误:" + e.getMessage());
                MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error21001.getErrorCode());
                advertiseStateListener.OnBlueToothAdvertiseStateChange(ADVERTISE_FAILED_FEATURE_OTHER);//7
            }
        }

        /**
         * From API 26 the task runs once, immediately; below that it reruns every 10000 ms,
         * restarting advertising each time unless a gate is connected.
         */
        private void startAdvertiseTimer() {
            if (BlueToothAdapterIsTurnOn()) {

                stopAdvertiseTimer();
                advertiseTimer = new Timer();
                advertiseTimerTask = new TimerTaskAdvertise();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    advertiseTimer.schedule(advertiseTimerTask, 0);/*广播*/
                } else {
                    advertiseTimer.schedule(advertiseTimerTask, 0, 10000);/*广播*/
                }
            }
        }


        /**
         * 自动检测二维码数据是否有误
         */
        private void autoCheckQrCode() {
            // Called by the refresh timer and after an error answer to a gate. It re-validates the
            // code in CardInfo2 with update(null): a phone-time error goes to
            // validateErrorListener, any other validation error requests a new code, and other
            // exceptions are logged. Nothing happens while the adapter is off or no code is
            // loaded.
            LogUtil.i(TAG, "开始自动检测二维码");
            if (BlueToothAdapterIsTurnOn()) {

                if (null != CardInfo2.qrCodeBytes && CardInfo2.qrCodeBytes.length > 0) {
                    if (needRefresh) {
                        CardInfo2.forceRefresh();
                    }

                    try {
                        //校验
                        CardInfo2.update(null);
                    } catch (MetroQrCodeException ex) {
                        if (ex.getType().getCode() == MetroQrCodeExcetpionType.QRCODE_PHONE_TIME_ERROR.getCode()) {
                            validateErrorListener.phoneTimeValidateError();
                        } else {
                            qrCodeVisibleListener.OnBlueToothQrCodeShowDefault();
                            requestQrCode(GET_QRCODE_TYPE_METRO);
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "[校验] 二维码数据其他有误:" + e.getMessage());
                    }
                }
            }
        }

        /**
         * Clears authorization and the advertise timer even when the adapter is off; the
         * advertiser is told to stop only while the adapter is on.
         */
        private void stopAdvertising2() {

            LogUtil.i(TAG, "");
            authorized = false;
            stopAdvertiseTimer();
            if (BlueToothAdapterIsTurnOn() && advertiseCallback != null) {
                ((BluetoothManager) BlueToothService.this.getSystemService(BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeAdvertiser().stopAdvertising(advertiseCallback);
            }
        }


        /**
         * Clears both flags first so later writes are ignored; the link is cancelled only when
         * both a server and a gate device exist.
         */
        private void disconnectDevice() {
            authorized = false;
            BleConnected = false;
            if (gattServer != null && connectedDevice != null) {
                LogUtil.i(TAG, "开始主动断开与闸机连接");
                gattServer.cancelConnection(connectedDevice);
            }
        }

        /**
         * Reports success to advertiseStateListener. On failure it reports the matched code and,
         * 500 ms later and only if still bound, reruns deviceCheck, which reloads the code and
         * sets up advertising again.
         */
        private AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);

                /*蓝牙广播开启成功*/
                advertiseStateListener.OnBlueToothAdvertiseStateChange(BlueToothService.ADVERTISE_SUCCESS);
                LogUtil.i(TAG, "BLE广播启动成功:" + CardInfo2.getAdvertiseDescription());
            }

            @Override
            public void onStartFailure(int errorCode) {
                super.onStartFailure(errorCode);
                MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error20007.getErrorCode());
                // 这里的错误码常量取自 AdvertiseCallback，原样转给监听
                if (errorCode == ADVERTISE_FAILED_DATA_TOO_LARGE) {
                    LogUtil.e(TAG, "广播开启错误,数据大于31个字节");
                    advertiseStateListener.OnBlueToothAdvertiseStateChange(ADVERTISE_FAILED_DATA_TOO_LARGE);//1
                } else if (errorCode == ADVERTISE_FAILED_TOO_MANY_ADVERTISERS) {
                    LogUtil.e(TAG, "广播开启错误,没有广播实例");
                    advertiseStateListener.OnBlueToothAdvertiseStateChange(ADVERTISE_FAILED_TOO_MANY_ADVERTISERS);
                } else if (errorCode == ADVERTISE_FAILED_ALREADY_STARTED) {
                    LogUtil.e(TAG, "广播开启错误,启动一个正在广播的广播");
                    advertiseStateListener.OnBlueToothAdvertiseStateChange(ADVERTISE_FAILED_ALREADY_STARTED);
                } else if (errorCode == ADVERTISE_FAILED_INTERNAL_ERROR) {
                    LogUtil.e(TAG, "广播开启错误,由于内部错误失败");
                    advertiseStateListener.OnBlueToothAdvertiseStateChange(ADVERTISE_FAILED_INTERNAL_ERROR);
                } else if (errorCode == ADVERTISE_FAILED_FEATURE_UNSUPPORTED) {
                    LogUtil.e(TAG, "广播开启错误,在这个平台上不支持此功能");
                    advertiseStateListener.OnBlueToothAdvertiseStateChange(ADVERTISE_FAILED_FEATURE_UNSUPPORTED);
                }
                LogUtil.e(TAG, errorCode + "");

                //500毫秒后重新检测设备
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isBind)
                            binder.deviceCheck();
                    }
                }, 500);
            }
        };

        /**
         * Runs on the Timer thread and skips the restart while a gate is connected.
         */
        private class TimerTaskAdvertise extends TimerTask {
            @Override
            public void run() {

                if (BleConnected) {
                    LogUtil.i(TAG, "设备已建立连接，不重启广播");
                } else {
                    startAdvertising2();
                }
            }
        }

        /**
         * Handles GATT server events from the Bluetooth stack; the write handler posts its work to
         * the main looper.
         */
        private BluetoothGattServerCallback gattServerCallback = new BluetoothGattServerCallback() {
            /*添加服务完毕，开始广播*/
            @Override
            public void onServiceAdded(int status, BluetoothGattService service) {
                super.onServiceAdded(status, service);
                if (status == BluetoothGatt.GATT_SUCCESS) {

                    LogUtil.i(TAG, "广播服务添加成功 " + service.getUuid().toString() + " status:" + (status == BluetoothGatt.GATT_SUCCESS ? "success" : "fail") + " service个数:" + gattServer.getServices().size());
                    // Counts services with our UUID. More than one copy makes the server close and
                    // be dropped, and deviceCheck then opens a new server, to which the kept
                    // gattService is added again.
                    int count = 0;
                    for (BluetoothGattService bluetoothGattService : gattServer.getServices()) {
                        if (bluetoothGattService.getUuid().equals(UUID.fromString(serviceUuid))) {
                            count++;
                        }
                    }

                    if (count > 1) {
                        LogUtil.e(TAG, "诡异的问题：存在" + count + "个相同的服务");
                        MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error21002.getErrorCode());

                        gattServer.clearServices();
                        gattServer.close();
                        gattServer = null;
                        binder.deviceCheck();
                    } else {
                        startAdvertiseTimer();
                    }


                } else {
                    LogUtil.i(TAG, "");
                    advertiseStateListener.OnBlueToothAdvertiseStateChange(ADVERTISE_FAILED_FEATURE_OTHER);
                }
            }

            /*BLE连接状态变化时回调*/
            @Override
            public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
                super.onConnectionStateChange(device, status, newState);
                // A connection alone grants nothing, since the gate must send an authentication
                // request; a disconnect clears both flags so the next gate starts over.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    /*设备已经连接上*/
                    LogUtil.i(TAG, "有设备成功连接本机 " + "设备信息:" + device.getAddress() + "," + device.getName() + "," + device.getType());
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    LogUtil.i(TAG, "与设备的连接已断开 " + "设备信息:" + device.getAddress() + "," + device.getName() + "," + device.getType());
                    BleConnected = false;
                    authorized = false;
                }
            }

            /*响应Ble设备的read操作 */
            @Override
            public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
                super.onCharacteristicReadRequest(device, requestId, offset, characteristic);
                // Answers every read with GATT_SUCCESS and the characteristic's whole current
                // value, echoing the requested offset.
                gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, characteristic.getValue());
            }

            /*处理闸机写入的数据*/
            @Override
            public void onCharacteristicWriteRequest(final BluetoothDevice device, int requestId,
                                                     final BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, final byte[] value) {
                super.onCharacteristicWriteRequest(device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
                LogUtil.e(TAG, "闸机发过来的数据: " + ByteUtil.toHex(value));

                // Handling is posted to the main looper, in step with the timer and delayed work
                // posted there.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Packets of 7 or 8 bytes are authentication requests; any other length is
                        // treated as a chunk of the 60-byte data packet.
                        if (value.length == 7 || value.length == 8) {//认证请求
                            byte[] lengthBytes = new byte[2];
                            lengthBytes[0] = value[0];
                            lengthBytes[1] = value[1];
                            // The first two bytes hold the length of the bytes that follow: 00 05
                            // gives 5 + 2 = 7, matching a 7-byte request. A mismatch or a third
                            // byte other than CMD_AUTH_REQUEST drops the packet without reply.
                            int length = Integer.parseInt(ByteUtil.toHex(lengthBytes), 16) + 2;
                            if (length != value.length) {
                                return;
                            }

                            if (value[2] != CmdConstants.CMD_AUTH_REQUEST) {
                                return;
                            }
                            extraFlag = false;
                            //长度为8且第八位为1时置位
                            if (value.length == 8 && value[7] == (byte) 0x01) {
                                extraFlag = true;
                            }
                            connectedDevice = device;
                            //蓝牙建立连接
                            BleConnected = true;
                            //记录连接时间
                            connectTime = new Date();
                            MpassMonitorUtil.reportTtBackItemInterval(ByteUtil.toHex(value));
                            //3秒后检测是否需要主动断开连接
                            handler.postDelayed(bindCheckRunnable, 3000);
                            // The code is hidden during the exchange and shown again after 1500 ms
                            // if the service is still bound.
                            qrCodeVisibleListener.OnBlueToothQrCodeInVisible();

                            //延时1.5秒后再显示二维码
                            new Handler(getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isBind) {
                                        qrCodeVisibleListener.OnBlueToothQrCodeVisible();
                                    }
                                }
                            }, 1500);
                            try {

                                // Looks the characteristic up through the registered service; a
                                // missing service throws and takes the disconnect path below.
                                BluetoothGattCharacteristic readCharacteristic = gattServer.getService(UUID.fromString(serviceUuid)).getCharacteristic(UUID.fromString(readCharacteristicUuid));

                                // The response is built from the request and extraFlag;
                                // authorization and a fresh buffer count follow only once the
                                // notification is accepted.
                                byte[] cmd34bytearr = CardInfo2.buildAuthResponse(extraFlag, value);
                                readCharacteristic.setValue(cmd34bytearr);
                                LogUtil.i(TAG, "蓝牙双向认证成功");

                                if (gattServer.notifyCharacteristicChanged(device, readCharacteristic, false)) {
                                    MpassMonitorUtil.reportSendCmd34Response(ByteUtil.toHex(cmd34bytearr));
                                    receivedLength = 0;
                                    authorized = true;
                                    LogUtil.i(TAG, "发送账户认证码给闸机成功 ");
                                } else {
                                    LogUtil.e(TAG, "");

                                    taskListener.OnBlueToothTaskFail(BLUE_TOOTH_TASK_CMD_34_SEND_FAIL);
                                }
                            } catch (Exception e) {
                                LogUtil.e(TAG, e.getMessage() + "");
                                disconnectDevice();
                                taskListener.OnBlueToothTaskFail(BLUE_TOOTH_TASK_CMD_33_VALIDATE_FAIL);
                            }
                        } else {
                            //入站和出站的数据处理
                            if (!authorized) return;
                            // Chunks before authorization are dropped by the check above. A chunk
                            // larger than the space left is dropped without clearing the buffer:
                            // with 40 bytes held, a 25-byte chunk is refused (25 > 20) and the
                            // count stays 40.
                            if (value.length > receiveBuffer.length - receivedLength) {
                                LogUtil.e(TAG, "31数据包长度异常超过60字节" + "  长度:" + (receivedLength + value.length));
                                return;
                            }
                            System.arraycopy(value, 0, receiveBuffer, receivedLength, value.length);
                            receivedLength += value.length;

                            // Three 20-byte writes, for example, bring the count to 20, 40 and 60,
                            // and only the last one goes on to processing.
                            if (receivedLength < 60) {
                                return;
                            } else {
                                LogUtil.i(TAG, "31数据包已完整:" + ByteUtil.toHex(receiveBuffer) + "" + receiveBuffer.length);
                                MpassMonitorUtil.reportReceiveRewriteData(ByteUtil.toHex(receiveBuffer));

                                // Byte 3 of the answer holds the response type and byte 4 the
                                // command, which chooses how station and gate are read from the
                                // packet.
                                final byte[] cmd32bytearr = CardInfo2.buildResponse(receiveBuffer);
                                final byte respType = cmd32bytearr[3];

                                final byte cmd = cmd32bytearr[4];
                                // For command 0x6c, metro packets take station and gate from bytes
                                // 17 to 20 on entry or 25 to 28 on exit, and maglev packets keep
                                // the earlier values. Other commands read them from bytes 4 to 7.
                                // copyOfRange ends are exclusive, so (17, 19) is bytes 17 and 18.
                                if (cmd == (byte) 0x6c) {
                                    if (!CardInfo2.isMaglev(receiveBuffer)) {
                                        if (CardInfo2.isMetroInStation(receiveBuffer)) {
                                            stationNo = ByteUtil.toHex(Arrays.copyOfRange(receiveBuffer, 17, 19));
                                            gateNo = ByteUtil.toHex(Arrays.copyOfRange(receiveBuffer, 19, 21));
                                        } else {
                                            stationNo = ByteUtil.toHex(Arrays.copyOfRange(receiveBuffer, 25, 27));
                                            gateNo = ByteUtil.toHex(Arrays.copyOfRange(receiveBuffer, 27, 29));
                                        }

                                    }
                                } else {
                                    stationNo = ByteUtil.toHex(Arrays.copyOfRange(receiveBuffer, 4, 6));
                                    gateNo = ByteUtil.toHex(Arrays.copyOfRange(receiveBuffer, 6, 8));
                                }

                                // Bytes 48 and 49 are used as the station for maglev passes.
                                stationCode = ByteUtil.toHex(Arrays.copyOfRange(receiveBuffer, 48, 50));

                                // Reset before replying, so another packet needs a new
                                // authentication; the reply itself is posted to the main looper
                                // again.
                                receivedLength = 0;
                                authorized = false;

                                new Handler(getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //数据有误
                                        if (respType == CmdConstants.RESPONSE_TYPE_BYTE_ERROR) {
                                            taskListener.OnBlueToothTaskFail(BLUE_TOOTH_TASK_CMD_31_VALIDATE_FAIL);
                                            BluetoothGattCharacteristic readCharacteristic = gattServer.getService(UUID.fromString(serviceUuid)).getCharacteristic(UUID.fromString(readCharacteristicUuid));
                                            readCharacteristic.setValue(cmd32bytearr);
                                            LogUtil.i(TAG, "" + ByteUtil.toHex(cmd32bytearr));
                                            if (gattServer.notifyCharacteristicChanged(device, readCharacteristic, false)) {
                                                MpassMonitorUtil.reportSendErrorResponse(ByteUtil.toHex(cmd32bytearr));
                                                LogUtil.i(TAG, "发送错误32成功");
                                            } else {
                                                taskListener.OnBlueToothTaskFail(BLUE_TOOTH_TASK_CMD_32_SEND_FAIL);
                                                LogUtil.e(TAG, "发送错误32失败");
                                            }
                                            autoCheckQrCode();
                                        }
                                        //数据正常
                                        if (respType == CmdConstants.RESPONSE_TYPE_BYTE_OK) {
                                            // Only these three commands lead to sendAuthResponse;
                                            // an OK answer to any other command is not sent.
                                            switch (cmd) {
                                                case (byte) 0x6a:
                                                    sendAuthResponse(device, receiveBuffer, cmd32bytearr, cmd);
                                                    break;
                                                case (byte) 0x6b:
                                                    sendAuthResponse(device, receiveBuffer, cmd32bytearr, cmd);
                                                    break;
                                                case (byte) 0x6c:
                                                    sendAuthResponse(device, receiveBuffer, cmd32bytearr, cmd);
                                                    break;
                                                default:
                                                    break;
                                            }

                                        }
                                    }
                                });

                            }
                        }
                    }
                });

            }
        };

        /**
         * 回写正确的32应答，成功后更新二维码并通知进出站结果
         */
        private void sendAuthResponse(final BluetoothDevice device, byte[] receiveData, byte[] responseData, byte cmd) {
            // Notifies the gate with the OK answer. Only if that succeeds does it work out
            // station, direction and traffic type, update and save the card data, redraw the code
            // and report OpenDoorSuccess. A failed notification reports
            // BLUE_TOOTH_TASK_CMD_32_SEND_FAIL and changes nothing.
            LogUtil.i(TAG, "" + ByteUtil.toHex(responseData));
            BluetoothGattCharacteristic readCharacteristic = gattServer.getService(UUID.fromString(serviceUuid)).getCharacteristic(UUID.fromString(readCharacteristicUuid));
            readCharacteristic.setValue(responseData);
            if (gattServer.notifyCharacteristicChanged(device, readCharacteristic, false)) {
                LogUtil.i(TAG, "发送正确32成功 ");
                MpassMonitorUtil.reportSendSuccessResponse(ByteUtil.toHex(responseData));
                String stationName = "";
                // A 0x6c command marks a small maglev station pass and is reported as such.
                boolean isSmallMaglevStation = cmd == (byte) 0x6c;
                String cardType = CardInfo2.getCardType();
                int stationTrafficType;
                int inoutFlag;
                String station;
                String gate;
                //判断刷的是地铁还是磁浮
                if (CardInfo2.isMaglev(receiveData)) {

                    station = stationCode;
                    if (CardInfo2.isMaglevInStation(receiveData)) {//入站
                        inoutFlag = IN_STATION;
                    } else {//出站
                        inoutFlag = OUT_STATION;
                    }
                    gate = "";
                    stationTrafficType = STATION_TYPE_MAGLEV;
                } else {
                    station = stationNo;
                    gate = gateNo;
                    if (CardInfo2.isMetroInStation(receiveData)) {//入站
                        inoutFlag = IN_STATION;

                    } else {//出站
                        inoutFlag = OUT_STATION;
                    }
                    stationTrafficType = STATION_TYPE_METRO;
                }

                try {
                    // Uses the cached station list when present, else the bundled default JSON.
                    // The first entry whose trimmed stationNo equals the station text gives the
                    // name; no match or a JSON error leaves it empty.
                    String stationJson = StationListLoader.getCachedJson(BlueToothService.this);
                    JSONObject stationData = stationJson == null ? new JSONObject(StationDefaults.STATION_JSON) : new JSONObject(stationJson);

                    JSONArray stationList = stationData.getJSONArray("stationList");
                    for (int i = 0; i < stationList.length(); i++) {
                        if (stationList.getJSONObject(i).getString("stationNo").trim().equals(station)) {
                            stationName = stationList.getJSONObject(i).getString("stationName").trim();
                            break;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "");
                }

                LogUtil.i(TAG, "回写数据到内存 ");
                // writeBack applies the gate packet to the card data in memory before saving, so
                // the saved and shown code reflect this pass.
                CardInfo2.writeBack(receiveData);
                if (needRefresh) {
                    CardInfo2.forceRefresh();
                }

                //更新二维码存储文件
                LogUtil.i(TAG, "回写数据到本地文件 ");

                // Saves only the code and status, empty for an entry and out for an exit, which
                // loadLocalQrCode reads on the next load.
                saveQrCodeFiles(CardInfo2.getQrCodeString(), null, inoutFlag == IN_STATION ? "" : "out", null);
                LogUtil.i(TAG, "");
                byte[] qrCodeData = QrCodeEncoder.encode(CardInfo2.getQrCodeString(), 300, 300, BitmapFactory.decodeResource(getResources(), R.mipmap.qrcode_logo));
                if (qrCodeData != null) {
                    // qrCodeType follows the direction of this pass, IN_STATION or OUT_STATION.
                    qrCodeType = inoutFlag;
                    showQrCodeListener.showQrCode(qrCodeData, qrCodeType);
                } else {
                    showQrCodeListener.createQrCodeError();
                }

                qrCodeVisibleListener.OnBlueToothQrCodeVisible();

                LogUtil.i(TAG, "" + stationName + "" + cardType + "" + (stationTrafficType == STATION_TYPE_METRO ? "" : "") + "" + station + "" + gate + "" + (inoutFlag == IN_STATION ? "" : "") + "" +
                        (isSmallMaglevStation ? "" : ""));

                LogUtil.i(TAG, "回写后的二维码数据:" + CardInfo2.getQrCodeString());

                openDoorTime = new Date();
                // The reported interval runs from the authentication request to this point.
                if (inoutFlag == IN_STATION) {
                    MpassMonitorUtil.reportInStation(isSmallMaglevStation, station + gate, stationName, openDoorTime.getTime() - connectTime.getTime() + "", CardInfo2.getQrCodeString());
                } else {
                    MpassMonitorUtil.reportOutStation(isSmallMaglevStation, station + gate, stationName, openDoorTime.getTime() - connectTime.getTime() + "", CardInfo2.getQrCodeString());
                }

                taskListener.OpenDoorSuccess(stationName, cardType, stationTrafficType, station, gate, inoutFlag, isSmallMaglevStation, Calendar.getInstance(Locale.CHINA).getTime());

                // After a maglev entry at a regular station, with network available, an SMT
                // request checks the maglev balance.
                if (!isSmallMaglevStation && CardInfo2.isMaglev(receiveData) && inoutFlag == IN_STATION) {
                    if (NetworkUtil.isAvailable(BlueToothService.this)) {
                        LogUtil.i(TAG, "有网络，校验是否有磁浮生码能力");
                        requestQrCode(GET_QRCODE_TYPE_SMT);
                    } else {
                        LogUtil.i(TAG, "无网络，不校验是否有磁浮生码能力");
                    }
                }


            } else {
                taskListener.OnBlueToothTaskFail(BLUE_TOOTH_TASK_CMD_32_SEND_FAIL);

                LogUtil.e(TAG, "发送正确32失败");
            }
        }
    }


    /**
     * Runs on the refresh Timer thread and posts autoCheckQrCode to the main looper; it skips the
     * check while unbound or while a gate is connected.
     */
    private class TimerTaskCheckQrCode extends TimerTask {

        @Override
        public void run() {
            if (!isBind) {
                return;
            }

            LogUtil.i(TAG, "[ 开始自动刷新  检测二维码 ]");
            if (!BleConnected) {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        binder.autoCheckQrCode();
                    }
                });
            } else {
                LogUtil.i(TAG, "与闸机连接未断开 不进行刷新二维码");

            }

        }
    }

    //蓝牙连接3秒后，未置位extraFlag时主动断开与闸机的连接
    private Runnable bindCheckRunnable = new Runnable() {
        @Override
        public void run() {

            // Returns early once the service is unbound; extraFlag from the last authentication
            // request keeps the link open.
            if (!isBind || binder == null) {
                return;
            }

            if (binder.extraFlag) {
                return;
            } else {
                binder.disconnectDevice();
            }

        }
    };


    /**
     * Read paths for the local files, built in onBind from the root path, qrCodePath, userKey and
     * payTypeSuffix, with the same names saveQrCodeFiles writes. While needRefresh is true, each
     * load, validation and write-back also calls CardInfo2.forceRefresh.
     */
    private String qrCodeFilePath;
    private String processKeyFilePath;
    private String statusFilePath;
    private String refreshIntervalFilePath;
    private boolean needRefresh = false;

    @Override
    public IBinder onBind(Intent intent) {

        // Each extra is read from intent.getExtras(), so the intent must carry them, and city must
        // be non-null for the equals check below. The binder returned is the one made in onCreate.
        isBind = true;
        city = intent.getExtras().getString(CITY_NAME);
        qrCodePath = intent.getExtras().getString(QRCODE_PATH);
        userMobile = intent.getExtras().getString(USER_MOBILE);
        payType = intent.getExtras().getInt(PAY_TYPE, 1);
        thirdUid = intent.getExtras().getString(THIRD_UID);
        metroPayMerchantCode = intent.getExtras().getString(MERCHANT_CODE);

        // userKey depends only on the mobile number, so each user gets separate file names.
        userKey = KeyUtil.generate(userMobile);

        // For any city but shanghai, the client log context gets launch and login events with the
        // mobile as user id.
        if (!city.equals("shanghai")) {
            LoggerFactory.getLogContext().notifyClientEvent("ClientEvent_ClientLaunch", null);

            LoggerFactory.getLogContext().setUserId(userMobile);

            LoggerFactory.getLogContext().notifyClientEvent("userLogin", userMobile);

        }


        payTypeSuffix = "";
        // An unknown pay type leaves the suffix empty, so file names get no channel part; payType
        // 2 makes the QR file name userKey + wechatmetropay + metro_qr.metro.
        switch (payType) {
            case ALI_METRO_PAY:
                payTypeSuffix = "metropay";
                break;
            case WECHAT_METROPAY_PAY:
                payTypeSuffix = "wechatmetropay";
                break;
            case UNIO_METRO_PAY:
                payTypeSuffix = "unionmetropay";
                break;
            default:
                LogUtil.e(TAG, "错误 未定义的支付渠道");
                break;
        }
        qrCodeFilePath = FileHelper.getRootPath() + File.separator + qrCodePath + File.separator + userKey + payTypeSuffix + "metro_qr.metro";
        processKeyFilePath = FileHelper.getRootPath() + File.separator + qrCodePath + File.separator + userKey + payTypeSuffix + "metro_processkey.metro";
        // The status file name has no pay-type part, so all channels of one user share a single
        // in/out status.
        statusFilePath = FileHelper.getRootPath() + File.separator + qrCodePath + File.separator + userKey + "status.metro";
        refreshIntervalFilePath = FileHelper.getRootPath() + File.separator + qrCodePath + File.separator + userKey + payTypeSuffix + "metro_refreshInterval.metro";


        return binder;

    }


    /**
     * 服务是否存活
     */
    public static boolean isServiceRunning() {
        // True between onCreate and onDestroy, whether or not a client is bound.
        if (instance != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Created while the service object is built, so it uses that thread's looper; it runs
     * bindCheckRunnable and is set to null in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // The binder must exist before any bind or state broadcast, since both use it.
        binder = new MyBinder();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, filter);

    }

    /*开关蓝牙的监听*/
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_STATE_CHANGED is registered, and intermediate states such as turning on
            // or off are ignored.
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        // Turning on reruns deviceCheck, which reloads the code and rebuilds the
                        // server and advertising.
                        case BluetoothAdapter.STATE_ON:
                            LogUtil.i(TAG, "蓝牙打开成功");
                            stateChangeListener.OnBlueToothStateChange(BLUE_TOOTH_TURN_ON);
                            binder.deviceCheck();
                            break;
                        // Turning off drops the service and closes the server so the next STATE_ON
                        // builds fresh ones, then stops advertising.
                        case BluetoothAdapter.STATE_OFF:
                            LogUtil.i(TAG, "蓝牙关闭成功");
                            qrCodeVisibleListener.OnBlueToothQrCodeShowDefault();
                            if (binder.gattService != null) {
                                binder.gattService = null;
                            }

                            if (binder.gattServer != null) {
                                binder.gattServer.clearServices();
                                binder.gattServer.close();
                                binder.gattServer = null;
                            }
                            binder.stopAdvertising2();
                            stateChangeListener.OnBlueToothStateChange(BLUE_TOOTH_TURN_OFF);
                            break;
                        // BluetoothAdapter.ERROR is reported as a failure to turn on.
                        case BluetoothAdapter.ERROR:
                            LogUtil.i(TAG, "蓝牙打开失败");
                            MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error20006.getErrorCode());
                            qrCodeVisibleListener.OnBlueToothQrCodeShowDefault();
                            stateChangeListener.OnBlueToothStateChange(BLUE_TOOTH_TURN_ON_ERROR);
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        // Clears the static flags first so pending timer tasks and delayed runnables return early,
        // then unregisters the receiver, stops both timers and advertising, closes the server and
        // removes the pending disconnect check.
        LogUtil.i(TAG, "BlueToothService onDestroy");
        MpassMonitorUtil.flushLogs();
        if (binder == null) {
            LogUtil.e(TAG, "");
        }
        isBind = false;
        BleConnected = false;
        unregisterReceiver(bluetoothStateReceiver);
        binder.stopQrCodeTimer();
        binder.stopAdvertising2();
        if (binder.gattService != null) {
            binder.gattService = null;
        }

        if (binder.gattServer != null) {
            binder.gattServer.clearServices();
            binder.gattServer.close();
            binder.gattServer = null;
        }
        handler.removeCallbacks(bindCheckRunnable);
        handler = null;
        instance = null;

        super.onDestroy();

    }

    /**
     * Both read the static CardInfo2 state and need no bound service; the byte array is null after
     * loadLocalQrCode finds no files.
     */
    public static byte[] getQrCodeByte() {
        return CardInfo2.qrCodeBytes;

    }

    public static String getQrCodeStr() {
        return CardInfo2.getQrCodeString();
    }

    /**
     * 用下发的数据刷新二维码并保存，返回站点信息
     */
    public static HashMap cloudBomRefresh(Context context, byte[] bomData, int inoutFlag, String mobile, String payChannel, String dirName) {
        // Returns null unless a code is loaded. applyRefresh updates it with bomData, then station
        // and gate are read from the refreshed bytes, 29 to 32 for an entry and 37 to 40 for an
        // exit; any other flag leaves both empty.
        if (CardInfo2.qrCodeBytes != null && CardInfo2.qrCodeBytes.length != 0) {
            String key = KeyUtil.generate(mobile);
            HashMap<String, String> map = null;
            try {
                CardInfo2.applyRefresh(bomData);
                String stationName = "";
                String cardType = CardInfo2.getCardType();
                String stationNo = "";
                String gateNo;
                if (inoutFlag == IN_STATION) {
                    stationNo = ByteUtil.toHex(Arrays.copyOfRange(CardInfo2.qrCodeBytes, 29, 31));
                    gateNo = ByteUtil.toHex(Arrays.copyOfRange(CardInfo2.qrCodeBytes, 31, 33));
                } else {
                    gateNo = "";
                }
                if (inoutFlag == OUT_STATION) {
                    stationNo = ByteUtil.toHex(Arrays.copyOfRange(CardInfo2.qrCodeBytes, 37, 39));
                    gateNo = ByteUtil.toHex(Arrays.copyOfRange(CardInfo2.qrCodeBytes, 39, 41));
                }
                // Saved under dirName with the naming scheme of onBind, payChannel taking the
                // suffix's place; only the code and the status are written.
                if (!FileHelper.save(CryptoUtil.encrypt(mobile, CardInfo2.getQrCodeString()), dirName, key + payChannel + "metro_qr.metro")) {
                    LogUtil.e(TAG, "保存文件 FILE_NAME_METRO_QRCODE  失败");
                }
                if (!FileHelper.save(inoutFlag == IN_STATION ? "" : "out", dirName, key + "status.metro")) {
                    LogUtil.e(TAG, "保存文件 FILE_NAME_METRO_STATUS  失败");
                }
                try {
                    String stationJson = StationListLoader.getCachedJson(context);
                    JSONArray stationList = (stationJson == null ? new JSONObject(StationDefaults.STATION_JSON) : new JSONObject(stationJson))
                            .getJSONArray("stationList");
                    for (int i = 0; i < stationList.length(); i++) {
                        if (stationList.getJSONObject(i).getString("stationNo").trim().equals(stationNo)) {
                            stationName = stationList.getJSONObject(i).getString("stationName").trim();
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "");
                }
                // An exception before this point leaves the map null, so callers get null both
                // when no code is loaded and when the refresh fails.
                map = new HashMap<>();
                // The name gets a fixed phone self-service fare suffix; an unmatched station
                // yields only the suffix.
                map.put("stationName", stationName + "(手机自助补票)");
                map.put("stationNo", stationNo);
                map.put("gateNo", gateNo);
                map.put("cardType", cardType);
            } catch (Exception e) {
                LogUtil.e(TAG, "" + e.getMessage());
            }
            return map;
        }
        return null;
    }

    public interface OnServiceCheckDeviceListener {
        void OnCheckDevice(int state);
    }

    public interface OnServiceBlueToothAdvertiseStateChangeListener {
        /**
         * Receives the ADVERTISE_ constants of this class.
         */
        void OnBlueToothAdvertiseStateChange(int state);
    }

    public interface OnServiceBlueToothStateChangeListener {
        /**
         * Receives BLUE_TOOTH_TURN_ON, BLUE_TOOTH_TURN_ON_ERROR or BLUE_TOOTH_TURN_OFF.
         */
        void OnBlueToothStateChange(int state);
    }

    // 二维码控制
    public interface OnServiceBlueToothQrCodeVisibleChangeListener {

        /**
         * InVisible hides the code during a gate exchange, Visible shows it again, and ShowDefault
         * replaces it with the default view when no valid code or Bluetooth is available.
         */
        void OnBlueToothQrCodeInVisible();

        void OnBlueToothQrCodeVisible();

        void OnBlueToothQrCodeShowDefault();

    }
    //入站or出站任务回调
    public interface OnServiceBlueToothTaskListener {
        void OnBlueToothTaskFail(int code);

        /**
         * Called once per pass after the correct answer is sent; dateTime is the current time from
         * a Calendar in Locale.CHINA.
         */
        void OpenDoorSuccess(String stationName, String cardType, int stationTrafficType, String stationNo, String gateNo, int inoutFlag, boolean isMaglevSmallStation, Date dateTime);
    }

    public interface OnServiceBlueToothGetQrCodeErrorListener {
        /**
         * errorMsg is the errMsg field of a rejected server response.
         */
        void OnBlueToothQrGetCodeError(String errorMsg);
    }

    //显示二维码回调
    public interface OnServiceBlueToothShowQrCodeListener {
        /**
         * qrCodeData is the encoded image; qrCodeType is DEFAULT_STATUS_STATION, IN_STATION or
         * OUT_STATION.
         */
        void showQrCode(byte[] qrCodeData, int qrCodeType);

        void createQrCodeError();
    }

    //时钟校验回调
    public interface OnServiceBlueToothValidateErrorListener {
        /**
         * Called whenever CardInfo2 throws QRCODE_PHONE_TIME_ERROR, in place of requesting a new
         * code.
         */
        void phoneTimeValidateError();
    }

    //网络加载框回调
    public interface OnServiceBlueToothLoadingShowChangeListener {
        /**
         * Shown and dismissed around the built-in server request only.
         */
        void onGetQrCodeLoaingShow();

        void onGetQrCodeLoaingDismiss();
    }


    //磁浮回调
    public interface OnServiceBlueToothMaglevCheckListener {
        /**
         * Called for SMT requests when no external QR listener is set.
         */
        void MaglevCheckMoney();
    }


    public interface OnZenvoNoGetQrCodeListener {
        /**
         * type is GET_QRCODE_TYPE_METRO or GET_QRCODE_TYPE_SMT; MyBinder.setMetroQrCodeInfo is the
         * binder method that accepts the resulting code data.
         */
        void getQrCode(int type);
    }
}
