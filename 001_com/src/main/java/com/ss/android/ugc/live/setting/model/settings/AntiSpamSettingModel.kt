package com.ss.android.ugc.live.setting.model.settings

import com.ss.android.ugc.antispam.model.AntiSpamSettingsResponse

/**
 * 反作弊策略settings model.
 */
class AntiSpamSettingModel : ApiResponseModel<AntiSpamSettingsResponse>()
