/*
 * Declares member-injection entry points for the author-self-rank and rank-panel fragments, which
 * the fragment component implements.
 */
package com.ss.android.ugc.flame.base.di

import com.ss.android.ugc.flame.authorselfrank.AuthorSelfRankFragment
import com.ss.android.ugc.flame.authorselfrank.AuthorSelfRankFragment2
import com.ss.android.ugc.flame.rank.FlameRankPannelFragment

interface FlameRankComponent : FlameBaseComponent {
    fun inject(fragment: AuthorSelfRankFragment)
    fun inject(fragment: AuthorSelfRankFragment2)
    fun inject(fragment: FlameRankPannelFragment)
}
