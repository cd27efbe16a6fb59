/*
 * Checks that every MIMEType is found again by its extension and by its code, in all four
 * directions, and that lookups with no match give null.
 */
package com.ixtavan.callservie.sal.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MIMETypeTest {

    @Test
    public void everyTypeIsFoundByExtensionAndCode() {
        for (MIMEType type : MIMEType.values()) {
            assertEquals(type, MIMEType.getType(type.getExtension()));
            assertEquals(type.getCode(), MIMEType.getCode(type.getExtension()).intValue());
            assertEquals(type.getExtension(), MIMEType.getExtension(type.getCode()));
            assertEquals(type, MIMEType.getMimeType(type.getCode()));
        }
        // An upper-case extension is expected to find nothing, so extension lookup is
        // case-sensitive.
        assertNull(MIMEType.getType("JPG"));
        // No type is expected to have the code 7.
        assertNull(MIMEType.getMimeType(7));
    }
}
