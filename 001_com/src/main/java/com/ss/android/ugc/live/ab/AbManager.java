/*
 * Process-wide holder for the two local A/B experiments. Creating it builds both experiments, and
 * each one picks and stores its group inside its own constructor. The query methods turn the
 * experiments' local group ids into feature decisions, and getABVersion reports the server ids of
 * every experiment that has a group.
 */
package com.ss.android.ugc.live.ab;

import android.text.TextUtils;

import com.ss.android.ad.splash.utils.ListUtils;
import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.live.ab.base.AbExperiment;
import com.ss.android.ugc.live.tools.utils.MobileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有的AB试验都在此页面定义
 */
public class AbManager {

    /**
     * SingletonHolder is loaded on the first call, so the experiments are built then, and the
     * JVM's class initialization builds them only once.
     */
    public static final AbManager inst() {
        return SingletonHolder.SINGLE;
    }

    private AbManager() {
        initExperiments();
    }

    private List<AbExperiment> experiments;

    public boolean goDetailForVigo() {
        // && binds tighter than ||, so this is true when the locale is BR and MobileUtil.isOpen()
        // holds, or when the experiment put the user in local group 3 or 4.
        return TextUtils.equals(LanguageUtil.getSystemLocale().getCountry(), "BR") &&
                MobileUtil.isOpen()
                || brGoDetailTask.getLocalId() == 3
                || brGoDetailTask.getLocalId() == 4;
    }

    public boolean showTabWhenLogout() {
        // Groups 3 and 4 are the show-when-logged-out groups; a user with no group has local id 0
        // and gets false.
        return logoutTabTask.getLocalId() == 3 || logoutTabTask.getLocalId() == 4;
    }

    /**
     * 获取 A/B/Test 信息 (通过 ","拼接的 server_id)
     */
    public String getABVersion() {
        if (ListUtils.isEmpty(experiments)) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (AbExperiment task : experiments) {
                String serverId = task.getServerId();
                if (!TextUtils.isEmpty(serverId)) {
                    // For example, if the logout experiment has server id "526416" and the Brazil
                    // experiment has none, sb becomes "526416,". The trailing comma is then
                    // removed, giving "526416".
                    sb.append(serverId).append(",");
                }
            }

            // If no experiment has a group, the result is null rather than an empty string.
            if (sb.length() == 0) {
                return null;
            }

            sb = sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } catch (Exception e) {

        }

        return null;
    }

    private LogoutTabAbExperiment logoutTabTask;
    private BrGoDetailAbExperiment brGoDetailTask;

    private void initExperiments() {
        experiments = new ArrayList<>();
        logoutTabTask = new LogoutTabAbExperiment();
        brGoDetailTask = new BrGoDetailAbExperiment();
        // The order of these adds sets the order of the ids in getABVersion.
        experiments.add(logoutTabTask);
        experiments.add(brGoDetailTask);
    }

    private static final class SingletonHolder {
        public static final AbManager SINGLE = new AbManager();
    }
}
