/*
 * Implements a share item that picks its label, dot name and icon between an enabled set and an
 * alternate set according to SharePermission, and offers a catalogue of preset instances in the
 * companion object. The no-argument properties resolve through NORMAL, so they return the enabled
 * values. Under DISABLE the label is the alternate (or enabled) string tinted with a color span
 * outside I18N builds, and under GONE it is empty. The red-dot and activity-tag flags are mutable,
 * the key is always "more", and canShare always returns false.
 */
package com.ss.android.ugc.core.model.share

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.ResourceUtils

import kotlin.ReplaceWith

class ShareAction : IShareItem {
    /**
     * String resource of the label under NORMAL; also the DISABLE label when otherNameResId is 0,
     * and the only DISABLE label in I18N builds.
     */
    private val enableNameResId: Int
    /**
     * Alternate label for DISABLE outside I18N; 0 means none, so enableNameResId is used.
     */
    private val otherNameResId: Int

    /**
     * Icon under NORMAL, and for every permission when otherResId is 0.
     */
    private val enableResId: Int
    /**
     * Icon for non-NORMAL permissions; 0 means no alternate.
     */
    private val otherResId: Int

    private val enableDotName: String
    /**
     * Returned for both DISABLE and GONE with no fallback, so most presets yield the empty default
     * there.
     */
    private val otherDotName: String

    /**
     * Presets are shared instances, so setting a flag on one changes it for every holder of that
     * preset.
     */
    private var showRedDot: Boolean = false
    private var showActivityTag: Boolean = false

    /**
     * One span is created per instance at construction, including every companion preset, and
     * reused for each disabled label.
     */
    private var disableStrColorSpan = ForegroundColorSpan(ResourceUtils.getColor(R.color.agz))

    override val imageModel: ImageModel?
        get() = null

    /**
     * Always enableDotName, since it resolves through NORMAL.
     */
    override val dotName: String
        get() = getDotName(SharePermission.NORMAL)

    /**
     * Identical for every instance, whichever preset it is.
     */
    override val key: String
        get() = "more"

    override val resId: Int
        get() = getResId(SharePermission.NORMAL)

    override val displayName: CharSequence
        get() = getDisplayName(SharePermission.NORMAL)

    @JvmOverloads
    constructor(enableNameResId: Int, otherNameResId: Int = 0, enableResId: Int, otherResId: Int = 0, enableDotName: String, otherDotName: String = "") {
        this.enableNameResId = enableNameResId
        this.otherNameResId = otherNameResId

        this.enableResId = enableResId
        this.otherResId = otherResId

        this.enableDotName = enableDotName
        this.otherDotName = otherDotName
    }

    fun setShowActivityTag(showActivityTag: Boolean) {
        this.showActivityTag = showActivityTag
    }

    fun setShowRedDot(showRedDot: Boolean) {
        this.showRedDot = showRedDot
    }

    override fun showRedDot(): Boolean {
        return showRedDot
    }

    override fun showActivityTag(): Boolean {
        // True only when the flag is set and the NORMAL dot name is "promotion", as for PROMOTION
        // or PROMOTION_OTHERS; for other presets the flag has no effect.
        return showActivityTag && "promotion" == dotName
    }

    override fun canShare(): Boolean {
        return false
    }

