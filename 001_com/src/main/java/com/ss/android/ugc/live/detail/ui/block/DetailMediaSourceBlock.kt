/*
 * Shows a media source tag with an icon and a text label whenever a non-null Media arrives on the
 * block's observable. The subscription is passed to register, and stream errors go to a consumer
 * that drops them.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.text.TextUtils

import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.lightblock.LightTagBlock
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView

import io.reactivex.functions.Consumer

class DetailMediaSourceBlock : LightTagBlock() {
    override fun getLayoutResource(): Int = R.layout.bqf

    override fun getTagType(): Int = 12

    override fun getBlockTag(): String = "DetailMediaSourceBlock"

    protected fun initBlock(): BlockType.DefaultBlockType2 = BlockType.DefaultBlockType2

    override fun getBlockType(): BlockType = initBlock()

    override fun doOnViewCreated() {
        super.doOnViewCreated()
        register(getObservableNotNull(Media::class.java)
                .subscribe(Consumer { media ->
                    if (!TextUtils.isEmpty(media.sourceLabel)
                            && !TextUtils.isEmpty(media.sourceIconUrl)) {
                        // Both sourceLabel and sourceIconUrl must be non-empty. If either is
                        // missing, the tag is not shown and the view is left as it was.
                        showTag()
                        FrescoImages.load(media.sourceIconUrl).into(mView.findViewById<HSImageView>(R.id.bav))
                        mView.findViewById<AutoRTLTextView>(R.id.baw).text = media.sourceLabel
                    }
                }, NoOpErrorConsumer))
    }

    // Errors from the media stream are ignored.
    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {}
    }
}
