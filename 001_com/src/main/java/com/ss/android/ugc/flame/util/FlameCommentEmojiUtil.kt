/*
 * Appends a comment or reply's first picture to the end of a TextView as an inline image. The
 * public entry points take an ImageModel, a SinglePicModel list or a whole ItemComment, pick the
 * first image, and pass it to setDrawableRight. setDrawableRight skips images without URLs and
 * asks FrescoImages for a bitmap sized from FlameRankViewHolder2's emoji width and height. The
 * load callbacks then call buildEmojiAppendText, which adds the bitmap to the text and makes the
 * view visible.
 */
package com.ss.android.ugc.flame.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.bytedance.common.utility.Lists
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.PicTextModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.flame.rank.viewholders.FlameRankViewHolder2

class FlameCommentEmojiUtil {
    companion object FlameCommentEmojiUtilCompanion {
        @JvmStatic
        fun setCommentOrRelyEmoji(imageModel: ImageModel?, tv: TextView) {
            if (imageModel != null) {
                setDrawableRight(tv, imageModel)
            }
        }

        @JvmStatic
        fun setCommentOrRelyEmoji(imageModelLis: List<PicTextModel.SinglePicModel>?, tv: TextView) {
            // A null or empty list does nothing, and any entries after the first are ignored.
            if (imageModelLis != null && !Lists.isEmpty(imageModelLis)) {
                val imageModel = imageModelLis[0]
                setDrawableRight(tv, imageModel)
            }
        }

        @JvmStatic
        fun setDrawableRight(tv: TextView, imageModel: ImageModel) {
            if (!Lists.isEmpty(imageModel.urls)) {
                // The dp sizes go through dp2Px, and the same converted sizes become the drawable
                // bounds in buildEmojiAppendText, so the requested bitmap and the shown image
                // agree.
                FrescoImages.loadBitmapSynchronized(imageModel, (ResourceUtils.dp2Px(FlameRankViewHolder2.PIC_EMOJI_WID)).toFloat(), (ResourceUtils.dp2Px(FlameRankViewHolder2.PIC_EMOJI_HEI)).toFloat(), true, ImageModelEmojiCallback(tv))
            }
        }

        @JvmStatic
        fun buildEmojiAppendText(b: Bitmap?, tv: TextView) {
            try {
                val cDrawable = BitmapDrawable(ResourceUtils.getResources(), b)
                cDrawable.setBounds(0, 0, (ResourceUtils.dp2Px(FlameRankViewHolder2.PIC_EMOJI_WID)).toInt(), (ResourceUtils.dp2Px(FlameRankViewHolder2.PIC_EMOJI_HEI)).toInt())
                // Null text is treated as empty, so only the appended space remains to carry the
                // image.
                val sourcs = tv.text
                        ?: ""
                val formatStr = "$sourcs "
                val spannableString = SpannableStringBuilder(formatStr)

                // The span covers only the added trailing space. For the text "hi", formatStr is
                // "hi " with length 3, so the image replaces index 2 to 3.
                spannableString.setSpan(CenteredImageSpan(cDrawable), formatStr.length - 1, formatStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = spannableString
                tv.setVisibility(View.VISIBLE)
            } catch (e: Exception) {
            }
        }


        @JvmStatic
        fun setDrawableRight(tv: TextView, imageModel: PicTextModel.SinglePicModel) {
            // Checks and loads realImage, not the SinglePicModel itself, and reports back through
            // SinglePicEmojiCallback instead of ImageModelEmojiCallback.
            if (!Lists.isEmpty(imageModel.realImage.urls)) {
                FrescoImages.loadBitmapSynchronized(imageModel.realImage, (ResourceUtils.dp2Px(FlameRankViewHolder2.PIC_EMOJI_WID)).toFloat(), (ResourceUtils.dp2Px(FlameRankViewHolder2.PIC_EMOJI_HEI)).toFloat(), true, SinglePicEmojiCallback(tv))
            }
        }


        @JvmStatic
        fun setCommentOrReplyEmoji(itemComment: ItemComment?, coTv: TextView, replyTv: TextView) {
            if (itemComment != null) {
                val imageList = itemComment.imageModel
                if (!Lists.isEmpty(imageList)) {
                    // The comment's first image goes to coTv. Only the first reply's first image
                    // goes to replyTv, and each view is checked on its own, so either one may be
                    // left unchanged.
                    setDrawableRight(coTv, imageList[0])
                }
                val replyList = itemComment.replyComments
                if (!Lists.isEmpty(replyList)) {
                    val reply = replyList[0]
                    if (!Lists.isEmpty(reply.imageModel)) {
                        setDrawableRight(replyTv, reply.imageModel[0])
                    }
                }
            }
        }
    }
}
