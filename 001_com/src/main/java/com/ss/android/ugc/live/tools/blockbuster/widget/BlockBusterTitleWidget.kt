/*
 * Acts as the title bar of a preview screen, wiring a back button and a finish button to a shared
 * dataCenter. Back asks for confirmation and then puts a "finish" flag into dataCenter. Finish
 * logs a click, makes visitors bind a phone and guests log in, then runs goPublishPage.
 * goPublishPage requests one cover frame from MvCoverFetcher, and the listener set up in onCreate
 * saves that frame and posts startPublishActivity. The mWorkModel and veEditor fields are first
 * read in onCreate and later replaced through onChanged, so onCreate must run before any other
 * method here.
 */
package com.ss.android.ugc.live.tools.blockbuster.widget

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.location.ILocation
import com.ss.android.ugc.core.depend.mobile.IMobileManager
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.model.Position
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil
import com.ss.android.ugc.live.tools.base.BaseCameraWidget
import com.ss.android.ugc.live.tools.photoalbum.MvCoverFetcher
import com.ss.android.ugc.live.tools.photoalbum.MvFrameGetListener
import com.ss.android.ugc.live.tools.publish.PublishActivity
import com.ss.android.vesdk.VEEditor

import java.io.Serializable
import java.util.HashMap

import javax.inject.Inject

/**
 * Implements Observer of KVData so that dataCenter delivers changes to the "work_model",
 * "veeditor" and "showSortWidget" keys to onChanged.
 */
class BlockBusterTitleWidget : BaseCameraWidget(), Observer<KVData> {
    private lateinit var backButton: ImageView
    private lateinit var finishButton: TextView

    val logService: ILogService = EnvUtils.graph().logService
    private lateinit var veEditor: VEEditor
    lateinit var mWorkModel: WorkModel
    private lateinit var mvCoverCreator: MvCoverFetcher

    private val liveStreamService: ILiveStreamService = EnvUtils.graph().liveStreamService

