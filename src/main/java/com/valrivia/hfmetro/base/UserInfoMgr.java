/*
 * Static accessors for the signed-in user's values and the chosen ride-code city, all stored in
 * MySharedPreference through MyApplication.getInstance, so they may be called only after the
 * application's onCreate. Missing strings read as "" and the ride code as 0. The ride code picks
 * the card type, and setBaseModel fills an Alipay open-auth model from a user id and token.
 */
package com.valrivia.hfmetro.base;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.valrivia.hfmetro.utils.MySharedPreference;

public class UserInfoMgr {
    public static String getToken(){
        // The token is read from the "userid" key.
        return MySharedPreference.get("userid","",MyApplication.getInstance());
    }

    public static String getMobile(){
        return MySharedPreference.get("mobile","",MyApplication.getInstance());
    }

    public static String getAlipayUserId(){
        return MySharedPreference.get("alipayUserId","",MyApplication.getInstance());
    }

    public static String getAuthToken(){
        return MySharedPreference.get("authToken","",MyApplication.getInstance());
    }
    /**
     * Preference key shared by the save, get and compare methods below.
     */
    private static final String SELECT_RIDE_CODE="select_ride_code";
    public static void saveSelectRideCode(int selectRideCode){
        MySharedPreference.save(SELECT_RIDE_CODE,selectRideCode,MyApplication.getInstance());
    }
    public static int getSelectRideCode(){
        MySharedPreference.get(SELECT_RIDE_CODE,0,MyApplication.getInstance());
        return MySharedPreference.get(SELECT_RIDE_CODE,0,MyApplication.getInstance());
    }
    public static boolean isSelectRideCode(int rideCode){
        // With nothing saved, the stored value reads as 0, so isSelectRideCode(0) returns true.
        return MySharedPreference.get(SELECT_RIDE_CODE,0,MyApplication.getInstance())==rideCode;
    }

    public static void setBaseModel(BaseOpenAuthModel baseModel, String alipayUserId, String authToken) {

        // Fixed settings applied on every call, before login state is decided.
        baseModel.setAppKey("");
        baseModel.setTrojan(false);
        baseModel.setPrisonBreak(false);
        baseModel.setThirdPartyApp(true);

        // The token is masked as "***" in the log line; the user id is logged as given.
        Log.d(">>>>>>>>>>", "setBaseModel: alipayUserId="+alipayUserId+",authToken="+(TextUtils.isEmpty(authToken)?"":"***"));
        // Open-auth login is enabled only when both the user id and the token are non-empty;
        // otherwise the flag is set false and neither value is copied into the model.
        if (!TextUtils.isEmpty(alipayUserId) && !TextUtils.isEmpty(authToken)) {
            baseModel.setOpenAuthLogin(true);
            baseModel.setAlipayUserId(alipayUserId);
            baseModel.setAuthToken(authToken);
        } else {
            baseModel.setOpenAuthLogin(false);
        }
    }

    public static String getCardType(){
        // Hangzhou (4) maps to "S0330100"; every other code maps to "S0320100".
        return getSelectRideCode()==HFDTType.RideCodeType.hangzhou?"S0330100":"S0320100";
    }

    public static String getCardNo(){
        return MySharedPreference.get("cardNo","",MyApplication.getInstance());
    }

    public static void saveCardNo(String cardNo){
        MySharedPreference.save("cardNo",cardNo,MyApplication.getInstance());
    }

    public static String getTicketId(){
        return MySharedPreference.get("ticket_id","",MyApplication.getInstance());
    }

    public static void saveTicketId(String ticketId){
        MySharedPreference.save("ticket_id",ticketId,MyApplication.getInstance());
    }

    public static String getPhone(){
        // The phone number is read from the "userName" key.
        return MySharedPreference.get("userName","",MyApplication.getInstance());
    }

}
