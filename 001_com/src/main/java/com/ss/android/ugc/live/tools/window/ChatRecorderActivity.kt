/*
 * Builds a recording screen for a chat-topic video. It reads a WorkModel from the launching Intent
 * and creates a DataCenter that the activity and its widgets share through HsWidgetManager. It
 * creates a VERecorder on a SurfaceView, sizes that surface, shows the topic title and loads the
 * camera, record, upload and function widgets. onCreate must keep its order: the model comes
 * before the DataCenter, the DataCenter before the recorder, and the recorder before the widgets
 * that read it. The recorder stays in the DataCenter under "ve_recorder" until onDestroy releases
 * it.
 */
package com.ss.android.ugc.live.tools.window

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.SurfaceView
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.HsWidgetManager
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.antispam.IAntiSpam
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.provider.MRPresenterProvider
import com.ss.android.ugc.live.shortvideo.sp.Properties
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.V3Utils
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil
import com.ss.android.ugc.live.tools.gesture.GestureConsumeLayout
import com.ss.android.ugc.live.tools.talk.RecommendTopicModel
import com.ss.android.ugc.live.tools.talk.TopicViewModel
import com.ss.android.ugc.live.tools.utils.RecordSettingsUtil
import com.ss.android.ugc.live.tools.widget.CameraWidget
import com.ss.android.ugc.live.tools.widget.ChatUploadWidget
import com.ss.android.ugc.live.tools.widget.FunctionWidget
import com.ss.android.ugc.live.tools.widget.NewRecordWidget
import com.ss.android.vesdk.VERecorder

import javax.inject.Inject

class ChatRecorderActivity : ShortVideoSSActivity(), Observer<KVData> {
    private var cameraWidget: CameraWidget? = null
    private var functionWidget: FunctionWidget? = null
    private var recordWidget: NewRecordWidget? = null
    private var chatUploadWidget: ChatUploadWidget? = null
    private lateinit var dataCenter: DataCenter
    private lateinit var widgetManager: HsWidgetManager
    private lateinit var topicViewModel: TopicViewModel
    /**
     * Read from the Intent; a draft keeps its stored maximum recording time instead of the
     * setting's value.
     */
    private var isFromDraft = false
    @Inject
    lateinit var antiSpam: IAntiSpam
    var workModel: WorkModel? = null
    /**
     * Title shown in the view; it is filled from the model or from the fetched topic.
     */
    var curTitle: String = ""

    override fun useImmerseMode(): Boolean {
        return false
    }

    /**
     * With a topic id, the loading dialog stays open until the topicLiveData observer set up in
     * setupChatTitle gets a non-null topic. Without an id, the dialog is hidden at once.
     */
    private fun fetchChatTopic() {
        workModel?.chatTopicId?.let {
            topicViewModel.fetchTopicById(it)
            return
        }
        EnvUtils.progressDialogHelper().hideLoadingDialog()
    }

    override fun onPause() {
        super.onPause()
        // Sticker callbacks are released only when the activity is really leaving, not on every
        // pause.
        if (isFinishing) {
            functionWidget?.destroyStickerCallBack()
        }
    }

    override fun onDestroy() {
        (dataCenter.get("ve_recorder") as VERecorder).onDestroy()
        dataCenter.removeObserver(this)
        super.onDestroy()
    }

    private fun readWorkModelFromIntent() {
        workModel = intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL") as WorkModel
        isFromDraft = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", false)
        workModel?.let { model ->
            if (isFromDraft && model.videoMaxType > 0) {
                ShortVideoConfig.setMaxRecordingTime(model.videoMaxType.toLong())
            } else {
                ShortVideoConfig.setMaxRecordingTime(ShortVideoSettingKeys.RECORD_CHAT_DURATION.value.toLong() * 1000)
                model.videoMaxType = ShortVideoConfig.getMaxRecordingTime().toInt()
            }
        }
    }

