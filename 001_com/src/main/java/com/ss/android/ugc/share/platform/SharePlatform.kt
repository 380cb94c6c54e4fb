/*
 * Describes one share target as an IShareItem. Its label comes from nameStr, or from the nameResId
 * string when nameStr is empty. Its icon switches to otherResId for non-NORMAL permissions when
 * that is set. Outside I18N builds, a DISABLE label is tinted with a colour span.
 */
package com.ss.android.ugc.share.platform

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.share.IShareItem
import com.ss.android.ugc.core.model.share.SharePermission
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.share.sharelet.Sharelet

class SharePlatform @JvmOverloads constructor(
    nameResId: Int,
    enableResId: Int,
    otherResId: Int = 0,
    override val dotName: String,
    override val key: String,
    val sharelet: Sharelet,
    @get:JvmName("isNeedInstallToShow")
    val needInstallToShow: Boolean = false,
    private val nameStr: String = "",
    override val imageModel: ImageModel? = null
) : IShareItem {
    private val nameResId: Int = nameResId
    private val enableResId: Int = enableResId
    private val otherResId: Int = otherResId

    /**
     * The colour is resolved once when the item is built, and the same span object is reused for
     * each disabled label.
     */
    private var disableStrColorSpan = ForegroundColorSpan(ResourceUtils.getColor(R.color.agz))

    override fun canShare(): Boolean {
        return true
    }

    override fun getDisplayName(sharePermission: SharePermission): CharSequence {
        val result = if (TextUtils.isEmpty(nameStr)) {
            ResourceUtils.getString(nameResId)
        } else {
            nameStr
        }
        // Only DISABLE in a non-I18N build is decorated. NORMAL, other permissions and every I18N
        // case return the plain text.
        return if (!AppConfig2.IS_I18N && sharePermission == SharePermission.DISABLE) {
            decorateDisableDisplayName(result)
        } else result
    }

    override fun getDisplayName(): CharSequence {
        return getDisplayName(SharePermission.NORMAL)
    }

    override fun getResId(sharePermission: SharePermission): Int {
        // For example, DISABLE with a non-zero otherResId returns otherResId. NORMAL, or any
        // permission when otherResId is 0, returns enableResId.
        return if (sharePermission != SharePermission.NORMAL && otherResId != 0) {
            otherResId
        } else enableResId
    }

    override fun getResId(): Int {
        return getResId(SharePermission.NORMAL)
    }

    /**
     * The permission is ignored, so every state reports the same dotName.
     */
    override fun getDotName(sharePermission: SharePermission): String {
        return dotName
    }

    override fun showRedDot(): Boolean = false

    override fun showActivityTag(): Boolean = false

    private fun decorateDisableDisplayName(decorateStr: String): CharSequence {
        // The I18N check is repeated here, so this method never tints text in I18N builds whoever
        // calls it.
        if (AppConfig2.IS_I18N) {
            return decorateStr
        }
        val disableStr = SpannableString(decorateStr)
        // The span covers the whole label from index 0 to its length.
        disableStr.setSpan(disableStrColorSpan, 0, disableStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return disableStr
    }
}
