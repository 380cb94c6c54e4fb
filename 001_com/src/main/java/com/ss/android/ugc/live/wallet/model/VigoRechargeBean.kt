/*
 * Gson model for one recharge channel: name, id, unavailable tip, badge icon, supported
 * currencies, authorization needs and the list of recharge offers. The recommend, default,
 * need-auth and currency-check flags arrive as Ints.
 */
package com.ss.android.ugc.live.wallet.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

/**
 * No field has a default, so the class has no no-arg constructor, and Gson leaves any field the
 * JSON lacks as null.
 */
data class VigoRechargeBean(
        @SerializedName("channel") var channel: String?,
        @SerializedName("channel_id") var channelId: Int?,
        @SerializedName("unavailable_tip") var unavailableTip: String?,
        @SerializedName("is_recommend") var isRecommend: Int?,
        @SerializedName("badge_icon") var badgeIcon: ImageModel?,
        @SerializedName("check_curreny") var checkCurreny: Int?,
        @SerializedName("currency_list") var currencyList: List<String>?,//支持的货币类型
        @SerializedName("need_auth") var needAuth: Int?,//是否需要授权
        @SerializedName("auth_param") var authParam: String?,
        @SerializedName("diamond_list") var diamondList: List<ChargeDeal2>?,//充值金额列表
        @SerializedName("first_charge_packet_id") var firstChargePacketId: Long?,
        @SerializedName("default_packet_id") var defaultPacketId: Long?,//默认金额
        @SerializedName("is_default") var isDefault: Int? //是否为默认支付
)
