/*
 * Lists the accounts a user can switch between and lets them switch to, add or remove one.
 * onCreate builds the list adapter and asks AccountViewModel for linked accounts. setupAccounts
 * then registers observers whose results are merged into SwitchAccountManager's shared account
 * map, and setAdapterData turns that map into the ordered adapter list. Item taps arrive through
 * onItemClick and login results through onLoginResult, each ending in a switch, a toast or a
 * removal dialog. The stored account list in PreferenceKeys.SWITCH_ACCOUNT_LIST is rewritten off
 * the main thread when an account is added or deleted, and every background subscription goes into
 * one CompositeDisposable that onDestroy clears.
 */
package com.ss.android.ugc.live.account.ui

import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.TextView

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.config.PreferenceKeys
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.model.account.SwitchAccountManager
import com.ss.android.ugc.core.model.account.SwitchUser
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.JsonUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.account.vm.AccountViewModel
import com.ss.android.ugc.live.tools.utils.ClickGuard

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.Callable

import javax.inject.Inject

class AccountSwitchActivity : InjectableActivity() {

    /**
     * Read in onCreate to build AccountViewModel through ViewModelProviders.
     */
    @Inject
    lateinit var factory: ViewModelFactory
    /**
     * Supplies the current TT account user, whose user id decides which entry setAdapterData puts
     * first and which user addCurrentUserIfAbsent looks for.
     */
    @Inject
    lateinit var ttAccountUserCenter: ITTAccountUserCenter
    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Assigned in onCreate before setupAccounts registers observers, so the observers and click
     * handlers can use it.
     */
    private lateinit var accountViewModel: AccountViewModel

    /**
     * Holds the subscriptions for loading, saving and deleting accounts so onDestroy can cancel
     * any that are still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * Created in onCreate before setupAccounts, because setAdapterData writes its data and reading
     * an uninitialized lateinit would throw.
     */
    lateinit var accountAdapter: AccountSwitchAdapter
    /**
     * Edit mode flag, flipped by the R.id.b8l button and pushed to the adapter through
     * updateStatus.
     */
    var isEditorStatus = false

    fun removeAweme() {
        SwitchAccountManager.removeAwemeInMapFun2()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every pending subscription, so background work does not call back into a
        // destroyed activity, and the container stays usable.
        disposables.clear()
    }

    private fun saveSwitchUserInBackground() {
        // Runs saveSwitchUser on the io scheduler; there is no observeOn because the subscriber
        // does nothing with the result.
        disposables.add(Observable.fromCallable { saveSwitchUser() }.subscribeOn(Schedulers.io()).subscribe())
    }

    private fun setupAccounts() {
        // The current TT account is registered as the first account at once, so the list has an
        // entry before the view model's results arrive.
        val currentUser = ttAccountUserCenter.currentTTAccountUser
        if (currentUser != null) {
            val firstAccount = SwitchUser.transfer(currentUser.getAppId(),
                currentUser.getUserId(), currentUser.screenName,
                currentUser.avatarUrl)
            SwitchAccountManager.addSwitchUser(firstAccount)
            SwitchAccountManager.setFirstAccount(firstAccount)
        }
        // The list is loaded before the observers are attached; an observer that reports a change
        // reloads it again.
        handleSwitchAccountUser()
        observeAccountResults()
    }

