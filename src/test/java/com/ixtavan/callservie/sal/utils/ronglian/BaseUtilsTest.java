/*
 * Pins down the BaseUtils helpers, one worked input and its expected output at a time. It covers
 * date parsing and formatting, reading a property across a list of beans, text encodings, mobile
 * and input validators, and decimal arithmetic.
 */
package com.ixtavan.callservie.sal.utils.ronglian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.google.common.collect.Sets;
import com.ixtavan.callservice.dal.po.CallRecordInfo;

public class BaseUtilsTest {

    /**
     * Only id and recordId are set, because those are the only properties the collection helpers
     * read here.
     */
    static CallRecordInfo info(long id, long recordId) {
        CallRecordInfo info = new CallRecordInfo();
        info.setId(id);
        info.setRecordId(recordId);
        return info;
    }

    @Test
    public void datesAreReadAndWrittenInTheirFormat() {
        Date date = BaseUtils.getDate("2016-11-01 08:30:00", "yyyy-MM-dd HH:mm:ss");
        // The start of the day keeps the date, sets the time to zero and returns a formatted
        // string.
        assertEquals("2016-11-01 00:00:00", BaseUtils.getStartOfDay(date));
        assertEquals("1611427", BaseUtils.generateUniqNumber(42, date, 7));
        // The parsed day is a Tuesday, and it is expected as 2.
        assertEquals(2, BaseUtils.getDayOfWeek(date));
        // The second time is subtracted from the first: 10:00 − 09:30 = 30 minutes = 1,800,000 ms.
        assertEquals(1800000, BaseUtils.getInterval("10:00", "09:30", "HH:mm"));
        // Blank text is expected to parse to null, not throw.
        assertNull(BaseUtils.getDate(" ", "yyyy"));
        // A single-digit day is accepted, while month 13 is rejected.
        assertTrue(BaseUtils.matchDate("2016-11-1"));
        assertFalse(BaseUtils.matchDate("2016-13-01"));

        // The start of the current year in the default time zone: month 0 (January), day 1, hour
        // 0.
        Calendar start = Calendar.getInstance();
        start.setTime(BaseUtils.getStartOfYear());
        assertEquals(0, start.get(Calendar.MONTH));
        assertEquals(1, start.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void collectionsByProperty() {
        List<CallRecordInfo> infos = Arrays.asList(info(1, 10), info(2, 10), info(3, 11));
        // recordId 10 occurs twice but only once in the set.
        assertEquals(Sets.newHashSet(10L, 11L), BaseUtils.getPropertiesList(infos, "recordId"));
        // The map is keyed by each bean's id.
        Map<Long, CallRecordInfo> byId = BaseUtils.listToMap(infos, "id");
        assertEquals(11L, byId.get(3L).getRecordId().longValue());
        // The ids are joined with commas inside parentheses.
        assertEquals("(1,2,3)", BaseUtils.getStringArray(infos, "id"));
        // getIds collects the ids, and listToStr joins them with the given separator.
        assertEquals("1,2,3", BaseUtils.listToStr(BaseUtils.getIds(infos, "id"), ","));
    }

    @Test
    public void textRoundTrips() {
        String text = "中国热点 call";
        // Both pairs are expected to round-trip mixed Chinese and ASCII text unchanged.
        assertEquals(text, BaseUtils.gzipUncompress(BaseUtils.gzipCompress(text)));
        assertEquals(text, BaseUtils.blobToString(BaseUtils.strToBlob(text, "UTF-8"), "UTF-8"));
        // decodeUnicode is expected to undo gbEncoding.
        assertEquals("中国", BaseUtils.decodeUnicode(BaseUtils.gbEncoding("中国")));
        // Compressing empty text is expected to give null.
        assertNull(BaseUtils.gzipCompress(""));
    }

    @Test
    public void mobilesAndValidators() {
        assertTrue(BaseUtils.verifyMobileNum("13812345678"));
        // A number beginning 12 is rejected, while one beginning 138 is accepted.
        assertFalse(BaseUtils.verifyMobileNum("12812345678"));
        // The mask keeps the first three and the last four digits; blank input gives "".
        assertEquals("138****5678", BaseUtils.maskMobile("13812345678"));
        assertEquals("", BaseUtils.maskMobile(" "));
        // A leading zero is accepted, but a minus sign is not.
        assertTrue(BaseUtils.numberValidate("0123"));
        assertFalse(BaseUtils.numberValidate("-1"));
        assertTrue(BaseUtils.hanziAndLetterValidate("中a1"));
        // Chinese characters, letters and digits pass, but a space does not.
        assertFalse(BaseUtils.hanziAndLetterValidate("a b"));
    }

    @Test
    public void decimalArithmetic() {
        // With a delta of 0 the results must be exactly 0.2 and 0.4, which plain double
        // subtraction of 0.3 − 0.1 does not give.
        assertEquals(0.2, BaseUtils.sub("0.3", "0.1"), 0);
        assertEquals(0.4, BaseUtils.add("0.3", "0.1"), 0);
        // 10 / 3 = 3.333… becomes 3.34 at two places, so the last kept digit is raised rather than
        // rounded half-up.
        assertEquals(3.34, BaseUtils.divided(10L, 3, 2), 0);
        // −2.7 becomes −2, so the fraction is cut toward zero.
        assertEquals(-2L, BaseUtils.doubleToLong(-2.7).longValue());
        // 3000000000 − 2^32 = −1294967296: narrowing the long to an int wraps it.
        assertEquals(-1294967296, BaseUtils.getInt(3000000000L).intValue());
    }
}
