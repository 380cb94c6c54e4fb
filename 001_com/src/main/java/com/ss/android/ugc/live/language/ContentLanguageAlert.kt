/*
 * Contract for counting app startups and showing the content-language prompt.
 */
package com.ss.android.ugc.live.language

import android.support.v4.app.FragmentManager

interface ContentLanguageAlert {

    val appStartupCount: Int

    fun onAppStartup()

    fun onShowDialog(fragmentManager: FragmentManager, page: String)
}
