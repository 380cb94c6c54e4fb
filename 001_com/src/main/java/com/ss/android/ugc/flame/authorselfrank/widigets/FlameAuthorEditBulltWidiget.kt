/*
 * Builds a bulletin editing panel by reusing FlameBulletinViewHolder on this widget's content
 * view, seeded with the signed-in user as the target.
 */
package com.ss.android.ugc.flame.authorselfrank.widigets

import android.arch.lifecycle.ViewModelProvider
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.flame.authorselfrank.publish.FlameBulltinViewModel
import com.ss.android.ugc.flame.authorselfrank.views.FlameBulletinViewHolder
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct

class FlameAuthorEditBulltWidiget(val factory: ViewModelProvider.Factory, val mockMap: Map<String, String>) : Widget() {
    lateinit var bulltinViewModel: FlameBulltinViewModel

    override fun getLayoutId(): Int {
        return R.layout.byj
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreate() {
        super.onCreate()

        // The view model must exist before the holder is built, because the holder receives it in
        // its constructor below.
        bulltinViewModel = getViewModel(FlameBulltinViewModel::class.java, factory)

        // A fresh struct with only sendToUserId set is passed to bind, which is called once with
        // position 0.
        val strcut = FlameRankStruct()
        strcut.sendToUserId = GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId()
        FlameBulletinViewHolder(contentView, bulltinViewModel, mockMap).bind(strcut, 0)
    }
}
