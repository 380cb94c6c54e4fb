/*
 * Binds a card that shows an image and a title from a TextAndImageData payload and opens the
 * payload's schema URL when tapped. bindView picks the image URL, starts a Fresco load and sets
 * the title and the click listener. A listener then shows, hides or resizes the image view as the
 * load proceeds, so the card's height depends on the decoded image's size.
 */
package com.ss.android.chat.message.lancet

import android.support.v7.widget.RecyclerView
import android.view.View
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.chat.message.IChatMessage
import com.ss.android.chat.model.TextAndImageData
import com.ss.android.chat.utils.getContext
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView

class TextAndImageContentViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Returns without touching any view when the content view or the payload is missing, so the
     * previous bind's image, title and listener stay in place.
     */
    fun bindView(contentView: View?, messageData: IChatMessage?) {
        val signature = messageData?.messageData?.asData() as TextAndImageData?
        if (contentView == null || signature == null) {
            return
        }

        // The first entry of urlList wins; imgUrl is used only when the list is null or empty.
        val imgUrl = if (!signature.urlList.isNullOrEmpty()) signature.urlList[0] else signature.imgUrl

        val imageView = contentView.findViewById<HSImageView>(R.id.ato)
        val signatureView = contentView.findViewById<AutoRTLTextView>(R.id.atp)
        FrescoImages.load(imgUrl)
                .listener(ImageLoadListener(imageView))
                .into(imageView)

        signatureView.text = signature.title

        contentView.setOnClickListener(ContentClickListener(signature, this, contentView))
    }

    private class ContentClickListener(private val data: TextAndImageData, private val holder: TextAndImageContentViewHolder, private val contentView: View) : View.OnClickListener {
        override fun onClick(v: View) {
            // Opens the schema with the holder's context and an empty third argument.
            GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(holder.getContext(), data.schemaUrl, "")
        }
    }


    private class ImageLoadListener(private val imageView: HSImageView?) : ImageLoadUtils.ImageLoadListener {
        override fun onLoadStarted(imageModel: ImageModel?) {
            imageView?.visibility = View.VISIBLE
        }

        override fun onLoadFailed(imageModel: ImageModel?, e: Exception) {
            imageView?.visibility = View.GONE
        }

        // Scales the image to a fixed width keeping its aspect ratio; hides it when the size is unknown.
        override fun onLoadSuccess(imageModel: ImageModel?, width: Int, height: Int) {
            var setGone = false
            // A zero or negative size from the loader hides the view rather than dividing by zero.
            if (width <= 0 || height <= 0) {
                setGone = true

            } else {

                val newWidth = ResourceUtils.getDimension(2131165304)
                // Height keeps the aspect ratio in integer math, multiplying before dividing: for
                // a 200 by 100 image and a target width of 300, the height is 300 times 100
                // divided by 200, which is 150.
                val newHeight = height * newWidth / width
                val layoutParams = imageView?.layoutParams
                layoutParams?.width = newWidth
                layoutParams?.height = newHeight
                imageView?.layoutParams = layoutParams

            }

            if (setGone) {
                imageView?.visibility = View.GONE
            } else {
                imageView?.visibility = View.VISIBLE
            }

        }
    }
}
