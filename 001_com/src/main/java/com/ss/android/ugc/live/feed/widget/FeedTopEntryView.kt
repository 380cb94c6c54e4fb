/*
 * Shows a single search entrance with an icon, title and subtitle that open the model's scheme
 * link when tapped. The layout is inflated in init unless a setting defers it to the first bind,
 * which inflates it if that has not happened yet.
 */
package com.ss.android.ugc.live.feed.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.TopEntranceModel
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.bindImage
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.schema.SchemaHelper

class FeedTopEntryView : RelativeLayout {
    @JvmField
    var topEntrance : TopEntranceModel? = null
    /**
     * Read once in init; when it is true, inflation waits until the first bind.
     */
    private var feedTopEntryEnabled = false
    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun init(context: Context?) {
        feedTopEntryEnabled = CoreSettingKeys.ANR_OPTIMIZE_OPTION.value.feedTopEntry
        setBackgroundColor(ResourceUtils.getColor(R.color.aik))
        if (!feedTopEntryEnabled && !inflated) {
            inflate(context, R.layout.byh, this)
            inflated = true
        }
    }

    /**
     * Guards against inflating the layout twice, which would add a second copy of the child views.
     */
    private var inflated = false
    fun bind(model: TopEntranceModel?){
        if (!inflated) {
            inflate(context, R.layout.byh, this)
            inflated = true
        }

        // A null model only makes sure the layout exists, and leaves the fields, show event and
        // click handler as they were.
        model ?: return

        V3Utils.newEvent().submit("search_discover_icon_show")
        this.topEntrance = model
        findViewById<HSImageView>(com.ss.android.ugc.live.R.id.icon)
                .bindImage(model.icon, 100, 100)
        findViewById<TextView>(com.ss.android.ugc.live.R.id.title).text = model.title
        findViewById<TextView>(R.id.bbp).text = model.subTitle
        // Reads topEntrance when clicked rather than model, so the click follows the latest bound
        // entrance.
        this.onClick {
            SchemaHelper.openScheme(context, topEntrance?.schemaUrl, "")
            V3Utils.newEvent().submit("search_discover_icon_click")
        }

    }

    companion object
}
