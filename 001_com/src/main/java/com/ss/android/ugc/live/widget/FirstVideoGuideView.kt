/*
 * Shows a first-post guide whose buttons open the MV entry, the recorder, upload or the album
 * screen, and logs each click. Construction and addToMyProfile both run setupViews. setupViews
 * picks a layout by mFrom, rebinds the view fields and attaches listeners that pass a tab number
 * and a type to dealClickEvent. The view must sit in an Activity context, because dealClickEvent
 * casts context to Activity.
 */
package com.ss.android.ugc.live.widget

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.callback.PermissionCallback
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient
import com.ss.android.ugc.live.tools.utils.ClickGuard

/**
 * 新人首次发布视频引导
 */
class FirstVideoGuideView : RelativeLayout {
    /**
     * A value of 1 inflates buq and logs event_page "me", and 2 inflates c0u and logs "profile".
     * Assigning it directly changes only the logged page until setupViews runs again.
     */
    var mFrom = 1
    private var mvView: ImageView? = null
    private var mvNewBadge: TextView? = null
    private var recordView: ImageView? = null
    private var uploadView: ImageView? = null
    private var albumView: ImageView? = null
    private var flowMemoryLayout: LinearLayout? = null

    constructor(context: Context?) : this(context, null) {}

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, -1) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews()
    }

    fun addToMyProfile() {
        // This must be set before setupViews, which reads it. The rebuilt views also lose any
        // badge state set through setMvNewShow.
        mFrom = 2
        setupViews()
    }

    private fun bindClickListeners() {
        // Clicks that ClickGuard flags as double for the view id are ignored. The number is the
        // tab that dealClickEvent branches on.
        mvView?.setOnClickListener { view->if (!ClickGuard.isDoubleClick(view.id)) { dealClickEvent(1, "mv")} }
        recordView?.setOnClickListener { view->if (!ClickGuard.isDoubleClick(view.id)) { dealClickEvent(2, "record")} }
        uploadView?.setOnClickListener { view->if (!ClickGuard.isDoubleClick(view.id)) { dealClickEvent(3, "upload")} }
        albumView?.setOnClickListener { view->if (!ClickGuard.isDoubleClick(view.id)) { dealClickEvent(4, "album")} }
    }

    private fun setupViews() {
        // Without this, a second call from addToMyProfile would add the new layout beside the old
        // one.
        removeAllViews()
        // Any other mFrom inflates nothing, so the lookups below return null and no listener is
        // bound.
        when (mFrom) {
            1 -> LayoutInflater.from(context).inflate(R.layout.buq, this)
            2 -> LayoutInflater.from(context).inflate(R.layout.c0u, this)
        }
        mvView = findViewById(R.id.b5u)
        mvNewBadge = findViewById(R.id.b29)
        recordView = findViewById(R.id.b5v)
        uploadView = findViewById(R.id.b5w)
        albumView = findViewById(R.id.b5s)
        flowMemoryLayout = findViewById(R.id.b5t)
        // The album container stays visible only when the setting is 1, the host enables it and
        // the SDK level is 23 or higher.
        if (CoreSettingKeys.ENABLE_FLOW_MEMORY.value == 1 && GraphProvider.combinationGraph()
                        .hostApp()
                        .flowMemoryEnable && Build.VERSION.SDK_INT > 22) {
            bindClickListeners()
        } else {
            flowMemoryLayout?.visibility =  View.GONE
            bindClickListeners()
        }
    }

    fun setMvNewShow(show: Boolean) {
        mvNewBadge?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun dealClickEvent(tab: Int, type: String?) {
        // Tab 4 waits on a storage permission. Tabs 1 to 3 open the recorder with a 15000 ms
        // limit; tab 1 also jumps to MV and hides the badge, and tab 3 sets an upload id.
        if (tab == 4) {
            //时光相册权限验证
            PermissionRequest.with(context as Activity).
                    request( object : PermissionCallback() {
                        override fun onPermissionDenied(vararg permissions: String) {}

                        override fun onPermissionsGrant(vararg permissions: String) {
                            val map = HashMap<String, String>()
                            map["event_page"] = "my_profile"
                            map["has_work"] = "0"
                            map["is_page"] = "1"
                            // This is read before flowMemoryUsed is set below, so the first
                            // granted open logs "0" and each later one logs "1".
                            map["has_permission"] = if (GraphProvider.combinationGraph().hostApp().flowMemoryUsed) "1" else "0"
                            EventLogger.onEventV3("time_album_entrance_click", map)
                            GraphProvider.combinationGraph().hostApp().flowMemoryUsed = true
                            GraphProvider.combinationGraph().hostApp().startFlowMemoryAggregationActivity(context as Activity,null)
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            val request = (GraphProvider.graph() as ShortVideoGraph).shortVideoClient()
                    .requestEnterVideoRecordActivity()
                    .setMaxRecordingTime(15000)
                    .setEnterSource(1)

            when (tab) {
                1 -> {
                    request.setJumpToMv("-1")
                    setMvNewShow(false)
                }
                3 -> request.setUploadId("-1")
            }
            request.setEventModule("bottom_tab")
                    .setCallback(object : ShortVideoClient.ShortVideoEntranceRequestCallback {
                        override fun onCheckFailed(checkFailedType: Int) {}

                        override fun onEnterSuccess() {

                        }

                        override fun onEnterFailed() {

                        }
                    })
            // Every callback result is ignored, so a failed check or a failed entry gives no
            // feedback from this view.
            request.apply(context as Activity)
        }
        // This runs for every tab regardless of the permission result, so a denied album click is
        // still logged.
        val s = if (mFrom == 1) "me" else "profile"

        V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK)
                .put("event_page", s)
                .put("event_type", type)
                .submit("first_post_button_click")
    }

    companion object
}
