/*
 * Shows a labelled row that, when tapped, reads the clipboard's primary text and parses it as JSON
 * into either an ad or a media item. It then wraps the item in a FeedItem and opens the detail
 * page through the injected DetailIntentFactory. Any exception during parsing or the jump ends in
 * an error toast instead of a crash.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.ad.SSAd
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.ClipboardUtils
import com.ss.android.ugc.core.utils.JsonUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.feed.data.FeedDataKeys
import com.ss.android.ugc.live.network.adapter.FeedItemAdapterFactory
import com.ss.android.ugc.live.widget.RedDotTextView
import javax.inject.Inject

class ClipboardItemBlock : InjectableBlock2() {

    /**
     * Injected by the block framework and lateinit, so the field must be set before the first
     * click; onClick uses it inside its try block.
     */
    @Inject
    lateinit var detailActivityJumper: DetailIntentFactory


    override fun onViewCreated() {
        super.onViewCreated()

        (mView.findViewById<View>(R.id.gmg) as RedDotTextView).text = ResourceUtils.getString(R.string.cqi)

        mView?.setOnClickListener(ViewClickListener {
            onClick()
        })
    }

    // Reads an ad or media item as JSON from the clipboard and opens its detail page
    fun onClick() {
        val primaryText = ClipboardUtils.getPrimaryText()
        try {
            // A top-level "type" key selects the ad model, and JSON without that key is read as
            // Media, so an ad payload must carry that field.
            val item: Item = if (JsonUtils.parseObject(primaryText.toString()).get("type") != null) {
                GraphProvider.combinationGraph().gson().fromJson(primaryText.toString(), SSAd::class.java)
            } else {
                GraphProvider.combinationGraph().gson().fromJson(primaryText.toString(), Media::class.java)
            }
            // Each model gets its own FeedItemAdapterFactory update before it is wrapped.
            if (item is Media) FeedItemAdapterFactory.updateNativeAdInfo(item)
            else if (item is SSAd) FeedItemAdapterFactory.updateNormalAdInfo(item)
            val feedItem = FeedItem()
            feedItem.item = item
            // Type code 5 marks an ad and 3 a media item, matching the model chosen above.
            feedItem.type = when (item) {
                is SSAd -> 5
                is Media -> 3
                else -> -1
            }
            detailActivityJumper.with(context, FeedDataKeys.FROM_LIVE_FEED, feedItem, "test").jump()

        } catch (e: Exception) {
            // Any exception in the try block ends here, including bad JSON, a null parse result or
            // a failed jump.
            IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.cqh))
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        return inflater?.inflate(R.layout.i2c, parent, false)!!
    }

}
