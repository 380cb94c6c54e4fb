/*
 * Gson model of a lottery result: an amount plus an optional bubble, texts list, fake push and
 * toast, each nullable when absent.
 */
package com.ss.android.ugc.flameapi.model

import com.google.gson.annotations.SerializedName

data class FlameLotteryStuct(
        @SerializedName("amount")
        var amount: Long = 0L,

        @SerializedName("bubble")
        var bubbleStuct: BubbleStuct?,

        @SerializedName("texts")
        var textContent: List<String>?,

        @SerializedName("fake_push")
        var push: FakePushStruct?,

        @SerializedName("toast")
        var toast: String?

)
