package com.ss.android.ugc.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The browser opens an in-page link in the app only when its scheme is on the allow list. */
@RunWith(RobolectricTestRunner.class)
public class WhiteHostUtilsTest {

    @Test
    public void allowListIgnoresCaseAndRejectsEmptyOrForeignSchemes() {
        assertTrue(WhiteHostUtils.isCurrentSchemeAllowed("SSLOCAL"));
        assertFalse(WhiteHostUtils.isCurrentSchemeAllowed(""));
        assertFalse(WhiteHostUtils.isCurrentSchemeAllowed(null));
        assertFalse(WhiteHostUtils.isCurrentSchemeAllowed("intent"));
    }

    @Test
    public void ssSchemeIsAnExactMatch() {
        assertTrue(WhiteHostUtils.isSSScheme("sslocal"));
        assertFalse(WhiteHostUtils.isSSScheme("SSLOCAL"));
        assertFalse(WhiteHostUtils.isSSScheme("bytedance"));
    }
}
