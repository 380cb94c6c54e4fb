/*
 * Builds the bs9 layout row as a FlameWithdrawMoneyViewHolder, which needs both the
 * MembersInjector and a fragment taken from the payloads.
 */
package com.ss.android.ugc.flame.di

import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.flame.usersend.views.FlameWithdrawMoneyViewHolder
import dagger.MembersInjector

class SendWithdrawFactory(private val injector: MembersInjector<FlameWithdrawMoneyViewHolder>) : ViewHolderFactory {
    override fun create(group: ViewGroup?, payloads: Array<out Any?>?): BaseViewHolder2<*> {
        // A null payload array, or one with no InjectableFragment, makes create throw
        // IllegalArgumentException, so callers must pass the current fragment as a payload when
        // requesting this row.
        val view = WithdrawInflaterChooser.createInflater(group?.context).inflate(R.layout.bs9, group, false)
        // The last injectable fragment among the payloads is used.
        return FlameWithdrawMoneyViewHolder(view, injector, payloads?.asList()?.filterIsInstance(InjectableFragment::class.java)?.lastOrNull() ?: throw IllegalArgumentException("current fragment must be difragment, and pass as payloads"))
    }
}