    private fun observeAccountResults() {
        accountViewModel.getAuthAccountResult().observe(this, Observer { pair ->
            pair?.let {
                var needUpdateList = false
                if (pair.first != null) {
                    ALogWrapper.info("switchAccount", "firstAccount-uid = ${pair.first?.userId}")
                    mocAwemeShow(pair.first)
                    needUpdateList = SwitchAccountManager.compareAndAddSwitchUser(pair.first)
                }
                SwitchAccountManager.setFirstAccount(pair.first)
                if (pair.second != null) {
                    ALogWrapper.info("switchAccount", "firstAccount-uid = ${pair.second?.userId}")
                    mocAwemeShow(pair.second)
                    // compareAndAddSwitchUser sits on the left of || so it always runs; with the
                    // operands swapped, a true result from the first account would skip merging
                    // the second.
                    needUpdateList = SwitchAccountManager.compareAndAddSwitchUser(pair.second) || needUpdateList
                }
                SwitchAccountManager.setSecondAccount(pair.second)
                // The list is reloaded only when a merge reported a change, e.g. first unchanged
                // (false) and second newly added (true) gives true.
                if (needUpdateList) {
                    handleSwitchAccountUser()
                }
            }
        })

        accountViewModel.getErrorResult().observe(this, Observer { pair ->
            pair?.let {
                // pair.second is the message shown; the list is rebuilt anyway so the screen
                // reflects whatever the map holds.
                IESUIUtils.displayToast(this@AccountSwitchActivity, pair.second)
                handleSwitchAccountUser()
            }
        })

        accountViewModel.getRemoveAccountResult().observe(this, Observer { pair ->
            pair?.let {
                // pair.first is the success flag and pair.second the removed user; a false flag or
                // a missing user counts as failure, shows a toast and leaves the list untouched.
                if (!pair.first!! || pair.second == null) {
                    ALogWrapper.info("switchAccount", "remove error")
                    IESUIUtils.displayToast(this@AccountSwitchActivity, ResourceUtils.getString(R.string.cr8))
                    return@Observer
                }

                ALogWrapper.info("switchAccount", "remove success uid = ${pair.second?.userId}")
                // On success the row and the stored entry are removed through deleteSwitchUser.
                deleteSwitchUser(pair.second!!)
            }
        })
    }

