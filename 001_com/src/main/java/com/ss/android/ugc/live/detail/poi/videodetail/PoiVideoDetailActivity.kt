/*
 * Hosts PoiVideoDetailFragment as a single-fragment activity. It normalises the launch intent's
 * extras before the fragment is created. Back presses can be intercepted by the fragment, and
 * copy-link commands from the share view model are copied to the clipboard. The interceptor is
 * picked up from the fragment in onStart and dropped in onDestroy, so back presses before the
 * first onStart take the default path. The onCreate and onResume overrides only wrap the
 * superclass calls in trace markers.
 */
package com.ss.android.ugc.live.detail.poi.videodetail

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ClipboardUtils
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel
import java.io.Serializable

class PoiVideoDetailActivity : SingleFragmentActivity() {
    /**
     * Obtained in doAfterSetContentView; it stays null until that runs.
     */
    private var shareToCopyLinkViewModel: ShareToCopyLinkViewModel? = null
    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        return buildFragment()
    }

    /**
     * Taken from the fragment on every onStart and cleared in onDestroy.
     */
    private var backPressInterceptor: BackPressInterceptor? = null
    override fun onDestroy() {
        super.onDestroy()
        backPressInterceptor = null
    }

    /**
     * The default back handling runs unless an interceptor exists and returns exactly true. A
     * false or null result falls through to super.
     */
    override fun onBackPressed() {
        if (backPressInterceptor == null) {
            super.onBackPressed()
        } else if (backPressInterceptor?.onInterruptBackPress() != true) {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // This is null when the hosted fragment is not a PoiVideoDetailFragment, which leaves back
        // presses to the default handling.
        backPressInterceptor = (fragment as? PoiVideoDetailFragment)?.onInterruptBackPress
    }

    override fun doAfterSetContentView() {
        super.doAfterSetContentView()
        shareToCopyLinkViewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(ShareToCopyLinkViewModel::class.java)
        // Each emitted link is copied to the clipboard and a toast is shown. Any exception from
        // either step is swallowed, so a failed copy shows nothing.
        shareToCopyLinkViewModel?.linkCommand?.observe(this, Observer {
            try {
                ClipboardUtils.setPrimaryText(it)
                IESUIUtils.displayToast(this@PoiVideoDetailActivity, R.string.im0)
            } catch (throwable: Exception) {
                // ignored
            }
        })
    }

    /**
     * Rewrites the intent's extras in place, so the fragment reads them from the activity's
     * intent, and then returns a new fragment.
     */
    protected fun buildFragment(): PoiVideoDetailFragment {
        // For intents that carry "id" and "media_type" instead of the canonical keys, the values
        // are copied over. Each missing value defaults to 0.
        if (!intent.hasExtra("media_id")) {
            intent.putExtra("media_id", intent.getLongExtra("id", 0))
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE", intent.getIntExtra("media_type", 0))
        }
        val mediaType = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE", 0)
        // Media type 0, which is also the value when the extra is absent, sets the hash flag. It
        // also forces source and enter_from to "push" in PARAMS_MAP, creating the map when none
        // was passed.
        if (mediaType == 0) {
            intent.putExtra("KEY_MOMENT_NEED_SHOW_HASH", true)

            val params: Serializable = intent.getSerializableExtra("PARAMS_MAP") ?: hashMapOf<String, String>()
            @Suppress("UNCHECKED_CAST")
            (params as? HashMap<String, String>)?.let {
                it["source"] = "push"
                it["enter_from"] = "push"
                intent.putExtra("PARAMS_MAP", params)
            }
        }
        return PoiVideoDetailFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.poi.videodetail.PoiVideoDetailActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.poi.videodetail.PoiVideoDetailActivity", "onCreate", false)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.poi.videodetail.PoiVideoDetailActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.poi.videodetail.PoiVideoDetailActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.detail.poi.videodetail.PoiVideoDetailActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
