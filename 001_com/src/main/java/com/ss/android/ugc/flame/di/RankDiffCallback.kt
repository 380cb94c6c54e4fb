package com.ss.android.ugc.flame.di

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct

// Never reports a match, so every item is rebound on each update.
class RankDiffCallback : DiffUtil.ItemCallback<FlameRankStruct>() {
    /**
     * Returning false makes DiffUtil treat every old item as removed and every new one as
     * inserted.
     */
    override fun areItemsTheSame(oldItem: FlameRankStruct, newItem: FlameRankStruct): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: FlameRankStruct, newItem: FlameRankStruct): Boolean {
        return false
    }

}
