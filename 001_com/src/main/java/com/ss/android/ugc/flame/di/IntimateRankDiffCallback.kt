/*
 * DiffUtil callback for UserFlameIntimateRankDataStruct lists that answers false to both checks.
 * DiffUtil therefore treats every new item as an insertion and every old one as a removal, and
 * never matches a row.
 */
package com.ss.android.ugc.flame.di

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.flameapi.pojo.UserFlameIntimateRankDataStruct

class IntimateRankDiffCallback : DiffUtil.ItemCallback<UserFlameIntimateRankDataStruct>() {
    override fun areItemsTheSame(oldItem: UserFlameIntimateRankDataStruct, newItem: UserFlameIntimateRankDataStruct): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: UserFlameIntimateRankDataStruct, newItem: UserFlameIntimateRankDataStruct): Boolean {
        return false
    }
}
