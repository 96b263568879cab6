/*
 * Collects server addresses as public static strings, most formed by appending a path to
 * NORMAL_URL2, which itself extends URL; for example, getGoodsList becomes URL plus
 * /hfmetro-app-interface/mallItem/list. Entries ending in .html name pages rather than data calls,
 * and pay and getPayParams resolve to the identical path. Values are built once during class
 * initialization and no field is final, so reassigning URL or NORMAL_URL2 later leaves every
 * already-built endpoint pointing at the old base. The nested metroUrl class builds its own paths
 * separately, on its first use.
 */
package com.valrivia.hfmetro.config;

/**
 * URL
 */
public class AppHttpUrl {

    /**
     * Static and not final, so any code may reassign it at runtime; no other field here is derived
     * from it.
     */
    public static String mAppid = "YOUR_APP_ID";
    //base
    public static String URL = "https://metro.example";
    /**
     * 正式接口地址
     */
    public static String NORMAL_URL2 = URL + "/hfmetro-app-interface";
    /**
     * URL and NORMAL_URL2 must stay declared above every field that concatenates them, because
     * static fields initialize top to bottom and a forward reference by simple name will not
     * compile. Concatenation copies the current text, so later edits to URL do not flow into
     * NORMAL_URL.
     */
    public static String NORMAL_URL = URL + "/hzmetro2-web/client/phone";
    /**
     * Fixed absolute address with its own host and port, independent of URL, so switching the base
     * host leaves this one unchanged.
     */
    public static String NORMAL_URL3= "http://203.0.113.10:91/hfmetro-file";

    /**
     * Also absolute rather than derived from any base field, so it must be edited directly when
     * its host changes.
     */
    public static String FEEBACK_URL = "http://203.0.113.20/hy_hz_metro/client/feedback/upload";

    /**
     * 获取商城banner图
     */
    public static String getShopBanner = NORMAL_URL2 + "/mallCarousel/list";

    /**
     * 获取商城商品列表
     */
    public static String getGoodsList = NORMAL_URL2 + "/mallItem/list";

    /**
     * 获取商品详情
     */
    public static String getGoodsDetail = NORMAL_URL2 + "/mallItem/get";

    /**
     * 收藏商品
     */
    public static String collectGoods = NORMAL_URL2 + "/mallItemCollec/add";

    /**
     * 取消收藏商品
     */
    public static String unCollectGoods = NORMAL_URL2 + "/mallItemCollec/del";

    /**
     * 添加购物车
     */
    public static String addShopCar = NORMAL_URL2 + "/mallCart/add";

    /**
     * 购物车列表
     */
    public static String getShopCarList = NORMAL_URL2 + "/mallCart/list";

    /**
     * 地址列表
     */
    public static String getUserAddress = NORMAL_URL2 + "/userAddress/list";

    /**
     * 创建商城订单
     */
    public static String creatOrder = NORMAL_URL2 + "/mallOrder/createMallOrder";

    /**
     * 确认订单
     */
    public static String getPlaceOrder = NORMAL_URL2 + "/mallOrder/getPlaceOrder";

    /**
     * 设置购物车商品数量
     */
    public static String setCarNum = NORMAL_URL2 + "/mallCart/setNum";

    /**
     * 获取支付参数
     */
    public static String getPayParams = NORMAL_URL2 + "/mallOrder/getPayParam";

    /**
     * 发起反馈
     */
    public static String addFeedBack = NORMAL_URL2 + "/feedBack/add";

    /**
     * 获取反馈内容
     */
    public static String getFeedBackContent = NORMAL_URL2 + "/feedBack/list";
    /**
     * 获取订单列表
     */
    public static String getOrderList = NORMAL_URL2 + "/mallOrder/list";

    /**
     * 删除订单
     */
    public static String delOrder = NORMAL_URL2 + "/mallOrder/del";

    /**
     * 取消订单
     */
    public static String cancelOrder = NORMAL_URL2 + "/mallOrder/cancel";

    /**
     * 确认收货
     */
    public static String sureReceiver= NORMAL_URL2 + "/mallOrder/confirm ";

    /**
     * 上传图片
     */
    public static String upload = NORMAL_URL2 + "/file/upload";

    /**
     * 获取订单详情
     */
    public static String getOrderDetail = NORMAL_URL2 + "/mallOrder/get";
    /**
     * 新闻详情
     */
    public static String newsDetial =  NORMAL_URL2 + "/page/details.html";

    /**
     * 活动详情
     */
    public static String activitydetails =  NORMAL_URL2 + "/page/activitydetails.html";
    /**
     * 轮播图详情
     */
    public static String carouseldetails =  NORMAL_URL2 + "/page/carouseldetails.html";
    /**
     * 商品详情
     */
    public static String goodsdetails =  NORMAL_URL2 + "/page/goodsdetails.html";

