/*
 * Inflates the byl layout through InflaterChooserI and builds a FlameAuthorQuestionViewHolder from
 * it.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.authorselfrank.views.FlameAuthorQuestionViewHolder

class LowQandAFactory : ViewHolderFactory {
    override fun create(group: ViewGroup?, vararg payloads: Any?): BaseViewHolder2<*> {
        val view = InflaterChooserI.createInflater(group?.context).inflate(R.layout.byl, group, false)
        // Only the last payload matters: a Map there is cast to MutableMap<String, String> and
        // handed over. Otherwise, including when there are no payloads, the holder gets a new
        // empty map.
        return FlameAuthorQuestionViewHolder(view, if (payloads.isNotEmpty() && payloads[payloads.size - 1] is Map<*, *>) payloads[payloads.size - 1] as MutableMap<String, String> else mutableMapOf())
    }
}
