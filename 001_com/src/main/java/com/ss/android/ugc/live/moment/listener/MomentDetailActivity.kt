/*
 * Hosts a MomentDetailFragment in a single-fragment screen. Before the fragment is created, intent
 * extras are mapped to the keys it reads and, for media type 0, tagged as coming from push. A
 * share view model's link command copies text to the clipboard and confirms with a toast. Back
 * presses go first through the fragment's interceptor, which is fetched in onStart and cleared in
 * onDestroy. The create, resume and focus callbacks are wrapped in trace calls.
 */
package com.ss.android.ugc.live.moment.listener

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ClipboardUtils
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel
import java.io.Serializable

class MomentDetailActivity : SingleFragmentActivity() {
    private var backPressInterceptor: BackPressInterceptor? = null
    private var shareToCopyLinkViewModel: ShareToCopyLinkViewModel? = null

    override fun doAfterSetContentView() {
        super.doAfterSetContentView()
        shareToCopyLinkViewModel = ViewModelProviders.of(this, viewModelFactory.get())
                .get(ShareToCopyLinkViewModel::class.java)
        val viewModel = shareToCopyLinkViewModel
        if (viewModel != null) {
            val linkCommand = viewModel.linkCommand
            if (linkCommand != null) {
                // Passing the activity as lifecycle owner ties delivery to its lifecycle, and each
                // emitted string is copied and then confirmed with a toast.
                linkCommand.observe(this, Observer<String> { msg ->
                    // Clipboard or toast failures are ignored
                    try {
                        ClipboardUtils.setPrimaryText(msg)
                        IESUIUtils.displayToast(this@MomentDetailActivity, R.string.im0)
                    } catch (e: Exception) {
                    }
                })
            }
        }
    }

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        // Without a media_id, copy the generic id/media_type/user_id extras to the keys the fragment reads
        if (!intent.hasExtra("media_id")) {
            // A missing id yields a media_id of 0; for example, id=42 becomes media_id=42.
            intent.putExtra("media_id", intent.getLongExtra("id", 0L))
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE", intent.getIntExtra("media_type", 0))
            // The same key is read and written, so an absent user_id ends up stored as 0.
            intent.putExtra("user_id", intent.getLongExtra("user_id", 0L))
        }

        // An absent media type also reads as 0, so such intents take this push branch too.
        if (intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_TYPE", 0) == 0) {
            intent.putExtra("is_show_circle", 1)
            val paramsMap: Serializable = intent.getSerializableExtra("PARAMS_MAP") ?: HashMap<String, String>()
            // A map of another Serializable type is left as it is and gains no push keys.
            if (paramsMap is HashMap<*, *>) {
                (paramsMap as MutableMap<String, String>)["source"] = "push"
                (paramsMap as MutableMap<String, String>)["enter_from"] = "push"
                // Putting the map back is what makes a freshly created empty map reach the intent.
                intent.putExtra("PARAMS_MAP", paramsMap)
            }
        }

        return MomentDetailFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK (-1) for this request code shows the toast; other results and request
            // codes do nothing.
            4369 -> if (resultCode == -1) {
                IESUIUtils.displayToast(this, R.string.ix0)
            }
            else -> {
            }
        }
    }

    // The fragment's interceptor may consume the back press first
    override fun onBackPressed() {
        if (backPressInterceptor == null) {
            super.onBackPressed()
        } else {
            val interceptor = backPressInterceptor
            // A true return means the fragment consumed the press and the activity stays open;
            // false falls through to the default handling.
            if (interceptor != null && !interceptor.onInterruptBackPress()) {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing it leaves no reference to the fragment's handler once the activity is
        // destroyed.
        backPressInterceptor = null
    }

    override fun getQualityScene(): Any? {
        return HotsoonUserScene.Community.API
    }

    override fun onStart() {
        super.onStart()
        val fragment = getFragment()
        val detailFragment = fragment as? MomentDetailFragment
        // Refreshed on every start; if the hosted fragment is not a MomentDetailFragment, the
        // interceptor becomes null and back presses use the default handling.
        backPressInterceptor = detailFragment?.onInterruptBackPress
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The true and false flags mark the start and end of the traced call around super.
        ActivityAgent.onTrace("com.ss.android.ugc.live.moment.MomentDetailActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        ActivityAgent.onTrace("com.ss.android.ugc.live.moment.MomentDetailActivity", "onCreate", false)
    }

    public override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.moment.MomentDetailActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.moment.MomentDetailActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.moment.MomentDetailActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
