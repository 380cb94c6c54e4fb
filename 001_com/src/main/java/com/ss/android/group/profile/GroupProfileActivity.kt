/*
 * Shows a group's profile screen and lets the user join that group or open its chat. On create,
 * the activity reads the session id, inviter id and entry source from the intent and sets up its
 * view model. It then builds the views and fetches the group info, which fills the name, notice,
 * member count, group avatar and a list of top members. The join button logs a click event and
 * asks for login if needed. It then either opens the chat for a group the user already belongs to
 * or calls the join API first.
 */
package com.ss.android.group.profile

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView
import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.bytedance.router.SmartRouter
import com.ss.android.chat.ImChatUserService
import com.ss.android.chat.message.ChatMessageActivity
import com.ss.android.chat.session.IMApiServerException
import com.ss.android.chat.session.SessionService
import com.ss.android.chat.session.data.isDissolved
import com.ss.android.chat.utils.onClick
import com.ss.android.flamegroup.NormalDialog
import com.ss.android.group.profile.model.GroupInfo
import com.ss.android.group.profile.viewmodel.GroupInfoViewModel
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.chat.UserInfo
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.JsonUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2
import io.reactivex.functions.Consumer
import java.io.Serializable
import javax.inject.Inject

class GroupProfileActivity : InjectableActivity() {

    @Inject
    lateinit var imChatUserService: ImChatUserService

    @Inject
    lateinit var chatSessionRepository: SessionService

    @Inject
    lateinit var userCenter: IUserCenter

    lateinit var avatarIv: HSImageView
    private lateinit var nameTv: TextView
    private lateinit var noticeTv: TextView
    private lateinit var countTv: TextView
    private lateinit var joinBtn: TextView
    private lateinit var avatarRecyclerView: RecyclerView

    var avatarAdapter: SimpleRecyclerAdapter<UserInfo>? = null

    var avatarList = emptyList<UserInfo>()

    var groupInfo: GroupInfo? = null

    lateinit var groupInfoViewModel: GroupInfoViewModel

    /**
     * Holds the decimal string of the intent's "session_short_id", or "" when that extra is
     * missing or not positive; onCreate closes the screen on "".
     */
    var sessionId = ""
    /**
     * Inviter id from "invite_id", 0 when absent; joinGroup sends it as a string.
     */
    var fromUserId = 0L

    var enterFrom: String? = ""

    lateinit var loadingStatusView: LoadingStatusView

    /**
     * Shows the loading state, then fetches the group info through the view model. Success stores
     * the result, binds it and hides the status view; failure shows the error view, and tapping
     * that view calls this method again as a retry.
     */
    fun loadData() {
        visible(loadingStatusView)
        loadingStatusView.showLoading()
        groupInfoViewModel.getGroupInfo(sessionId)
                .subscribe(Consumer {
                    groupInfo = it
                    bindData()
                    gone(loadingStatusView)
                }, Consumer {
                    loadingStatusView.showError()
                })
    }

