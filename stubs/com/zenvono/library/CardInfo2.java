// Stand-in for the ride-code card core of the BLE ride-code library, whose gate protocol faces a
// device. It keeps the card the server issued (MetroQrCodeInfo) as the code's bytes, checks them,
// and answers the gate with frames carrying only that state: no gate keys or MACs (it knows
// none), so a real gate would refuse them.
// Code bytes (their hex is the QR text; times are unix seconds, numbers big-endian):
//  0 version 1 | 1 OS | 2-7 terminal no. (12 digits) | 8-15 token | 16-19 cert code | 20-23 card MAC
//  24 card type | 25-26 location | 27-28 refresh count | 29-32 entry station+gate | 33-36 entry time
//  37-40 exit station+gate | 41-44 exit time | 45-48 issue time | 49-52 refresh time | 53-60 factor
//  61-64 data MAC
// Gate frames: 2 length bytes, command, then for a 31 frame: 3 trade type (6A/6B/6C), 4-7
// station+gate (6C: entry at 17-20, exit at 25-28). Answers: 34 [cert code, extra flag];
// 32 [response type, trade type].
package com.zenvono.library;

import com.zenvono.library.baen.MetroQrCodeInfo;
import com.zenvono.library.exception.MetroQrCodeException;
import com.zenvono.library.exception.MetroQrCodeExcetpionType;
import com.zenvono.library.util.ByteUtil;
import com.zenvono.library.util.CmdConstants;

import java.util.Arrays;

public class CardInfo2 {

    public static byte[] qrCodeBytes;
    public static int refreshInterval;// 秒
    private static String processKey;

    static final int LENGTH = 65;
    /** A code lasts this many refresh intervals (or forced refreshes) from its issue. */
    static final int MAX_REFRESH = 1440;

    /** Takes a new card from the server, or with null checks the current one. */
    public static void update(MetroQrCodeInfo info) throws MetroQrCodeException {
        if (info == null) {
            check(qrCodeBytes, refreshInterval);
            return;
        }
        if (info.getQrInterval() <= 0) {
            throw dataError("qrInterval");
        }
        byte[] b = new byte[LENGTH];
        b[0] = 1;
        b[1] = info.getOperatorOS();
        put(b, 2, field(info.getBluetoothAddress(), "\\d{12}", "bluetoothAddress"));
        put(b, 8, field(info.getUserToken(), "[0-9a-fA-F]{16}", "userToken"));
        put(b, 16, field(info.getCertCode(), "[0-9a-fA-F]{8}", "certCode"));
        put(b, 20, field(info.getCardMac(), "[0-9a-fA-F]{8}", "cardMac"));
        put(b, 24, field(info.getCardType(), "[0-9a-fA-F]{2}", "cardType"));
        put(b, 25, field(info.getLocation(), "[0-9a-fA-F]{4}", "location"));
        put(b, 53, field(info.getFactor(), "[0-9a-fA-F]{16}", "factor"));
        put(b, 61, field(info.getProcessDataMac(), "[0-9a-fA-F]{8}", "processDataMac"));
        int now = now();
        putInt(b, 45, now);
        putInt(b, 49, now);
        qrCodeBytes = b;
        refreshInterval = info.getQrInterval();
        processKey = info.getProcessKey();
    }

    /** Takes back a saved code. */
    public static void load(String qr, String key, int interval) throws MetroQrCodeException {
        byte[] b = ByteUtil.fromHex(qr);
        check(b, interval);
        qrCodeBytes = b;
        refreshInterval = interval;
        processKey = key;
    }

    public static void forceRefresh() {
        if (qrCodeBytes != null) {
            int count = ((qrCodeBytes[27] & 0xff) << 8 | (qrCodeBytes[28] & 0xff)) + 1;
            qrCodeBytes[27] = (byte) (count >> 8);
            qrCodeBytes[28] = (byte) count;
            putInt(qrCodeBytes, 49, now());
        }
    }

