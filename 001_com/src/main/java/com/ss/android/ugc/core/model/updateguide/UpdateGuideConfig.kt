package com.ss.android.ugc.core.model.updateguide

import com.google.gson.annotations.SerializedName

/**
 * App内引导配置文件
 */
data class UpdateGuideConfig(
    @SerializedName("live_dialog_guide") val liveDialogGuide: GuideDialogModel = GuideDialogModel(),
    @SerializedName("my_profile_guide") val myProfileGuide: GuideTextModel = GuideTextModel(),
    @SerializedName("wallet_diamond_guide") val walletDiamondGuide: GuideTextModel = GuideTextModel(),
    @SerializedName("wallet_flame_guide") val walletFlameGuide: GuideTextModel = GuideTextModel(),
    @SerializedName("diamond_min_balance") val diamondMinBalance: Int = 0

)
