package com.ss.android.ugc.live.setting.model.settings

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

/**
 * Combined settings model.
 */
data class CombineSettingModel(

        @JSONField(name = "/hotsoon/checkin/") @SerializedName("/hotsoon/checkin/") val checkinModel: CheckinModel,
        @JSONField(name = "/hotsoon/activity/task/task_list/") @SerializedName("/hotsoon/activity/task/task_list/") val taskListModel: TaskListModel,
        @JSONField(name = "/webcast/setting/") @SerializedName("/webcast/setting/") val webcastSettingModel: WebcastSettingModel,
        @JSONField(name = "/ies/antispam/settings/") @SerializedName("/ies/antispam/settings/") val antiSpamSettingModel: AntiSpamSettingModel,
        @JSONField(name = "/service/settings/v2/") @SerializedName("/service/settings/v2/") val ttSettingModel: TtSettingModel,
        @JSONField(name = "/hotsoon/profile_sidebar/cells/") @SerializedName("/hotsoon/profile_sidebar/cells/") val sideCellsModel: SideCellsModel
)
