package com.ss.android.ugc.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Like, play and fan counts are shown shortened, with two decimals in the detailed form. */
@RunWith(RobolectricTestRunner.class)
public class DisplayCountUtilsTest {

    @Test
    public void detailedCountSwitchesToThousandsAndMillionsAtTheirThresholds() {
        assertEquals("999", DisplayCountUtils.getEnglishCountDetail(999));
        assertEquals("1.00k", DisplayCountUtils.getEnglishCountDetail(1000));
        assertEquals("2.50k", DisplayCountUtils.getEnglishCountDetail(2500));
        assertEquals("1.50m", DisplayCountUtils.getEnglishCountDetail(1500000));
    }
}
