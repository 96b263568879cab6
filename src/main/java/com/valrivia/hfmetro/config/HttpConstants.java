/*
 * Builds every server endpoint URL as a string by appending a path to a base address: HOST for the
 * app interface and SMS_HOST for verification-code messages, while NORMAL_URL3 is a base that no
 * field here extends. Fields that are static final with constant initializers are compile-time
 * constants, so their values are copied into each class that reads them, and changing one means
 * recompiling those classes. The plain static fields are computed when the class initializes and
 * can be reassigned at runtime. No method or shared state ties the entries together; each one is
 * read on its own.
 */
package com.valrivia.hfmetro.config;

public class HttpConstants {

    /**
     * A final literal that is not part of any URL built here; readers get it as an inlined
     * constant.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * Has no trailing slash, so every path appended to it starts with one; for instance LOGIN is
     * HOST followed by /user/login.
     */
    public static final String HOST = "https://api.metro.example/hfmetro-app-interface";


    /**
     * Not final and separate from Constants.mAppid, so assigning either one leaves the other
     * unchanged.
     */
    public static String mAppid = "YOUR_APP_ID";

    /**
     * 用户接口
     */

    //  登录
    public static final String LOGIN = HttpConstants.HOST + "/user/login";
    //   注册
    public static final String REGISTER = HttpConstants.HOST + "/user/reg";

    //  忘记密码 - 获取校验码
    public static final String SEND_FORGET_MSG = HttpConstants.SMS_HOST + "/sms/sendResetPasswordMsgV2";
    //   忘记密码 - 修改密码
    public static final String FORGET_PWD = HttpConstants.HOST + "/user/modifyPassword";

    //   注册 - 获取校验码
    public static final String SEND_REG_MSG = HttpConstants.SMS_HOST + "/sms/sendRegMsgV2";
    //   修改手机号 - 获取校验码
    public static final String SEND_REG_Mobile_MSG = HttpConstants.SMS_HOST + "/sms/sendResetMobileMsgV2";

    //   用户 - 用户个人信息
    public static final String User_Info = HttpConstants.HOST + "/user/get";

    //   用户 - 用户登出
    public static final String Logout = HttpConstants.HOST + "/user/logout";

    //   用户 - 重置密码
    public static final String ResetPassword = HttpConstants.HOST + "/user/resetPassword";

    public static final String MORE = HttpConstants.HOST + "/moreInfo/list";
    public static final String Message_list = HttpConstants.HOST + "/message/list";
    public static final String Message_read = HttpConstants.HOST + "/message/read";
    /**
     * Uses the same /apologyLetter resource as apologyLetterList and differs only in the get
     * versus list suffix.
     */
    public static final String LETTER = HttpConstants.HOST + "/apologyLetter/get";


    public static final String QUESTION_QUERY = HttpConstants.HOST + "/wenjuan/getWenjuanUrl";


