/*
 * Shows a list of switchable accounts followed by one trailing add-account row, and reports taps
 * back to the host through two callbacks. The host fills the list with setData and toggles edit
 * mode with updateStatus, and each call rebinds every row. Account rows ask SwitchAccountManager
 * for its first and second accounts to pick a layout and to decide which rows may be deleted. The
 * add row checks the account limit, starts login, and reports the outcome to onLoginResult as a
 * numeric code.
 */
package com.ss.android.ugc.live.account.ui

import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.ITTAccountUser
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.account.SwitchAccountManager
import com.ss.android.ugc.core.model.account.SwitchUser
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.vcdgrant.launcher.isHotsoonUser

class AccountSwitchAdapter(
    val context: Context,
    private val currentUser: ITTAccountUser,
    private val onItemClick: (user: SwitchUser, operation: Int) -> Unit,
    private val onLoginResult: (Int, IUser?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //获取数据
    private val switchUsers = ArrayList<SwitchUser>()
    //是否是编辑状态
    private var isEditorStatus = false

    /**
     * Every row depends on the mode, so the whole list is refreshed rather than single items.
     */
    fun updateStatus(editorStatus: Boolean) {
        isEditorStatus = editorStatus
        notifyDataSetChanged()
    }

    /**
     * Removes by equality; if the user is not in the list nothing changes, but the list still
     * refreshes.
     */
    fun deleteSwitchUser(switchUser: SwitchUser) {
        switchUsers.remove(switchUser)
        notifyDataSetChanged()
    }

    /**
     * Positions inside the account list are account rows and anything past them is the add row.
     * For example, with 2 accounts, positions 0 and 1 are accounts and position 2 is the add row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= 0 && position < switchUsers.size) {
            return UI_TYPE_ACCOUNT
        }
        return UI_TYPE_ADD_ACCOUNT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == UI_TYPE_ACCOUNT) {
            AccountViewHolder(
                LayoutInflater.from(context).inflate(R.layout.bz7, parent, false)
            )
        } else {
            AddAccountViewHolder(
                LayoutInflater.from(context).inflate(R.layout.bz8, parent, false),
                onLoginResult
            )
        }
    }

    /**
     * Both holder types are checked explicitly because one adapter serves two view types.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AccountViewHolder) {
            holder.bindData(switchUsers[position], currentUser, isEditorStatus, onItemClick)
        } else if (holder is AddAccountViewHolder) {
            holder.handleView(isEditorStatus)
        }
    }

    /**
     * The extra item is the add row, so an empty account list still shows one row.
     */
    override fun getItemCount(): Int {
        return switchUsers.size + 1
    }


    fun setData(list: List<SwitchUser>) {
        switchUsers.clear()
        // The adapter's list was cleared above, so an empty input leaves only the add row.
        if (list.isNotEmpty()) {
            switchUsers.addAll(list)
        }
        notifyDataSetChanged()
    }

    inner class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * True when the user's id matches SwitchAccountManager's first or second account. Row taps
         * on such users are ignored in edit mode, so they cannot be deleted from the list.
         */
        fun isHotsoonOrAwemeAccount(switchUser: SwitchUser): Boolean {
            if (SwitchAccountManager.getFirstAccount() != null
                && SwitchAccountManager.getFirstAccount()?.userId == switchUser.userId
            ) {
                return true
            }
            if (SwitchAccountManager.getSecondAccount() != null
                && SwitchAccountManager.getSecondAccount()?.userId == switchUser.userId
            ) {
                return true
            }
            return false
        }

        private fun bindViews(
            switchUser: SwitchUser,
            currentUser: ITTAccountUser,
            isEditorStatus: Boolean
        ) {
            // Both bfn and bfp receive the screen name; the branches below pick which one shows.
            // bfq shows only in edit mode, and only for users that are neither the current user
            // nor the second account.
            with(itemView) {
                findViewById<TextView>(R.id.bfn).text = switchUser.screenName
                findViewById<TextView>(R.id.bfp).text = switchUser.screenName
                findViewById<CheckBox>(R.id.aa5).isSelected =
                    switchUser.userId == currentUser.userId
                findViewById<CheckBox>(R.id.aa5).isVisible = !isEditorStatus
                findViewById<TextView>(R.id.bfq).isVisible =
                    (isEditorStatus && switchUser.userId != currentUser.userId &&
                            switchUser.userId != SwitchAccountManager.getSecondAccount()?.userId)
            }
            // Holders are recycled, so every branch sets the visibility of bfn, bfp, bfo and avf
            // again. This stops a previous user's layout from carrying over.
            if (isHotsoonUser()) {
                // When isHotsoonUser() is true, the check uses the account's own isHotsoonAccount
                // flag rather than a comparison with the current user.
                if (switchUser.isHotsoonAccount()) {
                    //极速版主账号
                    with(itemView) {
                        findViewById<TextView>(R.id.bfn).isVisible = true
                        findViewById<TextView>(R.id.bfp).isVisible = false
                        findViewById<TextView>(R.id.bfo).isVisible = false
                        findViewById<ImageView>(R.id.avf).isVisible = false
                    }
                } else if (switchUser.userId == SwitchAccountManager.getSecondAccount()?.userId) {
                    //极速版登录抖音的账号
                    with(itemView) {
                        findViewById<TextView>(R.id.bfn).isVisible = false
                        findViewById<TextView>(R.id.bfp).isVisible = true
                        findViewById<TextView>(R.id.bfo).isVisible = true
                        findViewById<ImageView>(R.id.avf).isVisible = true

                        // In this branch avf is shown along with the cjf label.
                        findViewById<TextView>(R.id.bfo).text = ResourceUtils.getString(R.string.cjf)
                    }
                } else {
                    with(itemView) {
                        findViewById<TextView>(R.id.bfn).isVisible = true
                        findViewById<TextView>(R.id.bfp).isVisible = false
                        findViewById<TextView>(R.id.bfo).isVisible = false
                        findViewById<ImageView>(R.id.avf).isVisible = false
                    }
                }
            } else {
                // When isHotsoonUser() is false, the current user takes this plain layout instead.
                if (currentUser.userId == switchUser.userId) {
                    //正常版主账号
                    with(itemView) {
                        findViewById<TextView>(R.id.bfn).isVisible = true
                        findViewById<TextView>(R.id.bfp).isVisible = false
                        findViewById<TextView>(R.id.bfo).isVisible = false
                        findViewById<ImageView>(R.id.avf).isVisible = false
                    }
                } else if (switchUser.userId == SwitchAccountManager.getSecondAccount()?.userId) {
                    //抖音的账号
                    with(itemView) {
                        findViewById<TextView>(R.id.bfn).isVisible = false
                        findViewById<TextView>(R.id.bfp).isVisible = true
                        findViewById<TextView>(R.id.bfo).isVisible = true
                        findViewById<ImageView>(R.id.avf).isVisible = false

                        findViewById<TextView>(R.id.bfo).text =
                            ResourceUtils.getString(R.string.csc)
                        // This overrides the edit-mode value set above; the earlier rule already
                        // hides bfq for the second account, so it stays hidden.
                        findViewById<TextView>(R.id.bfq).isVisible = false
                    }
                } else {
                    //火山版账号
                    with(itemView) {
                        findViewById<TextView>(R.id.bfn).isVisible = true
                        findViewById<TextView>(R.id.bfp).isVisible = false
                        findViewById<TextView>(R.id.bfo).isVisible = false
                        findViewById<ImageView>(R.id.avf).isVisible = false

                        // The label text is set even though bfo is hidden in this branch.
                        findViewById<TextView>(R.id.bfo).text =
                            ResourceUtils.getString(R.string.cjf)
                    }
                }
            }

        }

        /**
         * In edit mode every call asks for deletion. Otherwise it asks for a switch only when the
         * user is not the current one, so tapping the current account does nothing.
         */
        fun clickAccountItem(
            isEditorStatus: Boolean,
            onItemClick: (user: SwitchUser, operation: Int) -> Unit,
            user: SwitchUser,
            currentUserId: Long
        ) {
            if (isEditorStatus) {
                onItemClick(user, OPERATION_DELETE)
            } else {
                if (user.userId != currentUserId) {
                    onItemClick(user, OPERATION_HAND_SWITCH)
                }
            }
        }


        /**
         * Replaces all click listeners on each bind. The lambdas capture this bind's user and
         * mode, so a recycled holder never acts on an earlier user.
         */
        fun bindData(
            switchUser: SwitchUser,
            currentUser: ITTAccountUser,
            isEditorStatus: Boolean,
            onItemClick: (user: SwitchUser, operation: Int) -> Unit
        ) {
            bindViews(switchUser, currentUser, isEditorStatus)
            FrescoImages.bindImage(itemView.findViewById<HSImageView>(R.id.ave), switchUser.avatarUrl)
            itemView.findViewById<ConstraintLayout>(R.id.bc0)?.setOnClickListener(
                ViewClickListener {
                    // The ClickGuard check runs first, so a repeated tap is dropped before any
                    // callback fires.
                    if (ClickGuard.isDoubleClick(it!!.id)) return@ViewClickListener
                    //火山版和极速主账号
                    if (isEditorStatus && isHotsoonOrAwemeAccount(switchUser)) {
                        return@ViewClickListener
                    }
                    clickAccountItem(
                        isEditorStatus,
                        onItemClick,
                        switchUser,
                        currentUser.userId
                    )
                }
            )
            // The checkbox shares the row's click logic; its selected state comes from bindViews.
            itemView.findViewById<CheckBox>(R.id.aa5)?.setOnClickListener(
                ViewClickListener {
                    if (ClickGuard.isDoubleClick(it!!.id)) return@ViewClickListener
                    clickAccountItem(
                        isEditorStatus,
                        onItemClick,
                        switchUser,
                        currentUser.userId
                    )
                }
            )
            // bfq is visible only in edit mode, so in practice this path leads to a delete
            // request.
            itemView.findViewById<TextView>(R.id.bfq)?.setOnClickListener(
                ViewClickListener {
                    if (ClickGuard.isDoubleClick(it!!.id)) return@ViewClickListener
                    clickAccountItem(
                        isEditorStatus,
                        onItemClick,
                        switchUser,
                        currentUser.userId
                    )
                }
            )
        }
    }


    /**
     * The listener is attached once in init rather than on bind, because this row carries no
     * per-item data.
     */
    inner class AddAccountViewHolder(
        itemView: View,
        val onLoginResult: (Int, IUser?) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<ConstraintLayout>(R.id.aa4)?.setOnClickListener(
                ViewClickListener {
                    if (ClickGuard.isDoubleClick(it!!.id)) return@ViewClickListener

                    // The click event is logged before the limit check, so it is recorded even
                    // when login is refused.
                    mocAddAccount()
                    // Reaching the configured maximum reports code 3 and skips login. For example,
                    // with a maximum of 3 and 3 stored accounts, the result is code 3.
                    if (SwitchAccountManager.getAccountCount() >= CoreSettingKeys.ACCOUNT_MAX_COUNT.value) {
                        onLoginResult(3, null)
                    } else {
                        // Login needs a FragmentActivity; with any other context the tap only logs
                        // the event.
                        if (context is FragmentActivity) {
                            val iLogin = GraphProvider.combinationGraph().provideILogin()
                            iLogin.login(
                                context,
                                object : ILogin.Callback {
                                    override fun onSuccess(user: IUser?) {
                                        mocAddAccountSuccess()
                                        // Code 1 carries the logged-in user, which may be null.
                                        onLoginResult(1, user)
                                    }

                                    // Cancelling reports nothing to the host.
                                    override fun onCancel() {
                                    }

                                    override fun onError(bundle: Bundle?) {
                                        // Any login error is reported as code 2 with no user.
                                        onLoginResult(2, null)
                                    }
                                },
                                ILogin.LoginInfo.builder(0)
                                    .extraInfo(
                                        Bundle().apply {
                                            // The login request tags its source through this
                                            // extras bundle.
                                            putInt("key_login_source", 108)
                                        }
                                    )
                                    .build()
                            )
                        }
                    }
                }
            )
        }

        fun mocAddAccount() {

            V3Utils.newEvent(V3Utils.TYPE.CLICK, "")
                .submit("add_account_click")
        }

        fun mocAddAccountSuccess() {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "")
                .submit("add_account_success")
        }

        /**
         * Hiding the root view hides the add row in edit mode, although it still counts as an
         * item.
         */
        fun handleView(isEditorStatus: Boolean) {
            itemView.isVisible = !isEditorStatus
        }

    }


    /**
     * Operation codes are passed to onItemClick, and view types are returned by getItemViewType.
     */
    companion object {
        const val OPERATION_DELETE = 4
        const val OPERATION_HAND_SWITCH = 3
        const val UI_TYPE_ACCOUNT = 2
        const val UI_TYPE_ADD_ACCOUNT = 1
    }

}
