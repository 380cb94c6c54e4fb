/*
 * Both DiffUtil checks compare with ==, so an item counts as the same only when it is equal to the
 * old one. DiffUtil asks about contents only for such pairs, and that answer is then always true.
 */
package com.ss.android.ugc.flame.di

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct

class SendRankDiffCallback : DiffUtil.ItemCallback<FlameRankStruct>() {
    override fun areItemsTheSame(oldItem: FlameRankStruct, newItem: FlameRankStruct): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FlameRankStruct, newItem: FlameRankStruct): Boolean {
        return oldItem == newItem
    }
}