    /**
     * 资讯接口
     */
    //广告轮播图
    public static final String AD_PAGE1 = HttpConstants.HOST + "/indexCarousel/list";
    public static final String apologyLetterList = HttpConstants.HOST + "/apologyLetter/list";
    public static final String LINE_LIST = HttpConstants.HOST + "/line/list";
    public static final String STATION_LIST = HttpConstants.HOST + "/station/list";
    public static final String STATION_INFO = HttpConstants.HOST + "/station/get";
    /**
     * The nearby lookup sits under the same /station path as STATION_LIST and STATION_INFO.
     */
    public static final String station_nearby = HttpConstants.HOST + "/station/nearby";
    /**
     * PUBLISH and FENS, like LIKE, COMMENT, REPORT, SHIELD and CANCEL_LIKE further down, all
     * address the /metroQuan resource.
     */
    public static final String PUBLISH = HttpConstants.HOST + "/metroQuan/add";
    public static final String FENS = HttpConstants.HOST + "/metroQuan/list";
    /**
     * HOME_COMPANY_SET and HOME_COMPANY are the modify and get pair for /userLocation.
     */
    public static final String HOME_COMPANY_SET = HttpConstants.HOST + "/userLocation/modify";
    public static final String HOME_COMPANY = HttpConstants.HOST + "/userLocation/get";
    //获取护航状态
    public static final String GUAD_STATUS = HttpConstants.HOST + "/pagdHuhang/getStatus";
    //上线
    public static final String SAFE_UP = HttpConstants.HOST + "/pagdHuhang/up";
    //下线
    public static final String SAFE_DOWN = HttpConstants.HOST + "/pagdHuhang/down";
    /**
     * SAFE_MY and SAFE_STAT, like SAFE_USER_INFO, SAFE_MODITY_USER_INFO and SAFE_RANK, build on
     * the /pagdUser path.
     */
    public static final String SAFE_MY = HttpConstants.HOST + "/pagdUser/myStatistics";
    public static final String SAFE_STAT = HttpConstants.HOST + "/pagdUser/indexStatistics";
    public static final String SAFE_GUARD_DETAIL = HttpConstants.HOST + "/pagdHuhang/list";
    /**
     * UPLOAD_RECORD, UP_LOAD_SAFE and UPLOAD_DETAIL are the list, add and get paths of
     * /pagdReport.
     */
    public static final String UPLOAD_RECORD = HttpConstants.HOST + "/pagdReport/list";
    public static final String UP_LOAD_SAFE = HttpConstants.HOST + "/pagdReport/add";
    /**
     * It is declared after the SMS URLs above that use it, and this works only because the field
     * is final with a literal initializer: that makes it a compile-time constant, inlined at each
     * use. If it were non-final or computed at runtime, those earlier fields would read it before
     * it was set, so SEND_FORGET_MSG would become null followed by /sms/sendResetPasswordMsgV2.
     */
    public static final String SMS_HOST = "http://sms.metro.example/hfmetro-sms";

    public static final String SAFE_USER_INFO = HttpConstants.HOST + "/pagdUser/get";

    public static final String SAFE_MODITY_USER_INFO = HttpConstants.HOST + "/pagdUser/modify";

    public static final String SAFE_MY_POINT = HttpConstants.HOST + "/pagdPointRecord/list";
    public static final String UPLOAD_DETAIL = HttpConstants.HOST + "/pagdReport/get";

    public static final String SUBJECT_LIST = HttpConstants.HOST + "/activity/list";
    /**
     * Lists station favourites through the V2 path; STATION_COLLECT and STATION_COLLECT_CANCEL add
     * and delete under the same /stationCollec base.
     */
    public static final String COLLECT_LIST = HttpConstants.HOST + "/stationCollec/listV2";
    public static final String SUBJECT_GET = HttpConstants.HOST + "/activity/get";
    public static final String TIME_TABLE = HttpConstants.HOST + "/trainMoment/get";
    public static final String LIKE = HttpConstants.HOST + "/metroQuan/like";
    public static final String STATION_COLLECT = HttpConstants.HOST + "/stationCollec/add";
    public static final String STATION_COLLECT_CANCEL = HttpConstants.HOST + "/stationCollec/del";
    public static final String COMMENT = HttpConstants.HOST + "/metroQuan/comment";
    public static final String COMMENT_LIST = HttpConstants.HOST + "/metroQuan/commentList";
    public static final String REPORT = HttpConstants.HOST + "/metroQuan/report";
    /**
     * Weather uses the getV2 path under HOST rather than a separate service host.
     */
    public static final String WEATHER = HttpConstants.HOST + "/weather/getV2";
    public static final String CANCEL_LIKE = HttpConstants.HOST + "/metroQuan/cancelLike";
    public static final String SHIELD = HttpConstants.HOST + "/metroQuan/hide";
    public static final String SIGN_UP = HttpConstants.HOST + "/activity/signUp";
    /**
     * Both lost-and-found paths sit under /laf and end in V2.
     */
    public static final String LOST_FIND = HttpConstants.HOST + "/laf/GetMainLostPropertyV2";
    public static final String LOST_STATION = HttpConstants.HOST + "/laf/GetAllStationV2";
    public static final String TIPS = HttpConstants.HOST + "/tickettips/list";
    public static final String TOTAL_LIST = HttpConstants.HOST + "/lineStation/totalList";
    //排行榜
    public static final String SAFE_RANK = HttpConstants.HOST + "/pagdUser/queryRankingList";
    //用户类别
    public static final String USER_SOFT = HttpConstants.HOST + "/pagdUserCategory/list";


