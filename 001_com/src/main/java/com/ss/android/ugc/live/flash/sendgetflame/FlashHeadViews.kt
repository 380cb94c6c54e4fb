/*
 * Builds header views for the flash screens, either a plain banner image or an inflated layout
 * that pairs a banner with a user avatar. Each banner is decoded from a drawable resource and
 * passed through getRoundRectBitmap. That method masks the banner so its top corners are rounded
 * by 16 dp and its bottom corners stay square. createHeadView binds the avatar and attaches the
 * optional click listener only when both the avatar view and the user's thumbnail are present.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView

class FlashHeadViews {

    companion object {
        fun getReceiveHeadView(context: FragmentActivity): View {
            return getImageView(R.drawable.cep, context)
        }

        fun getRankHeadView(context: FragmentActivity, author: IUser): View {
            return createHeadView(context, author, R.drawable.cev, null)
        }

        fun getSendHeadView(context: FragmentActivity, author: IUser): View {
            return createHeadView(context, author, R.drawable.cet, null)
        }

        fun getImageView(picResId: Int, context: FragmentActivity): View {
            val bitmap = BitmapFactory.decodeResource(context.resources, picResId)
            val sendView = ImageView(context)
            // Width fills the parent while height is fixed at 168 dp, whatever the banner image's
            // own size.
            sendView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtils.dp2Px(168f))
            sendView.setImageBitmap(getRoundRectBitmap(bitmap, 16f))
            return sendView
        }

        fun getRoundRectBitmap(bitmap: Bitmap, radius: Float): Bitmap {
            // ARGB_8888 keeps an alpha channel, so the cut-away corners can stay transparent.
            val result: Bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val paint = Paint()
            val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            paint.isAntiAlias = true
            // Starting from fully transparent pixels means anything outside the mask drawn next
            // stays see-through.
            canvas.drawARGB(0, 0, 0, 0)
            // Only the alpha of this colour matters, because it is used as a mask; it must be
            // opaque so SRC_IN keeps the banner pixels.
            paint.color = -0x1000000
            // The radius is given in dp and converted to pixels; for example, 16 dp at a density
            // of 3 gives a 48 px corner.
            canvas.drawRoundRect(rect, ResourceUtils.dp2Px(radius).toFloat(), ResourceUtils.dp2Px(radius).toFloat(), paint)
            //为底部添加矩形直角(底部直角)
            val rect2 = Rect(0, bitmap.height - ResourceUtils.dp2Px(radius), ResourceUtils.dp2Px(radius), bitmap.height)
            // This square is the same size as the corner radius and sits at the bottom-right;
            // together with rect2 it fills the two rounded bottom corners back in.
            val rect3 = Rect(bitmap.width - ResourceUtils.dp2Px(radius), bitmap.height - ResourceUtils.dp2Px(radius), bitmap.width, bitmap.height)
            canvas.drawRect(rect2, paint)
            canvas.drawRect(rect3, paint)
            // SRC_IN keeps the banner only where the mask already drawn is opaque, so the mask
            // must be drawn before the bitmap.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            val src = Rect(0, 0, bitmap.width, bitmap.height)
            val dst = Rect(0, 0, bitmap.width, bitmap.height)
            // The source and destination rects are the same size, so the banner is copied one to
            // one with no scaling.
            canvas.drawBitmap(bitmap, src, dst, paint)
            return result
        }

        fun getRecommendHead(context: FragmentActivity, author: IUser, onClick: View.OnClickListener): View {
            return createHeadView(context, author, R.drawable.cew, onClick)
        }

        private fun createHeadView(activity: FragmentActivity, user: IUser, drawableRes: Int, listener: View.OnClickListener?): View {
            val headView = FlashLayoutInflaterHelper.from(activity).inflate(R.layout.hlz, null)
            val sendView = headView.findViewById<ImageView>(R.id.f4y)
            val avatarView = headView.findViewById<HSImageView>(R.id.aby)
            val bitmap = BitmapFactory.decodeResource(activity.resources, drawableRes)
            sendView.setImageBitmap(getRoundRectBitmap(bitmap, 16f))
            // If the avatar view or the thumbnail is missing, the avatar is left unbound and the
            // listener, possibly null, is never attached.
            if (avatarView != null && user.avatarThumb != null) {
                FrescoImages.bindAvatar(avatarView, user.avatarThumb, ResourceUtils.dp2Px(72f), ResourceUtils.dp2Px(72f))
                avatarView.setOnClickListener(listener)
            }
            return headView
        }
    }
}
