/*
 * Builds CircleDiscoveryViewHolder instances for the adapter. It inflates the item layout with a
 * helper-made inflater and passes along the injected members injector, user center and login
 * dependencies.
 */
package com.ss.android.ugc.live.community.discovery.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryViewHolder
import dagger.MembersInjector

internal class CircleFindViewHolderFactory(private val injector: MembersInjector<CircleDiscoveryViewHolder>,
                                           private val userCenter: IUserCenter,
                                           private val login: ILogin) : ViewHolderFactory {

    /**
     * The extra arguments are ignored. The view is inflated without attaching to parent, so the
     * list attaches it later, and a null parent passes a null context to the helper.
     */
    override fun create(parent: ViewGroup?, vararg extra: Any?): CircleDiscoveryViewHolder {
        return CircleDiscoveryViewHolder(CircleDiscoveryInflaterHelper.createLayoutInflater(parent?.context)
                .inflate(R.layout.hwi, parent, false),
                injector, userCenter, login)
    }
}