    /**
     * 获取主题活动
     */
    public static String getThemeActivity = NORMAL_URL2 + "/activity/list";
    /**
     * 获取反馈详情
     */
    public static String getDetailsActivity =  NORMAL_URL2 + "/page/feedback.html";


    /**
     * 获取所有失物类型
     */
    public static String getAllGoodsType =  NORMAL_URL2 + "/laf/GetAllGoodsType";
    /**
     * 添加遗失物品信息
     */
    public static String addLostGoodsInfo =  NORMAL_URL2 + "/laf/InsertMainReportLoss";


    /**
     * 支付
     */
    public static String pay =  NORMAL_URL2 + "/mallOrder/getPayParam";

    /**
     * 获取所有失物状态
     */
    public static String getAllGoodsStatus =  NORMAL_URL2 + "/laf/GetAllGoodsStatus";


    /**
     * 获取线路list
     */
    public static String getLineList =  NORMAL_URL2 + "/line/list";

    /**
     * 获取站点信息
     */
    public static String getstationList =  NORMAL_URL2 + "/lineStation/totalList";


    /**
     * 获取失物信息
     */
    public static String getMainLostProperty =  NORMAL_URL2 + "/laf/GetMainLostProperty";

    /**
     * 生成地铁票
     */
    public static String createTicketOrder =  NORMAL_URL2 + "/ticketOrder/create";



    /**
     * 获取地铁票支付参数
     */
    public static String getTicketParam =  NORMAL_URL2 + "/ticketOrder/getPayParam";
    /**
     * 地铁票订单列表
     */
    public static String ticketOrderList =  NORMAL_URL2 + "/ticketOrder/list ";
    /**
     * 地铁票详情
     */
    public static String getTicketOrderInfo =  NORMAL_URL2 + "/ticketOrder/get";

    /**
     * 退款
     */
    public static String refund =  "/ticketOrder/refund";
    /**
     * 评论
     */
    public static String evaluate =  NORMAL_URL2 + "/mallOrder/evaluate";

    /**
     * 乘车码
     */
    public static String QrCode =  NORMAL_URL2 + "/trip/getQrCode";
    /**
     * 乘车行程查询
     */
    public static String TripList =  NORMAL_URL2 + "/trip/list";


    /**
     * 银联实名认证
     */
    public static String UserAuth =  NORMAL_URL2 + "/user/auth";

    /**
     * 钱包验证码的获取
     */
    public static String PaySms =  NORMAL_URL2 + "/user/getPaySms";

    /**
     * 绑定乘车码和银联卡
     */
    public static String UnionPay =  NORMAL_URL2 + "/user/bindUnionPay";

    /**
     * 解绑
     */
    public static String UnbindPay =  NORMAL_URL2 + "/user/unbindPay";

    /**
     * Static nested class, so its fields initialize when metroUrl is first used rather than with
     * the outer class. The paths read NORMAL_URL2 as it stands at that moment, so a reassignment
     * made before the first access reaches these paths but not the top-level ones. Each entry
     * appends a /metroQuan/ action such as list, like or commentList.
     */
    public static class metroUrl {
        /**
         * 获取我的地铁圈列表
         */
        public static String METRO_CIRCLE_LIST = NORMAL_URL2 + "/metroQuan/list";
        //查看地铁圈详情
        public static String METRO_CIRCLE_GET = NORMAL_URL2 + "/metroQuan/get";
        //添加地铁圈
        public static String METRO_CIRCLE_ADD = NORMAL_URL2 + "/metroQuan/add";
        //地铁圈点赞
        public static String METRO_CIRCLE_LIKE = NORMAL_URL2 + "/metroQuan/like";
        //地铁圈取消点赞
        public static String METRO_CIRCLE_CANCEL_LIKE= NORMAL_URL2 + "/metroQuan/cancelLike";
        //地铁圈删除评论
        public static String METRO_CIRCLE_HIDE= NORMAL_URL2 + "/metroQuan/hide";
        //地铁圈举报评论
        public static String METRO_CIRCLE_REPORT= NORMAL_URL2 + "/metroQuan/report";
        //评论地铁圈
        public static String METRO_CIRCLE_COMMENT= NORMAL_URL2 + "/metroQuan/comment";
        ///地铁圈评论列表
        public static String METRO_CIRCLE_COMMENT_LIST= NORMAL_URL2 + "/metroQuan/commentList";

        ///删除我的地铁圈
        public static String DEL_MYDITIEQUAN= NORMAL_URL2 + "/metroQuan/del";
    }
}
