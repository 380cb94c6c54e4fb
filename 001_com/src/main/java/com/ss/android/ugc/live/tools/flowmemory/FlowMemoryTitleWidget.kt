/*
 * Drives the title bar of an editing screen. The back button asks to finish by putting "finish"
 * into the shared data center. The finish button leads to the publish screen, after a phone
 * binding or login where the account needs one. The work model and VEEditor are read from the data
 * center in onCreate and replaced whenever those keys change. Publishing takes two steps:
 * goPublishPage asks MvCoverFetcher for one cover frame, and only the frame callback saves the
 * cover and starts PublishActivity with the work model.
 */
package com.ss.android.ugc.live.tools.flowmemory

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.mobile.IMobileManager
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil
import com.ss.android.ugc.live.tools.photoalbum.MvCoverFetcher
import com.ss.android.ugc.live.tools.photoalbum.MvFrameGetListener
import com.ss.android.ugc.live.tools.publish.PublishActivity
import com.ss.android.vesdk.VEEditor

import java.io.Serializable

/**
 * Receives data center changes through onChanged, registered with observeForever in onCreate for
 * the "veeditor" and "work_model" keys.
 */
class FlowMemoryTitleWidget : Widget(), Observer<KVData> {
    private lateinit var backButton: ImageView
    private lateinit var finishButton: TextView
    /**
     * These lateinit fields are set in onCreate, so reading them before onCreate throws.
     */
    private lateinit var veEditor: VEEditor
    private lateinit var mvCoverCreator: MvCoverFetcher
    lateinit var mWorkModel: WorkModel

    val logService: ILogService = EnvUtils.graph().logService
    private val liveStreamService: ILiveStreamService = EnvUtils.graph().liveStreamService

    override fun getLayoutId(): Int {
        return R.layout.bnm
    }

    /**
     * Zeroes editChallengeId, so challengeId ends up equal to shotChallengeId in both branches; a
     * shot id of 42 gives 42, and a shot id of 0 gives 0.
     */
    private fun syncChallengeId() {
        mWorkModel.editChallengeId = 0

        if (mWorkModel.shotChallengeId == 0L) {
            mWorkModel.challengeId = mWorkModel.editChallengeId
        } else {
            mWorkModel.challengeId = mWorkModel.shotChallengeId
        }
    }

