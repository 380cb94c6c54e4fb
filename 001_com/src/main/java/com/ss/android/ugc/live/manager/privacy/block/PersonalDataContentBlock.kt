/*
 * Shows a switch that is checked when the current user allows data selling, that is when
 * doNotSellData is false. A click asks the view model to change the do_not_sell_data permission.
 * The switch is not flipped locally. It is set from the current user at creation and again each
 * time the view model publishes a non-null permission result. Network errors show a toast and API
 * errors go to ApiErrorHelper.
 */
package com.ss.android.ugc.live.manager.privacy.block

import android.arch.lifecycle.Observer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.live.manager.privacy.vm.PermissionViewModel
import com.ss.android.ugc.live.tools.utils.ClickGuard

import io.reactivex.functions.Consumer

import javax.inject.Inject

class PersonalDataContentBlock : InjectableBlock2() {

    @Inject lateinit var userCenter: IUserCenter
    lateinit var viewModel: PermissionViewModel
    @BindView(R.layout.hvz) lateinit var sellData: CheckedTextView

    override fun onCreateView(inflater: LayoutInflater?, parent: ViewGroup?) = inflater!!.inflate(R.layout.c2a, parent, false)

    override fun onViewCreated() {
        super.onViewCreated()
        ButterKnife.bind(this, view)
        viewModel = getViewModel(PermissionViewModel::class.java)
        register(viewModel.netWorkError().subscribe(Consumer { IESUIUtils.displayToast(context, R.string.k1v) }, Consumer<Throwable> { }))
        // Ignores null results so the switch keeps its last state instead of failing on a missing
        // user.
        viewModel.checkPermissionResult.observe(lifeCyclerOwner, Observer {
            if (it != null) {
                initView(it)
            }
        })
        register(viewModel.error().subscribe(Consumer { ApiErrorHelper.handleException(activity, it) }, Consumer<Throwable> { }))
        var user = userCenter.currentUser()
        initView(user)
    }

    @OnClick(R.id.ajh)
    fun onCheckClick() {
        // A click on this id that ClickGuard treats as a double click sends no second request.
        if (ClickGuard.isDoubleClick(R.id.ajh)) return
        // Passing the current checked state inverts the flag: a checked switch means doNotSellData
        // is false, so true is sent and selling is turned off.
        viewModel.updatePermission("do_not_sell_data", sellData.isChecked)
    }

    fun initView(user: IUser) {
        sellData.isChecked = !user.doNotSellData()
    }

}
