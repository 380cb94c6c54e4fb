/*
 * Shows a scrolling strip of the current circle's manager missions, visible only to that circle's
 * manager, and opens a task page when tapped. onCreate binds the views and gets both view models
 * from the hosting activity. It then observes circle data; a matching manager triggers a mission
 * query, and that result's observer either hides the widget or turns each mission into styled text
 * for the switcher. circle and managerId are refreshed on every circle update and are read later
 * by click handling and event logging. onCreate must run before onPause/onResume, because those
 * use the switcher that initViews assigns.
 */
package com.ss.android.ugc.live.community.widgets.viewwidgets

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.graphics.Typeface
import android.support.v4.app.FragmentActivity
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.bytedance.common.utility.Lists
import com.ss.android.common.util.UrlBuilder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.utils.OverdrawOptimizer
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.manager.model.ManagerMissionInfo
import com.ss.android.ugc.live.community.manager.ui.MissionScrollTextSwitcher
import com.ss.android.ugc.live.community.manager.vm.CircleManagerViewModel
import com.ss.android.ugc.live.community.viewmodel.CircleViewModel
import com.ss.android.ugc.live.community.widgets.enhancewidgets.BaseWidget
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard
import dagger.MembersInjector
import javax.inject.Inject

class CircleMissionWidget : BaseWidget {

    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Assigned only in initViews; onPause, onResume and bindDataToMissionScrollView all touch it,
     * so calling them before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var missionScrollView : MissionScrollTextSwitcher

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var managerViewModel : CircleManagerViewModel

    @JvmField
    var circle: Circle? = null

    @JvmField
    var managerId = 0L

    private lateinit var circleViewModel : CircleViewModel

    /**
     * Members are injected here so userCenter and viewModelFactory are set before onCreate uses
     * them.
     */
    constructor(injector: MembersInjector<CircleMissionWidget>) {
        injector.injectMembers(this)
    }
    override fun getLayoutId() = R.layout.widget_circle_mission

    override fun onPause() {
        super.onPause()
        missionScrollView.stopScroll()
    }

    override fun onResume() {
        super.onResume()
        missionScrollView.startScroll(false)
    }
    private fun initViews() {
        missionScrollView = contentView.findViewById(R.id.mission_view)
        // The double-click check is keyed by the clicked view's id, falling back to 0 when the
        // view is null.
        contentView?.setOnClickListener(ViewClickListener {
            if (!ClickGuard.isDoubleClick(it?.id ?: 0)) {
                mocClick("circle_manager_task_entry")
                goMissionDetail()
            }
        })
    }

    /**
     * Does nothing until circle data has arrived; a circle without a manager sends manager_lv as
     * 0.
     */
    fun goMissionDetail() {
        circle?.let {
            val schemeUrl = UrlBuilder(SettingKeys.CIRCLE_MANAGER_TASK_H5_URL.value).apply {
                addParam("circle_id", it.id)
                addParam("manager_lv", it.manager?.circleManagerLevel ?: 0)
                addParam("enable_circle_bad_hide", 1)
            }.build()
            SchemaHelper.openScheme(context, schemeUrl, "", true)
        }
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        (context as FragmentActivity).run {
            managerViewModel = ViewModelProviders.of(this, viewModelFactory).get(CircleManagerViewModel::class.java)
            circleViewModel = ViewModelProviders.of(this, viewModelFactory).get(CircleViewModel::class.java)
        }
        circleViewModel.circleData.observe(this, Observer {
            it?.let {
                circle = it
                managerId = it.manager?.id ?: 0L//圈主的id
                // Missions are only shown to the circle's own manager
                if(managerId > 0 && managerId == userCenter.currentUserId()) {
                    managerViewModel.queryManagerMissionData(it.id, 1L)
                }  else {
                    // Reached when the circle has no manager (id falls back to 0) or the manager
                    // is someone else.
                    contentView?.visibility = View.GONE
                }
            }
        })
        managerViewModel.managerMissionData.observe(this, Observer {
            it?.let {
                // An empty mission list hides the whole widget rather than showing an empty
                // switcher.
                if (!Lists.isEmpty(it.info)) {
                    contentView?.visibility = View.VISIBLE
                    bindDataToMissionScrollView(it.info)
                } else {
                    contentView?.visibility = View.GONE
                }
            }
        })
        managerViewModel.missionError.observe(this, Observer {
            // Errors are only reported; the widget's visibility is left as it was.
            ApiErrorHelper.handleException(context, it)
        })
        (context as FragmentActivity).run {
            OverdrawOptimizer.removeWindowBackground(window)
            // Drop backgrounds to reduce overdraw
            if (QualitySettingKeys.VIEW_OVERDRAW_OPT.value) {
                findViewById<View>(R.id.coordinator_layout).background = null
                findViewById<View>(R.id.app_bar).background = null
                findViewById<View>(R.id.tab_strip).background = null
            }
        }
    }
    fun bindDataToMissionScrollView(missionList : List<ManagerMissionInfo>) {
        val textList = ArrayList<CharSequence>()
        missionList.forEach {
            textList.add(buildMissionText(it))
        }
        // Passes the widget's current resumed state along with the texts.
        missionScrollView.setTextList(textList, isResumed, true)
    }

    fun mocClick(eventName: String) {
        // With no circle yet, circle_id is logged as an empty string.
        V3Utils.newEvent().put("circle_id", circle?.id ?: "").put("circle_name", circle?.title)
            .putEventPage("circle_aggregation").submit(eventName)
    }

    private fun buildMissionText(manageMissionInfo: ManagerMissionInfo) : CharSequence {
        // For example, name "Post", unit "x", 3 finished of 5 gives "Post 3x/5x", with only
        // "3x/5x" styled; a null unit gives "Post 3/5".
        val spanString = SpannableStringBuilder("${manageMissionInfo.name} ")
        val missionUnit = manageMissionInfo.missionUnit ?: ""
        val missionNumText = SpannableString("${manageMissionInfo.finishCount}$missionUnit/${manageMissionInfo.targetCount}$missionUnit").apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Both spans cover the whole count text; it is the last thing appended, so the colour
            // span's inclusive end picks up no further characters.
            setSpan(ForegroundColorSpan(Color.WHITE),0, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        spanString.append(missionNumText)
        return spanString

    }
}