    /**
     * Not final, so this and the other plain static URLs are evaluated at class initialization and
     * may be reassigned later; callers read whatever value is current.
     */
    public static String newsDetial = HOST + "/page/details.html";
    public static String getDetailsActivity = HOST + "/page/feedback.html";

    /**
     * The pagdPointItem and pagdPointItemOrder entries mix final and non-final fields, and only
     * the final ones become inlined compile-time constants.
     */
    public static final String pagdPointItem_list = HOST + "/pagdPointItem/list";
    public static final String  pagdPointItemOrder_confirm= HOST + "/pagdPointItemOrder/confirm";
    public static final String pagdPointItemOrder_evaluate = HOST + "/pagdPointItemOrder/evaluate";
    public static final String pagdPointItemOrder_get = HOST + "/pagdPointItemOrder/get";
    public static String pagdPointItemGet = HOST + "/pagdPointItem/get";
    public static String pagdPointItemOrderList = HOST + "/pagdPointItemOrder/list";
    public static String pagdPointItemOrderAdd = HOST + "/pagdPointItemOrder/add";


    //新闻
    public static String carouseldetails = HOST + "/page/carouseldetails.html";
    public static final String newsCategory_list = HOST + "/newsCategory/list";
    public static final String news_list = HOST + "/news/list";
    public static final String appOpen = HOST + "/appOpen/list";
    public static final String newCarousel_list = HOST + "/newCarousel/list";

    /**
     * A base address of its own: unlike HOST and SMS_HOST it is mutable, and no URL in this class
     * is built from it.
     */
    public static String NORMAL_URL3 = "http://files.metro.example/hfmetro-file";
    /**
     * The aliPayInside pair and the bindAliPay, authV2 and cancelAuth entries below all build on
     * HOST.
     */
    public static String aliPayInside_getAuthBizData = HOST + "/aliPayInside/getAuthBizData";
    public static String aliPayInside_getAccessToken = HOST + "/aliPayInside/getAccessToken";
    public static String bindAliPay = HOST + "/user/bindAliPay";
    public static String authV2 = HOST + "/user/authV2";
    public static String cancelAuth = HOST + "/user/cancelAuth";

    //解绑银联
    public static String unbindUnionPay = HOST + "/user/unbindUnionPay";
    //绑定银联
    public static String bindUnionPay = HOST + "/user/bindUnionPay";
    //获取用户发票信息
    public static final String userInvoice_get = HOST + "/userInvoice/get";
    //修改发票信息
    public static final String userInvoice_modify = HOST + "/userInvoice/modify";
    //获取签约地址
    public static String getAgreementSignUrl = HOST + "/connectHfUser/getAgreementSignUrl";
    //查询签约结果
    public static String querySignResult = HttpConstants.HOST + "/connectHfUser/querySignResult";



    public static String FeedBack_list = HOST + "/feedBack/list";
    public static String addFeedBack = HOST + "/feedBack/add";
    //商城相关
    public static String getGoodsList = HOST + "/mallItem/list";
    /**
     * This mallItem get path pairs with getGoodsList, and the mallCart add, list and setNum paths
     * and the mallItemCollec add and del paths follow the same HOST pattern.
     */
    public static String getGoodsDetail = HOST + "/mallItem/get";
    public static String mallCarousel_List = HOST + "/mallCarousel/list";
    public static String addShopCar = HOST + "/mallCart/add";
    public static String getShopCarList = HOST + "/mallCart/list";
    public static String getUserAddress = HOST + "/userAddress/list";
    public static String mallOrder_Evaluate = HOST + "/mallOrder/evaluate";
    public static String mallItemCollec_add = HOST + "/mallItemCollec/add";
    public static String mallItemCollec_del = HOST + "/mallItemCollec/del";

    public static String setCarNum = HOST + "/mallCart/setNum";
    /**
     * modifyMobile and User_Modify share the /user base with LOGIN, REGISTER and the other account
     * paths.
     */
    public static final String modifyMobile = HOST + "/user/modifyMobile";
    public static final String User_Modify = HOST + "/user/modify";

