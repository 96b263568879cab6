/*
 * Reads version details from a JSON extra, shows the installed and offered versions, and on
 * request downloads the new APK to external storage and hands it to the system installer. Three
 * panels (before, updating, after) are switched between as the flow moves from idle to downloading
 * to downloaded, or back to idle on failure. A connectivity receiver, registered in onCreate and
 * unregistered in onDestroy, resets to the idle panel when no network is connected and the saved
 * file's size differs from the last reported length. When the update is mandatory, back and the
 * left icon need a second press within two seconds, which then closes all activities through the
 * application object.
 */
package com.valrivia.hfmetro.activity.Mine;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valrivia.hfmetro.base.MyApplication;
import com.valrivia.hfmetro.R;
import com.valrivia.hfmetro.activity.Mine.bean.VersionInfo;
import com.valrivia.hfmetro.base.AActivity;
import com.valrivia.hfmetro.util.RequestPer;
import com.valrivia.hfmetro.utils.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateActivity extends AActivity {
	private static final String NET_ERROR = "网络连接异常";
	private static final String DOWNLOADERROR = "下载失败,请重试";
	private static final String CLICK_INSTALL = "点击安装";
	@BindView(R.id.rl_top)
	RelativeLayout rlTop;
	@BindView(R.id.iv_l)
	ImageView ivL;
	@BindView(R.id.tv_r)
	TextView tvR;
	@BindView(R.id.iv_r)
	ImageView ivR;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_top)
	ImageView ivTop;
	@BindView(R.id.tv_oldversion)
	TextView tvOldversion;
	@BindView(R.id.tv_newversion)
	TextView tvNewversion;
	@BindView(R.id.tv_copyright)
	TextView tvCopyright;
	@BindView(R.id.ll_before)
	LinearLayout llBefore;
	@BindView(R.id.btn_download)
	Button btnDownload;
	@BindView(R.id.tv_progress)
	TextView tvProgress;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	@BindView(R.id.ll_updating)
	LinearLayout llUpdating;
	@BindView(R.id.tv_bestNewVersion)
	TextView tvBestNewVersion;
	@BindView(R.id.btn_install)
	Button btnInstall;
	@BindView(R.id.ll_after)
	LinearLayout llAfter;


	private NetWorkChangeBroadcastReceiver netWorkChangeBroadcastReceiver;
	private File sdCardDir;
	private static final String TAG = "UpdateActivity";
	private MyDownloadAnsy myDownloadAnsy;
	/**
	 * Content length from the last download response: -1 when the server sends none, and 0 before
	 * any download has run. The network receiver compares the saved file's size against it.
	 */
	private int fileLength;
	private VersionInfo versionInfo;

	private static final int REQUECT_CODE_SD = 125;

	private static final String DOUBLE_CLICK_EXIT = "再次点击返回键退出";
	/**
	 * Stays false unless the parsed JSON has a data object whose mustUpdate flag is true.
	 */
	private boolean mustUpdate;
	/**
	 * Static, so the pending second press is shared across instances. It is set on the first press
	 * and cleared by the APP_BACK message 2000 ms later.
	 */
	private static boolean isExit = false;
	private static final int APP_BACK = 1;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case APP_BACK:
					isExit = false;
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		ButterKnife.bind(this);
		tvTitle.setText("检查更新");
		ivR.setVisibility(View.INVISIBLE);
		llBefore.setVisibility(View.VISIBLE);
		llUpdating.setVisibility(View.GONE);
		llAfter.setVisibility(View.GONE);

		// Assumes the launching intent carries extras with a "json" string.
		String json = getIntent().getExtras().getString("json");
		parseJson(json);
		netWorkChangeBroadcastReceiver = new NetWorkChangeBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netWorkChangeBroadcastReceiver, intentFilter);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(netWorkChangeBroadcastReceiver);
		// Cancels only a task that is still running and not already cancelled. cancel(true)
		// interrupts the worker thread, and the read loop also stops once isCancelled turns true.
		if (myDownloadAnsy != null && myDownloadAnsy.isCancelled() == false && myDownloadAnsy.getStatus() == AsyncTask.Status.RUNNING) {
			myDownloadAnsy.cancel(true);
			myDownloadAnsy = null;
		}
	}


	private void parseJson(String json) {
		Gson gson = new Gson();
		// Gson can return null here, for example for empty input, so the fields below are read
		// only after both null checks.
		versionInfo = gson.fromJson(json, VersionInfo.class);

		tvOldversion.setText("您当前版本为" + getVersion());
		if (versionInfo != null && versionInfo.getData() != null) {
			tvNewversion.setText("最新版本" + versionInfo.getData().getVersion());
			mustUpdate = versionInfo.getData().isMustUpdate();
		}
	}

	/**
	 * 是否强制更新
	 */
	@Override
	public void onBackPressed() {
		// A mandatory update replaces the normal back navigation with the double-press exit.
		if (mustUpdate)
			exit();
		else
			super.onBackPressed();
	}


	private void exit() {
		// Example: a press at t=0 sets isExit and posts APP_BACK for t=2000. A second press at
		// t=1500 closes the app. A press at t=2500 finds isExit false again and restarts the
		// cycle.
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), DOUBLE_CLICK_EXIT, Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessageDelayed(APP_BACK, 2000);
		} else {
			MyApplication.getInstance().clearAllActivity();// app退出
		}
	}


	private void startDown() {
		// The target file is resolved first and is null when storage is not mounted. In that case,
		// or when there is no network, no task is created.
		sdCardDir = createSDCardDir("HZPubTrans" + ".apk");
		progressBar.setProgress(0);
		if (sdCardDir != null && Tools.isNetworkAvailable(this)) {
			myDownloadAnsy = new MyDownloadAnsy();
			myDownloadAnsy.execute(versionInfo.getData().getDownloadUrl());
		} else {
			showToast(getString(R.string.nonet_tip));
		}
	}


	/**
	 * Builds the APK path inside a fixed folder under the external storage root and creates the
	 * folder if it is missing, but not the file itself. It returns null and shows a toast when
	 * storage is not mounted. startDown, installApk and the receiver each call it and get the same
	 * path.
	 */
	public File createSDCardDir(String apkname) {
		File sdDir = null;
		File sdCardDir = null;
		boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
			String pathName = sdDir.getPath() + "/HZPubTrans";
			File file = new File(pathName);
			if (!file.exists()) {
				file.mkdirs();// 创建文件夹
			}
			sdCardDir = new File(file + File.separator + apkname);
			System.out.println(pathName);
		} else {
			showToast("请检查SD卡");
		}
		return sdCardDir;
	}


	/**
	 * 获取版本号
	 *
	 * @return 当前应用的版本号
	 */
	@Override
	public String getVersion() {
		try {
			PackageManager manager = MyApplication.getInstance().getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			return version;
		} catch (Exception e) {
			Log.e(TAG, "Not found the version number");
		}
		return "未发现版本号";
	}


	@OnClick({R.id.iv_l, R.id.btn_download, R.id.btn_install})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_l:
				if (!mustUpdate)
					finish();
				else
					exit();
				break;
			case R.id.btn_download:
				checkSDPermission();
				break;
			case R.id.btn_install:
				installApk();
				break;
		}
	}

	public void installApk() {
		// 获取SD卡APK下载路径
		File file = createSDCardDir("HZPubTrans" + ".apk");
		if(file!=null)
		{
			Uri uri = Uri.fromFile(file);
			// 判断URI是否为空
			if (null != uri) {
				// 安装APK
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// NEW_TASK starts the installer in its own task; the data is a file URI with the
				// APK MIME type.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				startActivity(intent);
			}
		}

	}

	private void checkSDPermission() {
		String[] per = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
		// The callback must be set before RequestPermission runs; the download starts only when
		// the permission is granted.
		setRequestPer(new RequestPer() {
			@Override
			public void isPermission(Boolean connect) {
				if (connect)
					startDown();
			}
		});
		RequestPermission(per);
	}


	/**
	 * 文件下载类
	 *
	 * @desc 主要用于下载更新文件
	 */
	public class MyDownloadAnsy extends AsyncTask<String, Integer, Integer> {// <参数，进度，返回值>

		/**
		 * Starts at -1 so the first published value, even 0, is shown; repeated percentages are
		 * then skipped.
		 */
		private int oldValues = -1; // 进度条

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			llBefore.setVisibility(View.GONE);
			llUpdating.setVisibility(View.VISIBLE);
			llAfter.setVisibility(View.GONE);
			progressBar.setProgress(0);
			tvProgress.setText(Tools.updatePercent(0));
		}

		@Override
		protected Integer doInBackground(String... params) {
			int flag = 0; // 0为默认，代表失败，1代表成功
			HttpURLConnection con = null;
			OutputStream os = null;
			InputStream is = null;

			try {
				URL url = new URL(params[0]);
				con = (HttpURLConnection) url.openConnection();
				con.setConnectTimeout(10 * 1000);
				// Any status other than 200 restores the idle panel on the UI thread and returns
				// 0, so onPostExecute also shows the failure toast.
				if (con.getResponseCode() != 200) {
					showToast(NET_ERROR);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							llBefore.setVisibility(View.VISIBLE);
							llUpdating.setVisibility(View.GONE);
							llAfter.setVisibility(View.GONE);
						}
					});

					return flag;
				}

				// getContentLength gives -1 when the server does not report a size.
				fileLength = con.getContentLength();
				is = con.getInputStream();
				os = new FileOutputStream(sdCardDir);

				byte[] buffer = new byte[1024 * 1024]; // 每次读取1M
				int length = -1;
				long total = 0;

				// Reads in 1 MB chunks until the stream ends or the task is cancelled, with each
				// chunk written right after its progress is published.
				while ((length = is.read(buffer)) != -1 && !isCancelled()) {
					total += length;
					if (fileLength > 0) {
						// total is a long, so total * 100 cannot overflow. Example: after
						// 1,048,576 of 2,000,000 bytes, 104,857,600 / 2,000,000 = 52 percent.
						publishProgress((int) ((total * 100) / fileLength));
					}
					os.write(buffer, 0, length);
				}
				// Succeeds when the bytes read match the reported length, or when no length was
				// reported and the loop ended without cancellation. A cancelled read of known
				// length fails because total falls short.
				if (total == fileLength || (fileLength < 0 && !isCancelled())) { // 当服务器的总长度等于当前读取的长度，或服务器未提供长度且已读完的时候，代表下载成功
					flag = 1;
				}

			} catch (MalformedURLException e) {
				Log.e(TAG, "MalformedURLException");
			} catch (IOException e) {
				Log.e(TAG, "IOException");
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						Log.e(TAG, "IOException");
					}
				}
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						Log.e(TAG, "IOException");
					}
				}
				if (con != null) {
					con.disconnect();
				}
			}
			return flag;
		}


		@Override
		protected void onPostExecute(Integer flag) {
			super.onPostExecute(flag);
			// On success the done panel is shown and the installer is launched immediately; the
			// install button allows a later retry.
			if (flag == 1) {
				llBefore.setVisibility(View.GONE);
				llUpdating.setVisibility(View.GONE);
				llAfter.setVisibility(View.VISIBLE);
				tvBestNewVersion.setText("您当前有最新版本 " + versionInfo.getData().getVersion());
				btnInstall.setText(CLICK_INSTALL);
				installApk();
			} else {
				showToast(DOWNLOADERROR);
				llBefore.setVisibility(View.VISIBLE);
				llUpdating.setVisibility(View.GONE);
				llAfter.setVisibility(View.GONE);
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Updates that arrive after cancellation are ignored.
			if (!isCancelled()) {
				int values_new = values[0];
				if (values_new != oldValues) {
					oldValues = values_new;
					progressBar.setProgress(values_new);
					tvProgress.setText(Tools.updatePercent(values_new));
				}
			}
		}

	}




	/**
	 * 网络广播类
	 *
	 * @desc 此类用来时刻监听网络状态变化，当断网时，程序会将网络重试按钮显示。
	 */
	public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Returns as soon as any network reports CONNECTED; the file check below runs only
			// when none is connected.
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
				for (int i = 0; i < networkInfos.length; i++) {
					NetworkInfo.State state = networkInfos[i].getState();
					if (NetworkInfo.State.CONNECTED == state) {
						return;
					}
				}
			}
			sdCardDir = createSDCardDir("HZPubTrans" + ".apk");
			if (sdCardDir != null) {
				if (sdCardDir.exists()) {
					// A size mismatch means an incomplete file, so the idle panel returns with the
					// download button relabelled to the failure text. The file may be left over
					// from an earlier run, in which case fileLength is still 0 and any non-empty
					// file triggers this.
					if (sdCardDir.length() != fileLength) {
						llBefore.setVisibility(View.VISIBLE);
						llUpdating.setVisibility(View.GONE);
						llAfter.setVisibility(View.GONE);
						btnDownload.setText(DOWNLOADERROR);
					}
				}
			}
		}
	}
}