    private static void check(byte[] b, int interval) throws MetroQrCodeException {
        if (b == null || b.length != LENGTH || b[0] != 1 || interval <= 0) {
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_FORMAT_ERROR, "code data");
        }
        long issued = getInt(b, 45) & 0xffffffffL;
        long now = now() & 0xffffffffL;
        if (now < issued) {
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_PHONE_TIME_ERROR, "clock before issue time");
        }
        int count = (b[27] & 0xff) << 8 | (b[28] & 0xff);
        if (count > MAX_REFRESH || (now - issued) / interval > MAX_REFRESH) {
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_REFRESH_LIMIT, "code used up");
        }
    }

    public static String getQrCodeString() {
        return qrCodeBytes == null ? null : ByteUtil.toHex(qrCodeBytes);
    }

    public static String getCardType() {
        return qrCodeBytes == null ? "" : ByteUtil.toHex(new byte[]{qrCodeBytes[24]});
    }

    /** Terminal number and card type. */
    public static byte[] getAdvertiseData() {
        if (qrCodeBytes == null) {
            return new byte[0];
        }
        byte[] data = Arrays.copyOfRange(qrCodeBytes, 2, 9);
        data[6] = qrCodeBytes[24];
        return data;
    }

    public static String getAdvertiseDescription() {
        return ByteUtil.toHex(getAdvertiseData());
    }

    /** The answer to a 33 frame: the account cert code. */
    public static byte[] buildAuthResponse(boolean extraFlag, byte[] request) throws MetroQrCodeException {
        if (qrCodeBytes == null) {
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_FORMAT_ERROR, "no code");
        }
        byte[] out = {0, 6, CmdConstants.CMD_AUTH_RESPONSE, 0, 0, 0, 0, (byte) (extraFlag ? 1 : 0)};
        System.arraycopy(qrCodeBytes, 16, out, 3, 4);
        return out;
    }

    /** The answer to a 60-byte 31 frame: refused unless there is a code and the frame is one. */
    public static byte[] buildResponse(byte[] request) {
        byte trade = request.length > 3 ? request[3] : 0;
        boolean ok = qrCodeBytes != null && request.length == 60
                && ((request[0] & 0xff) << 8 | (request[1] & 0xff)) == 58
                && request[2] == CmdConstants.CMD_TRADE_REQUEST
                && (trade == 0x6a || trade == 0x6b || trade == 0x6c);
        return new byte[]{0, 3, CmdConstants.CMD_TRADE_RESPONSE,
                ok ? CmdConstants.RESPONSE_TYPE_BYTE_OK : CmdConstants.RESPONSE_TYPE_BYTE_ERROR, trade};
    }

    /** Only metro gates are known here. */
    public static boolean isMaglev(byte[] request) {
        return false;
    }

    public static boolean isMaglevInStation(byte[] request) {
        return false;
    }

    /** A passage is an entry unless the card holds an entry later than its last exit. */
    public static boolean isMetroInStation(byte[] request) {
        return qrCodeBytes == null || (getInt(qrCodeBytes, 33) & 0xffffffffL) <= (getInt(qrCodeBytes, 41) & 0xffffffffL);
    }

    /** Records the passage of an accepted 31 frame on the card. */
    public static void writeBack(byte[] request) {
        if (qrCodeBytes == null) {
            return;
        }
        boolean entry = isMetroInStation(request);
        int from = request[3] == 0x6c ? (entry ? 17 : 25) : 4;
        int at = entry ? 29 : 37;
        System.arraycopy(request, from, qrCodeBytes, at, 4);
        putInt(qrCodeBytes, at + 4, now());
    }

    /** Applies a passage record the server sent (a 31 frame of the ticket office). */
    public static void applyRefresh(byte[] bomData) throws MetroQrCodeException {
        if (bomData == null || buildResponse(bomData)[3] != CmdConstants.RESPONSE_TYPE_BYTE_OK) {
            throw new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_FORMAT_ERROR, "refresh data");
        }
        writeBack(bomData);
    }

    private static byte[] field(String value, String format, String name) throws MetroQrCodeException {
        if (value == null || !value.matches(format)) {
            throw dataError(name);
        }
        return ByteUtil.fromHex(value);
    }

    private static MetroQrCodeException dataError(String name) {
        return new MetroQrCodeException(MetroQrCodeExcetpionType.QRCODE_DATA_ERROR, name);
    }

    private static void put(byte[] b, int at, byte[] value) {
        System.arraycopy(value, 0, b, at, value.length);
    }

    private static void putInt(byte[] b, int at, int value) {
        b[at] = (byte) (value >> 24);
        b[at + 1] = (byte) (value >> 16);
        b[at + 2] = (byte) (value >> 8);
        b[at + 3] = (byte) value;
    }

    private static int getInt(byte[] b, int at) {
        return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
