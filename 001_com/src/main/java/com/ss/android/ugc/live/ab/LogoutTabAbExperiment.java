/*
 * Experiment on showing the main tab to logged-out users, active only outside the international
 * build. Its eight 2.5% entries cover only hits below 2000, so most users get no group.
 * loadStoredResult moves a result stored under the old key LOCAL_AB_MAIN_TAB_SHOW into the new
 * key's number range.
 */
package com.ss.android.ugc.live.ab;

import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.ab.base.AbGroup;
import com.ss.android.ugc.live.ab.base.BaseAbExperiment;
import com.ss.android.ugc.live.abtest.AbTestHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class LogoutTabAbExperiment extends BaseAbExperiment {

    /**
     * super() does all the group selection, including calling the overridden loadStoredResult.
     */
    public LogoutTabAbExperiment() {
        super();
    }

    @Override
    protected String getEndTime() {
        return "2019-12-31-23:59:59";
    }

    @Override
    protected List<AbGroup> getGroups() {
        return groups;
    }

    @Override
    protected String getExperimentKey() {
        return "LOCAL_AB_MAIN_TAB_SHOW_NEW";
    }

    private static final List<AbGroup> groups = Arrays.asList(new AbGroup[]{
            new AbGroup("526414", 2.5f, 1, "未登录不显示->A1"),
            new AbGroup("526415", 2.5f, 2, "未登录不显示->A2"),
            new AbGroup("526416", 2.5f, 3, "未登录显示->B1"),
            new AbGroup("526417", 2.5f, 4, "未登录显示->B2"),

            new AbGroup("526414", 2.5f, 1, "未登录不显示->A1"),
            new AbGroup("526415", 2.5f, 2, "未登录不显示->A2"),
            new AbGroup("526416", 2.5f, 3, "未登录显示->B1"),
            new AbGroup("526417", 2.5f, 4, "未登录显示->B2"),
    });

    @Override
    public boolean enable() {
        return !AppInfo.I18N;
    }

    @Override
    protected int loadStoredResult() {
        int result = -1;
        int abResult = AbTestHelper.getABResult(getExperimentKey(), -1);
        // -1 means nothing is stored under the new key. If the old key is also empty, -1 is
        // returned and the base class draws a fresh number.
        if (abResult == -1) {
            // get old
            int old_ab_result = AbTestHelper.getABResult("LOCAL_AB_MAIN_TAB_SHOW", -1);
            if (old_ab_result != -1) {
                if (old_ab_result == 0) {
                    // An old value of 0 becomes a random number from 1000 to 9999. Numbers from
                    // 1000 to 1999 land in the second set of entries, and higher numbers get no
                    // group.
                    result = new Random().nextInt(9000) + 1000;
                    saveResult(result);
                } else {
                    // An old value n from 1 to 4 maps back to local id n. For example, n = 3 gives
                    // 6.5, cast to 6, times 100 is 600, which becomes 6; subtracting 2.5 three
                    // times gives -1.5, so the third entry, local id 3, is picked.
                    result = (int) ((2.5f * old_ab_result) - 1);
                    result *= 100;
                    saveResult(result);
                }
            }
        } else {
            result = abResult;
        }
        return result;
    }

}