    private fun layoutSurfaceView() {
        val screenW = UIUtils.getScreenWidth(this)
        var screenH = ExtraUIUtil.getRealDisplayHeight(this)
        // Height is measured below the status bar on these displays.
        if (EnvUtils.liveStreamService().isDigHole(this)) {
            screenH = ExtraUIUtil.getRealDisplayHeight(this) - UIUtils.getStatusBarHeight(EnvUtils.context())
        }
        // The result is read as [left, ?, width, height]: index 0 gives the margin, 2 the width
        // and 3 the height.
        val location = ExtraUIUtil.calScreenSurfaceLocation(this, screenW, screenH, 9, 16)
        val params = LinearLayout.LayoutParams(location[2].toInt(), location[3].toInt())
        params.leftMargin = location[0].toInt()
        // marginStart exists only from API 17, so older versions get only leftMargin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.marginStart = location[0].toInt()
        }
        // A surface taller than the screen is centred with a negative margin. For example, screenH
        // 2000 and height 2200 give a topMargin of -100.
        if (location[3] > screenH) {
            params.topMargin = ((screenH - location[3]) / 2).toInt()
        }
        findViewById<SurfaceView>(R.id.gjk).setLayoutParams(params)
    }

    /**
     * super is never called, so Back does not finish the activity here. It posts "hide_window"
     * while the window is open and "on_back" when not recording. While recording with the window
     * closed, the press is dropped.
     */
    override fun onBackPressed() {
        val isOpen = dataCenter.get("window_status", false) as Boolean
        if (isOpen) {
            dataCenter.put("hide_window", true)
        } else {
            val isRecording = dataCenter.get("is_recording", false) as Boolean
            if (!isRecording) {
                dataCenter.put("on_back", true)
            }
        }
    }

    private fun setupChatTitle() {
        // The dialog opens before either path below, and every path that gets a title closes it.
        EnvUtils.progressDialogHelper().showLoadingDialog(this, EnvUtils.str(R.string.kq5))
        topicViewModel = ViewModelProviders.of(this).get(TopicViewModel::class.java)
        // The observer is registered before fetchChatTopic runs, so the fetched topic is not
        // missed. A null topic changes nothing.
        topicViewModel.topicLiveData.observe(this, Observer<RecommendTopicModel?> { topic ->
            if (topic != null) {
                curTitle = topic.title
                workModel?.chatTopicTitle = curTitle
                findViewById<TextView>(R.id.afb).setText(curTitle)
                EnvUtils.progressDialogHelper().hideLoadingDialog()
            }
        })
        val chatTopicTitle = workModel?.chatTopicTitle
        // A title already in the model is used directly and no fetch is made.
        if (chatTopicTitle != null) {
            curTitle = chatTopicTitle
            workModel?.chatTopicTitle = curTitle
            findViewById<TextView>(R.id.afb).setText(curTitle)
            EnvUtils.progressDialogHelper().hideLoadingDialog()
        } else {
            fetchChatTopic()
        }
        // In I18N builds, long titles are cut to three lines with an ellipsis.
        if (AppBuildConfig.I18N) {
            findViewById<TextView>(R.id.afb).maxLines = 3
            findViewById<TextView>(R.id.afb).ellipsize = TextUtils.TruncateAt.END
        }
    }

    private fun initDataCenter() {
        dataCenter = DataCenter.create(ViewModelProviders.of(this), this)
        // These keys are observed, but onChanged is empty, so their changes do nothing in this
        // class.
        dataCenter.observe("work_model", this)
                .observe("update_tab_type", this)
                .observe("window_status", this)
                .observe("on_go_karaoke", this)
        widgetManager = HsWidgetManager.of(this, findViewById<GestureConsumeLayout>(R.id.b7x))
        widgetManager.setDataCenter(dataCenter)
        // Widgets loaded later read the model and the draft flag from these keys.
        dataCenter.put("work_model", workModel)
        dataCenter.put("is_draft_editing", isFromDraft)
    }

    private fun initWidgets() {
        cameraWidget = CameraWidget()
        recordWidget = NewRecordWidget(888)
        functionWidget = FunctionWidget(findViewById<GestureConsumeLayout>(R.id.b7x), 888)
        chatUploadWidget = ChatUploadWidget()
        // All four widgets share one container and load in this order.
        widgetManager.load(R.id.b7x, cameraWidget, true)
                .load(R.id.b7x, recordWidget, true)
                .load(R.id.b7x, chatUploadWidget, true)
                .load(R.id.b7x, functionWidget, true)

        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_record")
                .put("enter_from", workModel?.chatEnterFrom)
                .put("chat_topic_id", workModel?.chatTopicId)
                .put("entrance_video_id", workModel?.chatVideoId)
                .putIf(TextUtils.equals(workModel?.chatEnterFrom, "chat_aggregation"), "aggregation_entrance", workModel?.aggEntrance)
                .submit("chat_video_take_click")
    }

    private fun initRecorder() {
        // Needs workModel and the SurfaceView from setContentView, so it runs after
        // readWorkModelFromIntent.
        val veRecorder = VERecorder(workModel?.workRoot, EnvUtils.context(), this.findViewById<SurfaceView>(R.id.gjk))
        veRecorder.renderView.preSurfaceCreated()
        // The same recorder instance goes into the DataCenter for the widgets and onDestroy, and
        // into MRPresenterProvider.
        dataCenter.put("ve_recorder", veRecorder)
        MRPresenterProvider.inst().setVeRecorder(veRecorder)
        dataCenter.put("live_camera_position", 1)
        dataCenter.put("camera_position", Properties.KEY_CAMERA_POSITION.value)
        // antiSpam must be injected by now; onCreate injects it before this call.
        RecordSettingsUtil.initRecordSettings(dataCenter, veRecorder, this, antiSpam)
    }

    /**
     * Left empty, so observed DataCenter keys cause no action here.
     */
    override fun onChanged(kvData: KVData?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.ChatRecorderActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        // Injection must come before initRecorder, which passes antiSpam on.
        EnvUtils.graph().inject(this)
        setContentView(R.layout.bnc)
        // This sets the default time; readWorkModelFromIntent may then replace it with a draft's
        // stored value.
        ShortVideoConfig.setMaxRecordingTime(ShortVideoSettingKeys.RECORD_CHAT_DURATION.value.toLong() * 1000)
        ShortVideoConfig.setCutMode(444)
        readWorkModelFromIntent()
        initDataCenter()
        initRecorder()
        layoutSurfaceView()
        setupChatTitle()
        initWidgets()
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.ChatRecorderActivity", "onCreate", false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 279 from a child activity is passed to this activity's caller, and the
        // activity finishes.
        if (resultCode == 279) {
            setResult(279)
            finish()
        }
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.ChatRecorderActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.ChatRecorderActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.window.ChatRecorderActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    companion object {
    }
}
