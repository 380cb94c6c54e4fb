/*
 * A base for the grant dialog fragments. It injects the user centers and the grant strategy, and
 * it creates a VcdGrantViewModel in onCreate. In onViewCreated it reads the scene from the
 * arguments and subscribes so that the dialog closes itself when the user logs out. Subclasses
 * decide how a close is counted. Because scene is lateinit, reading it before onViewCreated
 * throws.
 */
package com.ss.android.ugc.live.vcdgrant.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant.VcdGrantScene
import com.ss.android.ugc.core.dialog.InjectableDialog
import com.ss.android.ugc.core.utils.ObjectUtils
import com.ss.android.ugc.live.vcdgrant.vm.VcdGrantViewModel
import io.reactivex.functions.Predicate
import javax.inject.Inject

abstract class VcdGrantBaseFragment : InjectableDialog() {
    @Inject
    lateinit var userCenter: IUserCenter
    @Inject
    lateinit var ttUserCenter: ITTAccountUserCenter
    @Inject
    lateinit var vcdGrantStrategy: IVcdGrant.Strategy

    lateinit var scene: VcdGrantScene
    lateinit var vcdGrantViewModel: VcdGrantViewModel

    /**
     * Set by whoever opens the dialog; when it is null, results are simply not reported.
     */
    var callback: IVcdGrant.Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory comes from the superclass, and scoping the model to this fragment keeps it
        // alive across configuration changes.
        vcdGrantViewModel = ViewModelProviders.of(this, viewModelFactory)[VcdGrantViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing or is not a VcdGrantScene, the scene falls back to FEED.
        scene = arguments?.getSerializable("vcd_grant_scene") as? VcdGrantScene ?: VcdGrantScene.FEED
        // Dismiss the dialog once the user logs out.
        register(userCenter.currentUserStateChange()
                .filter(ObjectUtils::nonNull)
                .filter(LogOutPredicate)
                .subscribe { dismiss() })
    }

    abstract fun recordCloseCount()

    /**
     * A stateless predicate that lets through only logout events; null events are dropped by the
     * earlier nonNull filter.
     */
    private object LogOutPredicate : Predicate<IUserCenter.UserEvent> {
        override fun test(res: IUserCenter.UserEvent) = res.isLogOut
    }
}
