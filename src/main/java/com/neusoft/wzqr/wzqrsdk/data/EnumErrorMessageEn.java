/*
 * Performs the same lookup as EnumErrorMessage but with English constant names; codes 4142, 4217
 * and 4940 have no constant here.
 */
package com.neusoft.wzqr.wzqrsdk.data;

public enum EnumErrorMessageEn{

    HttpServicePostException(4000),
    HttpServicePostTimeOut(4001),
    HttpServicePostWebException(4002),
    HttpServicePostThreadAbort(4003),
    APIArgumentError(4010),APIIPAddressNoPermission(4011),
    MySQLError(4030),
    MQError(4040),
    UserError(4200),
    UserDeviceTypeError(4201),
    UserNotExists(4202),
    UserPasswordError(4203),
    UserPasscodeError(4204),
    UserMobilePhoneError(4205),
    UserTokenError(4206),
    UserModifyCoinError(4207),
    UserMasterOpenidError(4208),
    UserMobilePhoneExists(4209),
    UserNickNameError(4210),
    UserNickNameExists(4211),
    UserWechatNotExists(4212),
    UserEnableError(4213),
    UserSignError(4214),
    UserNeedCompleteMobilephone(4215),
    UserNeedCompleteUnionCard(4216),
    APIError(4300),
    APIGetMasterOpendIdError(4301),
    PushError(4400),
    PushMobilephoneError(4401),
    PushTooFrequently(4402),
    PushPasscodeError(4403),
    PushDeviceTypeError(4404),
    PushCompareVersionError(4405),
    WechatError(4500),
    WechatCodeError(4501),
    WechatAppIdError(4502);


    private int code;

    EnumErrorMessageEn(int code) {
        this.code = code;
    }

    /**
     * Unlike EnumErrorMessage, an unmatched number returns "unknown error" rather than an empty
     * string; for example, 4217 gives "unknown error" here.
     */
    public static String getEnumByCode(int code) {
        for (EnumErrorMessageEn be : EnumErrorMessageEn.values()) {
            if (code == be.code) {
                // Returns the constant name itself, e.g. 4001 gives "HttpServicePostTimeOut".
                return be.name();
            }
        }
        return "unknown error";
    }

    public static String getEnumByCode(String code){
        try{
            return getEnumByCode(Integer.parseInt(code));
        }catch (NumberFormatException error){
            // A string that is not a parsable int, including null, returns an empty string rather
            // than "unknown error", so callers see two different fallbacks: "4217" gives "unknown
            // error" while "x" gives "".
            return "";
        }
    }

    public int getCode() {
        return code;
    }

}
