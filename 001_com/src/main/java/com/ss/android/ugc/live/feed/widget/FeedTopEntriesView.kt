/*
 * Shows a horizontal row of secondary entrance icons above the feed. bind sets the item decoration
 * and the parent's background from the first model's displayType, then installs a new adapter.
 * Each row loads its icon and title, logs a show event when it is bound, and opens the entry's
 * scheme link on click, logging a click event.
 */
package com.ss.android.ugc.live.feed.widget

import android.arch.lifecycle.LifecycleObserver
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.bytedance.android.live.core.setting.SimpleListAdapter
import com.bytedance.android.live.core.widget.simple.SimpleViewHolder
import com.bytedance.common.utility.Lists
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.MixedEntranceModel
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.bindImage
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.follow.gossip.widget.HorizonRecycleView
import com.ss.android.ugc.live.schema.SchemaHelper

class FeedTopEntriesView : HorizonRecycleView, LifecycleObserver {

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

    }


    /**
     * Kept so that the next bind can remove the old decoration; without this, the gaps from each
     * bind would stack up.
     */
    private var decoration: RecyclerView.ItemDecoration ?= null
    fun bind(model: List<MixedEntranceModel>){
        // An empty list leaves the current adapter, decoration and background untouched.
        if (Lists.isEmpty(model).not()){
            decoration?.let { removeItemDecoration(it) }
            decoration = null
            val isPrimary = model[0].displayType == 1
            // Requires the view to be attached to a parent, since a null parent fails this cast.
            val parentView = parent as View
            if (isPrimary){
                parentView.setBackgroundResource(R.color.ajk)
            }else{
                parentView.setBackgroundResource(R.color.aju)
            }
            decoration = DecorationFactory.getDecoration(model)
            this@FeedTopEntriesView.addItemDecoration(decoration!!)
            adapter = Adapter(context, isPrimary, model, model)
        }

    }

    inner class Adapter(
            context: Context,
            private val isPrimary: Boolean,
            private val entrances: List<MixedEntranceModel>,
            entries: List<MixedEntranceModel>): SimpleListAdapter<MixedEntranceModel>(context, entries) {

        /**
         * Primary rows use one layout and the others use another, so both layouts must contain the
         * icon and title views that convert reads.
         */
        override fun getLayoutResId(position: Int): Int {
            return if (isPrimary){
                R.layout.btv
            }else{
                R.layout.btw
            }
        }

        override fun convert(holder: SimpleViewHolder, data: MixedEntranceModel, position: Int) {
            holder.getView<HSImageView>(com.ss.android.ugc.live.R.id.icon).bindImage(data.icon)
            // The handler captures data, so it opens the link of the model last bound to this row.
            holder.itemView.onClick {
                SchemaHelper.openScheme(this@FeedTopEntriesView.context, data.schemaUrl, "")
                V3Utils.newEvent()
                        .put("type", data.type)
                        .put("display_type", data.displayType)
                        .submit("secondary_entrance_click")
            }

            holder.getView<TextView>(R.id.ful).text = data.title
            // Logged on every convert, so a row that is rebound as it scrolls back into view logs
            // the event again.
            V3Utils.newEvent()
                    .put("type", data.type)
                    .put("display_type", data.displayType)
                    .submit("secondary_entrance_show")
        }
    }
}
