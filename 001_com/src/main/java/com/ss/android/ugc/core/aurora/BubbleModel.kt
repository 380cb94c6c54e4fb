package com.ss.android.ugc.core.aurora

/**
 * One entry of the aurora config's "bubble" list; nothing reads its content yet.
 */
class BubbleModel
