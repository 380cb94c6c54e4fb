/*
 * Base screen for the privacy permission pages: it obtains the shared PermissionViewModel when
 * created and shows a toast for each network error that model emits. It also inflates the layout
 * that each subclass names through getLayoutId. Subclasses use permissionViewModel and the
 * injected userCenter in onViewCreated, which runs after onCreate, so the view model is set by the
 * time they need it.
 */
package com.ss.android.ugc.live.manager.privacy.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.live.manager.privacy.vm.PermissionViewModel
import javax.inject.Inject

abstract class BasePermissionFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {
    /**
     * Set only when the host calls setAsyncLayoutInflater, so it can stay uninitialized.
     */
    protected lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater
    lateinit var permissionViewModel: PermissionViewModel
    @Inject
    lateinit var userCenter: IUserCenter

    override fun needAsyncInflate(): Boolean {
        return true
    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = inflater
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every subclass relies on this being assigned before its view is built.
        permissionViewModel = getViewModel(PermissionViewModel::class.java) as PermissionViewModel
        // Network errors only show a toast; subscription errors are ignored.
        register(permissionViewModel.netWorkError().subscribe({ IESUIUtils.displayToast(context, R.string.k1v) }, { }))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this check, reading the lateinit inflater before the host supplies it would
        // throw UninitializedPropertyAccessException.
        return if (::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater.getOrCreateView(layoutId, container)
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            inflater.inflate(layoutId, container, false)
        }
    }
}
