/*
 * A presenter that runs the author-reply input panel for flame rank entries. triggerInputPannel
 * records the target (uid, rank struct and its comment, position, callback, rank type, mockMap)
 * and then toggles the panel. When text is sent, onTextSendAction checks the network, may follow
 * the author, sends the reply through the reply view model, logs it, hides the panel and notifies
 * the callback. fakeCommentReplyAndRresh then marks the stored struct as replied and refreshes its
 * adapter rows. inputTextShowState is the shared flag that the show, hide, back and toggle paths
 * all read or reset.
 */
package com.ss.android.ugc.flame.reply

import android.support.v4.app.Fragment
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.cache.ItemMatcher
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.model.media.ItemComment
import com.ss.android.ugc.core.operators.base.FragmentOperator
import com.ss.android.ugc.flame.customviews.BackwardEmojiEditText
import com.ss.android.ugc.flame.input.FlameInputOperator
import com.ss.android.ugc.flame.input.ImagePannelListener
import com.ss.android.ugc.flame.rank.postmessage.FlameAuthorReplyViewModel
import com.ss.android.ugc.flame.rank.viewmodel.FlameRankViewModel
import com.ss.android.ugc.flame.util.FlameUtils
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import com.ss.android.ugc.flameapi.util.FlameConstants
import io.reactivex.android.schedulers.AndroidSchedulers

class FlameInputPresenter(
    fragment: Fragment,
    private val inputOperator: FlameInputOperator,
    private val replyViewModel: FlameAuthorReplyViewModel,
    private val rankViewModel: FlameRankViewModel
) : FragmentOperator(fragment), ImagePannelListener {
    override fun onImageClickAction() {
        super<ImagePannelListener>.onImageClickAction()
    }

    /**
     * The comment being replied to, copied from rankStruct each time triggerInputPannel is called.
     */
    var replyComment: ItemComment? = null
    override fun clearReasource() {
        super.clearReasource()
        inputOperator.clearReasource()
    }

    var rankStruct: FlameRankStruct? = null
    var refreshPosi: Int = 0
    var replyCallback: ReplyCallback? =  null
    /**
     * True while the panel is open; the next triggerInputPannel call uses it to decide whether to
     * close or open.
     */
    var inputTextShowState: Boolean = false
    /**
     * Supplies the "extra_key_id" value for the reply, "0" if absent, and is passed whole to the
     * reply log helper.
     */
    var mockMap: Map<String?, String?>? = null
    companion object {
        val MAX_FORCUS_TIME = 10
    }

    /**
     * Clears the open flag first, then returns the operator's answer on whether the back event was
     * handled.
     */
    fun dealBackHideEvent(): Boolean {
        inputTextShowState = false
        return inputOperator.dealBackwardShowToHideEvent()
    }

    fun setEditTextBackPress(listener: BackwardEmojiEditText.BackEnterListener) {
        inputOperator.setEditTextBackwardListener(listener)
    }


    /**
     * Stores the comment and turns off replying on the held struct, then scans the rank list and
     * records every position whose item equals it. For example, matches at 3 and 7 are both
     * recorded, the test returns true on the next item, and both rows are refreshed.
     */
    fun fakeCommentReplyAndRresh(comment: ItemComment?) {
        rankStruct?.setComment(comment)
        rankStruct?.setCanReply(false)
        val strcutPosiList = ArrayList<Int>()
        // Starts at -1 so the first increment gives the first item position 0.
        var index = -1
        rankViewModel.find(object : ItemMatcher<FlameRankStruct> {
            override fun test(t: FlameRankStruct): Boolean {
                index++

                if (strcutPosiList.size >= 2) {
                    return true
                }
                if (t == rankStruct) {
                    strcutPosiList.add(index)
                    t.setCanReply(false)
                }
                return false
            }
        })

        for (t in strcutPosiList) {
            rankViewModel.updateAdapterItem(t)
        }
    }

    fun showInputTextOrHide(isShow: Boolean) {
        if (isShow) {
            inputOperator.showImeForce()
            inputTextShowState = true
            inputOperator.startRequestImageList(0)
            // Counts as followed for any status other than 0, and also when rankStruct or its user
            // is null, because null is not equal to 0.
            val isFollow = rankStruct?.getUser()?.getFollowStatus() != 0
            inputOperator.showOrHideFollowGuidView(0, isFollow)
        } else {
            try {
                inputOperator.hideImeAndEmoji()
            } catch (e: Exception) {
                //都有可能是消失的状态
            }
            // The flag is reset even when hiding threw.
            inputTextShowState = false
        }
        // Runs in both branches, after the flag is updated.
        inputOperator.showOrHideInputView(isShow)
    }

    /**
     * Returns false only when offline, after showing a toast; otherwise the reply is sent and it
     * returns true.
     */
    override fun onTextSendAction(txt: String?): Boolean {
        var status = true
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            IESUIUtils.displayToast(activity, R.string.k0t)
            status = false
        } else {
            // An empty string stands for no image selected.
            val imageUrl = inputOperator.getSelectImageEmoji()?.uri ?: ""
            //如果勾选，就关注作者
            if (inputOperator.isSelectFollowed()
                && rankStruct?.getUser()?.isFollowing() != true && rankStruct?.user != null
            ) {
                rankStruct?.getUser()?.let {
                    val action = GraphProvider.combinationGraph().provideIFollowServiceCreateFactory()
                        .createService(fragment.activity!!, it)
                    clearCompoDispose()
                    // Only errors from the follow state are handled, through ApiErrorHelper;
                    // success emissions are ignored.
                    register(action.observeFollowState()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, {
                            ApiErrorHelper.handleException(activity, it)
                        }))
                    action.act(null, PageParams.Builder().autoMoc(), "flame_author_reply")
                }
            }
            // A null text is sent as empty, and a missing user id as 0.
            replyViewModel.sendAuthorReply(
                sendPostUid,
                txt ?: "",
                replyComment,
                rankStruct?.getUser()?.getId() ?: 0,
                imageUrl,
                mockMap?.get("extra_key_id") ?: "0",
                rankType
            )

            FlameUtils.flameReplyMockDot(
                (rankStruct?.user?.id ?: 0L).toString(), txt,
                imageUrl, "reply", mockMap
            )

            // The panel is hidden before the callback runs, so the callback sees it closed.
            showInputTextOrHide(false)

            replyCallback?.replyText(txt, imageUrl)
        }
        return status
    }

    var sendPostUid: String = ""
    /**
     * Kept between calls, because triggerInputPannel overwrites it only when given a non-null
     * value.
     */
    var rankType: String = FlameConstants.DimensionType.USER_DIMENSION

    /**
     *  调起输入框的时候一定要传mockMap
     */
    fun triggerInputPannel(
        uid: String,
        rankStruct: FlameRankStruct?,
        refreshPosi: Int,
        replyCallback: ReplyCallback?=null,
        rankType: String? = null,
        mockMap: MutableMap<String?, String?>? = null
    ) {
        // Every field except rankType is replaced on each call, including resetting the callback
        // and mockMap to null when they are omitted.
        this.sendPostUid = uid
        this.rankStruct = rankStruct
        replyComment = rankStruct?.getComment()
        this.refreshPosi = refreshPosi
        this.mockMap = mockMap
        this.replyCallback = replyCallback
        if (rankType != null) {
            this.rankType = rankType
        }
        // Toggles the panel: calling this while it is open closes it, even when the target has
        // changed.
        showInputTextOrHide(!inputTextShowState)
    }
}
