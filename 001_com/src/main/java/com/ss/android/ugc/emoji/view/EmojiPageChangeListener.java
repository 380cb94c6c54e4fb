/*
 * Names a ViewPager page-change listener type for emoji pages, adding no methods.
 */
package com.ss.android.ugc.emoji.view;

import android.support.v4.view.ViewPager;

public interface EmojiPageChangeListener extends ViewPager.OnPageChangeListener {
}
