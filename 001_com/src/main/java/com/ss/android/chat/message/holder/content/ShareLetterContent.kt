/*
 * Binds ChatH5Data into a share-letter card's image, title, description and link views, which are
 * found once when the object is built. With null data it clears both texts and shows a fallback
 * icon. Otherwise it fills the texts, hides the description when empty and loads the image URL. It
 * also sets a link click that opens schemaUrl and logs an event, unless the click counts as a
 * double click.
 */
package com.ss.android.chat.message.holder.content

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ss.android.chat.model.ChatH5Data
import com.ss.android.chat.utils.ClickUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView

class ShareLetterContent(val itemView: View) {

    private val image = itemView.findViewById<HSImageView>(R.id.aby)
    /**
     * nameView is resolved through the chat module's R class, while the other three views use the
     * app's R.
     */
    private val nameView = itemView.findViewById<TextView>(com.ss.android.chat.R.id.title)
    private val describeView = itemView.findViewById<TextView>(R.id.air)
    private val linkView = itemView.findViewById<TextView>(R.id.ecj)

    fun bindSubView(data: ChatH5Data?) {
        if (data == null) {
            nameView.text = ""
            describeView.text = ""
            image.setImageDrawable(ResourceUtils.getDrawable(com.ss.android.chat.R.drawable.icon))
        } else {
            nameView.text = data.title
            describeView.text = data.describe
            // TextUtils.isEmpty treats null and "" alike, so either hides the description; the
            // explicit visible branch shows it again when a reused view gets a message that has
            // one.
            if (TextUtils.isEmpty(data.describe)) {
                describeView.gone()
            } else {
                describeView.visible()
            }
            FrescoImages.bindImage(image, data.imageUrl)
            // Each bind sets this click lambda again, and the lambda captures this call's data, so
            // a click uses the schemaUrl of the data passed in that bind.
            linkView.onClick {
                // The check is keyed by the clicked view's id; when it reports a double click, the
                // scheme is not opened and no event is sent.
                if (!ClickUtils.isDoubleClick((it.id))) {
                    // Opens schemaUrl with the item view's context and an empty string as the
                    // third argument.
                    GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(itemView.context, data.schemaUrl, "")
                    // Logs the click with type H5, only after openScheme has been called.
                    V3Utils.newEvent().put("share_letter_click_type", "H5").submit("pm_share_letter_click")
                }
            }
        }
    }
}
