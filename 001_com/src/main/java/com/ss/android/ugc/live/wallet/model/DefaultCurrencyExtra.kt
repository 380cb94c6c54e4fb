/*
 * Gson model that adds the default_currency value to Extra; the value stays null when the JSON
 * lacks it.
 */
package com.ss.android.ugc.live.wallet.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.Extra

class DefaultCurrencyExtra : Extra() {
    @SerializedName("default_currency")
    var defaultCurrency: String? = null
}
