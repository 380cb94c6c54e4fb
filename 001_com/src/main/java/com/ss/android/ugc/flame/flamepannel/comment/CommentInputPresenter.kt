/*
 * Connects a hosting fragment to a FlameInputOperator so a comment input panel can be opened,
 * closed and sent. The presenter registers itself as the operator's send listener, and
 * triggerInputPannel stores the target ids and callback before toggling the panel, so
 * showInputTextOrHide reads the fresh mockUid. On send it checks the network, passes the text and
 * any chosen image emoji URI to the reply callback, and may start a follow of the cached user.
 * inputTextShowState is the shared flag that decides whether the next trigger opens or closes the
 * panel.
 */
package com.ss.android.ugc.flame.flamepannel.comment

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.operators.base.FragmentOperator
import com.ss.android.ugc.flame.input.FlameInputOperator
import com.ss.android.ugc.flame.input.ImagePannelListener
import com.ss.android.ugc.flame.reply.ReplyCallback
import com.ss.android.ugc.flame.util.NumberParser
import com.ss.android.ugc.flameapi.util.FlameConstants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class CommentInputPresenter(frag: Fragment, val flameInputOperator:FlameInputOperator): FragmentOperator(frag), ImagePannelListener {
    lateinit var context: FragmentActivity
    /**
     * Set true only when the panel is shown; cleared by hiding and by dealBackHideEvent, so
     * triggerInputPannel flips between open and close.
     */
    var inputTextShowState = false  //是否已经弹出了输入框了
    var replyCallback : ReplyCallback? = null
    var eToUserId :String = ""
    var mockUid: String? = ""
    init {
        // Registering here means the ImagePannelListener callbacks of this object are what the
        // operator receives.
        flameInputOperator.messageSendListener = this
        context = activity
    }
    override fun onImageClickAction() {

    }

    override fun clearReasource() {
        flameInputOperator.clearReasource()
    }

    fun dealBackHideEvent(): Boolean {
        // The flag is reset before asking the operator, and the operator's result is returned
        // unchanged.
        inputTextShowState = false
        return flameInputOperator.dealBackwardShowToHideEvent()
    }

    fun setEditHint(text:String) {
        flameInputOperator.editTextView.hint = text
    }

    fun showInputTextOrHide(show:Boolean)
    {
        if(show) {
            // A result of -1 is treated as no usable id, and then the follow guide view is left as
            // it was.
            val mocUserId = NumberParser.parsePositiveLongValueString(mockUid)
            if(mocUserId != -1L) {
                showOrHideKeyViewsForLoggedStatus(mocUserId)
            }
            flameInputOperator.showImeForce()
            inputTextShowState = true
            flameInputOperator.startRequestImageList(FlameConstants.CommentType.USER_COMMENT)

        } else {
            // Any exception from hiding is swallowed so the flag and the input view below are
            // still updated.
            try {
                flameInputOperator.hideImeAndEmoji()
            } catch (e : Exception) {
            }
            inputTextShowState = false
        }
        flameInputOperator.showOrHideInputView(show = show)
    }

    override fun onTextSendAction(txt: String): Boolean {
        // When offline, a toast is shown and false is returned without calling the reply callback.
        if(!NetworkUtils.isNetworkAvailable(context)) {

            IESUIUtils.displayToast(context, R.string.k0t)
            return false
        }
        // Falls back to an empty string when no image emoji is selected.
        val imageUri =  flameInputOperator.getSelectImageEmoji()?.uri ?: ""
        replyCallback?.replyText(txt, imageUri)
        val mocUserId = NumberParser.parsePositiveLongValueString(mockUid)
        val moc = GraphProvider.combinationGraph().provideIUserCenter().getCacheUser(mocUserId)
        // A follow is started only if the follow option is selected, the user is in the cache and
        // is not already followed.
        if(flameInputOperator.isSelectFollowed() && moc != null && !moc.isFollowing) {
            //如果选择了关注，那么需要触发关注事件
            val sdk = GraphProvider.combinationGraph().provideIFollowServiceCreateFactory()
            val followService = sdk.createService(fragment.activity!!,moc)
            clearCompoDispose()
            // Follow states go to FollowStateConsumer, which ignores them, while errors are passed
            // to ApiErrorHelper; clearCompoDispose runs first so only this subscription is then
            // registered.
            val disposable = followService.observeFollowState().subscribeOn(AndroidSchedulers.mainThread()).subscribe(FollowStateConsumer, Consumer{
                ApiErrorHelper.handleException(context, it)
            })
            register(disposable)
            followService.act(null, PageParams.Builder().autoMoc(),"flame_comment")
        }
        return true
    }

    fun triggerInputPannel(eUid:String, mockUid: String? = "", callback:ReplyCallback? = null) {
        eToUserId = eUid
        this.mockUid = mockUid
        // A null callback keeps the previously set one instead of clearing it.
        if(callback != null)  replyCallback = callback
        showInputTextOrHide(!inputTextShowState)
    }

    private fun showOrHideKeyViewsForLoggedStatus(moc: Long) {
        var user = GraphProvider.combinationGraph().provideIUserCenter().getCacheUser(moc)
        // The guide is shown when the user is not cached or followStatus is nonzero; for example a
        // cached user with followStatus 0 hides it.
        val show = user == null || user.followStatus != 0
        flameInputOperator.showOrHideFollowGuidView(FlameConstants.CommentType.USER_COMMENT, show)

    }

    private object FollowStateConsumer : Consumer<FollowState> {
        override fun accept(it: FollowState?) {

        }
    }

}
