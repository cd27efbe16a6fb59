/*
 * Checks that CommonErrorCode lookups by a numeric code fall back to UNKNOW. Also checks the digit
 * layout ErrorCodeUtil builds from an error's side, subsystem, platform and own code.
 */
package com.ixtavan.callservie.sal.constant;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ixtavan.callservie.sal.utils.ronglian.ErrorCodeUtil;

public class CommonErrorCodeTest {

    @Test
    public void fromCodeFindsTheCodeOrUnknow() {
        // The constant that fromCode is called on plays no part in the expected results.
        assertEquals(CommonErrorCode.NOT_FOUND, CommonErrorCode.UNKNOW.fromCode(404));
        assertEquals(CommonErrorCode.UNKNOW, CommonErrorCode.NOT_FOUND.fromCode(12345));
    }

    @Test
    public void universeErrorCodeKeepsEachPartInItsDigits() {
        assertEquals(20000700, ErrorCodeUtil.getUniverseErrorCode(CommonErrorCode.PERMISSION_DENY));
        // CLIENT is code 1 though its ordinal is 2
        assertEquals(10000401, ErrorCodeUtil.getUniverseErrorCode(CommonErrorCode.REQUIRE_PARAM));
        // The expected value splits as 2 × 10000000 + 0 + 0 + 9999, so the own code fills all four
        // of its digits.
        assertEquals(20009999, ErrorCodeUtil.getUniverseErrorCode(CommonErrorCode.SYSTEM_ERROR));
    }
}