    /**
     * Sends the click event before any login or join step. An entry source of "message_card" is
     * reported as "talkpage"; any other value, including null, is passed on unchanged.
     */
    fun reportClickJoin() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "group_profile")
                .put("message_type", "group_invite")
                .putModule("join_group")
                .putEnterFrom(if ("message_card" == enterFrom) "talkpage" else enterFrom)
                .submit("group_profile_click")
    }

    /**
     * Must run before initView and loadData, because it creates groupInfoViewModel, which loadData
     * uses. Example: short id 12345 gives sessionId "12345", while 0 or -3 gives "".
     */
    private fun parseIntent() {
        val tmpSessionId = intent?.getLongExtra("session_short_id", 0) ?: 0L
        sessionId = if (tmpSessionId > 0) {
            tmpSessionId.toString()
        } else {
            ""
        }
        fromUserId = intent?.getLongExtra("invite_id", 0) ?: 0
        enterFrom = intent?.getStringExtra("enter_from")
        groupInfoViewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(GroupInfoViewModel::class.java)
    }

    /**
     * If a cached session exists, is not dissolved and has the user as a member, this opens the
     * chat at once with no network call. Otherwise it asks to join for the current user and opens
     * the chat with the session id the server returns.
     */
    fun joinGroup() {
        val session = chatSessionRepository.getSessionById(sessionId)
        if (session != null && !session.isDissolved() && session.isMember()) {
            ChatMessageActivity.startActivity(this, sessionId, "")
        } else {
            // The same sessionId is passed for both of the first two arguments.
            chatSessionRepository.joinToGroupSession(sessionId, sessionId, fromUserId.toString(), arrayListOf(userCenter.currentUserId()), enterFrom)
                    .subscribe(Consumer {
                        ChatMessageActivity.startActivity(this, it.sessionId, "")
                    }, Consumer {
                        // Only server errors of this type show a dialog with the server's prompt;
                        // any other failure does nothing visible.
                        if (it is IMApiServerException) {
                            val dialog = NormalDialog(this, 0)
                            dialog.setTitleText(it.prompt)
                            dialog.show()
                        }
                    })
        }
    }

    private fun initView() {
        avatarIv = findViewById(R.id.ac0)
        nameTv = findViewById(R.id.fvc)
        noticeTv = findViewById(R.id.b3b)
        countTv = findViewById(R.id.ard)
        joinBtn = findViewById(R.id.ecj)
        avatarRecyclerView = findViewById(R.id.ac4)
        loadingStatusView = findViewById(R.id.giq)

        // The error view passed to the loading builder doubles as the retry button.
        val errorView = GroupProfileInflater.createInflater(this).inflate(R.layout.i0v, null)
        errorView.setOnClickListener {
            loadData()
        }

        val loadBuilder = LoadingStatusView.Builder(this)
                .setErrorView(errorView)
                .setUseProgressBar(ResourceUtils.dp2Px(45f))
        loadingStatusView.setBuilder(loadBuilder)

        findViewById<AutoRTLImageView>(R.id.e6v).onClick {
            finish()
        }

        // The click is reported even when the user then cancels login; only a successful login
        // goes on to joinGroup.
        joinBtn.onClick {
            reportClickJoin()
            if (!userCenter.isLogin) {
                val loginInfo = ILogin.LoginInfo.builder(22)
                        .build()
                GraphProvider.combinationGraph().provideILogin().login(this, object : ILogin.Callback {
                    override fun onCancel() {
                    }

                    override fun onSuccess(user: IUser) {
                        joinGroup()
                    }
                }, loginInfo)
            } else {
                joinGroup()
            }
        }


        // The adapter starts with the empty avatarList and gets the real top members from
        // bindData.
        avatarAdapter = object : SimpleRecyclerAdapter<UserInfo>(this, avatarList) {
            override fun getLayoutResId(viewType: Int): Int {
                return R.layout.bte
            }

            // Both ids may be null when the item is null, and gotoProfile forwards them as they
            // are.
            override fun onItemClick(viewHolder: SimpleViewHolder2, t: UserInfo?, pos: Int) {
                gotoProfile(t?.userId, t?.encryptedId)
            }

            override fun convert(holder: SimpleViewHolder2, data: UserInfo?, position: Int) {
                val avatar = holder.getView<HSImageView>(R.id.e6j)
                val tag = holder.getView<ImageView>(R.id.aaf)
                // The owner badge shows only when isGroupOwner() is true; a null item hides it.
                tag.visibility = if (data?.isGroupOwner() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                FrescoImages.bindAvatar(avatar, data?.avatarImageModel, 150, 150)
            }
        }
        avatarRecyclerView.adapter = avatarAdapter
    }

    /**
     * Does nothing while groupInfo is null. The group avatar comes from a second request, whose
     * result holds the image as JSON text that is parsed into an ImageModel; errors from that
     * request are swallowed, so the avatar simply stays unset.
     */
    fun bindData() {
        groupInfo?.let {
            nameTv.text = it.groupName
            noticeTv.text = it.notice
            // Builds a label followed by current and maximum members, for example memberCount 12
            // and groupMaxSize 500 give "<label> 12/500".
            countTv.text = "${ResourceUtils.getString(R.string.ch5)} ${it.memberCount}/${it.groupMaxSize}"
            visible(findViewById<RelativeLayout>(R.id.abz))
            visible(joinBtn)
            register(imChatUserService.getGroupInfo(sessionId, it.secIds)
                    .subscribe(Consumer {
                        FrescoImages.bindAvatar(avatarIv, JsonUtils.parse(it.avatar, ImageModel::class.java), 150, 150)
                    }, Consumer<Throwable> {}))

            avatarList = it.topMembers
            avatarAdapter?.setData(avatarList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.group.profile.GroupProfileActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bmn)
        parseIntent()
        // Returning here skips initView and loadData, so none of the lateinit views are ever set
        // for this instance.
        if (sessionId.isNullOrEmpty()) {
            finish()
            ActivityAgent.onTrace("com.ss.android.group.profile.GroupProfileActivity", "onCreate", false)
            return
        }
        initView()
        loadData()
        ActivityAgent.onTrace("com.ss.android.group.profile.GroupProfileActivity", "onCreate", false)
    }

    fun gotoProfile(userId: Long?, encryptedId: String?) {
        // The Long? id is cast to Serializable so it can be passed as a route parameter; the
        // source and entry-from values are sent empty.
        SmartRouter.buildRoute(this, "//profile")
                .withParam("user_id", userId as Serializable?)
                .withParam("encryptedId", encryptedId)
                .withParam("source", "")
                .withParam("enter_from", "")
                .open()
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.group.profile.GroupProfileActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.group.profile.GroupProfileActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.group.profile.GroupProfileActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    companion object {

    }

}
