/*
 * Robolectric tests that drive BlueToothService's ride-code flow through its binder. Each test
 * first has a code issued: deviceCheck asks the listener for one, and setMetroQrCodeInfo supplies
 * it. The test then checks what a second deviceCheck does. One test expects the stored code to be
 * shown without a new request; the other changes one character of the stored file and expects a
 * new request instead. Every listener callback is recorded by name in a shared list, and the
 * assertions count the entries in it.
 */
package com.zenvono.library.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenvono.library.baen.MetroQrCodeInfo;
import com.zenvono.library.util.FileHelper;
import com.zenvono.library.util.KeyUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The BLE ride code: a code the server issued is kept in encrypted files and shown from them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlueToothServiceTest {

    /**
     * Method names of every listener callback, in call order, appended by the proxy built in bind.
     */
    private final List<String> calls = new ArrayList<>();
    private ServiceController<BlueToothService> controller;
    private BlueToothService service;
    private BlueToothService.MyBinder binder;

    @Before
    public void bind() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // The adapter state, multi-advertisement support and BLE system feature are all set so
        // that Bluetooth reads as available to the service.
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Intent intent = new Intent(app, BlueToothService.class).putExtra(BlueToothService.CITY_NAME, "hefei")
                .putExtra(BlueToothService.QRCODE_PATH, "rideCode").putExtra(BlueToothService.USER_MOBILE, "13800138000")
                .putExtra(BlueToothService.PAY_TYPE, BlueToothService.ALI_METRO_PAY);
        // create() runs only onCreate, not onStartCommand, so the service gets the intent's extras
        // only through the onBind call below.
        controller = Robolectric.buildService(BlueToothService.class, intent).create();
        service = controller.get();
        binder = (BlueToothService.MyBinder) service.onBind(intent);
        // The proxy implements every nested interface of BlueToothService, so one object can be
        // cast to each listener type and passed to all six setters.
        Class<?>[] listeners = Arrays.stream(BlueToothService.class.getDeclaredClasses()).filter(Class::isInterface).toArray(Class[]::new);
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), listeners,
                (proxy, method, args) -> calls.add(method.getName()) ? null : null);
        service.setOnServiceCheckDeviceListener((BlueToothService.OnServiceCheckDeviceListener) listener);
        service.setOnServiceBlueToothAdvertiseStateChangeListener((BlueToothService.OnServiceBlueToothAdvertiseStateChangeListener) listener);
        service.setOnServiceBlueToothQrCodeVisibleChangeListener((BlueToothService.OnServiceBlueToothQrCodeVisibleChangeListener) listener);
        service.setOnServiceBlueToothShowQrCodeListener((BlueToothService.OnServiceBlueToothShowQrCodeListener) listener);
        service.setOnZenvoNoGetQrCodeListener((BlueToothService.OnZenvoNoGetQrCodeListener) listener);
        service.setOnServiceBlueToothValidateErrorListener((BlueToothService.OnServiceBlueToothValidateErrorListener) listener);
    }

    @After
    public void unbind() {
        controller.destroy();
    }

    private void issueCode() {
        binder.deviceCheck();
        // No code is stored yet, so deviceCheck must request exactly one from the listener.
        assertEquals(1, calls.stream().filter("getQrCode"::equals).count());
        MetroQrCodeInfo info = new MetroQrCodeInfo();
        info.setQrInterval(60);
        info.setProcessKey("pk");
        info.setBluetoothAddress("138001380000");
        info.setUserToken("0123456789ABCDEF");
        info.setCertCode("A1B2C3D4");
        info.setCardMac("00112233");
        info.setLocation("ffff");
        info.setCardType("01");
        info.setProcessDataMac("44556677");
        info.setFactor("8899AABBCCDDEEFF");
        // This stands in for the server's answer; afterwards the code must be shown once and its
        // file exists, which the second test reads back.
        binder.setMetroQrCodeInfo(info);
        assertEquals(1, calls.stream().filter("showQrCode"::equals).count());
        // Cleared so that the tests count only the callbacks that come after the code was issued.
        calls.clear();
    }

    @Test
    public void savedCodeIsShownAgainWithoutAskingTheServer() {
        issueCode();
        binder.deviceCheck();
        assertEquals(0, calls.stream().filter("getQrCode"::equals).count());
        assertEquals(1, calls.stream().filter("showQrCode"::equals).count());
    }

    @Test
    public void changedCodeFileIsDroppedForANewCode() {
        issueCode();
        // This is the same folder and name the test saves to below: the root path, the "rideCode"
        // folder from the intent, then the generated key for the mobile number followed by the
        // fixed suffix.
        String file = FileHelper.getRootPath() + "/rideCode/" + KeyUtil.generate("13800138000") + "metropaymetro_qr.metro";
        String saved = new String(FileHelper.read(file));
        assertNotNull(saved);
        // The character at index 20 always changes: an 'A' becomes 'B', and anything else becomes
        // 'A'. The file must therefore hold at least 21 characters, or substring(21) throws.
        FileHelper.save(saved.substring(0, 20) + (saved.charAt(20) == 'A' ? 'B' : 'A') + saved.substring(21),
                "rideCode", KeyUtil.generate("13800138000") + "metropaymetro_qr.metro");
        binder.deviceCheck();
        // After the change the stored file is not shown, and a new code is requested instead.
        assertEquals(1, calls.stream().filter("getQrCode"::equals).count());
        assertEquals(0, calls.stream().filter("showQrCode"::equals).count());
    }
}
