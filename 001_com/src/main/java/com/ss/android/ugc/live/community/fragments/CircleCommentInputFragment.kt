/*
 * Shows a full-width comment input dialog at the bottom of the screen for one media item, passing
 * the item's ids, comment count and tracking values through fragment arguments. show() fills the
 * arguments. onCreateView builds the tracking recorder and a block tree that holds a
 * CommentInputBlock. onViewCreated then reads the arguments back, puts a minimal Media and the
 * input state into the shared GestureBlock store, and sends "publish_comment" events to the
 * CommentViewModel. The view model's publish results come back as block notifications, and a
 * successful publish raises the shared comment count and closes the dialog.
 */
package com.ss.android.ugc.live.community.fragments

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableDialog
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.lightblock.GestureBlock
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams
import com.ss.android.ugc.live.detail.comment.CommentInputBlock
import com.ss.android.ugc.live.detail.comment.CommentMocRecorder
import com.ss.android.ugc.live.detail.comment.guide.CommentGuideHelper
import com.ss.android.ugc.live.detail.comment.model.CommentPublishData
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel
import javax.inject.Inject

class CircleCommentInputFragment : InjectableDialog() {
    /**
     * Created on first access, so every lifecycle callback and the block tree share one
     * GestureBlock instance.
     */
    val blockManager: GestureBlock
        get() = blockManagerLazy.value

    /**
     * Stays null until setupFromArguments runs, and stays null if there are no arguments; the safe
     * calls then skip publishing and result handling.
     */
    var commentViewModel: CommentViewModel? = null

    private val blockManagerLazy: Lazy<GestureBlock> = lazy {
        GestureBlock(this)
    }

    /**
     * Assigned in onCreateView; the publish handler reads scene and actionBacktrace from it and
     * uses empty strings if it is null.
     */
    var mocRecorder: CommentMocRecorder? = null

    @Inject
    lateinit var dataCenter: CommunityMediaRepository

    override fun dismiss() {
        // Hides the keyboard and emoji panels through the block store before the dialog goes away.
        blockManager.putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.ALL_HIDE)
        super.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Blocks read this flag to know whether the dialog is in the foreground; onResume sets it
        // back to true.
        blockManager.putData("FRAGMENT_USE_VISIBLE_HINT", false)
    }

    override fun onResume() {
        super.onResume()
        blockManager.putData("FRAGMENT_USE_VISIBLE_HINT", true)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full width, pins it to the bottom, and sets the dim to zero so
        // the screen behind stays undimmed.
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes.gravity = Gravity.BOTTOM
                window.setDimAmount(0f)
            }
        }

        val dialog2 = this.dialog
        if (dialog2 != null) {
            // A tap outside the input cancels the dialog.
            dialog2.setCanceledOnTouchOutside(true)
        }
    }

    private fun setupFromArguments() {
        // Without arguments nothing is set up: no view model, no media and no publish handling.
        val args: Bundle = arguments ?: return
        commentViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel::class.java)

        // Missing keys read as 0, so an item opened without ids gets id 0.
        val itemId = args.getLong("media_id", 0)
        val subId = args.getLong("sub_id", 0)
        val authorId = args.getLong("author_id", 0)
        val commentCount = args.getInt("comment_count", 0)


        // Placeholder media built from the arguments for the comment blocks.
        val media = Media()
        media.id = itemId
        media.allowComment = true
        // The author carries only its id, which is taken from the arguments.
        val author = User()
        author.setId(authorId)
        media.author = author
        blockManager.putData(media)

        // Clears old text, sets the guide hint, then asks for the keyboard, in that order.
        blockManager.putData("CLEAR_COMMENT_INPUT", Any())
        blockManager.putData("UPDATE_INPUT_HINT", CommentGuideHelper.getCommentInputHint())
        blockManager.putData("CHANGE_INPUT_PANEL_STATUS", EmojiPanelHelper.PanelStatus.IME_SHOW)
        // Each publish request from the input block becomes one publish call on the view model;
        // the last two arguments are always false and an empty string.
        blockManager.getObservableNotNull("publish_comment", CommentPublishData::class.java)
            .subscribe {
                commentViewModel?.handlePublishClick(
                    activity,
                    it.content,
                    it.extraStructList,
                    it.isLocal,
                    mocRecorder?.scene ?: "",
                    mocRecorder?.actionBacktrace ?: "",
                    it.imagePaths,
                    false,
                    ""
                )
            }

        commentViewModel?.let {
            it.setMediaId(itemId)
            it.setSubMediaId(subId)
            it.updateMediaInfo(media)
            it.publishSuccess.observeForever { t: ItemComment? ->
                run {
                    // Only a non-null comment counts as a success.
                    if (t != null) {
                        // The new count is the value captured at show time plus one, so a
                        // comment_count of 5 emits (itemId, 6).
                        dataCenter.commentNumberObservable.onNext(Pair(itemId, commentCount + 1))
                        blockManager.notifyData("PUBLISH_SUCCESS")
                        IESUIUtils.displayToast(activity, R.string.j1c)
                        dismiss()
                    }
                }
            }

            // Blocks are told about the failure before the error is shown to the user.
            it.publishFail.observeForever {
                blockManager.notifyData("publish_failed")
                ApiErrorHelper.handleException(activity, it)
            }

            it.publishSafeVerify.observeForever {
                blockManager.notifyData("publish_safe_verify")
            }
        }
    }

    /**
     * Returns an empty string when there are no arguments or the key is absent.
     */
    private fun getArgumentString(key: String): String {
        return arguments?.getString(key) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(1, R.style.mgy)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the block tree and mocRecorder already exist when setup
        // starts.
        setupFromArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View?{

        // Fixed scene values are combined with the tracking strings passed in through show().
        mocRecorder = CommentMocRecorder(
            V3Utils.BELONG.VIDEO_INTERACT,
            "circle_aggregation",
            getArgumentString("enter_from"),
            getArgumentString("v3_source"),
            getArgumentString("v1_source"),
            getArgumentString("request_id"),
            getArgumentString("log_pb"),
            "circle",
            getArgumentString("circle_aggregation_tab")
        )

        // mocRecorder was assigned in the statement just above, so the non-null assertion holds
        // here; the block has to be added before build().
        blockManager.findBlockGroupById(R.id.f9x)
            .addBlock(CommentInputBlock(mocRecorder!!, 0))

        return blockManager.build(R.layout.bvt)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity?, media: Media, paraHelper: TrackingParams) {
            if (activity != null) {
                val f = CircleCommentInputFragment()

                val args = Bundle()
                args.putLong("media_id", media.id)
                args.putLong("sub_id", media.localId)
                args.putLong("author_id", media.author?.id ?: 0L)
                args.putInt("comment_count", media.itemStats?.commentCount ?: 0)
                args.putString("enter_from", paraHelper.enterFrom)
                args.putString("v3_source", paraHelper.v3Source)
                args.putString("v1_source", paraHelper.v1Source)
                args.putString("request_id", paraHelper.requestId)
                args.putString("log_pb", paraHelper.logPB)
                args.putString("circle_aggregation_tab", paraHelper.tabType)
                f.arguments = args
                // The dialog is shown under a fixed tag in the activity's fragment manager.
                f.show(activity.supportFragmentManager, "CircleCommentInputFragment")
            }
        }
    }
}
