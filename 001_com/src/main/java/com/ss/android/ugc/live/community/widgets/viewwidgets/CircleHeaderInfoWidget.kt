/*
 * Header widget that shows a circle's background image, title and item count, fed by
 * CircleViewModel. Members are injected in init, so the factory exists before onCreate runs.
 * onCreate first finds the text views and then gets the view model scoped to the hosting activity.
 * Other components in that activity that use the same factory therefore share its circle data.
 * Each non-null emission rebinds all three views.
 */
package com.ss.android.ugc.live.community.widgets.viewwidgets

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.community.viewmodel.CircleViewModel
import com.ss.android.ugc.live.community.widgets.enhancewidgets.BaseWidget
import dagger.MembersInjector
import javax.inject.Inject

class CircleHeaderInfoWidget(injector: MembersInjector<CircleHeaderInfoWidget>) : BaseWidget() {
    /**
     * Filled by the injector in init and must be set before onCreate builds the view model.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var circleViewModel: CircleViewModel
    private lateinit var tvCircleTitle: TextView
    private lateinit var tvCircleItemsCount: TextView

    init {
        injector.injectMembers(this)
    }

    /**
     * Whichever layout the flag picks must contain the gzk, bh8 and aw5 ids that are looked up
     * below.
     */
    override fun getLayoutId() = if (QualitySettingKeys.OPT_COMMUNITY_ACTIVITY.value) R.layout.bwl else R.layout.bwk
    fun initViews() {
        tvCircleTitle = contentView.findViewById(R.id.gzk)
        tvCircleItemsCount = contentView.findViewById(R.id.bh8)
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before observing, because an emission calls bindData, which uses these lateinit
        // views.
        initViews()

        // Assumes the widget's context is a FragmentActivity. Any other context throws
        // ClassCastException here.
        val activity = context as FragmentActivity
        circleViewModel = ViewModelProviders.of(activity, viewModelFactory).get(CircleViewModel::class.java)
        circleViewModel.circleData.observe(this, Observer {
            // Null emissions are ignored, so the last bound circle stays visible.
            it?.let { bindData(it) }
        })
    }

    fun bindData(circle: Circle) {
        FrescoImages.load(circle.backgroundImage).bmp565(true).into(contentView.findViewById(R.id.aw5))
        val title = circle.title
        // A null or empty title hides the view rather than leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            tvCircleTitle.text = title
            tvCircleTitle.visible()
        } else {
            tvCircleTitle.gone()
        }
        // The item count is shown unconditionally, including zero.
        tvCircleItemsCount.text = ResourceUtils.getString(R.string.clt, DisplayCountUtils.getDisplayCount(circle.itemCount))
    }
}
