/*
 * Holds global, mutable payment settings as static fields, and builds the order-check URL from a
 * host and a path. getPayHost chooses the test or production host from isTestMode. getUrl then
 * adds a path chosen by pay type.
 */
package com.ixvotec.pay;

import android.util.Log;

public class DataConfig {

    /**
     * 是否使用测试环境
     * true打开测试环境，false打开生产环境
     */
    public static boolean isTestMode = false;
    public static String GAME_ID = "1078";
    public static String ACTION_KEY = "26";

    //所需的AppFlyer的参数
    public static String isSandBox_key = "isSandBox";
    public static String isSandBox_value = "";
    public static String appflyid_key = "appflyid";
    public static String appflyid_value = "2222";
    public static String userId_key = "userId"; //AppsFlyer 需要的userID
    public static String userId_value = "111";  //AppsFlyer 需要的userID
    public static String URL_ENCODED = "UTF-8";


    public static String url_SubPath = "/hwsubscriptPay?protocolVer=";
    public static String url_NoConsumePath = "/huaweiPay?protocolVer=";
    public  static boolean m_isSandBox = false;  //沙盒模式是否开启

    /**
     * 测试地址
     */
    public static String url_checkOrder_debug = "https://paytest.example/globalpay";
    public static String url_checkOrder = "https://pay.example/globalpay";
    /**
     * log开关
     */
    public static boolean isLogOpen = false;


    /**
     * 创建URL
     *
     * @param payType 支付类型 1：普通支付  2：订阅类支付
     */
    public static String getUrl(int payType) {
        String url_host;

        url_host = getPayHost();
        url_host += url_NoConsumePath;
        // Only payType 2 selects url_SubPath. Any other value, including 1 and unknown codes,
        // keeps url_NoConsumePath. The host is looked up again in this branch and gives the same
        // result.
        if (2 == payType) {
            url_host = getPayHost();
            url_host += url_SubPath;
        }
        return url_host;
    }

    public static String getPayHost() {
        String _url_checkOrderHost = url_checkOrder;
        //返回url，测试环境或者线上环境
        if (isTestMode) {
            // In test mode every call logs the debug host at error level.
            _url_checkOrderHost = url_checkOrder_debug;
            Log.e("huawei_pay", "国内支付使用测试地址："+_url_checkOrderHost);
        }
        return _url_checkOrderHost;
    }
}
