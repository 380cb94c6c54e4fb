package com.ss.android.ugc.live.detail.comment

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionEditText
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.emoji.keyboard.EmojiPanelHelper
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.ac.utils.view.toast
import com.ss.android.ugc.live.detail.comment.adapter.GifListAdapter
import com.ss.android.ugc.live.detail.comment.adapter.SelectedImageAdapter
import com.ss.android.ugc.live.detail.comment.view.AudioRecordButton
import com.ss.android.ugc.live.detail.comment.vm.CommentUtils
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock
import com.ss.android.ugc.live.setting.SettingKeys
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject

class CommentInputBlock : ReusableViewBlock() {

    private val sourceType = 0

    lateinit var commentEdit: MentionEditText
    lateinit var picIv: ImageView
    lateinit var cancelTv: TextView
    lateinit var picContainer: ViewGroup
    lateinit var avatarVigoNew: HSImageView
    lateinit var picRecyclerView: RecyclerView
    lateinit var picAdapter: SelectedImageAdapter
    lateinit var audioRecordButton: AudioRecordButton
    lateinit var gifIv: ImageView
    private var textWatcher: TextWatcher? = null
    @JvmField var bigImgMode = false
    lateinit var gifAdapter: GifListAdapter
    lateinit var containerBigImg: LinearLayout
    private lateinit var mentionInputListener: MentionEditText.OnMentionInputListener
    @JvmField var lastTextExtraList:List<TextExtraStruct>? = null
    @JvmField var lastCommentText: String? = null
    private lateinit var attachStateListener:AttachStateListener


    private fun initGifPanel() {
        picRecyclerView.layoutManager = SSLinearLayoutManager(context, SSLinearLayoutManager.HORIZONTAL, false)
        gifAdapter.setShowDeleteView(false)
        gifAdapter.setMItemClickListener(object : SelectedImageAdapter.ItemClickListener {
            override fun onImageItemAdded(count: Int) {
            }

            override fun onImageItemDelete(position: Int) {
                picContainer.visibility = View.GONE
                // The text and its mention data are kept before leaving GIF mode.
                lastCommentText = commentEdit.text.toString()
                lastTextExtraList = commentEdit.textExtraStructList
                setGifInputMode(false)
                // Send stays on if text remains; this check does not trim, unlike the picture
                // delete path.
                if (TextUtils.isEmpty(lastCommentText)) {
                    setCommentSendEnable(false)
                }
            }

            override fun onImageItemClick(position: Int) {
                // 删除模式时点击删除效果失效，不接受点击事件
                val showDeleteView = gifAdapter.getShowDeleteView()
                if (!showDeleteView) {
                    // Counts as a search pick only when GIF comments are allowed, search is on and
                    // there is typed text; otherwise the event page is "default".
                    val searchComment = (CommentUtils.allowSendGifComment() && gifAdapter.getAllowSearch() && commentEdit.text?.isNotEmpty() == true)
                    V3Utils.newEvent(V3Utils.TYPE.CLICK,"")
                            .put("event_page",if(searchComment) "search" else "default")
                            .putif(searchComment) { e -> e.put("search_content", commentEdit.text) }
                            .submit("comment_gif_click")
                    val liveImage = gifAdapter.getGifList()[position]
                    val imgList = mutableListOf(liveImage)
                    gifAdapter.setShowDeleteView(true)
                    gifAdapter.addGifList(imgList)
                    gifAdapter.setAllowSearch(false)
                    commentEdit.setText("")
                    setGifInputMode(false)
                    gifIv.visibility = View.GONE
                    setCommentSendEnable(true)
                }
            }

        })

        picRecyclerView.adapter = gifAdapter

        gifIv.setOnClickListener(ViewClickListener {
            // Without a network the toast is shown and GIF mode is not entered.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                toast(R.string.k0t)
                return@ViewClickListener
            }
            setGifInputMode(true)
            handleBigImgAndPicPanel()

            V3Utils.newEvent(V3Utils.TYPE.CLICK,V3Utils.BELONG.EMPTY,"")
                    .submit("gif_button_click")
        })


