package com.ss.android.ugc.live.moment.mine.vm

/**
 * Base of every row in the moment-mine lists. It is sealed, so its subclasses form a closed set.
 */
sealed class MomentMineItem
