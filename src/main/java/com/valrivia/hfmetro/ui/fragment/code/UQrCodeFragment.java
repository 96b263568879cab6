/*
 * Runs the ride QR code screen for its concrete subclasses, which supply the image and tip views
 * and must call onResumeCode themselves. Once storage permission is granted, onResumeCode raises
 * brightness and binds BlueToothService with city, path, mobile and pay-type extras. On connection
 * the fragment registers itself for every service callback and starts a device check. The
 * callbacks then drive the dialogs, the tip text and the QR image. When the service calls
 * getQrCode, account data is fetched over HTTP, and a MetroQrCodeInfo or null is passed to the
 * binder, which is set on connect and cleared in onPause.
 */
package com.valrivia.hfmetro.ui.fragment.code;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.base.BaseFragment;
import com.valrivia.hfmetro.base.UserInfoMgr;
import com.valrivia.hfmetro.bean.UQrCodeRes;
import com.valrivia.hfmetro.config.HttpConstants;
import com.valrivia.hfmetro.config.MyEasyHttp;
import com.valrivia.hfmetro.config.MyEasyHttpCallBack;
import com.valrivia.hfmetro.utils.Tools;
import com.zenvono.library.baen.MetroQrCodeInfo;
import com.zenvono.library.service.BlueToothService;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 乘车二维码页面的基类，负责绑定蓝牙服务并展示二维码
 */
