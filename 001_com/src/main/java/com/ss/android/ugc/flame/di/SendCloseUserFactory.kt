/*
 * Builds the brz layout row as a UserFlameRankViewHolder through InflaterChooserG.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flameapi.animation.FlameCallback
import com.ss.android.ugc.flame.usersend.views.UserFlameRankViewHolder

class SendCloseUserFactory : ViewHolderFactory {
    override fun create(group: ViewGroup?, payloads: Array<out Any?>?): BaseViewHolder2<*> {
        val view = InflaterChooserG.createInflater(group?.context).inflate(R.layout.brz, group, false)
        // The first payload is passed as the FlameCallback when it is one; a null array, an empty
        // one or any other first element gives null. No map is read.
        return UserFlameRankViewHolder(view,if (payloads != null && payloads.isNotEmpty() && payloads[0] is FlameCallback) payloads[0] as FlameCallback else null)
    }
}
