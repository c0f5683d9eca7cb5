/*
 * Validates phone numbers against a fixed pattern and formats the current time as text.
 */
package com.cyvadex.oldman.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * 中国大陆手机号码: 1 开头, 第二位 3-9, 共 11 位
     */
    public static boolean isPhoneNumber(String number) {
        // matches needs the whole string to fit, so 15000000000 passes, while 12000000000 or any
        // 12-digit string fails.
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
