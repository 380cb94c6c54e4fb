/*
 * Base top-bar widget that builds its views for the current login state and handles search and
 * login entry clicks. onCreate calls the subclass's isLogin, then the matching builder, then
 * initView. Scroll progress goes through onTopUIChange into the shared dataCenter. Login requests
 * carry tracking extras and the current tab id taken from that same dataCenter.
 */
package com.ss.android.ugc.live.main.fragment

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.live.community.widgets.enhancewidgets.BaseWidget
import com.ss.android.ugc.live.manager.SettingActivity
import com.ss.android.ugc.live.search.SearchActivity
import com.ss.android.ugc.live.tools.utils.ChannelUtils
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip

abstract class BaseTopViewContainer : BaseWidget() {
    /**
     * These are exposed as plain Java fields, and nothing in this class assigns them, so they stay
     * null until a subclass sets them.
     */
    @JvmField
    var mIVSearch: ViewGroup? = null
    @JvmField
    var mRegisterView: View? = null
    @JvmField
    var mPagerSlidingTabStrip: PagerSlidingTabStrip? = null

    val pagerSlidingTabStrip: PagerSlidingTabStrip?
        get() = mPagerSlidingTabStrip

    @JvmField
    val argbEvaluator = ArgbEvaluator()

    /**
     * This stays at -1 until the first onTopUIChange call.
     */
    @JvmField
    var latestPercent = -1f

    abstract fun createViewWhenLogOut()

    abstract fun createViewWhenLogin()

    abstract fun isLogin(): Boolean

    open fun initView() {}

    override fun onCreate() {
        super.onCreate()
        // The view builder runs before initView, so initView can use the views it created.
        if (isLogin()) {
            createViewWhenLogin()
        } else {
            createViewWhenLogOut()
        }
        initView()
    }


    /**
     * Does nothing by default; subclasses override it to react to login events.
     */
    open fun onLoginStateChange(userEvent: IUserCenter.UserEvent) {

    }


    fun onTopUIChange(positionPercent: Float) {
        // Other widgets sharing dataCenter read this value under "ui_change_percent"; the latest
        // value is also cached locally.
        dataCenter.put("ui_change_percent", positionPercent)
        latestPercent = positionPercent
    }

    fun onRegisterLongClick(login: ILogin): Boolean {

        // When ChannelUtils.isOpen() is true, a long press opens settings; otherwise it acts like
        // a normal register click. It always returns true, so the long click is consumed.
        if (ChannelUtils.isOpen()) {
            SettingActivity.newInstance(context)
        } else {
            onRegisterClick(login)

        }
        return true
    }

    open fun onSearchClick() {
        onSearchStart("top_tab")
    }


    fun onSearchStart(source: String) {
        SearchActivity.start(context, "video", source, "video", "icon")
    }

    open fun onRegisterClick(login: ILogin) {
        val bundle = Bundle()
        bundle.putString("enter_from", "video")
        bundle.putString("source", "top_tab")
        bundle.putString("v3_source", "top_tab")
        bundle.putString("v1_source", "login")
        bundle.putString("action_type", "login")
        bundle.putBoolean("CAN_SHOW_LANGUAGE_SELECT_MENU", true);
        bundle.putBoolean("enable_rocket_update", true)
        // Reads "current_tab_id" from dataCenter with a default of 0L, then narrows it to Int.
        bundle.putInt("key_tab", dataCenter.get("current_tab_id", 0L).toInt())
        val extraInfo = bundle
        // Outside I18N builds a callback is passed so a success toast can show; I18N builds pass a
        // null callback.
        if (!AppConfig2.IS_I18N) {
            val info = ILogin.LoginInfo.builder(1)
                    .extraInfo(extraInfo)
                    .build()
            login.login(context as? FragmentActivity, object : ILogin.Callback {
                override fun onSuccess(user: IUser) {

                }

                override fun onSuccess(user: IUser, extraInfo: Bundle?) {
                    // A toast appears only when the success extras carry a non-empty "key_toast".
                    if (extraInfo != null && !TextUtils.isEmpty(extraInfo.getString("key_toast"))) {
                        // When the main-fragment-activity setting is on, a null context skips the
                        // toast instead of being passed through.
                        if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.value.getMainFragmentActivity()) {
                            if (context != null) {
                                ToastUtils.centerToast(context, extraInfo.getString("key_toast"))
                            }
                        } else {
                            ToastUtils.centerToast(context, extraInfo.getString("key_toast"))
                        }
                    }
                }

                override fun onCancel() {

                }
            }, info)
        } else {
            val info = ILogin.LoginInfo.builder(1)
                    .extraInfo(extraInfo)
                    .build()

            login.login(context as? FragmentActivity, null, info)
        }
    }

}