    fun handleSwitchAccountUser() {
        // addLocalUserToMap runs on io and its result is observed on the main thread because
        // setAdapterData touches the adapter; both the success and the error branch rebuild the
        // list.
        disposables.add(SwitchAccountManager.addLocalUserToMap().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            ALogWrapper.info("switchAccount", "AccountSwitchActivity---handleSwitchAccountUser---success")
            setAdapterData()
        }, { throwable ->
            ALogWrapper.info("switchAccount", "AccountSwitchActivity---handleSwitchAccountUser---throwable = " + throwable)
            setAdapterData()
        }))
    }

    fun saveSwitchUser() {
        // Merges the current user into the stored JSON list and writes it back; any exception,
        // including a missing current user thrown in addCurrentUserIfAbsent, is only logged.
        try {
            var userListStr: String?
            val localUserListStr = PreferenceKeys.SWITCH_ACCOUNT_LIST.getValue()

            // An empty stored value starts from a fresh list, so the first save writes a list
            // holding only the current user, unless that user is already in the map.
            if (!TextUtils.isEmpty(localUserListStr)) {
                val list: MutableList<SwitchUser>? = JsonUtils.parse(localUserListStr, SwitchUserWildcardListToken().getType())
                list?.let { addCurrentUserIfAbsent(it) }
                userListStr = JsonUtils.toJSONString(list)
            } else {
                val list = addCurrentUserIfAbsent(ArrayList())
                userListStr = JsonUtils.toJSONString(list)
            }
            PreferenceKeys.SWITCH_ACCOUNT_LIST.setValue(userListStr)
        } catch (e: Exception) {
            ALogWrapper.info("switchAccount", "FSLoginFragment-saveSwitchUser-e = $e")
        }
    }

    fun setAdapterData() {
        // The current account goes first, the others follow in map order.
        val dataList = ArrayList<SwitchUser>()
        // The map is keyed by user id, so each account appears at most once.
        val iterator = SwitchAccountManager.getAccountMap().entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // An entry stored under key 0 is left out of the displayed list.
            if (entry.key == 0L) {
                continue
            }
            // Trace with map order A, C (current), B: [A], then C is inserted at 0 giving [C, A],
            // then [C, A, B].
            if (ttAccountUserCenter.currentTTAccountUser.getUserId() == entry.value.getUserId()) {
                dataList.add(0, entry.value)
            } else {
                dataList.add(entry.value)
            }
        }

        // Non-Hotsoon accounts other than the current one are moved right after it.
        val size = dataList.size
        // size is read once; each move removes one item and adds one, so the size stays fixed and
        // index i stays in range. Trace [C, H1, N1] with H1.isHotsoonAccount true and N1 false:
        // i=0 is current, i=1 is skipped, i=2 moves N1 to index 1, giving [C, N1, H1].
        for (i in 0 until size) {
            val tmpUser = dataList[i]
            if (tmpUser.isHotsoonAccount) {
                continue
            }
            if (ttAccountUserCenter.currentTTAccountUser.getUserId() == tmpUser.getUserId()) {
                continue
            }

            dataList.remove(tmpUser)
            dataList.add(1, tmpUser)
        }

        // Setting data is the only place the adapter receives the ordered list.
        accountAdapter.data = dataList
    }

    fun notifyUserStatus(user: IUser?) {
        // Broadcasts the new user with Status.Switch so other observers of IUserCenter learn of
        // the switch.
        userCenter.notifyUserStatus(user, IUserCenter.Status.Switch)
    }

    fun removeAccount(switchUser: SwitchUser) {
        // The outcome comes back through the getRemoveAccountResult observer, which calls
        // deleteSwitchUser on success.
        accountViewModel.removeAccount(switchUser)
    }

    private fun mocAccountSwitchClick(toAweme: Boolean) {
        // onItemClick passes false on the switchAccount path and true on the switchAwemeAccount
        // and verification paths, which picks one of the two to_status values.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "account_switch")
                .put("to_status", if (toAweme) "douyin" else "huoshan")
                .submit("switch_account_click")
    }

    fun mocAwemeShow(switchUser: SwitchUser) {
        // Only accounts whose isHotsoonAccount is false produce a show event; it is sent for each
        // account the view model reports.
        if (!switchUser.isHotsoonAccount) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "account_switch")
                .put("user_id", switchUser.userId)
                .submit("douyin_account_show")
        }
    }

    fun deleteSwitchUser(switchUser: SwitchUser) {
        // The adapter row is removed first on the main thread so it disappears at once; the stored
        // list and the map are updated afterwards on io, and on completion the success consumer
        // sends an event while the failure consumer does nothing.
        this.accountAdapter.deleteSwitchUser(switchUser)
        this.disposables.add(Observable.fromCallable<Unit>(DeleteSwitchUserTask(switchUser)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeleteSuccessConsumer, DeleteFailureConsumer))
    }

    private fun showRemoveAccountDialog(switchUser: SwitchUser) {
        // Confirmation dialog: the negative button only dismisses, the positive one starts removal
        // through the view model.
        val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.j63)
                .setMessage(R.string.cja)
                .setNegativeButton(R.string.is2, DialogClickDismissListener)
                .setPositiveButton(R.string.is6) { _, _ ->
                    ALogWrapper.info("switchAccount", "active remove uid = ${switchUser.userId}")
                    removeAccount(switchUser)
                }.create()
        dialog.show()
        // Both listeners are attached after show and only dismiss the dialog.
        dialog.setOnCancelListener(CancelDialogListener)
        dialog.setOnDismissListener(DismissDialogListener)
    }

    /**
     * The presence check uses the TT account's user id, while the new entry is keyed by
     * userCenter's current user id; the shared map is changed as well as the list, so later calls
     * in this process see the user as present.
     */
    private fun addCurrentUserIfAbsent(list: MutableList<SwitchUser>): MutableList<SwitchUser> {
        val accountMap = SwitchAccountManager.getAccountMap()
        if (!accountMap.containsKey(ttAccountUserCenter.currentTTAccountUser.getUserId())) {
            val appId = ttAccountUserCenter.currentTTAccountUser.getAppId()
            val userId = userCenter.currentUser()?.id
            val screenName = userCenter.currentUser()?.nickName
            // Uses the first URL of userCenter's avatar thumb and falls back to the TT account's
            // avatarUrl when any link in that chain is null.
            val avatarUrl = userCenter.currentUser()?.avatarThumb?.urls?.get(0) ?: ttAccountUserCenter.currentTTAccountUser.avatarUrl
            val switchUser = SwitchUser.transfer(appId,
                userId!!, screenName,
                avatarUrl)
            accountMap[userCenter.currentUser()?.id!!] = switchUser
            list.add(switchUser)
        }
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.account.ui.AccountSwitchActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bva)

        accountViewModel = ViewModelProviders.of(this, factory)
                .get(AccountViewModel::class.java)

        // The request starts before observers exist; LiveData hands its latest value to the
        // observers registered later in setupAccounts once the activity is active.
        accountViewModel.obtainAuthAccount()

        val mRv = findViewById<RecyclerView>(R.id.g6q)
        // Vertical and not reversed, so the current account at index 0 is shown on top.
        mRv.layoutManager = SSLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        val user = ttAccountUserCenter.currentTTAccountUser
        // The adapter reports taps through onItemClick and add-account results through
        // onLoginResult.
        accountAdapter = AccountSwitchAdapter(this, user,
                this@AccountSwitchActivity::onItemClick, this@AccountSwitchActivity::onLoginResult)
        mRv.adapter = accountAdapter
        // Starts outside edit mode, since isEditorStatus is false at this point.
        accountAdapter.updateStatus(isEditorStatus)
        setupAccounts()

        findViewById<TextView>(R.id.b8l).onClick {
            // ClickGuard filters repeated taps on the same view id, so a fast double tap flips
            // edit mode only once.
            if (!ClickGuard.isDoubleClick(it.id)) {
                isEditorStatus = !isEditorStatus
                accountAdapter.updateStatus(isEditorStatus)

                // The label shows cjb when not editing and cj_ while editing.
                findViewById<TextView>(R.id.b8l).setText(if (!isEditorStatus) ResourceUtils.getString(R.string.cjb) else ResourceUtils.getString(R.string.cj_))

                if (isEditorStatus) {
                    // The edit event is sent only when entering edit mode, not when leaving it.
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, "account_switch").submit("edit_account")
                }
            }
        }

        findViewById<AutoRTLTextView>(R.id.e6v).onClick {
            if (!ClickGuard.isDoubleClick(it.id)) {
                // The close button finishes the activity, with the same double-tap filter.
                finish()
            }
        }

        ActivityAgent.onTrace("com.ss.android.ugc.live.account.ui.AccountSwitchActivity", "onCreate", false)
    }

    fun mocSwitchAccountSuccess(toAweme: Boolean, toUserId: Long) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "account_switch")
                .put("to_status", if (toAweme) "douyin" else "huoshan")
                .put("to_user_id", toUserId)
                .submit("switch_account_success")
    }

    fun handleError(bundle: Bundle?, switchUser: SwitchUser) {
        // A null bundle is ignored, so nothing is shown.
        if (bundle != null) {
            val errCode = bundle.getInt("error_code", 0)
            val errMsg = bundle.getString("description", "")
            // Error code 1 opens a removal dialog; any other code shows the description as a
            // toast, or an empty string when the bundle has none.
            if (errCode == 1) {

                val dialog: AlertDialog = AlertDialog.Builder(this)
                        .setMessage(R.string.cjh)
                        .setPositiveButton(R.string.cje) { _, _ ->
                            ALogWrapper.info("switchAccount", "session expired remove account uid = ${switchUser.userId}")
                            removeAccount(switchUser)
                        }
                        .create()

                dialog.setOnCancelListener(DialogCancelListener(dialog))
                dialog.setOnDismissListener(DialogDismissListener2(dialog))
                // Not cancelable, so back presses and outside taps don't close it; its single
                // button removes the account.
                dialog.setCancelable(false)
                dialog.show()
                return
            }
            IESUIUtils.displayToast(this@AccountSwitchActivity, errMsg)
        }
    }

    fun onLoginResult(addAccountResult: Int, user: IUser?) {
        // Results are dropped when isViewValid is false, so no toast or route is started from a
        // finished screen.
        if (isViewValid) {
            when (addAccountResult) {
                // Code 1 is a successful add: broadcast the user, call removeAweme, persist the
                // list off the main thread, then open main with CLEAR_TOP and SINGLE_TOP so the
                // existing main activity is brought forward and the ones above it are closed.
                1 -> {
                    notifyUserStatus(user)
                    removeAweme()
                    saveSwitchUserInBackground()
                    SmartRouter.buildRoute(this, "//main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .withParam("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB", "main")
                            .open()
                }
                2 -> IESUIUtils.displayToast(this@AccountSwitchActivity, ResourceUtils.getString(R.string.csd))

                // Code 3 formats the cjg string with ACCOUNT_MAX_COUNT; codes other than 1, 2 and
                // 3 do nothing.
                3 -> IESUIUtils.displayToast(this@AccountSwitchActivity,
                        String.format(
                                ResourceUtils.getString(R.string.cjg),
                                CoreSettingKeys.ACCOUNT_MAX_COUNT.value))
            }
        }
    }

    fun onItemClick(switchUser: SwitchUser, behavior: Int) {
        // Behavior 3 switches to the tapped account and 4 asks to remove it; other values are
        // ignored.
        if (behavior == 3) {
            val secondAccount = SwitchAccountManager.getSecondAccount()
            // Trace with second account id 7: tapping a non-Hotsoon user 7 falls through to the
            // verification paths below, while tapping user 9, or any user whose isHotsoonAccount
            // is true, goes through switchAccount here.
            if (switchUser.isHotsoonAccount || secondAccount == null || secondAccount.userId != switchUser.userId) {
                mocAccountSwitchClick(false)

                accountViewModel.switchAccount(this, switchUser.userId,
                        1,
                        object : ILogin.Callback {
                            // Cancelling leaves the user on this screen with no message.
                            override fun onCancel() {
                            }

                            override fun onError(bundle: Bundle?) {
                                if (isViewValid) {
                                    handleError(bundle, switchUser)
                                }
                            }

                            override fun onSuccess(user: IUser) {
                                ALogWrapper.info("switchAccount", "switchAccount-uid = ${switchUser.userId}")
                                mocSwitchAccountSuccess(false, switchUser.userId)
                                notifyUserStatus(user)
                                removeAweme()
                                // Routes to main the same way as onLoginResult, adding 107 under
                                // key_login_source as the other two switch paths do.
                                SmartRouter.buildRoute(this@AccountSwitchActivity, "//main")
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        .withParam("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB", "main")
                                        .withParam("key_login_source", 107)
                                        .open()
                            }
                        })
                // Returning here keeps the verification paths below from also running.
                return
            }

            mocAccountSwitchClick(true)

            // Set once the identity was verified before switching to this account.
            val needVerifyKey = PreferenceItem("has_verify_before_switch_aweme${switchUser.userId}", false)
            // Because the key embeds the user id, each account goes through verification only
            // until one verified switch succeeds; later switches use switchAwemeAccount directly.
            if (needVerifyKey.getValue()) {
                accountViewModel.switchAwemeAccount(this, switchUser.appId, 2,
                        object : ILogin.Callback {
                            override fun onCancel() {
                            }

                            override fun onError(bundle: Bundle?) {
                                if (isViewValid) {
                                    handleError(bundle, switchUser)
                                }
                            }

                            override fun onSuccess(user: IUser) {
                                ALogWrapper.info("switchAccount", "switchAweme-uid = ${switchUser.userId}")
                                mocSwitchAccountSuccess(true, switchUser.userId)
                                notifyUserStatus(user)
                                removeAweme()
                                SmartRouter.buildRoute(this@AccountSwitchActivity, "//main")
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        .withParam("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB", "main")
                                        .withParam("key_login_source", 107)
                                        .open()
                            }
                        })
            } else {
                // Verification runs together with the switch; onError and onCancel leave the key
                // false, so the next tap asks for verification again.
                accountViewModel.verifyIdentityWhenSwitchAwemeAccount(this, switchUser.appId, switchUser.userId,
                        object : ILogin.Callback {
                            override fun onCancel() {
                            }

                            override fun onError(bundle: Bundle?) {
                                if (isViewValid) {
                                    handleError(bundle, switchUser)
                                }
                            }

                            override fun onSuccess(user: IUser) {
                                ALogWrapper.info("switchAccount", "switchAweme-need verify-uid = ${switchUser.userId}")
                                mocSwitchAccountSuccess(true, switchUser.userId)
                                notifyUserStatus(user)
                                // The key is written only after a successful verified switch.
                                needVerifyKey.setValue(true)
                                removeAweme()
                                SmartRouter.buildRoute(this@AccountSwitchActivity, "//main")
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        .withParam("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB", "main")
                                        .withParam("key_login_source", 107)
                                        .open()
                            }
                        })
            }

        } else if (behavior == 4) {
            // Removal always goes through the confirmation dialog before the view model is asked.
            showRemoveAccountDialog(switchUser)
        }
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.account.ui.AccountSwitchActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.account.ui.AccountSwitchActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.account.ui.AccountSwitchActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    companion object {

        @JvmStatic
        fun startAccountSwitchActivity(context: Context) {
            val intent = Intent(context, AccountSwitchActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise Android throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Stateless singleton listeners, reused by every remove dialog, that each dismiss the dialog
     * passed to them.
     */
    private object DismissDialogListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            dialog.dismiss()
        }
    }

    private object CancelDialogListener : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface) {
            dialog.dismiss()
        }
    }

    private object DialogClickDismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Runs on the io scheduler from deleteSwitchUser and changes both the stored JSON list and the
     * shared map.
     */
    private class DeleteSwitchUserTask(private val switchUser: SwitchUser) : Callable<Unit> {

        override fun call() {

            val accountMap = SwitchAccountManager.getAccountMap()

            val userListStr = PreferenceKeys.SWITCH_ACCOUNT_LIST.getValue()

            // The map entry is removed only when the stored string is non-empty; an empty stored
            // value leaves the map unchanged.
            if (!TextUtils.isEmpty(userListStr)) {

                val list: MutableList<SwitchUser>? = JsonUtils.parse(userListStr,
                        SwitchUserListToken().type)

                // A null or empty parsed list skips both the rewrite and the account count update.
                if (!CollectionUtils.isEmpty(list)) {
                    ALogWrapper.info("switchAccount", "deleteSwitchUser---before size = ${list?.size}")
                    val iterator = list!!.listIterator()

                    // Every entry with the matching id is removed, duplicates included: stored ids
                    // [5, 7, 5] with 5 deleted become [7] and the count becomes 1.
                    while (iterator.hasNext()) {
                        if (iterator.next().userId == switchUser.userId) {
                            iterator.remove()
                        }
                    }

                    // A failed write is swallowed, and the count is still set from the in-memory
                    // list.
                    try {
                        PreferenceKeys.SWITCH_ACCOUNT_LIST.setValue((JsonUtils.toJSONString(list)))
                    } catch (e: Exception) {

                    }

                    SwitchAccountManager.setAccountCount(list.size)

                    ALogWrapper.info("switchAccount", "deleteSwitchUser---after size = ${list.size}")
                }

                accountMap.remove(switchUser.userId)
            }
        }

        /**
         * Supplies the generic list type that JsonUtils.parse needs to build SwitchUser items.
         */
        private class SwitchUserListToken : JsonUtils.TypeHolder<MutableList<SwitchUser>>()
    }

    /**
     * Sends the success event once the stored list and the map have been updated.
     */
    private object DeleteSuccessConsumer : Consumer<Unit> {
        override fun accept(t: Unit?) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "account_switch").submit("delete_account_success")
        }
    }

    private object DeleteFailureConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
        }
    }

    /**
     * Dismisses the dialog captured at construction rather than the one passed in.
     */
    private class DialogDismissListener2(private val dialog: AlertDialog) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface) {
            this.dialog.dismiss()
        }
    }

    private class DialogCancelListener(private val dialog: AlertDialog) : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface) {
            this.dialog.dismiss()
        }
    }

    /**
     * Supplies the wildcard list type that saveSwitchUser passes to JsonUtils.parse.
     */
    class SwitchUserWildcardListToken : JsonUtils.TypeHolder<MutableList<out SwitchUser>>()
}
