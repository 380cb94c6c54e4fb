/*
 * Immutable wallet counts with value equality, and paidFlameCount is 0 when omitted.
 */
package com.ss.android.ugc.flameapi.wallet

data class FlameWalletInfo(
        val flameCount: Long,
        val flameMoney: Long,
        val paidFlameCount: Long = 0)