        cancelTv.setOnClickListener(ViewClickListener {
            gifAdapter.setAllowSearch(false)
            gifAdapter.clear()
            commentEdit.setText("")
            clearPicContainer()

        })
    }

    @JvmField var shortcutEmoijTask: Runnable? = null
    @JvmField var shortcutEmoijDisposable: Disposable? = null

    private fun observeShortcutEmoij() {
        if (CommentGuideHelper.enableShortcutEmojiAnim()) {
            // Seeds the flag only when no Boolean is stored yet, so a value already put by another
            // block is kept.
            if (getData<Any?>("HAS_SHOW_SOFT_KEY_BOARD") !is Boolean) putData("HAS_SHOW_SOFT_KEY_BOARD", false)
            register(getObservable<Boolean?>("FRAGMENT_PRIMARY").subscribe(Consumer {
                // Leaving the primary fragment resets the flag, so the animation can be scheduled
                // again on return.
                if (!(it as Boolean)) putData("HAS_SHOW_SOFT_KEY_BOARD", false)
            }))
            register(getObservable<Boolean?>("DETAIL_COMMENT_LIST_SHOW").subscribe(Consumer {
                GraphProvider.combinationGraph().provideBootService().yieldComputeTaskWithPeriod("CIB_YCS", 500)
                // Any one of these skips the animation. The mute time is in epoch seconds, so it
                // is scaled by 1000 before comparing with currentTimeMillis. A pending task or a
                // live scroll subscription means one is already scheduled or showing, which stops
                // double scheduling.
                if (getInt("COMMENT_COUNT") == 0 ||
                        followToCommentContainer.visibility == View.VISIBLE ||
                        disallowCommentView.visibility == View.VISIBLE ||
                        getBoolean("HAS_SHOW_SOFT_KEY_BOARD") ||
                        userCenter.currentUser().tsDisableCommentUntil.toLong() * 1000 > System.currentTimeMillis() ||
                        shortcutEmoijTask != null ||
                        shortcutEmoijDisposable != null) {
                    return@Consumer
                }
                shortcutEmoijTask = Runnable {
                    // Checked again when the delay ends, because the keyboard may have opened
                    // while waiting.
                    if (getBoolean("HAS_SHOW_SOFT_KEY_BOARD")) clearShortcutEmoijAnim()
                    else {
                        shortcutEmoijDisposable = getObservable<Boolean?>("RECYCLERVIEW_SCROLL").subscribe { visible ->
                            makeShortcutEmoijAnimation(!(visible as Boolean))
                        }
                        // Applies the current scroll state at once; the subscription above only
                        // reacts to later changes. The animation shows only while the list is not
                        // scrolling.
                        makeShortcutEmoijAnimation(!getBoolean("RECYCLERVIEW_SCROLL"))
                        // The task is cleared, but the disposable stays set, so the guard above
                        // still blocks a second run.
                        shortcutEmoijTask = null
                    }
                }
                // The setting is in seconds and postDelayed takes milliseconds, so a value of 3
                // waits 3000 ms.
                handler.postDelayed(shortcutEmoijTask, SettingKeys.SHORT_CUT_EMOIJ_ANIMATION_DELAY.value as Long * 1000)
            }))
            register(getObservable<EmojiPanelHelper.PanelStatus>("CHANGE_INPUT_PANEL_STATUS").subscribe {
                if (it == EmojiPanelHelper.PanelStatus.ALL_HIDE) {
                    clearShortcutEmoijAnim()
                    if (shortcutEmojiPanelContainer.visibility == View.VISIBLE) {
                        updateShortcutEmojiPanel(false, true)
                    }
                }
            })
        }
    }

    private fun initAvatar() {
        if (AppConfig2.IS_I18N) {
            if (userCenter.isLogin) {
                val currentUser = userCenter.currentUser()
                FrescoImages
                        .load(currentUser.avatarThumb)
                        .bmp565(true)
                        .into(avatarVigoNew)
            } else {
                avatarVigoNew.setActualImageResource(R.drawable.td)

            }
            // Only Login changes reload the avatar; other status changes leave the current image
            // in place.
            register(userCenter.currentUserStateChange()
                    .filter { it.status == IUserCenter.Status.Login }
                    .subscribe({
                        val currentUser = userCenter.currentUser()
                        FrescoImages
                                .load(currentUser.avatarThumb)
                                .bmp565(true)
                                .into(avatarVigoNew)
                    })
            )
        }
        updateAtButtonVisibility(true)
    }

    private fun initPicPanel() {
        picRecyclerView.layoutManager = SSLinearLayoutManager(context,
                SSLinearLayoutManager.HORIZONTAL, /* reverseLayout = */false)

        picAdapter.setMItemClickListener(object : SelectedImageAdapter.ItemClickListener {
            override fun onImageItemDelete(position: Int) {
                if (picAdapter.imageList.isEmpty()) {
                    picContainer.visibility = View.GONE
                    val commentText = commentEdit.text.toString()

                    // Trimmed, so whitespace-only text still counts as empty and send is turned
                    // off.
                    if (TextUtils.isEmpty(commentText.trim())) {
                        setCommentSendEnable(false)
                    }
                }
            }

            override fun onImageItemAdded(count: Int) {
                // Only a positive count enables send; zero leaves it unchanged.
                if (count > 0) {
                    setCommentSendEnable(true)
                }
            }

            override fun onImageItemClick(position: Int) {
            }
        })

        picRecyclerView.adapter = picAdapter

        picIv.setOnClickListener(ViewClickListener {
            if (enablePicIv()) {
                onClickPicLayout()
                handleBigImgAndPicPanel()
            } else
                ToastUtils.centerToast(context, R.string.j10)
        })
    }

    /**
     * Any text, picture or GIF enables send. With all three empty, a voice comment counts only
     * while the record button is visible.
     */
    fun getSendEnable(): Boolean {
        if (commentEdit.text?.isEmpty() == true
                && picAdapter.imageList.isEmpty()
                && gifAdapter.getGifList().isEmpty()) {
            if (canSendVoiceComment()) {
                return audioRecordButton.visibility == View.VISIBLE
            }
            return false
        }
        return true
    }

    /**
     * Only in big image mode: flips which of the two containers is shown. Otherwise this does
     * nothing.
     */
    fun handleBigImgAndPicPanel() {
        if (bigImgMode) {
            if (containerBigImg.visibility == View.VISIBLE) {
                containerBigImg.visibility = View.GONE
                picContainer.visibility = View.VISIBLE
            } else {
                containerBigImg.visibility = View.VISIBLE
                picContainer.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.value.commentInputListenerNull) {
            // The view can be destroyed before binding; reading an unset lateinit would throw
            // UninitializedPropertyAccessException.
            if (initialized && ::commentEdit.isInitialized) {
                commentEdit.setOnMentionInputListener(null)
            }
        }
        // The text watcher is always removed, whatever the setting above says.
        if (initialized && ::commentEdit.isInitialized) {
            commentEdit.removeTextChangedListener(textWatcher)
        }
        super.onDestroyView()
    }



    @Inject lateinit var userCenter: IUserCenter

    companion object {

    }

}
