/*
 * Lets the user switch a circle between public and private, changing the checkboxes at once before
 * the server confirms. Arguments supply the circle id and starting status, and tapping a row
 * passes the choice to the view model. Its success event publishes the pair on the repository's
 * observable and makes it the new baseline. Its failure event shows any message and rolls the
 * checkboxes back to that baseline. initData must run before bindViews, because binding reads the
 * loaded status and the click handlers use the view model.
 */
package com.ss.android.ugc.live.community.infoedit.ui

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.community.infoedit.vm.CircleInfoEditViewModel
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.tools.utils.ClickGuard

import javax.inject.Inject

class CircleAttributeEditFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {
    @Inject
    lateinit var dataCenter: CommunityMediaRepository
    private lateinit var infoEditViewModel: CircleInfoEditViewModel
    private var circleId: Long = 0L
    private var privateStatus = 0 // 0公开 1私密
    /**
     * Last status the server accepted, used to roll back after a failed submit.
     */
    private var originalPrivateStatus = 0
    private lateinit var publicCheckBox: CheckBox
    private lateinit var privateCheckBox: CheckBox
    /**
     * Set only when the host supplies one; onCreateView falls back to normal inflation otherwise.
     */
    private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    override fun getLayoutId(): Int {
        return R.layout.bsn
    }

    override fun needAsyncInflate(): Boolean {
        return true
    }

    private fun initData() {
        arguments?.run {
            circleId = getLong("extra_circle_id")
            privateStatus = getInt("extra_circle_private_status")
            originalPrivateStatus = privateStatus
        }
        infoEditViewModel = getViewModel(CircleInfoEditViewModel::class.java) as CircleInfoEditViewModel
        infoEditViewModel.let {
            it.submitError.observe(this as LifecycleOwner, Observer {
                onSubmitFailed(it)
            })
            it.submitSuccess.observe(this as LifecycleOwner, Observer {
                onSubmitSuccess()
            })
        }
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = inflater
    }

    fun onSubmitSuccess() {
        // Publishes (circleId, status) as an android.util.Pair to subscribers of the repository's
        // observable.
        dataCenter.circlePrivateStatusObservable.onNext(Pair(circleId, privateStatus))
        originalPrivateStatus = privateStatus
    }

    /**
     * The toast appears only for a non-empty message, but the status is reset on every failure,
     * including a null pair.
     */
    fun onSubmitFailed(pair: kotlin.Pair<Int, String>?) {
        if (pair?.second?.isNotEmpty() == true) {
            IESUIUtils.displayToast(context, pair.second)
        }
        resetPrivateStatus()
    }

    private fun bindViews(view: View) {
        publicCheckBox = view.findViewById(R.id.b6q)
        privateCheckBox = view.findViewById(R.id.b65)
        updateCheckBoxes()
        view.findViewById<RelativeLayout>(R.id.b6p).onClick {
            onChangeAttribute(it.id, 0)
        }
        view.findViewById<RelativeLayout>(R.id.b64).onClick {
            onChangeAttribute(it.id, 1)
        }
        view.findViewById<ImageView>(R.id.e6v).onClick {
            activity?.finish()
        }
    }

    fun onChangeAttribute(viewId: Int, privateStatus: Int) {
        // Guards run in order: a tap on the row that is already selected, a repeated tap on the
        // same view, then no network. Each returns before any state changes.
        if (this.privateStatus == privateStatus) return
        if (ClickGuard.isDoubleClick(viewId)) return
        if (!NetworkUtils.isNetworkAvailable(context)) {
            IESUIUtils.displayToast(context, R.string.k0t)
            return
        }
        // Changed before the request so the checkboxes show the choice at once; onSubmitFailed
        // undoes it if the submit fails.
        this.privateStatus = privateStatus
        updateCheckBoxes()
        infoEditViewModel.updatePrivateStatus(context, circleId, privateStatus)
    }

    private fun updateCheckBoxes() {
        val isPrivate = privateStatus == 1
        publicCheckBox.isChecked = !isPrivate
        privateCheckBox.isChecked = isPrivate
    }

    private fun resetPrivateStatus() {
        privateStatus = originalPrivateStatus
        updateCheckBoxes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        bindViews(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The isInitialized check avoids the exception a lateinit read would throw when no async
        // inflater was set.
        return if (::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater.getOrCreateView(layoutId, container)
        } else {
            inflater.inflate(layoutId, container, false)
        }
    }
}
