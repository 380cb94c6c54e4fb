/*
 * Detail block that extends InjectableBlock2 directly and declares no members.
 */
package com.ss.android.ugc.live.ad.detail.ui.block

import com.ss.android.ugc.core.lightblock.InjectableBlock2

class AdDetailBlockPlain: InjectableBlock2() {
}
