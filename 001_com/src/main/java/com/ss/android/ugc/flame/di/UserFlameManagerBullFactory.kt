/*
 * Inflates the bs6 layout through UserManagerBullInflaterChooser and wraps it in a
 * FlameRankBulletinViewHolder.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.rank.viewholders.FlameRankBulletinViewHolder

class UserFlameManagerBullFactory : ViewHolderFactory {
    override fun create(group: ViewGroup?, vararg payloads: Any?): BaseViewHolder2<*> {
        val view = UserManagerBullInflaterChooser.createInflater(group?.context).inflate(R.layout.bs6, group, false)
        // Only the last element is tested, so payloads (listener, map) pass the map, while
        // (listener) alone or no payloads pass a new empty MutableMap.
        return FlameRankBulletinViewHolder(view, if (payloads.isNotEmpty() && payloads[payloads.size - 1] is Map<*, *>) payloads[payloads.size - 1] as MutableMap<String, String> else mutableMapOf())
    }

}
