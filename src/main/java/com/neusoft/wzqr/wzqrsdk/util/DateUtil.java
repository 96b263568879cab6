package com.neusoft.wzqr.wzqrsdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 处理时间工具类
 *
 */
public class DateUtil {

    /**
     * 获取当前时间
     *
     * @return 返回值类型为 String
     */
    public static String getCurrentDateStr() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date());
    }

    /**
     * 获取秒数
     *
     * @throws ParseException
     */
    public static long currentSeconds() throws ParseException {
        // Formats and then parses the time, so the result is whole seconds.
        String d = getCurrentDateStr();
        return getDateTime(d);
    }

    /**
     * 将字符串时间转化为时间戳（秒）
     *
     * @throws ParseException
     */
    public static long getDateTime(String d) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = sdf.parse(d);
        // Dividing the millisecond value by 1000 gives seconds, e.g.
        // 1700000000123 becomes 1700000000.
        return date.getTime() / 1000;
    }

}
