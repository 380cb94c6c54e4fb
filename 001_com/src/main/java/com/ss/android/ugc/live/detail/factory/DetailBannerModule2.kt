/*
 * Passes a members injector for DetailBrowserBlock straight back to the caller, adding no wrapping
 * or state of its own.
 */
package com.ss.android.ugc.live.detail.factory

import com.ss.android.ugc.live.detail.ui.block.DetailBrowserBlock

import dagger.MembersInjector

class DetailBannerModule2 {

    fun provideDetailBannerBrowserBlock(injector: MembersInjector<DetailBrowserBlock>): MembersInjector<DetailBrowserBlock> {
        return injector
    }
}
