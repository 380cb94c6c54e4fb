/*
 * Declares member-injection entry points for the receive-rank, rank and third author-self-rank
 * fragments, served by the fragment component.
 */
package com.ss.android.ugc.flame.base.di

import com.ss.android.ugc.flame.authorselfrank.AuthorSelfRankFragment3
import com.ss.android.ugc.flame.rank.ReceiveRankFragment
import com.ss.android.ugc.flame.usersend.RankFragment

interface FlameSendComponent : FlameBaseComponent {
    fun inject(fragment: AuthorSelfRankFragment3)
    fun inject(fragment: ReceiveRankFragment)
    fun inject(fragment: RankFragment)
}
