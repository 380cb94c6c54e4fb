/*
 * Binds an audio comment row in the comment list: property setup finds the bubble view, then init
 * injects members and passes the AudioPlayViewModel to that bubble. bind hands the comment id and
 * media structs to the bubble, but only when AppConfig2.IS_I18N is set. bindCover shows or hides
 * overlays on the cover according to the item's state.
 */
package com.ss.android.ugc.live.detail.mycomment.holder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.comment.view.AudioBubbleBoxView
import com.ss.android.ugc.live.detail.comment.vm.AudioPlayViewModel
import com.ss.android.ugc.live.detail.mycomment.MyCommentInfo
import dagger.MembersInjector

class MyCommentAudioHolder(itemView: View, val injector: MembersInjector<MyCommentAudioHolder>, val audioPlayViewModel: AudioPlayViewModel?) : MyCommentHolder(itemView) {

    var audioBubbleBoxView: AudioBubbleBoxView = itemView.findViewById<AudioBubbleBoxView>(R.id.abd)

    /**
     * audioBubbleBoxView is declared above this block, so its initializer has already run and
     * setViewModel gets a non-null view.
     */
    init {
        injector.injectMembers(this)
        audioBubbleBoxView.setViewModel(audioPlayViewModel)
    }

    override fun bind(myCommentInfo: MyCommentInfo?, position: Int) {
        super.bind(myCommentInfo, position)
        // Outside I18N builds only the base bind runs, and the bubble receives no data.
        if (AppConfig2.IS_I18N) {
            val data = myCommentInfo?.comment?.id
            val media = myCommentInfo?.comment?.mediaStructs
            audioBubbleBoxView.bindData(data, media)
        }
    }

    override fun bindCover(cover: HSImageView, myCommentInfo: MyCommentInfo?) {
        super.bindCover(cover, myCommentInfo)
        val item = myCommentInfo?.item
        // This check comes before the validity check, and the early return skips the branches
        // below, so an unauthorized item shows en3 with text d6g whether or not it is valid.
        if (item != null && item.isUnauthroized) {
            itemView.findViewById<LinearLayout>(R.id.en3).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.b38).text = ResourceUtils.getString(R.string.d6g)
            return
        }
        // A null item also takes the else branch. There, non-I18N builds hide en3 so an overlay
        // left from an earlier bind goes away, and I18N builds leave the cover unchanged.
        if (item != null && !item.isValid) {
            if (!AppConfig2.IS_I18N) {
                itemView.findViewById<LinearLayout>(R.id.en3).visibility = View.VISIBLE
            } else {
                cover.setImageResource(R.drawable.c82)
                cover.visibility = View.VISIBLE
            }
        } else {
            if (!AppConfig2.IS_I18N) {
                itemView.findViewById<LinearLayout>(R.id.en3).visibility = View.GONE
            }
        }
    }
}