    /**
     * Chooses the path to publishing by account state: visitors must bind a phone, users not
     * logged in must log in, and anyone else goes straight on. Cancel and failure callbacks do
     * nothing, so the user stays on this screen.
     */
    fun handleNext() {
        if (liveStreamService.isVisitor) {
            val manager = GraphProvider.combinationGraph().provideIMobileManager()
            manager.startBindPhone(context as FragmentActivity, 1, null, object : IMobileManager.MobileResult {
                override fun onCancel() {}

                override fun onFail() {}

                // Hides the soft keyboard from whichever view holds focus before leaving the
                // screen; the login callback below runs the same steps.
                override fun onSuccess(ticket: String) {
                    val view = (context as FragmentActivity).currentFocus
                    if (view != null) {
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                    goPublishPage()
                }
            })
        } else if (!liveStreamService.isLogin) {
            val info = ILogin.LoginInfo.builder(18)
                    .promptMsg(ResourceUtils.getString(R.string.kla))
                    .extraInfo(null)
                    .build()

            val login = GraphProvider.combinationGraph().provideILogin()

            login.login(context as FragmentActivity, object : ILogin.Callback {
                override fun onCancel() {}

                // Only the two-argument onSuccess goes on to publishing; this overload does
                // nothing.
                override fun onSuccess(user: IUser) {}

                override fun onSuccess(user: IUser?, bundle: Bundle?) {
                    val view = (context as FragmentActivity).currentFocus
                    if (view != null) {
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }

                    goPublishPage()
                }
            }, info)
        } else {
            goPublishPage()
        }
    }

    /**
     * Runs from the cover frame callback, after the cover path has been stored, so the model
     * handed over already carries its cover.
     */
    fun startPublishActivity() {
        val startIntent = Intent(context, PublishActivity::class.java)

        val instance = MakeVideoPathUtil.getInstance()
        // Copies the current actionId from the MakeVideoPathUtil singleton into the model before
        // it is serialized.
        mWorkModel.actionId = instance.actionId
        mWorkModel.coverType = 0

        syncChallengeId()
        startIntent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_PUBLISH_DRFAT", false)
        // Passes the whole model as an extra; the Serializable cast picks the Serializable
        // overload of putExtra.
        startIntent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", mWorkModel as Serializable?)
        (context as Activity).startActivity(startIntent)
    }

    /**
     * Does nothing once the data center is gone. Otherwise it settles the cover time and asks for
     * a single frame at that time, 120 dp wide in pixels; the frame comes back in onMvFrameGet,
     * set up in onCreate.
     */
    fun goPublishPage() {
        if (dataCenter != null) {
            val thumb_width = UIUtils.dip2Px(context, MV_THUMB_WIDTH.toFloat()).toInt()
            logService.onALogEvent("fortune", "onGetMvFramesFrist")

            var coverTimestamp = mWorkModel.defaultMvCoverTime

            // A default cover time past the video's end falls back to 0, so 5000 against a length
            // of 3000 gives 0. The check uses the length already in the model, and the editor's
            // duration replaces it only afterwards.
            if (coverTimestamp > mWorkModel.videoLength) {
                coverTimestamp = 0
            }

            mWorkModel.coverTimeStamp = coverTimestamp
            // The memory's name becomes the video description.
            mWorkModel.videoDescription = mWorkModel.memoryModel.name
            mWorkModel.defaultMvCoverTime = coverTimestamp
            mWorkModel.videoLength = veEditor.duration

            mvCoverCreator.fetMvCoverThumbs(intArrayOf(coverTimestamp), veEditor, thumb_width, 0)
        }
    }

    override fun onCreate() {
        super.onCreate()
        backButton = this.contentView.findViewById(R.id.fbi)
        finishButton = this.contentView.findViewById(R.id.guq)
        veEditor = this.dataCenter.get("veeditor")
        mWorkModel = this.dataCenter.get("work_model")
        this.dataCenter.observeForever("veeditor", this)
        this.dataCenter.observeForever("work_model", this)
        this.contentView.isClickable = true

        // Saves the frame as cover.png under the work root, marks the cover as new, and reads the
        // default music flag, which is false when absent.
        this.mvCoverCreator = MvCoverFetcher(object : MvFrameGetListener {
            override fun onMvFrameGet(bitmap: Bitmap) {
                val coverPath = mWorkModel.workRoot + "cover.png"
                ShortVideoConfig.bitmap2File(coverPath, bitmap)
                this@FlowMemoryTitleWidget.mWorkModel.newCover = true
                this@FlowMemoryTitleWidget.mWorkModel.finalCoverPath = coverPath
                mWorkModel.isDefaultMusicUsed = dataCenter.get("is_default_music_used", false)
                // Starts the publish screen later on the UI thread through post, and only if the
                // data center still exists by then.
                contentView.post {
                    if (dataCenter != null) {
                        startPublishActivity()
                    }
                }
            }
        })

        finishButton.onClick {
            // DoubleClickUtil filters repeated taps by view id, so a fast second tap does not
            // start a second publish flow.
            if (!DoubleClickUtil.isDoubleClick(it.id)) {
                logService.onMobCombinerEventV3("time_album_finish_click", null)
                handleNext()
            }
        }

        backButton.onClick {
            // Signals back only by setting "finish" in the data center; this widget closes nothing
            // itself.
            dataCenter.put("finish", true)
        }
    }

    /**
     * Ignores changes once the view is no longer valid. A null change throws on t!!, and so does a
     * null data value for either known key; other keys are ignored.
     */
    override fun onChanged(t: KVData?) {
        if (this.isViewValid) {
            if (!TextUtils.isEmpty(t!!.key)) {
                when (t.key) {
                    "work_model" -> {
                        mWorkModel = t.data!! as WorkModel
                    }
                    "veeditor" -> {
                        veEditor = t.data!! as VEEditor
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Thumbnail width in dp, converted to pixels in goPublishPage.
         */
        private const val MV_THUMB_WIDTH = 120
    }
}