    /**
     * This field is filled by EnvUtils.graph().inject(this) in onCreate, so reading it before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var locationService: ILocation

    override fun getLayoutId(): Int = R.layout.bnm

    companion object {
    }

    override fun onCreate() {
        super.onCreate()
        EnvUtils.graph().inject(this)
        backButton = contentView.findViewById(R.id.fbi)
        finishButton = contentView.findViewById(R.id.guq)

        // These are the starting values; later replacements under the same keys reach onChanged
        // through the forever observers registered below.
        veEditor = dataCenter["veeditor"]
        mWorkModel = dataCenter["work_model"]
        dataCenter.observe("showSortWidget", this)
        dataCenter.observeForever("veeditor", this)
        dataCenter.observeForever("work_model", this)

        // A clickable content view consumes touches, so taps on the bar do not fall through to
        // views underneath.
        contentView.isClickable = true
        mvCoverCreator = MvCoverFetcher(object : MvFrameGetListener {
            override fun onMvFrameGet(bitmap: Bitmap) {
                // The path is built by plain concatenation with no separator added, so a workRoot
                // of "/w/" gives "/w/cover.png".
                val picPath = mWorkModel.workRoot + "cover.png"
                ShortVideoConfig.bitmap2File(picPath, bitmap)
                mWorkModel.newCover = true
                mWorkModel.finalCoverPath = picPath
                // A missing "is_mv_music_used" flag counts as false here and is stored as 0.
                mWorkModel.setMvMusicUsed(if (dataCenter.get("is_mv_music_used", false)) 1 else 0)
                // Posting queues startPublishActivity on the view's message queue instead of
                // running it inside the fetch callback.
                contentView.post {
                    if (dataCenter != null) {
                        startPublishActivity()
                    }
                }
            }

        })

        onClick(finishButton) {
            // Repeat taps on the same view id within the DoubleClickUtil window are dropped, so
            // only one publish flow starts.
            if (!DoubleClickUtil.isDoubleClick(it.id)) {
                val params = HashMap<String, String>()
                params["event_name"] = "material_preview"
                params["icon_name"] = "finish"
                params["enter_from"] = "gallery"
                params["superior_page_from"] = "album_preview"
                params["music_id"] = mWorkModel.musicId
                // A missing flag reads as true here, which logs "default".
                params["music_type"] = if (dataCenter.get("is_mv_music_used", true)) "default" else "user"
                logService.onMobCombinerEventV3("tool_icon_click", params)
                handleNext()
            }
        }

        onClick(backButton) {
            // Cancelling leaves the screen unchanged, while confirming only writes "finish" to
            // dataCenter for whichever observer reacts to it.
            SystemDialogUtil.showDefaultSystemDialog(context, "", context.getString(R.string.c9q),
                    SystemDialogUtil.OnNegativeBtnClickListener {
                        // do nothing
                    },
                    SystemDialogUtil.OnPositiveBtnClickListener {
                        dataCenter.put("finish", true)
                    }
            )
        }
    }

    fun goPublishPage() {
        if (dataCenter != null) {
            // The 120dp thumbnail size is converted to pixels for the frame fetch.
            val px = UIUtils.dip2Px(context, 120f).toInt()
            var time: Int = mWorkModel.defaultMvCoverTime
            logService.onALogEvent("fortune", "onGetMvFramesFrist")
            // A cover time past the video length falls back to the start, so 8000 against a length
            // of 5000 becomes 0. Both fields then hold the clamped value.
            if (time > mWorkModel.getVideoLength()) {
                time = 0
            }
            mWorkModel.setCoverTimeStamp(time)
            mWorkModel.defaultMvCoverTime = time
            val time2 = intArrayOf(time)
            // Only one timestamp is requested, and its bitmap comes back through the onMvFrameGet
            // listener built in onCreate.
            mvCoverCreator.fetMvCoverThumbs(time2, veEditor, px, 0)
        }
    }

    fun startPublishActivity() {
        val intent = Intent(context, PublishActivity::class.java)
        val utils = MakeVideoPathUtil.getInstance()
        mWorkModel.actionId = utils.getActionId()
        mWorkModel.coverType = 0
        val position = Position()
        // Either coarse or fine location permission is enough. Without either, or when no address
        // is returned, the default Position() is sent.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val address = locationService.getAddress()
            if (address != null) {
                position.name = address.getLocality()
            }
        }
        mWorkModel.position = position
        // The challenge ids must be settled before the model is serialized into the intent below.
        resolveChallengeId()
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_PUBLISH_DRFAT", false)
        // The request code comes from getMicoSource, so the activity's result handling can tell
        // results apart by that value.
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", mWorkModel as Serializable)
        (context as Activity).startActivityForResult(intent, mWorkModel.getMicoSource())
    }

    fun handleNext() {
        // Visitors bind a phone first and users who are not logged in log in first. Everyone else
        // goes straight to goPublishPage, and a failed or cancelled bind or login leaves the user
        // on this screen.
        if (liveStreamService.isVisitor()) {
            GraphProvider.combinationGraph().provideIMobileManager().startBindPhone(context as FragmentActivity, 1, null, object : IMobileManager.MobileResult {
                override fun onFail() {

                }

                override fun onCancel() {

                }

                override fun onSuccess(ticket: String?) {
                    // This runs only when context is non-null. It hides the soft keyboard before
                    // continuing to the publish flow.
                    context?.run {
                        val currentFocus = (this as FragmentActivity).currentFocus
                        if (currentFocus != null) {
                            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                    .hideSoftInputFromWindow(currentFocus.windowToken, 0)
                        }
                        goPublishPage()
                    }
                }
            })
        } else if (!liveStreamService.isLogin()) {
            // The prompt text shown on the login screen comes from a string resource.
            val loginInfo = ILogin.LoginInfo.builder(18).promptMsg(ResourceUtils.getString(R.string.kla)).extraInfo(null).build()
            GraphProvider.combinationGraph().provideILogin().login(context as FragmentActivity, object : ILogin.Callback {
                override fun onError(bundle: Bundle?) {

                }

                override fun onSuccess(user: IUser?, bundle: Bundle?) {
                    context?.run {
                        val currentFocus = (this as FragmentActivity).currentFocus
                        if (currentFocus != null) {
                            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                    .hideSoftInputFromWindow(currentFocus.windowToken, 0)
                        }
                        goPublishPage()
                    }
                }

                // This single-argument overload does nothing; only the two-argument onSuccess
                // continues to goPublishPage.
                override fun onSuccess(user: IUser) {

                }

                override fun onCancel() {

                }
            }, loginInfo)
        } else {
            goPublishPage()
        }
    }

    override fun onChanged(t: KVData?) {
        // Updates are ignored once the view is no longer valid. A null event throws at t!!.
        if (!isViewValid) return
        if (!TextUtils.isEmpty(t!!.key)) {
            when (t.key) {
                "work_model" -> mWorkModel = t.data!!
                "veeditor" -> {
                    veEditor = t.data!!
                }
                "showSortWidget" -> {
                    // INVISIBLE hides the bar while keeping its layout space, so the views around
                    // it do not shift when the sort widget opens.
                    if (t.data as Boolean) {
                        contentView.visibility = View.INVISIBLE
                    } else {
                        contentView.visibility = View.VISIBLE
                    }
                }
                else -> {
                }
            }
        }
    }

    // The challenge picked while shooting wins over the one from editing.
    private fun resolveChallengeId() = (mWorkModel).run {
        // The edit id is cleared first, so the fallback branch sets challengeId to 0. A shot id of
        // 42 gives challengeId 42, and a shot id of 0 gives 0.
        editChallengeId = 0L
        if (mWorkModel.shotChallengeId == 0L) {
            challengeId = editChallengeId
        } else {
            challengeId = shotChallengeId
        }
    }
}
