/*
 * Brazil launch experiment. It takes part only in the international build, only when the system
 * country is BR, and only when the setting CLOSE_BR_GO_DETAIL is not 1. Its eight group entries
 * add up to exactly 100 percent, so every enabled user gets a group.
 */
package com.ss.android.ugc.live.ab;

import android.text.TextUtils;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.live.ab.base.AbGroup;
import com.ss.android.ugc.live.ab.base.BaseAbExperiment;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.Arrays;
import java.util.List;

public class BrGoDetailAbExperiment extends BaseAbExperiment {
    /**
     * The entries are checked in order, so the first four cover the range 0 to 60 and the last
     * four cover 60 to 100, which gives each local id 25%. For example, hit 6500 becomes 65; 65 -
     * 60 = 5, and 5 - 10 < 0, so the fifth entry, local id 1, is picked.
     */
    private static final List<AbGroup> groups
            = Arrays.asList(
            new AbGroup("725800", 15, 1, "直接进入FEED->B1"),
            new AbGroup("725801", 15, 2, "直接进入FEED->B2"),
            new AbGroup("725802", 15, 3, "直接进入详情页->A1"),
            new AbGroup("725803", 15, 4, "直接进入详情页->A2"),

            new AbGroup("725800", 10, 1, "直接进入FEED->B1"),
            new AbGroup("725801", 10, 2, "直接进入FEED->B2"),
            new AbGroup("725802", 10, 3, "直接进入详情页->A1"),
            new AbGroup("725803", 10, 4, "直接进入详情页->A2")
    );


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
        // This key stores the drawn number, so each user keeps the same group on later launches.
        return "BR_LAUNCH_GO_DETAIL";
    }

    @Override
    public boolean enable() {
        // enable() is called from the base constructor before this class's instance fields exist,
        // so it reads only static state.
        if (AppConfig2.IS_I18N && LanguageUtil.getSystemLocale() != null &&
                TextUtils.equals(LanguageUtil.getSystemLocale().getCountry(), "BR")) {
            return SettingKeys2.CLOSE_BR_GO_DETAIL.getValue() != 1;
        }

        return false;
    }
}
