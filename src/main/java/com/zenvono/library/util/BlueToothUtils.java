/*
 * Checks whether the device can run BLE advertising and returns one of the status constants 0 to
 * 5. deviceCheck tests, in a fixed order, the Android version, adapter presence, adapter state,
 * the BLE feature and advertiser support, and returns at the first failure. Three of those
 * failures, old Android, no BLE and no advertiser, are also reported through
 * MpassMonitorUtil.reportBleTimeout.
 */
package com.zenvono.library.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenvono.library.log.MpassMonitorUtil;

public class BlueToothUtils {

    /**
     * 设备支持ble
     */
    public static final int DEVICE_SUPPORT = 0;

    /**
     * 安卓版本低于5.0
     */
    public static final int NOT_SUPPORT_BELOW_LOLLIPOP = 1;

    /**
     * 手机无蓝牙
     */
    public static final int NOT_SUPPORT_NO_BLUETOOTH = 2;

    /**
     * 蓝牙没有打开
     */
    public static final int NOT_SUPPORT_BLUETOOTH_NOT_OPEN = 3;

    /**
     * 不支持硬件的ble
     */
    public static final int NOT_SUPPORT_NO_BLE = 4;

    /**
     * 不支持硬件的advertiser
     */
    public static final int NOT_SUPPORT_NO_BLE_ADVERTISER = 5;

    /**
     * check device is or not support BLE server.
     *
     * @param openBlueToothWhenNotOpen 蓝牙未打开时是否请求打开
     * @return 检查结果
     */
    public static int deviceCheck(Context context, boolean openBlueToothWhenNotOpen) {

        BluetoothAdapter adapter;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE))
                    .getAdapter();

            // A missing adapter or an adapter that is not on returns without any monitoring
            // report.
            if (adapter == null) {
                return NOT_SUPPORT_NO_BLUETOOTH;
            } else if (adapter.getState() != BluetoothAdapter.STATE_ON) {
                // The enable request only opens the system prompt, and this call still returns
                // NOT_SUPPORT_BLUETOOTH_NOT_OPEN, so callers must check again once Bluetooth is
                // on.
                if (openBlueToothWhenNotOpen) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    context.startActivity(enableBtIntent);
                }

                return NOT_SUPPORT_BLUETOOTH_NOT_OPEN;
            }
        } else {
            // Devices below Lollipop stop here before any adapter lookup and report code 20005.
            MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error20005.getErrorCode());
            return NOT_SUPPORT_BELOW_LOLLIPOP;
        }

        boolean isSupportBle = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        if (!isSupportBle) {
            MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error20003.getErrorCode());
            return NOT_SUPPORT_NO_BLE;
        }


        // Use this check to determine whether BLE Advertising is supported on
        // the device.
        if (adapter.getBluetoothLeAdvertiser() == null) {
            // This check runs only after the adapter was found on, so a null advertiser here is
            // reported as unsupported advertising with code 20004.
            MpassMonitorUtil.reportBleTimeout(MpassMonitorUtil.ErrorCode.Error20004.getErrorCode());
            return NOT_SUPPORT_NO_BLE_ADVERTISER;
        }

        // Reached only when the adapter is on and both BLE and advertising are supported.
        return DEVICE_SUPPORT;
    }

}
