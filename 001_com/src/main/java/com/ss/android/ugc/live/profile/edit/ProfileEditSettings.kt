package com.ss.android.ugc.live.profile.edit

import com.ss.android.ugc.core.setting.Setting
import com.ss.android.ugc.core.setting.SettingPanel
import com.ss.android.ugc.core.setting.setting
import com.ss.android.ugc.live.profile.edit.model.CompanyServiceCenterModel

import kotlin.jvm.JvmStatic

/**
 * Exposes two profile-edit settings, each read through setting() by key with a default value and
 * the sticky option: the company service center model, defaulting to an empty
 * CompanyServiceCenterModel, and whether tt_link editing is enabled, defaulting to false.
 */
object ProfileEditSettings {


    @JvmStatic
    @SettingPanel(description = "企业服务中心")
    fun companyServiceCenterData(): CompanyServiceCenterModel {
        return setting("company_service_center", CompanyServiceCenterModel::class.java, CompanyServiceCenterModel(), Setting.isSticky())!!
    }

    @JvmStatic
    @SettingPanel(description = "是否展示tt_link的编辑")
    fun enableEditTTLink(): Boolean {
        return setting("enable_edit_tt_link", Boolean::class.javaObjectType, false, Setting.isSticky())!!
    }
}
