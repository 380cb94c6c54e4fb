/*
 * Drives the debate page toolbar: the back button closes the hosting activity, and the title and
 * bottom divider fade in as the app bar scrolls. The widget listens on the shared data center for
 * the "appbar_scroll_offset" key, keeps the latest offset and recomputes alpha on each change. It
 * also watches the debate info LiveData from an activity-scoped view model to fill in the title
 * text. Views are looked up in onCreate before either observer is registered, because both
 * callbacks touch the lateinit views.
 */
package com.ss.android.ugc.live.community.debate.union.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.community.debate.info.model.CircleDebateInfo
import com.ss.android.ugc.live.community.debate.info.vm.CircleDebateInfoViewModel
import com.ss.android.ugc.live.community.widgets.enhancewidgets.BaseWidget
import dagger.MembersInjector
import javax.inject.Inject

class CircleDebateToolbarWidget(injector: MembersInjector<CircleDebateToolbarWidget>): BaseWidget(), Observer<KVData> {

    companion object {
        /**
         * Offset in pixels below which the title and divider stay fully transparent; it depends on
         * screen density.
         */
        private val collapseThresholdPx = ResourceUtils.dp2Px(24.0f)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var debateInfoViewModel: CircleDebateInfoViewModel
    private lateinit var back: ImageView
    private lateinit var title: TextView
    private lateinit var bottomDividerLine: View
    /**
     * Latest app bar offset from the data center; it starts at 0, so the title stays hidden until
     * the first scroll event.
     */
    private var scrollOffset: Int = 0

    init {
        // Injection runs in the constructor so viewModelFactory is set before onCreate uses it.
        injector.injectMembers(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.bvw
    }

    private fun initViews() {
        back = contentView.findViewById(R.id.fam)
        title = contentView.findViewById(R.id.gzk)
        bottomDividerLine = contentView.findViewById(R.id.ad7)

        back.onClick {
            (context as FragmentActivity).finish()
        }
    }

    // Title and divider stay hidden until the app bar has scrolled past the threshold, then fade in.
    private fun updateViewAlpha() {
        if (scrollOffset < collapseThresholdPx) {
            title.alpha = 0.0f
            bottomDividerLine.alpha = 0.0f
        } else {
            // Alpha jumps from 0 to 0.3 at the threshold and reaches 1 at about 3.33 times the
            // threshold; for example, with a 48 px threshold an offset of 96 gives 0.6 and an
            // offset of 160 gives 1.0.
            var alpha = 0.3f * scrollOffset / collapseThresholdPx
            if (alpha > 1) {
                alpha = 1.0f
            }
            title.alpha = alpha
            bottomDividerLine.alpha = alpha
        }
    }

    override fun onCreate() {
        super.onCreate()

        initViews()
        dataCenter.observe("appbar_scroll_offset", this)

        val activity = context as FragmentActivity
        // Scoping to the activity returns the same view model instance that other users in this
        // activity get from the provider.
        debateInfoViewModel = ViewModelProviders.of(activity, viewModelFactory)[CircleDebateInfoViewModel::class.java]
        debateInfoViewModel.getDebateInfo().observe(this, Observer { circleDebateInfo: CircleDebateInfo? ->
            circleDebateInfo?.let {
                bindData(it)
            }
        })
    }

    fun bindData(circleDebateInfo: CircleDebateInfo) {
        title.text = circleDebateInfo.debate.name
        // Reapplies the stored offset's alpha after the title text changes.
        updateViewAlpha()
    }

    override fun onChanged(kvData: KVData?) {
        if (kvData == null) {
            return
        }

        // Any other key is ignored.
        when (kvData.key) {
            "appbar_scroll_offset" -> {
                // Missing data counts as offset 0, which hides the title and divider.
                scrollOffset = kvData.getData(0) ?: 0
                updateViewAlpha()
            }
        }
    }
}
