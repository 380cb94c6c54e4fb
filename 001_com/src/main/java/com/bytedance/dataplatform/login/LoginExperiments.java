/*
 * Declares two login experiments and reads their values. getAllExperiments registers each key with
 * its value type, a default taken from the matching AB test class and a description. The two
 * getters return that default when the test is disabled. Otherwise they ask ExperimentManager for
 * the value under the same key, passing the test's stickiness and the caller's refresh flag. No
 * client data source is passed here.
 */
package com.bytedance.dataplatform.login;

import com.bytedance.dataplatform.ExperimentEntity;
import com.bytedance.dataplatform.ExperimentManager;
import com.ss.android.ugc.login.I18nLoginExperiment;
import com.ss.android.ugc.login.dataplatform.LoginDataPlatformConfig;

import java.util.HashSet;
import java.util.Set;

public class LoginExperiments {
    public static Set<ExperimentEntity> getAllExperiments() {
        Set<ExperimentEntity> list = new HashSet<>();
        list.add(
            new ExperimentEntity(
                "enable_visitor_quick_login",
                Boolean.class,
                new LoginDataPlatformConfig().getDefault(),
                "name:是否允许游客快速登录\n"
                    + "desc:点赞,关注等场景是否允许游客快速登录\n"
                    + "owner:login.owner@company.example"
            )
        );
        list.add(
            new ExperimentEntity(
                "login_selection_panel_center_view_type",
                Integer.class,
                new I18nLoginExperiment().getDefault(),
                "name:vigo新登录面板\n"
                    + "desc:vigo新版登录样式\n"
                    + "owner:login.owner@company.example"
            )
        );
        return list;
    }

    /**
     * A new LoginDataPlatformConfig is built on each call, and it supplies both the enable check
     * and the fallback. The key must match the one registered in getAllExperiments.
     */
    public static Boolean enableVisitorQuickLogin(boolean refresh) {
        LoginDataPlatformConfig abTest = new LoginDataPlatformConfig();
        if (!abTest.isEnable()) {
            return abTest.getDefault();
        } else {
            return ExperimentManager.getExperimentValue(
                "enable_visitor_quick_login",
                Boolean.class,
                abTest.getDefault(),
                abTest.isSticky(),
                refresh
            );
        }
    }

    /**
     * Same pattern with an Integer value. I18nLoginExperiment provides both the registered default
     * and this getter's fallback.
     */
    public static Integer getLoginPanelStyle(boolean refresh) {
        I18nLoginExperiment abTest = new I18nLoginExperiment();
        if (!abTest.isEnable()) {
            return abTest.getDefault();
        } else {
            return ExperimentManager.getExperimentValue(
                "login_selection_panel_center_view_type",
                Integer.class,
                abTest.getDefault(),
                abTest.isSticky(),
                refresh
            );
        }
    }
}
