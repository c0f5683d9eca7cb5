/*
 * Stand-in for the Baidu map SDK's suggestion search (a map search server, not served): a small
 * working replacement that searches the short place list below instead of the server, and answers
 * on the main thread as the SDK does.
 */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    /** 地点: 名称, 城市, 区县, 纬度, 经度 */
    private static final String[][] PLACES = {
            {"北京南站", "北京市", "丰台区", "39.8652", "116.3786"},
            {"北京西站", "北京市", "丰台区", "39.8949", "116.3215"},
            {"北京站", "北京市", "东城区", "39.9029", "116.4272"},
            {"北京首都国际机场", "北京市", "顺义区", "40.0799", "116.6031"},
            {"北京协和医院", "北京市", "东城区", "39.9128", "116.4168"},
            {"北海公园", "北京市", "西城区", "39.9254", "116.3894"},
            {"天安门广场", "北京市", "东城区", "39.9055", "116.3976"},
            {"颐和园", "北京市", "海淀区", "39.9999", "116.2755"},
            {"上海虹桥站", "上海市", "闵行区", "31.1942", "121.3202"},
            {"上海站", "上海市", "静安区", "31.2495", "121.4555"},
            {"上海浦东国际机场", "上海市", "浦东新区", "31.1443", "121.8083"},
            {"上海博物馆", "上海市", "黄浦区", "31.2284", "121.4755"},
            {"瑞金医院", "上海市", "黄浦区", "31.2108", "121.4677"},
            {"外滩", "上海市", "黄浦区", "31.2400", "121.4900"},
            {"广州南站", "广州市", "番禺区", "22.9890", "113.2691"},
            {"广州塔", "广州市", "海珠区", "23.1065", "113.3245"},
            {"广州白云国际机场", "广州市", "白云区", "23.3924", "113.2988"},
            {"越秀公园", "广州市", "越秀区", "23.1399", "113.2667"},
    };

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener mListener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    /** 在选项的城市中找名称含关键字的地点, 结果在主线程回调 */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        String city = cityName(option.mCity);
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (String[] place : PLACES) {
            // In place of the server's answer, a place counts only when its city matches after
            // cityName and its name contains the keyword exactly as typed: city "北京" with keyword
            // "北京" finds five places, and 北海公园 is not among them.
            if (cityName(place[1]).equals(city) && place[0].contains(option.mKeyword)) {
                found.add(new SuggestionResult.SuggestionInfo(place[0], place[1], place[2],
                        new LatLng(Double.parseDouble(place[3]), Double.parseDouble(place[4]))));
            }
        }
        final SuggestionResult result = new SuggestionResult(found.isEmpty() ? null : found);
        return mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetSuggestionResult(result);
                }
            }
        });
    }

    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    /** "北京" 与 "北京市" 是同一城市 */
    private static String cityName(String city) {
        return city == null ? "" : city.replaceAll("市$", "");
    }
}
