/*
 * Mutable author flame data whose equals and hashCode use only publish and flameWalletInfo, so two
 * instances that differ only in their support banner count as equal.
 */
package com.ss.android.ugc.flameapi.wallet

import com.ss.android.ugc.core.model.SimpleBannerStruct

class FlameAuthorInfo(var publish: String? = "", var flameWalletInfo: FlameWalletInfo? = null,
                      var flameAuthorSupportInfo: SimpleBannerStruct? = null) {
    override fun hashCode(): Int {
        // A null field hashes to 0 through Kotlin's null-safe hashCode, so this never throws.
        return publish.hashCode() * 31 + flameWalletInfo.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class comparison also makes subclass instances unequal.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as FlameAuthorInfo
        return publish == other.publish && flameWalletInfo == other.flameWalletInfo
    }
}
