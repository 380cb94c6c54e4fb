/*
 * Assigns users to a recommend-tab experiment and tracks their participation.
 * getNewUserExperimentGroup picks a group by precedence, and the join and match methods test that
 * number. Old users carry a separate stored group, set through onOldUserGroupGet, whose
 * recommend-tab visits are counted into a preference. The group is sent as the tab_mode network
 * parameter at most once per instance.
 */
package com.ss.android.ugc.live.main.tab.config

import com.bytedance.dataplatform.ExperimentManager
import com.bytedance.dataplatform.experiments.ExperimentConfigs
import com.ss.android.common.applog.NetUtil
import com.ss.android.ugc.core.config.AppVersionProvider
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.a.UserExperiment
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.live.tools.utils.ChannelUtils

class NewUserExperimentManager(val hostApp: AppVersionProvider) : UserExperiment {
    companion object {
        const val KEY_NEW_USER_SHOW_RECOMMEND_TAB = "hs_new_user_show_recommend_tab_875"
        const val SETTING_NAME = "last_tab_cache"
        @JvmField
        val oldUserGroup = PreferenceItem(SETTING_NAME,
            "key_old_user_ab_group", 0);


        //其实存的是内测时：老用户是不是新用户AB
        private val newGreyUser = PreferenceItem(SETTING_NAME,
            "key_new_grey_user", false)

        //存的是统计次数
        private val oldUserGroupTimes = PreferenceItem(SETTING_NAME,
            "key_old_user_group_times", 0L)

        private const val OLD_USER_GROUP_A_VALUE = 2
        private const val OLD_USER_GROUP_B_VALUE = 3
    }

    /**
     * Read lazily on first access and then cached, so a later write through onOldUserGroupGet is
     * not seen by this instance's match methods.
     */
    private val oldUserABGroup: Int? by lazy { oldUserGroup.value }

    private var oldUserCounted = false

    //    主tab show recommend tab
    override fun onRecommendTabPrepareShow() {
        countOldUserVisit()
    }

    //是否参与实验
    override fun joinNewUserExperiment() =
        getNewUserExperimentGroup().let { it == 1 || it == 2 || it == 3 }

    //新用户是否展示推荐tab
    override fun matchNewUserExperiment() =
        getNewUserExperimentGroup().let { it == 2 || it == 3 }

    /**
     * Old-user matching depends only on the stored group, never on getNewUserExperimentGroup,
     * whose negative date-offset values pass neither the join test nor the match test above.
     */
    override fun matchOldUserExperiment(): Boolean {
        return matchOldUserGroupA() || matchOldUserGroupB()
    }

    override fun matchOldUserGroupA() =
        oldUserABGroup != null && oldUserABGroup == OLD_USER_GROUP_A_VALUE

    override fun matchOldUserGroupB(): Boolean {
        return oldUserABGroup != null && oldUserABGroup == OLD_USER_GROUP_B_VALUE
    }

    /**
     * True only while exactly one visit has been counted, so it turns false from the second
     * counted visit on.
     */
    override fun oldUserShowRecommendFirst() = oldUserGroupTimes.value == 1L

    private var commonParamsExposed = false

    private fun countOldUserVisit() {
        // oldUserCounted limits the increment to one per instance, so repeated recommend-tab shows
        // during its life add only 1.
        if (matchOldUserExperiment() && !oldUserCounted) {
            oldUserCounted = true
            oldUserGroupTimes.value = oldUserGroupTimes.value + 1
        }
    }

    private fun getInnerTestGroup(): Int {
        if (ChannelUtils.isInnerTest()) {
            // A new inner-test user sets newGreyUser, so later, when the host no longer reports
            // the user as new, the stored flag still yields group 3.
            return if (hostApp.isNewUser) {
                newGreyUser.value = true
                3
            } else {
                if (newGreyUser.value) 3 else 0
            }
        }
        return 0
    }

    override fun exposeNewUserCommonParams(value: String) {
        if (!commonParamsExposed) {
            commonParamsExposed = true
            NetUtil.addCustomParams("tab_mode", value)
        }
    }

    override fun exposeNewUserCommonParams() {
        if (!commonParamsExposed) {
            getNewUserExperimentGroup().let {
                val exposureGroup = when (it) {
                    1 -> "1"
                    2 -> "2"
                    3 -> "3"
                    else -> ""
                }
                // Groups outside 1 to 3 send nothing and leave the flag unset, so a later call can
                // still expose a group.
                if (exposureGroup.isNotEmpty()) {
                    NetUtil.addCustomParams("tab_mode", exposureGroup)
                    commonParamsExposed = true
                }
            }
        }
    }

    override fun onOldUserGroupGet(abGroup: Int) {
        // A user in new-user group 2 or 3 gets stored group 0, which matches neither old-user
        // group.
        if (matchNewUserExperiment()) {
            oldUserGroup.value = 0
        } else {
            oldUserGroup.value = abGroup
        }
    }

    private fun getDateOffsetGroup(): Int {
        if (ChannelUtils.isOpen()) {
            // Only specific calendar days, compared as formatted strings, yield nonzero groups.
            // Every other day gives 0 and defers to the later checks.
            return when (TimeFormatUtils2.getFinalTimeDescription(System.currentTimeMillis())) {
                "2020-03-09" -> -2
                "2020-03-10" -> -1
                "2020-03-11" -> 1
                "2020-03-12" -> 2
                "2020-03-13" -> 3
                else -> 0
            }
        }
        return 0
    }

    override fun getNewUserExperimentGroup(): Int {
        // Each source that returns 0 falls through to the next. For new users the platform's
        // showRecommendTab result is returned as it is. For other users, one of three exposure ids
        // maps to 1, 2 or 3.
        getDateOffsetGroup().let { offsetGroup ->
            if (offsetGroup != 0) return offsetGroup
        }
        getInnerTestGroup().let {
            if (it != 0) return it
        }
        return if (hostApp.isNewUser) {
            //新老用户实验
            ExperimentConfigs.showRecommendTab(true)
        } else {
            when (ExperimentManager.getExposureInfo(KEY_NEW_USER_SHOW_RECOMMEND_TAB)) {
                "1553528" -> 1
                "1553529" -> 2
                "1553530" -> 3
                else -> 0
            }
        }
    }
}
