/*
 * Shows an ad's industry label, an icon and text, and turns taps on it into convert actions.
 * doOnViewCreated subscribes to the pendant-excitation flag, then initView reads the ad from
 * FeedItem data and loads the first label icon. IndustryLabelLoadCallback shows the tag only after
 * that load succeeds and then calls observableShow. isIgnore links these steps, keeping the tag
 * hidden while the pendant shows.
 */
package com.ss.android.ugc.live.ad.detail.ui.block

import android.text.TextUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.lightblock.LightTagBlock
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.ad.SSAd
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.ad.adapter.AdEventReporter
import com.ss.android.ugc.live.feed.ad.AdItemUtil
import io.reactivex.functions.Consumer

class AdIndustryLabelBlock : LightTagBlock() {


    private lateinit var mSSAd: SSAd

    /**
     * Set from the pendant_excitation_show stream; while true, initView skips loading and the load
     * callback won't show the tag.
     */
    var isIgnore = false

    override fun getTagType(): Int {
        return 1
    }

    override fun getBlockTag(): String {
        return "AdIndustryLabelBlock"
    }

    override fun getBlockType(): BlockType {
        return BlockType.LightBlockTypeDefault
    }

    override fun getLayoutResource(): Int {
        return R.layout.bqd
    }

    /**
     * Reports the show event each time FRAGMENT_PRIMARY emits true, so it can fire more than once
     * per block; stream errors are swallowed.
     */
    fun observableShow() {
        register(
                getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.java)
                        .subscribe(Consumer<Boolean> {
                            if (it) {
                                reportMocShow()
                            }
                        }, FragmentErrorIgnorer)
        )
    }

    fun reportMocShow() {
        AdEventReporter.reportAdCommonEvent(
                context,
                mSSAd,
                "draw_ad",
                "othershow",
                "small_icon",
                6
        )
    }

    override fun doOnViewCreated() {
        super.doOnViewCreated()
        register(
                getObservableNotNull("pendant_excitation_show", Boolean::class.java)
                        .subscribe(Consumer<Boolean> {
                            isIgnore = it
                            if (it) {
                                hideTag()
                            }
                        }, PendantErrorIgnorer)
        )
        initView()
    }

    fun initView() {
        mSSAd = AdItemUtil.fromFeed(getData(FeedItem::class.java))
        if (mSSAd == null) return
        val url = mSSAd.industryLabelIcons[0]?.url
        val desc = mSSAd.industryLabelIcons[0]?.desc
        // Both icon URL and description must be non-empty, otherwise the tag is hidden; when
        // isIgnore is true nothing is done here.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(desc)) {
            if (!isIgnore) {
                val callback = IndustryLabelLoadCallback(desc, this)
                val iconIv = mView.findViewById<HSImageView>(R.id.at9)
                FrescoImages.bindAvatar(iconIv, ImageModel.genBy(url), callback)
                mView.onClick {
                    actionClick()
                }
            }
        } else {
            hideTag()
        }
    }

    fun actionClick() {
        val feedItem = getData(FeedItem::class.java).item
        val groupId = feedItem.id

        putData("action_show_convert_button", groupId)
        (getData("event_update_download_status")
                as android.util.Pair<Long, Int>?)?.let {
            // If the stored pair matches this item and its second value is 2 or 4, a toast is
            // shown and no click event is sent; -2 shows the same toast but still falls through to
            // send it.
            if (it.first == groupId && (it.second == 2 || it.second == 4)) {
                IESUIUtils.displayToast(
                        context,
                        R.string.cmt
                )
                return
            } else if (it.first == groupId && it.second == -2) {
                IESUIUtils.displayToast(
                        context,
                        R.string.cmt
                )
            }
        }
        val adEventLabels = HashMap<String, String>()
        adEventLabels["ref"] = "small_icon"
        // Half-webview and light-web ads both add open_half_webview=1, e.g. a light-web ad sends
        // {ref=small_icon, open_half_webview=1}.
        mSSAd?.run {
            if (isHalfWebView) {
                adEventLabels["open_half_webview"] = "1"
            } else if (isLightWeb) {
                adEventLabels["open_half_webview"] = "1"
            }
        }
        putData("action_convert_click",
                android.util.Pair(groupId, adEventLabels))
    }
}
