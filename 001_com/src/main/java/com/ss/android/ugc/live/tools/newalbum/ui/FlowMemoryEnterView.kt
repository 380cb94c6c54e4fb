/*
 * Shows an entry to time albums in one of two states, chosen in initFlowMemoryView by a persisted
 * flag: a prompt for users who have not entered yet, or an entered view that lists existing albums
 * as small thumbnails or large cards. Every entry point follows the same flow. It requests
 * WRITE_EXTERNAL_STORAGE, logs a time_album_entrance_click event on grant, then runs the caller's
 * action with true. Child views are looked up once at construction and reused, so later calls only
 * change their visibility, contents and listeners.
 */
package com.ss.android.ugc.live.tools.newalbum.ui

import android.Manifest
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.common.utility.UIUtils
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.callback.PermissionCallback
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.flowmemory.model.TimeAlbumConstants
import com.ss.android.ugc.live.shortvideo.sp.Properties
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.edit.TypedAction
import com.ss.android.ugc.live.tools.flowmemory.FlowMemoryInfoDialog
import com.ss.android.ugc.live.tools.flowmemory.generate.TimeAlbumBuildImpl

/**
 * Must be hosted by a FragmentActivity, because every click handler casts context to it before
 * requesting permission; any other context fails with ClassCastException at click time.
 */
