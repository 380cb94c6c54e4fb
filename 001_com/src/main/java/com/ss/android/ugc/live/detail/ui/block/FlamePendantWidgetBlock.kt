/*
 * Shows a flame pendant whose icon and link come from a remote setting, for authors FlameGate
 * allows to receive flames. The pendant is hidden when the setting's version code is not greater
 * than the locally stored version. A click opens the link and stores that version, which keeps the
 * pendant hidden until the setting carries a higher version. While shown, each true visible hint
 * logs a pendant show event.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.view.View
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.videopermanentwidget.model.VideoPermanentWidgetModel
import com.ss.android.ugc.live.flame.abtest.FlameGate
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.setting2.PreferenceKeys

class FlamePendantWidgetBlock : PendantBlock() {
    /**
     * Read once when the block is constructed, so later setting changes do not reach this
     * instance.
     */
    var dataStru: VideoPermanentWidgetModel? = null

    init {
        dataStru = SettingKeys2.VIDEO_PERMANENT_WIDGET_SETTING.value
    }

    override fun getLayoutResource(): Int = R.layout.block_detail_flame_pendant_widget

    override fun getPendantType(): Int = 1

    override fun enableReuseView() = true

    override fun getBlockTag(): String = "DetailFlamePandentWigetBlock"

    override fun getBlockType(): BlockType = BlockType.DefaultBlockType2

    /**
     * Null when no feed item exists or its item is not a Media.
     */
    private fun currentMedia(): Media? {
        val feed = getData(FeedItem::class.java)
        return if (feed != null && feed.item is Media) {
            feed.item as Media
        } else {
            null
        }
    }

    override fun doOnViewCreated() {
        super.doOnViewCreated()

        //flame, 起飞的作者可以显示，否则不显示
        if (!FlameGate.detectMediaAuthorCanReceive(currentMedia()?.author())) {
            mView.visibility = View.GONE
            return
        }

        showPendant()

        //vUpdate > lUpgrade -> showPendant ; vUpdate <= lUpgrade -> hidePendant
        val vUpdate = dataStru?.showVersionCode ?: -1L
        val lUpgrade = PreferenceKeys.FLAME_SUPPORT_RANK_VIDEO_WIDIGET_VERSION.value
        if (vUpdate <= lUpgrade) {
            hidePendant()
            return
        }

        getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java).subscribe(PendantShowConsumer)

        //挂件本身
        dataStru?.icon ?: return

        FrescoImages.load(dataStru?.icon).into(mView.findViewById<HSImageView>(com.ss.android.ugc.live.R.id.icon))

        mView.onClick {
            SchemaHelper.openScheme(context, dataStru?.url, "")
            PreferenceKeys.FLAME_SUPPORT_RANK_VIDEO_WIDIGET_VERSION.value = dataStru?.showVersionCode
            hidePendant()
        }
    }
}
