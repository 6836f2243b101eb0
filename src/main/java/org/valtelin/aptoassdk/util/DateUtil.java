/*
 * Formats the current moment with a pattern the caller supplies.
 */
package org.valtelin.aptoassdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 按指定格式取当前时间
     */
    public static String getNow(SimpleDateFormat format) {
        return format.format(new Date());
    }

}
