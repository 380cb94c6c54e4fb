/*
 * Embeds a web page in the ad bottom area of the detail screen, using a browser fragment with a
 * transparent background. When an HTTP URL arrives under "key_web_url", the fragment is added into
 * the block's layout. The fragment is created once, on first access, and its arguments hold the
 * URL stored at that moment. Its JS bridge registers an "appStatusChange" method. A lottery egg
 * callback from that method publishes the current Lottery's mixId under "lottery_egg_action".
 */
package com.ss.android.ugc.live.detail.ui.block

import android.os.Bundle
import android.support.v4.app.Fragment
import com.bytedance.ies.web.jsbridge2.JsBridgeHost as p
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry as q
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.browser.live.fragment.AbsBrowserFragment
import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment
import com.ss.android.ugc.browser.live.jsbridge.method.app.AppEventMethod
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.Lottery
import com.ss.android.ugc.core.utils.AppUtils

class DetailBrowserBlock : ReusableViewBlock(),
    IESBrowserFragment.JsBridgeCreatedListener,
    AbsBrowserFragment.PageLoadListener,
    AppEventMethod.LotteryEggListener {
    /**
     * The block registers itself for JS bridge and page-load callbacks before the fragment is
     * used; browserArgs is read only once, here.
     */
    private val absBrowserFragmentLazy: Lazy<AbsBrowserFragment> = lazy {
        IESBrowserFragment()
            .apply {
                setJsBridgeListener(this@DetailBrowserBlock)
                setOnPageLoadListener(this@DetailBrowserBlock)
                arguments = browserArgs
                setUseTransparentBackground(true)
            }
    }
    val absBrowserFragment: AbsBrowserFragment
        get() = absBrowserFragmentLazy.value

    protected fun defaultBlockType(): BlockType.AdBottomBlockType {
        return BlockType.AdBottomBlockType
    }

    override fun getLayoutResource(): Int {
        return R.layout.bya
    }

    override fun getBlockTag() = "DetailBrowserBlock"

    override fun getBlockType(): BlockType {
        return defaultBlockType()
    }

    /**
     * Builds a new Bundle on each read, with the toolbar off and the web view title not used.
     */
    val browserArgs: Bundle
        get() = Bundle()
            .apply {
                putString("url", getString("key_web_url"))
                putBoolean("show_toolbar", false)
                putBoolean("bundle_user_webview_title", false)
            }

    override fun doOnViewCreated() {
        register(
            getObservableNotNull("key_web_url", String::class.java).filter { AppUtils.isHttpUrl(it) }
                .subscribe(
                    {
                        fragmentManager
                            .beginTransaction()
                            .add(R.id.akj, absBrowserFragment as Fragment)
                            .commitAllowingStateLoss()
                    },
                    {
                    }
                )
        )
        // Turns off nested scrolling on the block's root view.
        mView.isNestedScrollingEnabled = false
    }

    override fun onPageStarted() {
    }

    override fun onPageFinished() {
    }

    override fun onPageReceivedError(errorCode: Int) {
    }

    override fun onJsBridgeCreated(host: p?, registry: q?) {
        // With a null registry nothing is registered, and the lottery callback can then never
        // fire.
        registry?.registerJavaMethod(
            "appStatusChange",
            AppEventMethod(null,null,null,this)
        )
    }

    override fun onLotteryEggAction() {
        // Passes the mixId of the current Lottery data on under "lottery_egg_action" for other
        // blocks to observe.
        val lottery: Lottery = getData(Lottery::class.java)
        putData("lottery_egg_action", lottery.mixId)
    }
}
