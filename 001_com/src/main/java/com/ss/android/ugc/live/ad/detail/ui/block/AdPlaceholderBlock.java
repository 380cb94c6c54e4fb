/*
 * An InjectableBlock2 subclass that declares nothing and inherits everything unchanged.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.lightblock.InjectableBlock2;

public class AdPlaceholderBlock extends InjectableBlock2 {
}
