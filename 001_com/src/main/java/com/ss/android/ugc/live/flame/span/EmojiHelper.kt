/*
 * Loads a comment's or reply's image at a fixed dp size and appends it as a centered image span at
 * the end of a TextView's current text, then makes the view visible. The public entry points only
 * choose which image model to use and route to setDrawableRight, which starts the load.
 * buildEmojiAppendText runs from the load callback. Load failures and errors while building the
 * span are swallowed silently.
 */
package com.ss.android.ugc.live.flame.span

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView

import com.bytedance.common.utility.Lists
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.PicTextModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils

class EmojiHelper {
    /**
     * Behaves the same as EmojiImageCallback; this one serves the PicTextModel overload of
     * setDrawableRight.
     */
    private class EmojiBitmapCallback(private val view: TextView?) : ImageLoadUtils.ImageBitmapCallback {
        override fun onSuccess(bitmap: Bitmap?) {
            buildEmojiAppendText(bitmap, view)

        }

        override fun onFailed(e: Exception) {

        }

    }

    companion object {
        private class EmojiImageCallback(private val view: TextView?) : ImageLoadUtils.ImageBitmapCallback {

            override fun onSuccess(bitmap: Bitmap?) {
                buildEmojiAppendText(bitmap, view)
            }

            override fun onFailed(e: Exception) {

            }
        }

        var USER_AVA_SIZE = 32f//头像大小

        /**
         * These are read at call time for both the requested bitmap size and the span bounds, so
         * changing them affects every load started afterwards.
         */
        var PIC_EMOJI_WID = 52f//表情包图片宽度
        var PIC_EMOJI_HEI = 18f//表情包图片高度

        var REPLY_GONE_MARGIN_BOTTOM = 8f//隐藏时回复间隔
        var REPLY_VIS_MARGIN_BOTTOM = 6f//可见时回复间隔

        @JvmStatic
        fun setCommentOrRelyEmoji(imageModel: ImageModel?, tv: TextView) {
            if (imageModel != null) {
                setDrawableRight(tv, imageModel)
            }
        }

        @JvmStatic
        fun setCommentOrRelyEmoji(imageModelLis: List<PicTextModel.SinglePicModel>?, tv: TextView) {
            if(imageModelLis == null){
                return
            }
            if (Lists.isEmpty(imageModelLis)) {
                return
            }
            val model = imageModelLis!![0]
            setDrawableRight(tv, model)
        }

        @JvmStatic
        fun setDrawableRight(tv: TextView, imageModel: ImageModel) {
            // With no URLs, no load is started and the view's text is left untouched.
            if(!Lists.isEmpty(imageModel.urls)) {
                FrescoImages.loadBitmapSynchronized(
                        imageModel, ResourceUtils.dp2Px(PIC_EMOJI_WID), ResourceUtils.dp2Px(PIC_EMOJI_HEI), true,
                        EmojiImageCallback(tv))
            }
        }


        @JvmStatic
        fun buildEmojiAppendText(bitmap: Bitmap?, tv: TextView?) {
            try {
                val `in` = BitmapDrawable(ResourceUtils.getResources(), bitmap)
                `in`.setBounds(0, 0, ResourceUtils.dp2Px(PIC_EMOJI_WID), ResourceUtils.dp2Px(PIC_EMOJI_HEI))
                val span1 = CenteredImageSpan(`in`)
                // The old text is copied as plain characters, so spans already on it are not
                // carried over. Each call appends one more image, so loading twice for the same
                // view shows two images.
                val offset = tv?.text ?: ""
                var copy = StringBuilder().append(offset).append(" ")
                var builder = SpannableStringBuilder(copy)
                // The span covers only the appended space. For text "abc" the builder holds "abc "
                // and the span runs from 3 to 4, placing the image after the existing text.
                builder.setSpan(span1, copy.length - 1, copy.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv?.setText(builder)
                tv?.setVisibility(View.VISIBLE)
            } catch (ex: Exception) {

            }

        }

        @JvmStatic
        fun setDrawableRight(tv: TextView, imageModel: PicTextModel.SinglePicModel) {
            // Loads realImage of the picture model, and the callback appends it to the given view.
            if(!Lists.isEmpty(imageModel.realImage.urls)) {
                FrescoImages.loadBitmapSynchronized(
                        imageModel.realImage, ResourceUtils.dp2Px(PIC_EMOJI_WID), ResourceUtils.dp2Px(PIC_EMOJI_HEI), true,
                        EmojiBitmapCallback(tv))
            }
        }


        @JvmStatic
        fun setCommentOrReplyEmoji(comment: ItemComment?, coTv: TextView, replyTv: TextView) {
            if (comment == null) {
                return
            }

            val imageModel = comment.imageModel
            // The comment's own first image goes to coTv regardless of replies. Reply images are
            // only considered when at least one reply exists.
            if (!Lists.isEmpty(imageModel)) {
                val model = imageModel[0]
                setDrawableRight(coTv, model)
            }

            val replyComments = comment.replyComments
            if (Lists.isEmpty(replyComments)) {
                return
            }

            // Only replyComments[0] is checked. If it has no image, later replies are not examined
            // even if they have one.
            val replyComment = replyComments[0]
            if (Lists.isEmpty(
                    replyComment.imageModel)) {
                return
            }
            // only the first image of the first reply is shown
            val model = replyComment.imageModel[0]
            setDrawableRight(replyTv, model)
        }
    }
}
