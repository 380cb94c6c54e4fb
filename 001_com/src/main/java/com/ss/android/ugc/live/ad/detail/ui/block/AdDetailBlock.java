/*
 * Declares a block type that adds nothing to InjectableBlock2.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.lightblock.InjectableBlock2;

public class AdDetailBlock extends InjectableBlock2 {
}
