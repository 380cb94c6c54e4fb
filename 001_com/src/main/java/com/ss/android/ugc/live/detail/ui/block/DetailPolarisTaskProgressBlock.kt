/*
 * Drives a progress pendant on the detail view that turns video watch time into progress on the
 * repository's current task. doOnViewCreated binds the views, draws the first state, then polls
 * the player every 100 ms. Each played-time delta goes to auroraRepository, and the progress bar
 * is redrawn when the repository accepts it. The block also subscribes to the repository's
 * task-finished, next-task, all-finished and refresh streams, and each of these changes
 * TaskRedpacketView. Shown or hidden is worked out again from the repository on every read. A
 * click, once the current task is finished, opens the task URL as a web dialog or as a scheme.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.arch.lifecycle.Observer
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.aurora.AuroraRepository
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.feed.Item
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.route.SchemeUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.web.WebHostService
import com.ss.android.ugc.core.widget.LitePopUpWindow
import com.ss.android.ugc.live.detail.polaris.RedpacketState
import com.ss.android.ugc.live.detail.polaris.TaskRedpacketView
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DetailPolarisTaskProgressBlock(val tag: Boolean = false) : PendantBlock() {
    companion object {

    }

    /**
     * These injected fields must be set before doOnViewCreated, which reads auroraRepository at
     * once; reading an unset lateinit throws.
     */
    @Inject
    lateinit var playerManager: ListenableMediaPlayer
    @Inject
    lateinit var auroraRepository: AuroraRepository
    @Inject
    lateinit var userCenter: IUserCenter
    @Inject
    lateinit var webServiceImpl: WebHostService


    /**
     * Set by ButterKnife.bind in doOnViewCreated, which is why resetView and onDestroyView check
     * isInitialized first.
     */
    @BindView(R.id.layout_redpacket)
    lateinit var layoutRedpacket: LinearLayout
    @BindView(R.id.aurora_task_redpacket)
    lateinit var taskRedpacketView: TaskRedpacketView

    override fun getBlockTag() = "DetailPolarisTaskProgressBlock"

    protected fun initBlock() = BlockType.LightBlockTypeDefault

    override fun getBlockType(): BlockType = initBlock()

    override fun getLayoutResource() = R.layout.bn3

    override fun enableReuseView() = true

    /**
     * The player position seen by the previous poll; each new position is measured against it to
     * get the time played since.
     */
    var lastPlayTime = 0

    /**
     * Filled from the Item observable and used only to match play-end events to this block's item.
     */
    var item: Item? = null


    var disposable: Disposable? = null

    var slideBubble: LitePopUpWindow? = null
    var loginBubble: LitePopUpWindow? = null
    /**
     * Set back to true whenever the user logs out.
     */
    var firstUnloginGoldFull: Boolean = true

    /**
     * Computed on every read: HIDE once the repository reports all tasks finished, otherwise
     * ACTIVE.
     */
    val redpacketState: RedpacketState
        get() = when {
            !hasUnfinishedTask() -> RedpacketState.HIDE

            else -> RedpacketState.ACTIVE
        }

    private fun hasUnfinishedTask() = !auroraRepository.isAllTaskFinished()

    override fun resetView() {
        if (this::taskRedpacketView.isInitialized) {
            taskRedpacketView.reset()
        }
    }

    /**
     * Stops the red-packet animation, then calls saveCurrentPlayTimeSp on the repository as the
     * view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (this::taskRedpacketView.isInitialized) {
            taskRedpacketView.cancelAnimation()
        }
        auroraRepository.saveCurrentPlayTimeSp()
    }

    /**
     * Starts login with three keys all set to the same value; the LoginCallback passed in ignores
     * both outcomes.
     */
    fun showLogin() {
        val extInfo = Bundle()
        extInfo.putString("enter_from", "jindutiao")
        extInfo.putString("source", "jindutiao")
        extInfo.putString("action_type", "jindutiao")
        val info = ILogin.LoginInfo.builder(30).extraInfo(extInfo).build()
        GraphProvider.combinationGraph().provideILogin().login(activity, LoginCallback(), info)
    }

    fun updateFinishState() {
        // Click tips appear only when the current task is finished and both its info and model are
        // present; otherwise the view is left as it is.
        if (auroraRepository.isCurrentTaskFinished()) {
            val taskInfo = auroraRepository.currentTaskInfo
            if (taskInfo != null) {
                val task = taskInfo.auroraModel
                if (task != null) {
                    taskRedpacketView.showClickTips(task.title)
                }
            }
        }
    }

    fun updateVideoProgress() {
        // Scales the repository's progress to the bar's max and truncates, e.g. 0.375 with max 100
        // gives 37.
        taskRedpacketView.progressBar.progress = (auroraRepository.currentTaskProgress * taskRedpacketView.progressBar.max).toInt()
    }

    fun updateVisibility() {
        when (redpacketState) {
            // ACTIVE needs task info, model and icon all non-null; if any is missing, nothing
            // changes and the pendant keeps its earlier visibility.
            RedpacketState.ACTIVE -> {
                val taskInfo = auroraRepository.currentTaskInfo
                if (taskInfo != null) {
                    val task = taskInfo.auroraModel
                    if (task != null) {
                        val icon = task.icon
                        if (icon != null) {
                            taskRedpacketView.setRedPacketImg(icon)
                            showPendant()
                            taskRedpacketView.showActiveProgress()
                            updateVideoProgress()
                        }
                    }
                }
            }
            RedpacketState.INACTIVE -> {
                taskRedpacketView.showInActive()
                showPendant()
            }
            RedpacketState.HIDE -> {
                hidePendant()
            }
        }

    }

    override fun getPendantType(): Int {
        return 2
    }

    @OnClick(R.id.aurora_task_redpacket)
    fun onRedpacketClick() {
        // Clicks are ignored until the current task is finished, and again within 3000 ms of a
        // previous click on the same view.
        if (!auroraRepository.isCurrentTaskFinished()) return
        if (ClickGuard.isDoubleClick(R.id.aurora_task_redpacket, 3000)) return
        val taskInfo = auroraRepository.currentTaskInfo
        if (taskInfo != null) {
            val task = taskInfo.auroraModel
            if (task != null) {
                val taskUrl = task.url
                if (taskUrl != null) {
                    // A self-scheme URL whose host is webview_popup opens its url query parameter
                    // in a web dialog; any other URL is opened whole as a scheme.
                    if (TextUtils.equals("webview_popup", getSelfSchemeHost(taskUrl))) {
                        val url = Uri.parse(taskUrl).getQueryParameter("url")
                        val dialogFragment = webServiceImpl.createWebDialogFragment(url)
                        dialogFragment.show((activity as FragmentActivity).supportFragmentManager, "webdialog")
                        // The success flag is cleared before the timeout starts, so the delayed
                        // check sees only a success reported after this click.
                        auroraRepository.setWebviewShowSuccess(false)
                        val duration = SettingKeys.AURORA_TASK_WEBVIEW_DURATION.value
                        // Close the popup if the web page has not reported a successful show in time.
                        taskRedpacketView.postDelayed({
                            // The delayed check skips dismissing if the block has lost its
                            // activity or the dialog is no longer added.
                            if (activity != null && !auroraRepository.isWebViewShowSuccess()) {
                                if (dialogFragment != null && dialogFragment.isAdded()) {
                                    dialogFragment.dismiss()
                                }
                            }
                        }, duration.toLong())
                    } else {
                        GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(activity, taskUrl, "")
                    }
                    // The click event is logged for both the dialog and the scheme branch.
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "")
                            .put("task_name", auroraRepository.taskName)
                            .put("is_login", if (userCenter.isLogin()) 1 else 0)
                            .submit("pm_draw_pendant_new")
                }
            }
        }
    }

    override fun doOnViewCreated() {
        // Binding must come first, because every later step touches taskRedpacketView.
        ButterKnife.bind(this, mView)
        super.doOnViewCreated()

        val itemObservable = getObservableNotNull(Item::class.java)
        itemObservable.exec { item = it }
        taskRedpacketView?.initView()
        // The first state is drawn before polling starts: finish tips, then progress, then
        // visibility.
        updateFinishState()
        updateVideoProgress()
        updateVisibility()
        // Poll the player every 100 ms and add the newly played time to the current task.
        disposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .filter { playerManager.isPlaying }
                .filter { getBoolean("FRAGMENT_USE_VISIBLE_HINT") }
                .filter { playerManager.getPlayingMedia() != null }
                .map({ playerManager.curPlayTime }).filter(PositiveIntPredicate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ integer ->
                    updateVisibility()
                    // Each poll first refreshes visibility, then reads the state again; play time
                    // is recorded only while ACTIVE.
                    when (redpacketState) {
                        RedpacketState.ACTIVE -> {
                            // E.g. last 1200 and now 1300 gives 100 recorded; after a seek back
                            // from 5000 to 800 the delta is negative, so nothing is recorded and
                            // 800 becomes the new baseline.
                            val duration = integer - lastPlayTime
                            if (duration > 0 && auroraRepository.recordPlayDuration(playerManager.getPlayingMedia().id, duration)) {
                                updateVideoProgress()
                            }
                            // The baseline moves forward even when nothing was recorded, so a
                            // rejected delta is not added again on the next poll.
                            lastPlayTime = integer
                        }
                        else -> {
                        }
                    }
                }, IgnoreErrorConsumer)
        register(disposable)

        // A play-end id counts toward the play total only if it equals the current item's id;
        // events that arrive before item is set are dropped.
        register(getObservable("event_each_play_end", Long::class.java)
                .subscribe({ itemId ->
                    val item = item
                    if (item != null) {
                        val id = item.id
                        if (itemId != null && id == itemId) {
                            auroraRepository.addPlayCount(itemId)
                        }
                    }
                }, EachPlayEndErrorConsumer))

        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java)
                .subscribe { visible ->
                    if (visible) {
                        // When the fragment becomes visible, a show event is logged only if the
                        // pendant is not hidden; visibility is then refreshed whatever the state.
                        if (redpacketState !== RedpacketState.HIDE) {
                            V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "")
                                    .put("task_name", auroraRepository.taskName)
                                    .put("is_login", if (userCenter.isLogin()) 1 else 0)
                                    .submit("pm_draw_pendant_new")
                        }
                        updateVisibility()
                    }
                })

        // User events are reduced to their status, and only Login or Logout pass the filter.
        register(userCenter.currentUserStateChange()
                .map(StatusMapper)
                .filter(LoginStatusPredicate)
                .subscribe { status ->
                    if (status == IUserCenter.Status.Logout) {
                        firstUnloginGoldFull = true
                    }
                })

        // The double-bang throws if the activity has no DetailAndProfileViewModel; each slide
        // dismisses any open bubble.
        getViewModelActivity(DetailAndProfileViewModel::class.java)!!
                .slideEvent()
                .observe(lifeCyclerOwner, Observer { item ->
                    if (slideBubble != null) {
                        slideBubble!!.dismiss()
                    }
                    if (loginBubble != null) {
                        loginBubble!!.dismiss()
                    }
                })



        // A finished task shows click tips with that task's title.
        register(auroraRepository.taskFinished()
                .subscribe({ task ->
                    taskRedpacketView.showClickTips(task.title)
                }, TaskFinishedErrorConsumer))

        register(auroraRepository.nextTaskStarted()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    taskRedpacketView.showRedpacket()
                }, NextTaskErrorConsumer))

        // When every task is finished the red packet is hidden, and a close event is logged only
        // if the fragment is visible.
        register(auroraRepository.allTaskFinished()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    taskRedpacketView.setVisibility(View.GONE)
                    if (getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
                        V3Utils.newEvent(V3Utils.TYPE.CLOSE, "", "")
                                .put("task_name", auroraRepository.taskName)
                                .put("is_login", if (userCenter.isLogin()) 1 else 0)
                                .submit("pm_draw_pendant_new")
                    }
                }, AllTaskFinishedErrorConsumer))

        register(auroraRepository.allTaskRefreshed()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A refresh clears the view first, so the finish tips are drawn again from a
                    // clean state.
                    taskRedpacketView.reset()
                    updateFinishState()
                }))
    }

    // Returns the host of a URL that uses the app's own scheme, or null otherwise.
    private fun getSelfSchemeHost(url: String?): String? {
        var host: String? = null
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            // An empty URL or a foreign scheme leaves host null, so the webview_popup comparison
            // fails and the click takes the scheme branch.
            if (SchemeUtils.isSelfScheme(uri.scheme)) {
                host = uri.host
            }
        }
        return host
    }


}
