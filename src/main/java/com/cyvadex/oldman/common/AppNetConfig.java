/*
 * Holds the server addresses the app calls. Every service endpoint except the update check is
 * built by appending a handler name to one base URL, so changing the host or port constants moves
 * all of them together. The version check uses its own fixed address.
 */
package com.cyvadex.oldman.common;

public class AppNetConfig {

    private static final String HOST = "service.example";
    /**
     * Ends in a slash, so each endpoint below only appends its handler file name.
     */
    private static final String BASEURL = "http://" + HOST + ":8099/Services/";

    // 检查更新
    public static final String GET_VERSION_INFO = "https://updates.example/lrcxServer/version.json";

    // 用户注册
    public static final String USER_REGISTER = BASEURL + "UserRegister.ashx";

    // 用户登录
    public static final String USER_LOGIN = BASEURL + "Login.ashx";

    // 请求打的车
    public static final String REQUEST_CALLCAR = BASEURL + "PushTaxiInfo.ashx";

    // 获取打车历史记录
    public static final String GET_HISTORY_CALLCAR = BASEURL + "GetHistoryTaxiOrder.ashx";

    // 账号绑定
    public static final String BIND_ACCOUNT = BASEURL + "AccountBind.ashx";

    // 请求付款码
    public static final String REQUEST_PAY = BASEURL + "PushPayInfo.ashx";

    // 获取付款记录
    public static final String GET_HISTORY_PAY = BASEURL + "GetHistoryPayOrder.ashx";

    // 获取紧急联系人
    public static final String GET_GUARDIAN = BASEURL + "RelevanceSearch.ashx";

}