    public static final String User_cancellationCheck = HOST + "/user/cancellationCheck";
    /**
     * Built on SMS_HOST rather than HOST, and pointed at the sendCancellationMsgV2 path, beside
     * User_cancellationCheck and User_cancellation on HOST.
     */
    public static final String User_sendResetMobileMsgV2 = SMS_HOST + "/sms/sendCancellationMsgV2";
    public static final String User_cancellation = HOST + "/user/cancellation";

    /**
     * lineCollecV2 has cancel, add, list and get paths, and chuxingRemind has list, cancel,
     * modify, get and add paths, each under its own base.
     */
    public static final String lineCollecV2_cancel = HOST + "/lineCollecV2/cancel";
    public static final String lineCollecV2_Add = HOST + "/lineCollecV2/add";
    public static final String chuxingRemind_List = HOST + "/chuxingRemind/list";
    public static final String chuxingRemind_cancel= HOST + "/chuxingRemind/cancel";
    public static final String lineCollecV2_list = HOST + "/lineCollecV2/list";
    /**
     * Resolves to exactly the same string as lineCollecV2_list, so either name reaches the same
     * endpoint.
     */
    public static final String PATH_COLLECT = HOST + "/lineCollecV2/list";
    public static final String lineCollecV2_get = HOST + "/lineCollecV2/get";
    public static final String chuxingRemind_modify= HOST + "/chuxingRemind/modify";

    public static final String chuxingRemind_get = HOST + "/chuxingRemind/get";
    public static final String chuxingRemind_Add = HOST + "/chuxingRemind/add";
    public static final String chuxingHelp_list = HOST + "/chuxingHelp/list";


    /**
     * Separate from LOGIN: this resolves to HOST followed by /user/loginV2, while LOGIN ends in
     * /user/login.
     */
    public static final String loginV2 = HOST + "/user/loginV2";
    /**
     * creatOrder and getPlaceOrder are plain static, whereas the MallOrder_* list, cancel, delete
     * and confirm paths that follow are final.
     */
    public static String creatOrder = HOST + "/mallOrder/createMallOrder";
    public static String getPlaceOrder = HOST + "/mallOrder/getPlaceOrder";
    public static final String MallOrder_List = HOST + "/mallOrder/list";
    //取消订单
    public static final String MallOrder_Cancel = HOST + "/mallOrder/cancel";
    //删除订单
    public static final String MallOrder_Del = HOST + "/mallOrder/del";
    //确认收货
    public static final String MallOrder_confirm = HOST + "/mallOrder/confirm";
    //订单详情
    public static String getOrderDetail = HOST + "/mallOrder/get";
    //支付参数
    public static String pay = HOST + "/mallOrder/getPayParam";
    //修改支付方式
    public static String ModifyPayChannel = HOST + "/user/modifyPayChannel";

    /**
     * Like newsDetial and carouseldetails, this points at an .html page under HOST's /page
     * directory.
     */
    public static String activitydetails = HOST + "/page/activitydetails.html";
    //行程列表
    public static String Trip_list = HOST + "/trip/list";
    //获取二维码
    public static String QrCode = HOST + "/trip/getQrCode";
    //鹤芜通

    //获取用户签约状态
    public static String ConnectUser_Status = HOST + "/connectHfUser/status";
    //修改开通鹤芜通用户登录密码
    public static String ConnectUser_modifyPassword = HOST + "/user/modifyPasswordForConnectUser";
    //查询签约结果
    public static String ConnectUser_querySignResult = HOST + "/connectHfUser/querySignResult";
    //查询订单详情
    public static String ConnectUser_queryOrderDetail = HOST + "/connectHfUser/queryOrderDetail";
    //开通
    public static String ConnectUser_openForInterConnect = HOST + "/connectHfUser/openForInterConnect";
    //二维码
    public static String ConnectUser_qrCode = HOST + "/connectHfUser/qrCode";
    //paymentlist
    public static String ConnectUser_paymentlist = HOST + "/connectHfUser/paymentlist";
}
