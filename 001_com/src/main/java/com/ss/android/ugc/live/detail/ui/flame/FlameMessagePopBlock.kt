/*
 * Listens for flame text events, fills a two-line message layout from each event and shows it in a
 * timed popup anchored to a view held in the block data. Tapping the popup reads the block's
 * Media, opens a flame panel dialog with a logging map, then dismisses the popup. The current
 * popup lives in aniPopup, which onHide and the visibility-hint stream also dismiss. The anchor
 * view must already be stored under the locate key when an event arrives, or that event shows
 * nothing.
 */
package com.ss.android.ugc.live.detail.ui.flame

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.widget.LitePopUpWindow
import com.ss.android.ugc.flameapi.pojo.FlameTextContent
import com.ss.android.ugc.flameapi.util.FlameConstants
import com.ss.android.ugc.live.detail.ui.block.RenderWaitBlock
import com.ss.android.ugc.live.flame.span.FlameMockHelper
import io.reactivex.android.schedulers.AndroidSchedulers

class FlameMessagePopBlock : RenderWaitBlock() {
    override val layoutResource: Int
        get() = -1

    override val blockTag: String
        get() = "flameMessagePop"

    override fun getBlockType(): BlockType = BlockType.DefaultBlockType2

    /**
     * Dismisses any popup still showing when the block is hidden, so it does not outlive its page.
     */
    override fun onHide() {
        super.onHide()
        aniPopup?.dismiss()
    }

    override fun doOnViewCreated() {
        getObservableNotNull(FlameConstants.FLAME_SHOW_MESSAGE_POP_UP, FlameTextContent::class.java)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { textContent ->
                val flameInflater = LayoutInflater.from(context)
                val view = flameInflater.inflate(R.layout.bru, null, false)
                val messageView = view.findViewById<TextView>(R.id.b_p)
                messageView.text = textContent.mainContent
                val contentView = view.findViewById<TextView>(R.id.b_q)
                contentView.text = textContent.subContent

                // Either line is hidden when its text is null or empty, so a content with only one
                // part shows a single line.
                if (TextUtils.isEmpty(textContent.mainContent)) {
                    view.findViewById<TextView>(R.id.b_p).visibility = View.GONE
                }

                if (TextUtils.isEmpty(textContent.subContent)) {
                    view.findViewById<TextView>(R.id.b_q).gone()
                }
                // If no View is stored under this key, the layout is inflated but no popup is
                // shown.
                val anchorView = getData(FlameConstants.FLAME_SHOW_MESS_POP_LOCATE_VIEW)
                if (anchorView is View) {
                    aniPopup = LitePopUpWindow()
                    if (aniPopup != null) {
                        aniPopup!!.setPositionRelateToTarget(0)
                            .setContentAlignPosition(0f)
                            .setTargetAlignPosition(0f)
                            .setAnimationStyle(R.style.d8g)
                            .setOnClickListener(View.OnClickListener {
                                // Reads the Media at tap time rather than at event time, so the
                                // panel opens for the block's current media.
                                val data = getData(Media::class.java)
                                jumpFlamePannel(data)
                                aniPopup?.dismiss()
                            })
                            .setShowDuration(FIVE_SEC)
                            .setMarginToTarget(ResourceUtils.dp2Px(MAR_TOP))
                            .show(anchorView, view)
                    }
                }
            }


        // A false visible-hint value means the fragment is not visible to the user, so any open
        // popup is dismissed; true values are ignored.
        getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java)
            .subscribe {
                if (!it) {
                    aniPopup?.dismiss()
                }
            }
    }

    fun jumpFlamePannel(media: Media) {
        val map = mutableMapOf<String, String>()
        map[FlameConstants.FLAME_USER_TRIGGER_COMMENT_UID] = media.author.encryptedId
        map["user_id"] = media.author.idStr
        map["flame_from"] = "video_detail"
        map["enter_from"] = "video_detail"
        // A null or empty enter_from is logged as an empty string.
        val from = if (TextUtils.isEmpty(getString("enter_from"))) "" else getString("enter_from")
        map["superior_page_from"] = from
        FlameMockHelper.setFlamePannelKeyboardCustomMonitHeight(map, true)

        // When the block has no fragment manager, the map is still built but no dialog is shown.
        val supportFragmentManager = this.fragmentManager
        supportFragmentManager?.let {
            GraphProvider.combinationGraph().provideIFlameProvideService()
                    .provideFlamePannelDialogFrament(media.author.encryptedId, GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId(), mediaId = media.id, logMap = map)
                    .show(it, "flame_bubble_append")
        }
    }

    /**
     * Holds the most recent popup so the click listener, onHide and the visibility handler can
     * dismiss it.
     */
    var aniPopup: LitePopUpWindow? = null

    companion object {
        /**
         * Passed to setShowDuration for each popup.
         */
        val FIVE_SEC = 4500L
        val MAR_TOP = 16f
    }
}
