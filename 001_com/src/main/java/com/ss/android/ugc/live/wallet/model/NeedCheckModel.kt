/*
 * Gson model for the server's check flag, an Int that defaults to 0.
 */
package com.ss.android.ugc.live.wallet.model

import com.google.gson.annotations.SerializedName

data class NeedCheckModel(@SerializedName("check") var check: Int = 0)
