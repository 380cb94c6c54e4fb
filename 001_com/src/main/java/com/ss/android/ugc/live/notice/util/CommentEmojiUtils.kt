/*
 * Loads the first image attached to a comment, or to its first reply, as a bitmap and appends it
 * to a text view as an image span after a trailing space. The setCommentOrReplyEmoji entry points
 * check the comment and AppConfig2.IS_I18N, then pass the first SinglePicModel to a
 * setDrawableRight overload, which starts a FrescoImages load with a callback object. When the
 * load succeeds, that callback builds the spanned text. One path writes straight into a TextView;
 * the other hands an EmojiSpanProvider to PrecomputedTextHelper and then runs an optional
 * Runnable. Failed loads are ignored, so the text stays as it was.
 */
package com.ss.android.ugc.live.notice.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.AppCompatTextView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.PicTextModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.PrecomputedTextHelper
import com.ss.android.ugc.core.widget.PrecomputedTextHelper.TextProvider
import com.ss.android.ugc.live.flame.span.CenteredImageSpan

/**
 * Appends comment emoji images to the end of text views.
 */
class CommentEmojiUtils {

    companion object {

        /**
         * Returns the emoji width in dp for a fixed 16dp height, keeping the image's aspect ratio:
         * a 48x24 image gives 16*48/24 = 32. A null model or a non-positive width gives 60.
         */
        fun getQuickEmojiWidth(imageModel: ImageModel?): Float {
            if (imageModel != null && imageModel.width > 0) {
                return 16f * imageModel.width / imageModel.height
            }
            return 60F
        }

        /**
         * Does anything only when IS_I18N is set; a null comment or one without image models
         * leaves the view untouched.
         */
        @JvmStatic fun setCommentOrReplyEmoji(comment: ItemComment?, tvComment: TextView) {
            //判断评论支不支持emoji
            if (comment != null && AppConfig2.IS_I18N) {
                //先判断评论回复是不是emoji
                if (!CollectionUtils.isEmpty(comment.imageModel)) {
                    setDrawableRight(tvComment, comment.imageModel[0])

                }
            }
        }

        /**
         * Nothing is loaded when the real image has no urls. The bitmap is requested at the
         * emoji's dp width and a 16dp height, both converted to pixels, and the result goes to an
         * EmojiLoadTextListener bound to this view.
         */
        @JvmStatic fun setDrawableRight(tv: TextView?, imageModel: PicTextModel.SinglePicModel) {
            if (!CollectionUtils.isEmpty(imageModel.realImage.urls)) {
                FrescoImages.loadBitmapSynchronized(imageModel.realImage, ResourceUtils.dp2Px(getQuickEmojiWidth(imageModel.realImage)), ResourceUtils.dp2Px(16F), true, EmojiLoadTextListener(tv, imageModel))
            }
        }


        /**
         * Holds the view and model until the load finishes; a failed load does nothing, so the
         * view keeps its current text.
         */
        class EmojiLoadTextListener(private val view: TextView?, private val model: PicTextModel.SinglePicModel) : ImageLoadUtils.ImageBitmapCallback {
            override fun onFailed(ex: Exception?) {
            }

            override fun onSuccess(bitmap: Bitmap?) {
                // The width is recomputed from the model rather than taken from the bitmap, so the
                // span is sized the same way as the load request in setDrawableRight.
                buildEmojiAppendText(bitmap, view, getQuickEmojiWidth(model.realImage))
            }

        }

        //为textview添加后缀
        @JvmStatic fun buildEmojiAppendText(bitmap: Bitmap?, tv: TextView?, width: Float) {
            // Any exception, including the one thrown by the !! below when tv is null, is
            // swallowed and leaves the view unchanged.
            try {
                val d = BitmapDrawable(ResourceUtils.getResources(), bitmap)
                d.setBounds(0, 0, ResourceUtils.dp2Px(width), ResourceUtils.dp2Px(16F))
                var sequence: CharSequence = tv!!.text ?: ""
                // The text is copied as plain characters into a StringBuilder, so the result
                // carries only the new image span; the appended space is the character the image
                // will cover.
                val builder = StringBuilder().append(sequence).append(" ")
                sequence = builder
                val spannableStringBuilder = SpannableStringBuilder(sequence)
                // The span covers only the last character, the added space: for text "hi" the
                // builder holds "hi " of length 3 and the span is [2, 3).
                spannableStringBuilder.setSpan(CenteredImageSpan(d), sequence.length - 1, sequence.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = spannableStringBuilder
                // The view is shown after the text is set, whatever its visibility was before.
                tv.visibility = View.VISIBLE
            } catch (ignored: Exception) {
            }

        }


        /**
         * Works like the two-argument form, and also puts the first reply's emoji on tvReplay when
         * that reply has images; the two loads run independently.
         */
        @JvmStatic fun setCommentOrReplyEmoji(comment: ItemComment?, tvComment: TextView, tvReplay: TextView) {
            //判断评论支不支持emoji
            if (comment != null && AppConfig2.IS_I18N) {
                //先判断评论回复是不是emoji
                if (!CollectionUtils.isEmpty(comment.imageModel)) {
                    setDrawableRight(tvComment, comment.imageModel[0])
                }
                //再判断 回复的回复里面是不是emoji
                if (!CollectionUtils.isEmpty(comment.replyComments)) {
                    val tempRecentComment = comment.replyComments[0]
                    if (!CollectionUtils.isEmpty(tempRecentComment.imageModel)) {
                        //加载图片
                        setDrawableRight(tvReplay, tempRecentComment.imageModel[0])
                    }
                }
            }
        }


        /**
         * 评论可能有emoji自定表情，添加到span上
         */
        @JvmStatic fun buildEmojiAppendText(bitmap: Bitmap?, origin: CharSequence?, width: Float, commentTv: AppCompatTextView?) {
            // The spanned text is built by EmojiSpanProvider, which is handed to
            // PrecomputedTextHelper together with the view.
            PrecomputedTextHelper.setText(commentTv, EmojiSpanProvider(bitmap, width, origin))
        }


        class EmojiSpanProvider(private val bitmap: Bitmap?, private val width: Float, private val origin: CharSequence?) : TextProvider {
            override fun getCharSequence(): CharSequence? {
                // Uses the same construction as the TextView form but on the given origin; on any
                // exception the origin is returned unchanged, possibly null.
                try {
                    val d = BitmapDrawable(ResourceUtils.getResources(), bitmap)
                    d.setBounds(0, 0, ResourceUtils.dp2Px(width), ResourceUtils.dp2Px(16F))
                    var sequence: CharSequence = origin ?: ""
                    val builder = StringBuilder().append(sequence).append(" ")
                    sequence = builder
                    val spannableStringBuilder = SpannableStringBuilder(sequence)
                    spannableStringBuilder.setSpan(CenteredImageSpan(d), sequence.length - 1, sequence.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    return spannableStringBuilder
                } catch (ignored: Exception) {
                    return origin
                }
            }

        }

        /**
         * Skips the load when the image has no urls, so in that case the callback and its Runnable
         * never run.
         */
        @JvmStatic fun setDrawableRight(imageModel: PicTextModel.SinglePicModel, originTxt: CharSequence?, commentTv: AppCompatTextView, callback: Runnable?) {
            if (!CollectionUtils.isEmpty(imageModel.realImage.urls)) {
                FrescoImages.loadBitmap(imageModel.realImage, ResourceUtils.dp2Px(60f), ResourceUtils.dp2Px(16F), true,
                        EmojiLoadCallback(originTxt, imageModel, commentTv, callback))
            }
        }

        @JvmStatic fun setCommentOrReplyEmoji(comment: ItemComment?, originTxt: CharSequence?, commentTv: AppCompatTextView?, callback: Runnable?) {
            //判断评论支不支持emoji
            if (comment != null && AppConfig2.IS_I18N && commentTv != null) {
                //先判断评论回复是不是emoji
                if (!CollectionUtils.isEmpty(comment.imageModel)) {
                    setDrawableRight(comment.imageModel[0], originTxt, commentTv, callback)
                }
            }
        }


        /**
         * On failure nothing is set and the runnable is not run; only a successful load runs it.
         */
        class EmojiLoadCallback(private val sequence: CharSequence?, private val model: PicTextModel.SinglePicModel, private val view: AppCompatTextView, private val runnable: Runnable?) : ImageLoadUtils.ImageBitmapCallback {
            override fun onFailed(ex: Exception?) {
            }

            override fun onSuccess(bitmap: Bitmap?) {

                buildEmojiAppendText(bitmap, sequence, getQuickEmojiWidth(model.realImage), view)
                // Runs after the provider has been handed to PrecomputedTextHelper.
                runnable?.run()
            }
        }
    }


}
