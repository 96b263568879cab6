package com.zenvono.library.util;

/**
 * Gate frames: 2 length bytes (of what follows them), then the command byte.
 */
public class CmdConstants {

    public static final byte CMD_AUTH_REQUEST = 0x33;// 闸机认证请求
    public static final byte CMD_AUTH_RESPONSE = 0x34;
    public static final byte CMD_TRADE_REQUEST = 0x31;// 进出站数据
    public static final byte CMD_TRADE_RESPONSE = 0x32;

    /** Response type (byte 3) of an answer to a 31 frame: 0 accepted, this one refused. */
    public static final byte RESPONSE_TYPE_BYTE_OK = 0x00;
    public static final byte RESPONSE_TYPE_BYTE_ERROR = 0x01;
}