public abstract class UQrCodeFragment extends BaseFragment implements BlueToothService.OnServiceCheckDeviceListener,
		BlueToothService.OnServiceBlueToothStateChangeListener,
		BlueToothService.OnServiceBlueToothAdvertiseStateChangeListener,
		BlueToothService.OnServiceBlueToothQrCodeVisibleChangeListener,
		BlueToothService.OnServiceBlueToothShowQrCodeListener,
		BlueToothService.OnServiceBlueToothValidateErrorListener, BlueToothService.OnServiceBlueToothMaglevCheckListener,
		BlueToothService.OnServiceBlueToothTaskListener, BlueToothService.OnZenvoNoGetQrCodeListener {
	/**
	 * Set true when storage permission is refused, which makes onResumeCode return at once;
	 * onPause resets it, so the request is made again on the next onResumeCode after a pause.
	 */
	protected boolean PERMISSION_DENIED;//，权限是否被拒绝
	/**
	 * Set true only when the user cancels the enable-Bluetooth screen; while true, a
	 * NOT_SUPPORT_BLUETOOTH_NOT_OPEN check result no longer launches that screen.
	 */
	protected boolean BLUETOOTH_OPEN_DENIED;//蓝牙开启功能是否被拒绝
	/**
	 * Counts requests in the current reqQrCode chain; it is raised before each post and set back
	 * to 0 whenever a chain ends.
	 */
	private int currentCount = 0;
	/**
	 * Maximum requests per chain when the server returns empty data.
	 */
	private static final int REQ_CODE_COUNT = 3;
	private static final String TAG = UQrCodeFragment.class.getName();
	private Vibrator mVibrator;
	private BlueToothService blueToothService;
	/**
	 * Request code for the system enable-Bluetooth activity, matched in onActivityResult.
	 */
	private final int REQUEST_CODE_BLUETOOTH_ON = 1;
	/**
	 * One dialog, created in onViewCreated and reused; the isShowing checks around it keep it from
	 * being shown twice or dismissed when hidden.
	 */
	AlertDialog BlueToothOffDialog;
	protected ImageView qrImage;
	protected TextView txtTip;
	
	private BlueToothService.MyBinder blueToothBinder;
	private final String cityName = "shCityName";
	/**
	 * Joined with the platform separator, so on Android this is "shCityName/metro"; it is sent to
	 * the service as the qrcode_path extra.
	 */
	private final String qrFileDirPath = cityName + File.separator + "metro";
	/**
	 * Read once when the fragment is constructed, not on each bind.
	 */
	private String userMobile = UserInfoMgr.getPhone();
	private int payType = BlueToothService.ALI_METRO_PAY;
	private String metroUid;
	private String thirdUid;

	/**
	 * Called in onViewCreated, which reads its layout params straight away, so it must return a
	 * view that is already inflated.
	 */
	public abstract ImageView getQrImage();

	public abstract TextView getTxtTip();

	ProgressDialog mProgressDialog;

	private final Handler handler = new Handler();
	//延迟的任务
	private final Runnable runnable = new Runnable() {
		@Override public void run() {
			txtTip.setText("二维码对准闸机扫描口刷码进站");
		}
	};


	/**
	 * Unbinds only when the service's static isBind flag says a binding exists, and drops both
	 * references so late HTTP results skip the binder through their null checks.
	 */
	@Override
	public void onPause() {
		super.onPause();
		PERMISSION_DENIED=false;
		if (BlueToothService.isBind) {
			mActivity.unbindService(serviceConn);
			blueToothBinder = null;
			blueToothService = null;
		}
	}

	/**
	 * Binding is not done here; subclasses start it by calling onResumeCode.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Steps run in order: permission check, brightness, then bind or re-check. A new binding gets
	 * its device check from onServiceConnected; an existing one is re-checked directly.
	 */
	protected void onResumeCode() {

		if (PERMISSION_DENIED) {//被拒绝就直接return
			return;
		}
		// The answer arrives in onRequestPermissionsResult, which calls this method again when
		// permission is granted.
		if (ActivityCompat.checkSelfPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE")
				!= PackageManager.PERMISSION_GRANTED) {
			//如果没有被允许就在这里进行权限的申请
			requestPermissions(new String[]{ "android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_WRITE_EXTERNAL_STORAGE);
		} else {
			PERMISSION_DENIED = false;
			setScreenBrightness(true);
			// Below Lollipop only a notice is shown and no service is bound.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				if (!BlueToothService.isBind) {
					Intent serviceIntent = new Intent(getContext(), BlueToothService.class);
					serviceIntent.putExtra("city", cityName);
					serviceIntent.putExtra("qrcode_path", qrFileDirPath);
					//必填
					serviceIntent.putExtra("user_mobile", userMobile);//用户名
					serviceIntent.putExtra("pay_type", payType);//乘车卡类型
					serviceIntent.putExtra("thirdUid", metroUid);
					// BIND_AUTO_CREATE creates the service if it is not already running.
					mActivity.bindService(serviceIntent, serviceConn, Context.BIND_AUTO_CREATE);
				}else{
					if(blueToothBinder!=null){
						blueToothBinder.deviceCheck();
					}
				}
			} else {
				new AlertDialog.Builder(mActivity).setMessage("Android5.0以下版本无法体验乘车功能\n" +
						"请您升级系统版本后再试。").show();
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		qrImage = getQrImage();
		ViewGroup.LayoutParams params = qrImage.getLayoutParams();
		// Width and height get the same value, keeping the code square: if the screen is 1080 px
		// wide and dp2px returns 510, the side is 570 px.
		params.width = Tools.getScreenWidth(getContext()) - Tools.dp2px(getContext(), 170);
		params.height = Tools.getScreenWidth(getContext()) - Tools.dp2px(getContext(), 170);
		qrImage.setLayoutParams(params);
		txtTip = getTxtTip();
		mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
		// Placeholder image until the service delivers a code.
		qrImage.setImageResource(R.mipmap.scan_ray);
		// The listener callbacks use this dialog, so they rely on onViewCreated having run first.
		BlueToothOffDialog = new AlertDialog.Builder(mActivity).create();
		BlueToothOffDialog.setMessage("必须开启蓝牙才能正常使用扫码乘车功能");

		mProgressDialog = new ProgressDialog(mActivity);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(true);// 设置进度条是否可以按退回键取消
		mProgressDialog.setCanceledOnTouchOutside(false);// 设置点击进度对话框外的区域对话框不消失
		mProgressDialog.setMessage("Loading...");
		super.onViewCreated(view, savedInstanceState);
	}


	/**
	 * Request code for the storage permission, checked in onRequestPermissionsResult.
	 */
	private final int REQUEST_WRITE_EXTERNAL_STORAGE = 0;

	@Override
	public void onDestroy() {
		Log.i(TAG, "MainActivity onDestroy");
		// Hands brightness back to the system before the fragment goes.
		setScreenBrightness(false);//恢复系统亮度
		mVibrator.cancel();
		super.onDestroy();
	}

	/**
	 * Maps the service's device-check result to UI. Support closes the Bluetooth-off dialog,
	 * Bluetooth being off opens the system enable screen, NFC on offers its settings, the rest
	 * show notices, and any other value is ignored.
	 */
	@Override
	public void OnCheckDevice(int state) {
		switch (state){
			case BlueToothService.DEVICE_SUPPORT://正常情况进行启动广播
				if(BlueToothOffDialog.isShowing())
					BlueToothOffDialog.dismiss();
				break;
			case BlueToothService.NOT_SUPPORT_BELOW_LOLLIPOP:
				new AlertDialog.Builder(mActivity).setMessage("Android5.0以下版本无法体验乘车功能\n" +
						"请您升级系统版本后再试。").show();
				break;
			case BlueToothService.NOT_SUPPORT_NO_BLUETOOTH:
				new AlertDialog.Builder(mActivity).setMessage("非常抱歉，您的设备暂时不支持乘车功能，敬请关注!").show();
				break;
			case BlueToothService.NOT_SUPPORT_BLUETOOTH_NOT_OPEN:
				//请求打开蓝牙
				if (!BLUETOOTH_OPEN_DENIED) {
					Intent intentOpenBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
					// The user's answer comes back in onActivityResult under
					// REQUEST_CODE_BLUETOOTH_ON.
					startActivityForResult(intentOpenBluetooth, REQUEST_CODE_BLUETOOTH_ON);
					BLUETOOTH_OPEN_DENIED = false;
				}
				break;
			case BlueToothService.NOT_SUPPORT_NO_BLE:
				new AlertDialog.Builder(mActivity).setMessage("非常抱歉，您的设备暂时不支持乘车功能，敬请关注!").show();
				break;
			case BlueToothService.NOT_SUPPORT_NO_BLE_ADVERTISER:
				new AlertDialog.Builder(mActivity).setMessage("非常抱歉，您的设备暂时不支持乘车功能，敬请关注!").show();
				break;
			case BlueToothService.NOT_SUPPORT_NFC_IS_ON:
				new AlertDialog.Builder(mActivity).setMessage("请先关闭NFC，才能正常使用乘车功能")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
							}
						}).show() ;
				break;
		}
	}

	@Override
	public void OnBlueToothStateChange(int state) {
		switch (state){
			case BlueToothService.BLUE_TOOTH_TURN_ON:
				//正常状态
				if (BlueToothOffDialog.isShowing())
					BlueToothOffDialog.dismiss();
				break;
			case BlueToothService.BLUE_TOOTH_TURN_ON_ERROR:
				new AlertDialog.Builder(mActivity).setMessage("蓝牙打开失败，请重启蓝牙再试")
						.show();
				break;
			case BlueToothService.BLUE_TOOTH_TURN_OFF:
				if (!BlueToothOffDialog.isShowing())
					BlueToothOffDialog.show();
				break;
		}
	}

	@Override
	public void OnBlueToothAdvertiseStateChange(int state) {
		switch (state) {
			case BlueToothService.ADVERTISE_FAILED_INTERNAL_ERROR:
				new AlertDialog.Builder(mActivity).setMessage("蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧" + "!")
						.show();
				break;
			case BlueToothService.ADVERTISE_FAILED_FEATURE_OTHER:
				new AlertDialog.Builder(mActivity).setMessage("蓝牙好像没有反应哦，请您关闭再打开蓝牙试试吧")
						.show();
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_BLUETOOTH_ON) {
			if (resultCode == Activity.RESULT_OK) {
				BLUETOOTH_OPEN_DENIED = false;
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// A cancel blocks further enable requests, resets the image to the placeholder and
				// keeps the Bluetooth-off dialog up.
				BLUETOOTH_OPEN_DENIED = true;
				OnBlueToothQrCodeShowDefault();
				if (!BlueToothOffDialog.isShowing())
					BlueToothOffDialog.show();
			}
		}
	}


	private ServiceConnection serviceConn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			blueToothService = ((BlueToothService.MyBinder) service).getService();
			blueToothService.setOnServiceCheckDeviceListener(UQrCodeFragment.this);
			blueToothService.setOnServiceBlueToothStateChangeListener(UQrCodeFragment.this);
			blueToothService.setOnServiceBlueToothAdvertiseStateChangeListener(UQrCodeFragment.this);
			blueToothService.setOnServiceBlueToothQrCodeVisibleChangeListener(UQrCodeFragment.this);
			blueToothService.setOnServiceBlueToothShowQrCodeListener(UQrCodeFragment.this);
			blueToothService.setOnServiceBlueToothTaskListener(UQrCodeFragment.this);
			blueToothService.setOnServiceBlueToothValidateErrorListener(UQrCodeFragment.this);
			blueToothService.setOnServiceBlueToothMaglevCheckListener(UQrCodeFragment.this);
			blueToothService.setOnZenvoNoGetQrCodeListener(UQrCodeFragment.this);
			blueToothBinder = (BlueToothService.MyBinder) service;
			blueToothBinder.deviceCheck();
		}

		// Nothing is cleared here; the references stay until onPause.
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	/**
	 * 设置屏幕亮度
	 * @param activate true 增加亮度 , false 恢复原来亮度
	 */
	private void setScreenBrightness(boolean activate) {
		// The window attributes are read, changed and set back, because the change only applies
		// through setAttributes.
		WindowManager.LayoutParams localLayoutParams = mActivity.getWindow().getAttributes();
		if (activate) {
			// Full brightness for scanning; NONE hands brightness back to the system setting.
			localLayoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		} else {
			localLayoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		}
		mActivity.getWindow().setAttributes(localLayoutParams);
	}

	@Override
	public void MaglevCheckMoney() {

	}

	/**
	 * 二维码变为可见
	 */
	@Override
	public void OnBlueToothQrCodeVisible() {
		qrImage.setVisibility(View.VISIBLE);
	}

	/**
	 * 二维码变为不可见
	 */
	@Override
	public void OnBlueToothQrCodeInVisible() {
		qrImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * 恢复二维码图片为默认
	 */
	@Override
	public void OnBlueToothQrCodeShowDefault() {
		qrImage.setImageResource(R.mipmap.scan_ray);
	}

	@Override
	public void OpenDoorSuccess(String stationName, String cardType, int stationTrafficType, String stationNo, String gateNo, int inoutFlag, boolean isMaglevSmallStation, Date dateTime) {
		// IN_STATION is shown as entry, and every other value as exit.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		new AlertDialog.Builder(mActivity)
				.setTitle(inoutFlag == BlueToothService.IN_STATION ? "成功进站" : "成功出站")
				.setMessage("站点:" + stationName + "\n" + sdf.format(dateTime))
				.show();
		if (mVibrator.hasVibrator()) {
			// Pattern starts with a wait: 100 ms off, 400 on, 100 off, 400 on; repeat index -1
			// plays it once.
			mVibrator.vibrate(new long[] { 100, 400, 100, 400 }, -1);
		}
	}

	@Override
	public void showQrCode(final byte[] qrCodeData, final int status) {
		switch (status) {
			case BlueToothService.DEFAULT_STATUS_STATION:
				txtTip.setText("二维码对准闸机扫描口刷码进站");
				break;
			case BlueToothService.IN_STATION:
				txtTip.setText("出站记得再刷我一次");
				// Cancels a pending reset from an earlier exit so the exit reminder stays.
				handler.removeCallbacks(runnable);
				break;
			case BlueToothService.OUT_STATION:
				txtTip.setText("感谢乘坐上海地铁出行");
				// After OUT_STATION, the tip goes back to the entry prompt 3 seconds later.
				handler.postDelayed(runnable, 3000);
				break;
		}
		// decodeByteArray returns null for bytes it cannot decode, and setImageBitmap(null) then
		// clears the image.
		Bitmap btmap_qrcode = BitmapFactory.decodeByteArray(qrCodeData, 0, qrCodeData.length);
		qrImage.setImageBitmap(btmap_qrcode);
	}

	@Override
	public void createQrCodeError() {
		new AlertDialog.Builder(mActivity).setMessage("二维码生成失败").show();
	}

	@Override
	public void phoneTimeValidateError() {
		new AlertDialog.Builder(mActivity).setMessage("您的手机时间好像不太对哦，请校准手机时间后再试")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Opens the system date and time settings so the clock can be corrected.
						startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
					}
				}).show();
	}

	@Override
	public void OnBlueToothTaskFail(int message) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode==REQUEST_WRITE_EXTERNAL_STORAGE) {
			//1.这里grantResults.length，如果一个权限都没有授予的话，返回值为0
			//2.是再设置里面去授予,要判断是否是授予
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				//权限请求成功
				PERMISSION_DENIED = false;
				onResumeCode();
			} else {
				PERMISSION_DENIED = true;
				new AlertDialog.Builder(mActivity).setMessage("请允许相关权限，否则无法正常使用本应用！").show();
			}
		}
	}

	@Override
	public void getQrCode(int type) {
		reqQrCode();
	}

	public void reqQrCode() {
		// With empty data each time, the count goes 1, 2, 3; at 3 the retry check fails and the
		// chain ends, so three requests are made at most.
		currentCount++;
		// Form body: session token, a fixed app id of 2 and the aliPay channel.
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("token",UserInfoMgr.getToken());
		hashMap.put("connectAppId","2");
		hashMap.put("payChannel","aliPay");
		MyEasyHttp.getInstance().doPostAsync(getActivity(), HttpConstants.ConnectUser_qrCode, hashMap, new MyEasyHttpCallBack() {
			@Override
			public void onFailure(ApiException e) {

				endChainWithoutCode();
			}

			@Override
			public void onError(String msg) {
				dismissProgressDialog();
				endChainWithoutCode();
			}

			@Override
			public void onResponse(String result) {
				dismissProgressDialog();
				try {
					JSONObject jsonObject = new JSONObject(result);
					// A missing or non-numeric code throws, and the catch below ends the chain
					// with null.
					int code = jsonObject.getInt("code");
					if (code == 0) {
						UQrCodeRes uQrCodeRes = new Gson().fromJson(jsonObject.getString("data"), UQrCodeRes.class);

						if (uQrCodeRes == null) {
							// 数据为空时重试，最多 REQ_CODE_COUNT 次
							if (currentCount < REQ_CODE_COUNT) {
								reqQrCode();
							} else {
								endChainWithoutCode();
							}
						} else {
							// The counter is reset whenever a chain ends, so the next chain gets
							// all three attempts again.
							currentCount = 0;
							MetroQrCodeInfo info = new MetroQrCodeInfo();
							//终端唯一编号
							info.setBluetoothAddress(uQrCodeRes.mobile + "0");
							//通道数据的Mac校验
							info.setCardMac(uQrCodeRes.channelMac);
							info.setProcessDataMac(uQrCodeRes.dataMac);
							//乘车卡类型
							info.setCardType(uQrCodeRes.cardType);
							//这个是 证书
							info.setCertCode(uQrCodeRes.accountCertCode);
							//刷新时间
							info.setQrInterval(Integer.parseInt(uQrCodeRes.refreshInterval));
							//这个是 factor 因子
							info.setFactor(uQrCodeRes.factor);
							//gps定位为null
							info.setLocation("ffff");
							//系统类型 android为0，ios为1
							info.setOperatorOS((byte) 0);
							//ukey
							info.setProcessKey(uQrCodeRes.processKey);
							//令牌
							info.setUserToken(uQrCodeRes.accountToken);
							// The service may have been unbound in onPause while the request was
							// in flight; the info is then dropped.
							if (blueToothBinder != null) {
								blueToothBinder.setMetroQrCodeInfo(info);
							}
						}

					} else {
						endChainWithoutCode();
					}
				} catch (Exception e) {
					e.printStackTrace();
					endChainWithoutCode();
				}
			}
		});
	}

	/**
	 * Ends a request chain without a code: the next chain gets all its attempts again, and the
	 * binder is handed null.
	 */
	private void endChainWithoutCode() {
		currentCount = 0;
		if (blueToothBinder != null) {
			// Null tells the binder that no code data is available for this request.
			blueToothBinder.setMetroQrCodeInfo(null);
		}
	}
}
