/*
 * Hosts PageCellFragment and titles it from a nav cell looked up by the "key" intent extra. The
 * cell comes from one of two injected services, chosen by the platform flag and the ad policy. If
 * no title is found, the activity finishes. The companion builds the route whose key parameter
 * this lookup reads.
 */
package com.ss.android.ugc.live.nav.cell

import android.text.TextUtils
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.nav.AdPolicy
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.live.nav.cell.data.MineCellService
import com.ss.android.ugc.live.nav.cell.data.NavCellService
import dagger.Lazy
import javax.inject.Inject

class PageCellActivity : SingleFragmentActivity()
{
    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate
    {
        return PageCellFragment()
    }


    @Inject
    lateinit var navCellService: Lazy<NavCellService>

    @Inject
    lateinit var mineCellService: Lazy<MineCellService>

    @Inject
    lateinit var navAb: Lazy<AdPolicy>

    /**
     * Uses MineCellService when isNavAbEnabled is true and NavCellService otherwise. A missing
     * cell or missing title gives an empty string, which triggers finish but is still returned.
     */
    override fun getTitleForFragment(): String
    {
        val id = intent.getStringExtra("key")
        val title = if (isNavAbEnabled()) {
            mineCellService.get().getNavCell(id)?.title ?: ""
        } else {
            navCellService.get().getNavCell(id)?.title ?: ""
        }
        if (TextUtils.isEmpty(title))
            finish()
        return title
    }

    /**
     * True only for non-I18N builds whose policy exists and is not side nav.
     */
    private fun isNavAbEnabled(): Boolean
    {
        return !AppConfig2.IS_I18N
                && navAb.get() != null
                && !navAb.get().isSideNav
    }


    companion object
    {
        // The id fills the key parameter that getTitleForFragment reads back.
        fun create(id: String, title: String): String = "//nav_cells?key=%s".format(id, title)
    }
}
