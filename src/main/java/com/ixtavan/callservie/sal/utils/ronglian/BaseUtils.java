/*
 * Static helpers with no shared state apart from the logger: date and calendar arithmetic on
 * Calendar with a new SimpleDateFormat per call, string and collection conversions, gzip and Blob
 * round trips, BigDecimal arithmetic, regex checks and reflective field reads. getIds and
 * listToMap read fields through getValue, and generateUniqNumber formats its date through
 * getFormatTime. gzipCompress and gzipUncompress are a pair: each undoes the other only because
 * both use ISO-8859-1 for the compressed text and the default charset for the plain text. Many
 * methods log or print a failure and return null, 0 or a partial result instead of throwing.
 */
package com.ixtavan.callservie.sal.utils.ronglian;

import com.google.common.collect.Sets;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Blob;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.servlet.http.HttpServletResponse;
import javax.sql.rowset.serial.SerialBlob;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseUtils {
    private static final Logger logger = LoggerFactory.getLogger(BaseUtils.class);

    /**
     * <p> 生成唯一订单号 </p>
     * 
     * @param classesId
     * @return
     */
    public static String generateUniqNumber(long classesId, Date date, int suffix) {
        /** 年月 例如：1511 */
        String yearMonth = getFormatTime(date, "yyMM");
        // The parts are joined with no separator or padding. For example, November 2015, classesId
        // 42 and suffix 7 give "1511427".
        StringBuffer sb = new StringBuffer();
        sb.append(yearMonth).append(classesId).append(suffix);
        return sb.toString();
    }

    /**
     * 获取今年开始时间
     * 
     * @return
     */
    public static Date getStartOfYear() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 00);
        cal.set(Calendar.MINUTE, 00);
        cal.set(Calendar.SECOND, 00);
        cal.set(Calendar.MILLISECOND, 00);
        return cal.getTime();
    }

    /**
     * 字符串转集合
     * 
     * @param source
     * @param symbol 分割符号
     * @return
     */
    public static List<String> strToList(String source, String symbol) {
        // Returns null, not an empty list, when source is null or empty, so callers must check
        // before iterating.
        List<String> retList = null;
        if (source != null && !source.isEmpty()) {
            if (source.contains(symbol)) {
                // split reads symbol as a regular expression while contains reads it as plain
                // text; "a,b" with "," gives [a, b], and the list from Arrays.asList cannot grow
                // or shrink.
                String[] arr = source.split(symbol);
                retList = Arrays.asList(arr);
            } else {
                retList = Arrays.asList(new String[] { source });
            }
        }
        return retList;
    }

    /**
     * 对象集合转为相应id集合
     * 
     * @param objs
     * @param property 对象属性
     * @return
     */
    public static <T, V> List<V> getIds(List<T> objs, String property) {
        // Each element contributes one entry in order; an element whose class does not declare the
        // field contributes null through getValue.
        List<V> ids = new ArrayList<>();
        for (T obj : objs) {
            ids.add(getValue(obj, property));
        }
        return ids;
    }

    /**
     * 集合转为字符串
     * 
     * @param list
     * @param symbol
     * @return
     */
    public static <T> String listToStr(Collection<T> list, String symbol) {
        // Every element is followed by symbol, then one trailing symbol is cut off: [1, 2, 3] with
        // "," builds "1,2,3," and returns "1,2,3"; an empty collection returns "".
        String str = "";
        for (T s : list) {
            str += s;
            str += symbol;
        }
        return str.length() > 0 ? str.substring(0, str.length() - symbol.length()) : str;
    }

    /**
     * 将给定的格式化时间转为毫秒数
     * 
     * @param time
     * @param format
     * @return
     */
    public static long strTimeToMills(String time, String format) {
        // A string that does not parse prints the stack trace and yields 0, which callers cannot
        // tell apart from the epoch.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long millSeconds = 0;
        try {
            millSeconds = sdf.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millSeconds;
    }

    /**
     * 按照给定的格式获取当前时间
     * 
     * @param format
     * @return
     */
    public static String getFormatTime(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * unix时间转换形如"2015-09-07 10:16:42"时间
     * 
     * @param unixTime
     * @return
     */
    public static String unixToFormatTime(String unixTime) {
        // The input is in seconds, so it is scaled to milliseconds; Timestamp.toString then ends
        // in ".0" for whole seconds, and cutting two characters leaves "yyyy-mm-dd hh:mm:ss".
        long time = Long.parseLong(unixTime);
        String ts = new Timestamp(time * 1000).toString();
        return ts.substring(0, ts.length() - 2);
    }

    /**
     * 根据基准日期，给出指定的格式的日期
     * 
     * @param format 格式
     * @param offset 基准日期与当前时间的差
     * @param field Calendar的field
     * @return
     */
    public static String getFormatDate(String format, int offset, int field) {
        // offset moves the current moment along field before formatting, so Calendar.DATE with -1
        // and "yyyy-MM-dd" gives yesterday's date.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar cal = Calendar.getInstance();
        cal.add(field, offset);
        return sdf.format(cal.getTime());
    }

    /**
     * 从字符串时间中转换为Date
     * 
     * @param time 时间字符串
     * @param format 时间格式
     * @return
     */
    public static Date getDate(String time, String format) {
        // Returns null both for a blank string and for one that fails to parse.
        Date ret = null;
        if (StringUtils.isNotBlank(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            try {
                ret = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 获取指定月份的第一天,（day默认是00:00:00）
     * 
     * @param year
     * @param month
     * @return
     */
    public static Date getFirstDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // month is 1 to 12 from the caller and is turned into Calendar's zero-based month.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        int firstDay = cal.getActualMinimum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, firstDay);
        return cal.getTime();
    }

    /**
     * <p>
     * 获取指定月份的最后一天,（day默认是23：59:59）
     * </p>
     * 
     * @param year
     * @param month
     * @return
     */
    public static Date getLastDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Day 1 first, so that today's day of month cannot overflow a shorter month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        // Computed after year and month are set, so a leap-year February gives 29 and the result
        // is that day at 23:59:59.
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        return cal.getTime();
    }

    /**
     * 压缩字符串
     * 
     * @param source
     * @return
     */
    public static String gzipCompress(String source) {
        // Returns null for null or empty input and when compression fails.
        String target = null;
        if (source != null && !source.isEmpty()) {
            ByteArrayOutputStream out = null;
            GZIPOutputStream gzip = null;
            try {
                out = new ByteArrayOutputStream();
                gzip = new GZIPOutputStream(out);
                // The source is encoded with the platform default charset, which gzipUncompress
                // relies on when it decodes.
                gzip.write(source.getBytes());
                gzip.flush();
                // finish writes the remaining compressed data and the gzip trailer; reading out
                // before it would give a stream GZIPInputStream cannot fully read.
                gzip.finish();
                // ISO-8859-1 maps each byte to exactly one char, so the binary gzip data survives
                // as a String and gzipUncompress can get the same bytes back.
                target = out.toString("ISO-8859-1");
            } catch (IOException e) {
                logger.error("BaseUtil.zipCompress: compress source String failed, e" + e);
            } finally {
                if (gzip != null) {
                    try {
                        gzip.close();
                    } catch (IOException e) {
                        logger.error("BaseUtil.zipCompress: close gzipoutputstream failed, e" + e);
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        logger.error("BaseUtil.zipCompress: close bytearrayoutputstream failed, e" + e);
                    }
                }
            }
        }
        return target;
    }

    /**
     * 解压字符串
     * 
     * @param source
     * @return
     */
    public static String gzipUncompress(String source) {
        String target = null;
        if (source != null && !source.isEmpty()) {
            ByteArrayOutputStream out = null;
            ByteArrayInputStream in = null;
            GZIPInputStream gunzip = null;
            try {
                out = new ByteArrayOutputStream();
                in = new ByteArrayInputStream(source.getBytes("ISO-8859-1"));
                gunzip = new GZIPInputStream(in);
                byte[] buffer = new byte[256];
                int n = 0;
                // read returns -1 at end of stream, which ends the loop; 0-byte reads just repeat.
                while ((n = gunzip.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                }
                // Decoded with the default charset, matching getBytes() in gzipCompress.
                target = out.toString();
            } catch (IOException e) {
                logger.error("BaseUtil.gzipUncompress: uncompress source String failed, e" + e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        logger.error("BaseUtil.gzipUncompress: close bytearrayoutputstream failed, e" + e);
                    }
                }
                if (gunzip != null) {
                    try {
                        gunzip.close();
                    } catch (IOException e) {
                        logger.error("BaseUtil.gzipUncompress: close GZIPInputStream failed, e" + e);
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        logger.error("BaseUtil.gzipUncompress: close ByteArrayInputStream failed, e" + e);
                    }
                }
            }
        }
        return target;
    }

    /**
     * 将给定字符串转换为Blob对象
     * 
     * @param source
     * @return
     */
    public static Blob strToBlob(String source, String charset) {
        Blob ret = null;
        if (source != null && !source.isEmpty()) {
            try {
                // Returns null for null or empty source, for an unknown charset name and on
                // SQLException.
                ret = new SerialBlob(source.getBytes(charset));
            } catch (UnsupportedEncodingException | SQLException e) {
                logger.error("BaseUtils.strToBlob: string convert to blob failed," + e);
            }
        }
        return ret;
    }

    /**
     * 将Blob转为字符串
     * 
     * @param source
     * @return
     */
    public static String blobToString(Blob source, String charset) {
        String ret = null;
        if (source != null) {
            try {
                // Blob positions start at 1, and the length is cast to int, so the whole blob is
                // read in one call.
                ret = new String(source.getBytes(1, (int) source.length()), charset);
            } catch (UnsupportedEncodingException | SQLException e) {
                logger.error("BaseUtils.blobToString: blob convert to String failed," + e);
            }
        }
        return ret;
    }

    /**
     * 输入流转换为字符串
     * 
     * @param stream
     * @return
     */
    public static String streamToString(InputStream stream, String charset) {
        // Reads until read returns -1 and decodes everything at once; the stream is not closed
        // here, and an IOException gives null.
        String ret = null;
        ByteArrayOutputStream outStream = null;
        byte[] data = null;
        int count = -1;
        try {
            data = new byte[1024];
            outStream = new ByteArrayOutputStream();
            while ((count = stream.read(data, 0, data.length)) != -1) {
                outStream.write(data, 0, count);
            }
            ret = new String(outStream.toByteArray(), charset);
        } catch (IOException e) {
            logger.error("BaseUtils.streamToString: stream convert to String failed," + e);
        }
        return ret;
    }

    /**
     * 校验手机号码
     * 
     * @param number
     * @return
     */
    public static boolean verifyMobileNum(String number) {
        // Accepts exactly 11 digits: 1, then 3 to 9, then nine more; "13812345678" passes,
        // "12812345678" and "1381234567" do not.
        String regExp = "^[1]([3-9][0-9]{1})[0-9]{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher matcher = p.matcher(number);
        return matcher.find();
    }

    /**
     * getStringArray
     * <p/>
     * 将传入的集合类封装成以逗号分隔的字符串,字符串格式为 ( ) ;
     * 
     * @param param 实体的属性名
     * @return java.lang.String
     */
    @SuppressWarnings("rawtypes")
    public static <T> String getStringArray(List<T> objs, String param) {
        // Builds a parenthesised comma list of the field's values, such as "(1,2,3)"; values are
        // appended with their toString, not quoted.
        StringBuffer sb = new StringBuffer("(");
        try {
            for (T object : objs) {
                // getDeclaredField sees only fields declared on the element's own class, not
                // inherited ones; an exception stops the loop and keeps what was appended so far.
                Field field = object.getClass().getDeclaredField(param);
                field.setAccessible(true);
                Object id = field.get(object);
                sb.append(id).append(",");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String ret = sb.toString();
        // Drops the trailing comma; an empty list gives "()".
        if (sb.toString().endsWith(",")) {
            ret = sb.substring(0, sb.length() - 1);
        }
        ret += ")";
        return ret;
    }

    /**
     * 过滤掉List中指定属性为null的结果
     * 
     * @param objs
     * @param param
     * @return
     */
    @SuppressWarnings("rawtypes")
    public static <T> List getListFilter(List<T> objs, String param) {
        // The result holds the field values, not the elements, with null values left out.
        List<Object> list = new ArrayList<Object>(objs.size());
        try {
            for (T obj : objs) {
                Field field = obj.getClass().getDeclaredField(param);
                field.setAccessible(true);
                Object id = field.get(obj);
                if (id != null) {
                    list.add(id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 将传入的集合类中指定属性值转换为一个set集合
     * 
     * @param objs
     * @param param
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T, V> Set<V> getPropertiesList(Collection<T> objs, String param) {
        // Duplicate values collapse into one entry, and a null value can appear once.
        Set<V> sets = Sets.newHashSet();
        try {
            for (T object : objs) {
                Field field = object.getClass().getDeclaredField(param);
                field.setAccessible(true);
                V id = (V) field.get(object);
                sets.add(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sets;
    }

    /**
     * double类型的截取
     * 
     * @param target 原数值
     * @param digit 保留的小数位位数
     */
    public static Double doubleFormat(Double target, Integer digit) {
        // new BigDecimal(double) keeps the double's exact binary value before rounding half up, so
        // 3.14159 with 2 digits gives 3.14.
        BigDecimal bg = new BigDecimal(target.doubleValue());
        return bg.setScale(digit, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 除法运算
     * 
     * @param dividend 被除数
     * @param divisor 除数
     * @param scale 精度
     * @return
     */
    public static Double divided(Long dividend, Integer divisor, int scale) {
        // A zero divisor throws ArithmeticException.
        BigDecimal dend = new BigDecimal(dividend + "");
        BigDecimal dsor = new BigDecimal(divisor + "");
        // CEILING rounds toward positive infinity, so 10 / 3 at scale 2 gives 3.34 and -10 / 3
        // gives -3.33.
        return dend.divide(dsor, scale, RoundingMode.CEILING).doubleValue();
    }

    /**
     * 相减
     * 
     * @param v1
     * @param v2
     * @return
     */
    public static Double sub(String v1, String v2) {
        // The strings are parsed as exact decimals, so sub("0.3", "0.1") computes 0.2 before the
        // final conversion to double; text that is not a number throws NumberFormatException.
        BigDecimal bd1 = new BigDecimal(v1);
        BigDecimal bd2 = new BigDecimal(v2);
        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * 相加
     * 
     * @param v1
     * @param v2
     * @return
     */
    public static Double add(String v1, String v2) {
        BigDecimal bd1 = new BigDecimal(v1);
        BigDecimal bd2 = new BigDecimal(v2);
        return bd1.add(bd2).doubleValue();
    }

    /**
     * double转为long（舍去小数部分）
     * 
     * @param source
     * @return
     */
    public static Long doubleToLong(Double source) {
        // longValue drops the fraction toward zero: 2.7 gives 2 and -2.7 gives -2.
        BigDecimal bd1 = new BigDecimal(source);
        return bd1.longValue();
    }

    /**
     * 获取指定时间的指定字段值
     * 
     * @param offset 偏移量(相对于current)
     * @param field 指定的时间
     * @return
     */
    public static int getCalendarField(int offset, int field) {
        // Calendar months are zero-based, so offset -1 with Calendar.MONTH in January returns 11.
        Calendar cal = Calendar.getInstance();
        cal.add(field, offset);
        return cal.get(field);
    }

    /**
     * 获取两个指定的时间间距(毫秒)
     * 
     * @param current 当前时间
     * @param source 原始时间
     * @param format 时间格式
     * @return
     */
    public static long getInterval(String current, String source, String format) {
        // The result is positive when current is later than source, in milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date currTime = null;
        Date srcTime = null;
        try {
            currTime = sdf.parse(current);
            srcTime = sdf.parse(source);
        } catch (ParseException e) {
            logger.error("BaseUtils.getInterval: current:{}, source:{}, format:{}", current, source, format);
        }
        return currTime.getTime() - srcTime.getTime();
    }

    /**
     * 集合类转化为Map[key:param属性,value:list元素]
     * 
     * @param list
     * @param param
     * @return
     */
    public static <K, V> Map<K, V> listToMap(List<V> list, String param) {
        // When two elements share a key value, the later one replaces the earlier; elements
        // without the field go under a null key.
        Map<K, V> map = new HashMap<K, V>();
        for (V v : list) {
            K key = getValue(v, param);
            map.put(key, v);
        }
        return map;
    }

    /**
     * 将中文转换成utf-8编码(\u4e2d\u56fd\u70ed\u70b9\u529b>)
     * 
     * @param gbString
     * @return
     */
    public static String gbEncoding(final String gbString) {
        // 转化成utf字节
        char[] utfBytes = gbString.toCharArray();
        String unicodeBytes = "";
        for (int byteIndex = 0; byteIndex < utfBytes.length; byteIndex++) {
            // 转换成十六进制
            String hexB = Integer.toHexString(utfBytes[byteIndex]);
            hexB = StringUtils.leftPad(hexB, 4, '0');
            unicodeBytes = unicodeBytes + "\\u" + hexB;
        }
        return unicodeBytes;
    }
    

    
    
    /**
     * unicode ---》中文
    	\u4e2d\u56fd\u70ed\u70b9\u529b ---》中国热点力
     * 
     * @param dataStr
     *            unicode(\u4e2d\u56fd)
     * @return
     */
    public static String decodeUnicode(final String dataStr) {
        int start = 0;
        int end = 0;
        final StringBuffer buffer = new StringBuffer();
        while (start > -1) {
            end = dataStr.indexOf("\\u", start + 2);
            String charStr = "";
            if (end == -1) {
                charStr = dataStr.substring(start + 2, dataStr.length());
            } else {
                charStr = dataStr.substring(start + 2, end);
            }
            // 16进制parse
            char letter = (char) Integer.parseInt(charStr, 16);
            buffer.append(letter);
            start = end;
        }
        return buffer.toString();
    }

    /**
     * 获取指定对象属性对应的值
     * 
     * @param obj
     * @param param
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T, V> V getValue(T obj, String param) {
        // Returns null when the field is missing, is inherited or cannot be read; the cast to V is
        // unchecked, so a wrong type only fails where the caller uses the value.
        V ret = null;
        try {
            Field field = obj.getClass().getDeclaredField(param);
            field.setAccessible(true);
            ret = (V) field.get(obj);
        } catch (Exception e) {
            // ignore error
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * SQL 转换为java 值
     * 
     * @param num
     * @return
     */
    public static Long getLong(Number num) {
        // null stays null; other numbers are narrowed with longValue.
        if (num == null) {
            return null;
        }
        return num.longValue();
    }

    /**
     * SQL 转换为java 值
     * 
     * @param num
     * @return
     */
    public static Integer getInt(Number num) {
        if (num == null) {
            return null;
        }
        return num.intValue();
    }

    /**
     * SQL 转换为java 值
     * 
     * @param key
     * @param map
     * @return
     */
    public static Long getLong(Map<String, Object> map, String key) {
        if (map == null) {
            return null;
        }
        // The map value is cast to Number, so a value of any other type throws ClassCastException;
        // a missing key gives null.
        return getLong((Number) map.get(key));
    }

    /**
     * SQL 转换为java 获取整形
     * 
     * @param key
     * @param map
     * @return
     */
    public static Integer getInt(Map<String, Object> map, String key) {
        if (map == null) {
            return null;
        }
        return getInt((Number) map.get(key));
    }

    public static void disableCache(HttpServletResponse response) {
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0);
        response.addHeader("Cache-Control", "no-cache");
        response.addHeader("Cache-Control", "no-store");
    }

    /**
     * 字符转Ascii
     * 
     * @param source
     * @return
     */
    public static int str2Ascii(String source) {
        // Returns the code of the first char only; an empty string throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = source.toCharArray();
        return chars[0];
    }

    /**
     * Ascii 转字符
     * 
     * @param source
     * @return
     */
    public static String ascii2Str(int source) {
        return ((char) source) + "";
    }

    /** 获取某一天的开始时间 */
    public static String getStartOfDay(Date date) {
        // Returns text, not a Date: the given day formatted as "yyyy-MM-dd" with " 00:00:00"
        // appended.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String startTimestr = df.format(date.getTime());
        startTimestr += " 00:00:00";
        return startTimestr;
    }

    /** 获取某一天的结束时间 */
    public static String getEndOfDay(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String endTimestr = df.format(date.getTime());
        endTimestr += " 23:59:59";
        return endTimestr;
    }

    /** 获取第一天（周一） */
    public static Date getFirstDayOfWeek() {
        Calendar cal = Calendar.getInstance();
        // Moves to Monday of the Calendar's current week for the default locale and sets the time
        // to 00:00:00.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        cal.set(Calendar.HOUR_OF_DAY, 00);
        cal.set(Calendar.MINUTE, 00);
        cal.set(Calendar.SECOND, 00);
        return cal.getTime();
    }

    /**
     * 获取指定日期是星期几
     * 
     * @return
     */
    public static int getDayOfWeek(Date time) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        int dayOfWeek = 0;
        // Maps Calendar's Sunday = 1 to 7 and shifts the other days down, so Monday is 1 and
        // Saturday is 6.
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            dayOfWeek = 7;
        } else {
            dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        }
        return dayOfWeek;
    }

    /** 获取下周日（当前计算机时间所在的下周日） */
    public static Date getLastDayOfWeek() {
        Calendar cal = Calendar.getInstance();
        // Takes the Sunday of the Calendar's current week, then moves one week later and sets
        // 23:59:59.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        cal.add(Calendar.WEEK_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return cal.getTime();
    }

    /**
     * 对手机号进行脱敏处理
     * 
     * @param mobile
     * @return
     */
    public static String maskMobile(String mobile) {
        if (StringUtils.isBlank(mobile))
            return "";
        // Masks positions len-8 to len-5: "13812345678" has end 6 and start 3 and becomes
        // "138****5678"; strings shorter than 5 are returned unmasked because end is negative.
        StringBuilder sb = new StringBuilder(mobile);
        int len = sb.length();
        int end = len - 5;
        int start = end - 3;
        for (int i = 0; i < len; i++) {
            if (i < start || i > end)
                continue;
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    /***
     * 源开始时间或者源截至时间与目标开始时间或者目标截至时间压线算重叠，重叠返回true，否则返回false
     */
    public static boolean overlapDetect(Date srcStartTime, Date srcEndTime, Date destStartTime, Date destEndTime) {
        // Touching endpoints count as overlap, so [10:00, 11:00] and [11:00, 12:00] return true;
        // identical ranges are caught here as well.
        if (srcStartTime.getTime() == destStartTime.getTime() || srcStartTime.getTime() == destEndTime.getTime()
                || srcEndTime.getTime() == destStartTime.getTime() || srcEndTime.getTime() == destEndTime.getTime()) {
            return true;
        } else if ((destStartTime.after(srcStartTime) && destStartTime.before(srcEndTime))
                || (destEndTime.after(srcStartTime) && destEndTime.before(srcEndTime))
                || (srcStartTime.after(destStartTime) && srcStartTime.before(destEndTime))
                || (srcEndTime.after(destStartTime) && srcEndTime.before(destEndTime))) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否为汉字或者字母
     * 
     * @param str
     * @return
     */
    public static boolean hanziAndLetterValidate(String str) {
        // Also allows ASCII digits, and the * matches the empty string too, so "" returns true;
        // 一-龥 is a CJK range.
        String regex = "[0-9a-zA-Z一-龥]*";
        return str.matches(regex);
    }

    /**
     * 判断字符串是不是全部是数字
     * 
     * @param str
     * @return
     */
    public static boolean numberValidate(String str) {
        // Requires at least one ASCII digit, so "" returns false.
        String regex = "^([0-9])+$";
        return str.matches(regex);
    }

    /**
     * 正则表达式方案 
     * 
     * @param str
     * yyyy-[m]m-[d]d
     * @return
     */
    public static boolean matchDate(String str) {
        if (StringUtils.isBlank(str)) {
            return false;
        }
        // 格式如：2016-11-1
        String regex = "^[0-9]{4}-(0?[1-9]|1[0-2])-(0?[1-9]|[12][0-9]|3[01])$";
        // Checks only the shape and number ranges, so "2016-2-31" passes although that day does
        // not exist.
        return str.matches(regex);
    }

    public static void main(String[] args) {

    }
}