    /**
     * Builds the DISABLE label: plain enabled string in I18N builds, otherwise the alternate (or
     * enabled) string colored over its full length.
     */
    private fun decorateDisableDisplayName(): CharSequence {
        return if (AppConfig2.IS_I18N) {
            ResourceUtils.getString(enableNameResId)
        } else {
            val nameRestId = if (otherNameResId == 0) enableNameResId else otherNameResId
            val disableStrColorSpan = SpannableString(ResourceUtils.getString(nameRestId))
            // INCLUSIVE_EXCLUSIVE over 0..length tints the whole text, and text inserted at the
            // start would take the color too.
            disableStrColorSpan.setSpan(this.disableStrColorSpan, 0, disableStrColorSpan.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            disableStrColorSpan
        }
    }

    override fun getDotName(sharePermission: SharePermission): String {
        // Example: PRIVATE under DISABLE gives "disable_private", while REPORT gives "".
        return if (sharePermission == SharePermission.NORMAL) {
            enableDotName
        } else {
            otherDotName
        }
    }

    override fun getResId(sharePermission: SharePermission): Int {
        // Example: PRIVATE under DISABLE returns R.drawable.cqx; REPORT, whose otherResId is 0,
        // returns cr2 for every permission.
        return if (sharePermission == SharePermission.NORMAL || otherResId == 0) {
            enableResId
        } else otherResId

    }

    override fun getDisplayName(sharePermission: SharePermission): CharSequence {
        // GONE yields an empty label rather than a resource string.
        return when (sharePermission) {
            SharePermission.NORMAL -> ResourceUtils.getString(enableNameResId)
            SharePermission.DISABLE -> decorateDisableDisplayName()
            SharePermission.GONE -> ""
        }
    }

    /**
     * No preset sets an alternate label id, so DISABLE labels reuse the enabled string; only
     * COPY_LINK, PRIVATE, SAVE and SAVE_AS_GIF set an alternate icon, and only PRIVATE an
     * alternate dot name.
     */
    companion object {
        @JvmField val FRATERNITY_INVITE = ShareAction(R.string.d4l, 0,
                R.drawable.wj, 0, "fraternity_invite")
        /**
         * Declared var, so unlike the other presets it can be reassigned.
         */
        @JvmField var COPY_LINK = ShareAction(R.string.kh0, 0,
                R.drawable.cqv, R.drawable.wf, "copy_link")
        @JvmField val SHARE_GET_DIAMONDS = ShareAction(R.string.khi, 0,
                R.drawable.cqz, 0, "share_get_diamonds")
        @JvmField val REPORT = ShareAction(R.string.kh6, 0,
                R.drawable.cr2, 0, "report")
        @JvmField val DISLIKE = ShareAction(R.string.kh2, 0,
                R.drawable.cqy, 0, "dislike")
        @JvmField val CHAT = ShareAction(R.string.kgx, 0,
                R.drawable.cqu, 0, "chat")
        @JvmField val CHAT_MEDIA = ShareAction(R.string.kha, 0,
                R.drawable.crf, 0, "share_video")
        @JvmField val BLOCK = ShareAction(R.string.kgw, 0,
                R.drawable.cqt, 0, "block")
        @JvmField val UNBLOCK = ShareAction(R.string.kh7, 0,
                R.drawable.cqt, 0, "unblock")
        @JvmField val PRIVATE = ShareAction(R.string.kh5, 0,
                R.drawable.cr0, R.drawable.cqx, "private", "disable_private")
        /**
         * The alternate icon is chosen from AppConfig2.IS_I18N once, when the companion is
         * initialized.
         */
        @JvmField val SAVE = ShareAction(R.string.kd6, 0,
                R.drawable.cr4, if (AppConfig2.IS_I18N) R.drawable.cr6 else R.drawable.wh, "download_video")
        @Deprecated("", ReplaceWith("ShareAction.SAVE"))
        @JvmField val DISABLE_SAVE = ShareAction(R.string.kd6, 0, R.drawable.cr6, 0, "download_video")
        @JvmField val PROMOTION = ShareAction(R.string.j1l, 0,
                R.drawable.cr1, 0, "promotion")
        /**
         * Shares the "promotion" dot name with PROMOTION, so showActivityTag can be true for
         * either.
         */
        @JvmField val PROMOTION_OTHERS = ShareAction(R.string.j1m, 0,
                R.drawable.cr1, 0, "promotion")
        @JvmField val DATA_COPYER = ShareAction(R.string.d4k, 0,
                R.drawable.cqv, 0, "data_copyer")
        @JvmField val DELETE = ShareAction(R.string.kh1, 0,
                R.drawable.cqw, 0, "delete")
        @JvmField val HIDE = ShareAction(R.string.kh3, 0,
                R.drawable.cr_, 0, "hide")
        @JvmField val PIN = ShareAction(R.string.kh4, 0,
                R.drawable.cod, 0, "pin")
        @JvmField val UNPIN = ShareAction(R.string.kh8, 0,
                R.drawable.cur, 0, "unpin")
        @JvmField val SAVE_AS_GIF = ShareAction(R.string.kd8, 0,
                R.drawable.cqi, if (AppConfig2.IS_I18N) R.drawable.cr5 else R.drawable.w8, "save_as_gif")
        @JvmField val DISABLE_SAVE_AS_GIF = ShareAction(R.string.kd8, 0,
                R.drawable.cr5, 0, "save_as_gif")
        @JvmField val WATCH_WHOLE_VERSION = ShareAction(R.string.lxp, 0,
                R.drawable.crd, 0, "watch_whole_karaoke")
        @JvmField val TAKE_IN_SAME_STICKER = ShareAction(R.string.jjr, 0,
                R.drawable.co7, 0, "take_in_the_same_sticker")
        @JvmField val TAKE_IN_SAME_TEMPLATE = ShareAction(R.string.kd5, 0,
                R.drawable.cwg, 0, "take_in_the_same_template")
        @JvmField val TAKE_IN_SAME_GO_RECORD = ShareAction(R.string.lt8, 0,
                R.drawable.cwi, 0, "use_origin_voice_record")
        @JvmField val TAKE_IN_SAME_GO_UNION = ShareAction(R.string.lt9, 0,
                R.drawable.crt, 0, "use_origin_voice_union")
        @JvmField val SET_LIVE_WALL_PAPER = ShareAction(R.string.c9_, 0,
                R.drawable.a3n, 0, "set_live_wall_paper")
        @JvmField val SET_PHONE = ShareAction(R.string.d4m, 0,
                R.drawable.wd, 0, "set_phone")
        @JvmField val CANCEL_PHONE = ShareAction(R.string.d4j, 0,
                R.drawable.u5, 0, "cancel_phone")
        @JvmField val TAKE_CO_PRODUCE = ShareAction(R.string.kaq, 0,
                R.drawable.cr9, 0, "co_produce_video")
        @JvmField val SEND_FEEDBACK = ShareAction(R.string.kgn, 0,
                R.drawable.cr8, 0, "icon_share_feedback")
        @JvmField val AD_COOPERATION = ShareAction(R.string.kgz, 0,
                R.drawable.cqs, 0, "ad_cooperation")
        /**
         * Empty dot name, as with HASHTAG_SET_TOP, HASHTAG_UNSTICK and CIRCLE_BAN_USER.
         */
        @JvmField val HOTSOON_CHAT = ShareAction(R.string.jil, 0,
                R.drawable.cra, 0, "")
        @JvmField val UNFOLLOW = ShareAction(R.string.lta, 0,
                R.drawable.crm, 0, "unFollow")
        @JvmField val AUTO_PLAY_ON = ShareAction(R.string.kgv, 0,
                R.drawable.cjl, 0, "auto_play_on")
        /**
         * Same label as AUTO_PLAY_ON; only icon and dot name differ.
         */
        @JvmField val AUTO_PLAY_OFF = ShareAction(R.string.kgv, 0,
                R.drawable.cjk, 0, "auto_play_off")
        /**
         * Reuses the PIN label with its own icon and an empty dot name.
         */
        @JvmField val HASHTAG_SET_TOP = ShareAction(R.string.kh4, 0,
                R.drawable.crr, 0, "")
        /**
         * Reuses the UNPIN label with its own icon and an empty dot name.
         */
        @JvmField val HASHTAG_UNSTICK = ShareAction(R.string.kh8, 0,
                R.drawable.crs, 0, "")
        @JvmField val CIRCLE_BAN_USER = ShareAction(R.string.cav, 0,
                R.drawable.u4, 0, "")
        /**
         * Same label as SEND_FEEDBACK, with a different icon and dot name.
         */
        @JvmField val SHARE_JUMP_FEEDBACK = ShareAction(R.string.kgn, 0,
                R.drawable.wg, 0, "livesdk_share")
    }
}