class FlowMemoryEnterView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {}

    private var enterViewSmall: LinearLayout
    private var enterViewBig: LinearLayout
    private var unenterView: RelativeLayout
    private var titleView: TextView
    private var subtitleView: TextView
    private var openTextView: TextView
    private var openHintImage: ImageView
    private var localSmallContainer: LinearLayout
    private var localBigContainer: LinearLayout
    /**
     * Both helpers are taken from EnvUtils.graph() once per instance, and logService is exposed as
     * a plain Java field.
     */
    private val frescoHelper: IFrescoHelper =
            EnvUtils.graph().frescoHelper
    @JvmField
    val logService: ILogService =
            EnvUtils.graph().logService

    init {
        // Inflating with this as root attaches the layout first, which lets every findViewById
        // below resolve its child.
        View.inflate(context, R.layout.bnz, this)
        enterViewSmall = findViewById(R.id.alg)
        enterViewBig = findViewById(R.id.alf)
        unenterView = findViewById(R.id.bj9)
        titleView = findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.title)
        subtitleView = findViewById(R.id.gjb)
        openTextView = findViewById(R.id.b3t)
        openHintImage = findViewById(R.id.b3r)
        localSmallContainer = findViewById(R.id.b01)
        localBigContainer = findViewById(R.id.azz)
    }

    /**
     * Builds one 36dp square thumbnail with an 8dp gap on its right; CENTER_CROP fills the square
     * whatever the cover's aspect ratio.
     */
    private fun getSmallItem(): ImageView {
        val img = ImageView(context)
        val params = LinearLayout.LayoutParams(UIUtils.dip2Px(context, 36f).toInt(),
                UIUtils.dip2Px(context, 36f).toInt())
        params.rightMargin = UIUtils.dip2Px(context, 8f).toInt()
        img.layoutParams = params
        img.scaleType = ImageView.ScaleType.CENTER_CROP
        return img
    }

    private fun showTimeAlbum() {
        // This is set before any check. While an album is generating, or when none exist, the
        // small entry stays visible with whatever thumbnails it already held, because the
        // containers are cleared only further down.
        enterViewSmall.visibility = View.VISIBLE
        if (!TimeAlbumConstants.isGenerating()) {
            // The album list is read through a new TimeAlbumBuildImpl on every call.
            val timeAlbum = TimeAlbumBuildImpl().timeAlbum
            if (!timeAlbum.isNullOrEmpty()) {
                val size = timeAlbum.size
                // Both containers are emptied before refilling, so repeated calls do not stack
                // duplicate items.
                localSmallContainer.removeAllViews()
                localBigContainer.removeAllViews()
                // Up to two albums show as small thumbnails, more as at most three large cards
                if (size in 0..2) {
                    for (i in 0 until size) {
                        val img = getSmallItem()
                        frescoHelper.loadSdcardImage(img, timeAlbum[i].coverUri, 8F)
                        localSmallContainer.addView(img)
                    }
                    enterViewSmall.visibility = View.VISIBLE
                    enterViewBig.visibility = View.GONE
                } else {
                    // Example: with five albums, cards are added for indices 0, 1 and 2, then the
                    // break at j == 2 ends the loop.
                    for (j in 0 until size) {
                        val item = createAlbumItem(timeAlbum[j].coverUri, timeAlbum[j].name, timeAlbum[j].time)
                        localBigContainer.addView(item)
                        if (j == 2) break
                    }
                    enterViewSmall.visibility = View.GONE
                    enterViewBig.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Hides the prompt and gives both entered views one shared listener, so whichever of them
     * showTimeAlbum makes visible responds the same way.
     */
    private fun bindEnterClick(action: TypedAction<Boolean>?) {
        unenterView.visibility = View.GONE
        val listener = View.OnClickListener {
            PermissionRequest.with((context as FragmentActivity))
                    .request(object : PermissionCallback {
                        override fun onPermissionsGrant(vararg requestPermissions: String?) {
                            HashMap<String, String>().run {
                                put("event_page","library")
                                put("has_permission", "1")
                                logService.onMobCombinerEventV3("time_album_entrance_click", this)
                            }
                            // has_permission is logged as 1 on this path; a null action is
                            // skipped.
                            action?.run(true)
                        }

                        // A denial does nothing: no event is logged and action is not run.
                        override fun onPermissionDenied(vararg permission: String?) {}
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        enterViewBig.setOnClickListener(listener)
        enterViewSmall.setOnClickListener(listener)
    }

    /**
     * When the flag is set, clicks are bound before albums are drawn, and the binding does not
     * depend on whether any album exists.
     */
    fun initFlowMemoryView(action: TypedAction<Boolean>?) {
        if (Properties.HAS_ENTER_FLOW_MEMORY.value) {
            bindEnterClick(action)
            showTimeAlbum()
        } else {
            showUnenterView(action)
        }
    }

    /**
     * Offers two ways in from the prompt, the open text and the hint icon; only the open text path
     * sets the entered flag.
     */
    private fun showUnenterView(action: TypedAction<Boolean>?) {
        unenterView.visibility = View.VISIBLE
        enterViewBig.visibility = View.GONE
        enterViewSmall.visibility = View.GONE
        titleView.setTextColor(ContextCompat.getColor(context, R.color.b9j))
        subtitleView.setTextColor(ContextCompat.getColor(context, R.color.bw))
        openTextView.setOnClickListener {
            PermissionRequest.with((context as FragmentActivity))
                    .request(object : PermissionCallback {
                        override fun onPermissionsGrant(vararg requestPermissions: String?) {
                            HashMap<String, String>().run {
                                put("event_page","library")
                                put("has_permission", "0")
                                put("is_page", "1")
                                logService.onMobCombinerEventV3("time_album_entrance_click", this)
                            }
                            // With the flag set, the next initFlowMemoryView call takes the
                            // entered branch instead of the prompt.
                            Properties.HAS_ENTER_FLOW_MEMORY.value = true
                            action?.run(true)
                        }

                        override fun onPermissionDenied(vararg permission: String?) {}
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // The hint icon first opens an info dialog; permission is requested only after OK, and
        // cancel has no effect here.
        openHintImage.setOnClickListener {
            val dialog =
                    FlowMemoryInfoDialog(context)
            dialog.callback = object : FlowMemoryInfoDialog.Callback {
                override fun onSelectOk() {
                    PermissionRequest.with((context as FragmentActivity))
                            .request(object : PermissionCallback {
                                override fun onPermissionsGrant(vararg requestPermissions: String?) {
                                    HashMap<String, String>().run{
                                        put("event_page","library")
                                        put("has_permission", "0")
                                        // is_page 0 marks this dialog path, while the open text
                                        // path logs 1; HAS_ENTER_FLOW_MEMORY is left unchanged
                                        // here.
                                        put("is_page", "0")
                                        logService.onMobCombinerEventV3("time_album_entrance_click", this)
                                    }
                                    action?.run(true)
                                }

                                override fun onPermissionDenied(vararg permission: String?) {}
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }

                override fun onSelectCancel() {}
            }
            dialog.show()
        }
    }

    /**
     * Inflates one card with no parent, so the layout params set below alone decide its size
     * inside localBigContainer.
     */
    private fun createAlbumItem(coverPath: String, name: String, time: String): View {
        val contentView = View.inflate(context, R.layout.bo8, null)
        val titleView = contentView.findViewById<TextView>(R.id.ful)
        val timeView = contentView.findViewById<TextView>(R.id.ai6)
        val coverView = contentView.findViewById<ImageView>(R.id.f8j)

        val screenWidth = UIUtils.getScreenWidth(context)
        // Three cards share the width minus four 8dp gaps. Example: 1080px at density 3 gives
        // (1080 - 96) / 3 = 328px each. Each card also takes a 24px left margin, so three cards
        // fill 1056px and leave 24px on the right.
        val itemWidth = (screenWidth - 4 * UIUtils.dip2Px(context, 8f)) / 3
        val params = LinearLayout.LayoutParams(itemWidth.toInt(), UIUtils.dip2Px(context, 112f).toInt())
        params.leftMargin = UIUtils.dip2Px(context, 8f).toInt()
        contentView.layoutParams = params

        frescoHelper.loadSdcardImage(coverView, coverPath, 8F)

        titleView.text = name
        timeView.text = time

        return contentView
    }
}
