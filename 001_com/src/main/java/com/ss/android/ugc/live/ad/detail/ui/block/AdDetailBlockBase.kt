/*
 * Abstract base block built on InjectableBlock2 that adds no members of its own.
 */
package com.ss.android.ugc.live.ad.detail.ui.block

import com.ss.android.ugc.core.lightblock.InjectableBlock2

abstract class AdDetailBlockBase : InjectableBlock2() {
}
