package com.ss.android.ugc.live.flash.sendgetflame

/**
 * A single-method callback that receives both rank values in one call, country first and province
 * second.
 */
interface FlashRankUpdater {
    /**
     * 更新全国和省的排行
     */
     fun updateFlashRank(countryRank: Long, provinceRank: Long)
}
