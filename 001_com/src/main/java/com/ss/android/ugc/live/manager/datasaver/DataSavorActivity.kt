/*
 * Builds a data-saver settings screen from stacked blocks: a title, a spacer, a switch and a line
 * of explanatory text, all laid out by a GestureBlock. The switch's handler asks the privacy
 * service to set the opposite of the current checked state. It flips the checkbox only after that
 * request succeeds, so the switch shows a change the server accepted. Offline taps and failed
 * requests show a toast and leave the switch as it was.
 */
package com.ss.android.ugc.live.manager.datasaver

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.core.lightblock.GestureBlock
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.toInt
import com.ss.android.ugc.live.manager.block.EmptyBlock
import com.ss.android.ugc.live.manager.block.StyledTextBlock
import com.ss.android.ugc.live.manager.block.SwitchTextBlock
import com.ss.android.ugc.live.manager.block.TitleBlock
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class DataSavorActivity : InjectableActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    SmartRouter.autowire(this)
    requestDisableOptimizeViewHierarchy()
    setContentView(buildView())
  }

  private fun buildView(): View {
    // Falls back to the literal text when the resource lookup yields null. The same title is
    // reused below as the switch label.
    val title = ResourceUtils.getString(R.string.d1q) ?: "Data Saver"
    val builder = GestureBlock(this)
    val blocks = builder.addBlock(TitleBlock(title))
        .addBlock(EmptyBlock(10))

    val user = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
    // Only a dataSaver value of 1 starts the switch checked; any other value shows it off.
    blocks.addBlock(SwitchTextBlock(title, user.dataSaver == 1, ::clickDataSavor))
        .addBlock(StyledTextBlock(ResourceUtils.getString(R.string.d1r), 13f, ResourceUtils.getColor(R.color.aij)))

    return builder.build(ViewGroup.LayoutParams.WRAP_CONTENT).also {
      it.setBackgroundColor(ResourceUtils.getColor(R.color.aik))
    }
  }

  /**
   * Returns null when there is no network, and no request is sent. Otherwise it returns the
   * Disposable of the permission request.
   */
  fun clickDataSavor(view: CheckedTextView, block: SwitchTextBlock): Disposable? {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      IESUIUtils.displayToast(this, R.string.k1v)
      return null
    }
    return GraphProvider.combinationGraph().provideIPrivacyService()
      .updatePermission("data_saver", (!view.isChecked).toInt())
      .subscribe(Consumer<IUser> {
          // Flipping happens only here, on success, and the event name is picked from the new
          // state: a switch that was unchecked becomes checked and submits "pm_datasaver_open".
          view.isChecked = !view.isChecked
          V3Utils.newEvent(V3Utils.TYPE.CLICK, "dataSaver")
              .submit(if (view.isChecked) "pm_datasaver_open" else "pm_datasaver_close")
        }, Consumer<Throwable> {
        // On failure the checkbox is not touched, so it still shows the old state.
        IESUIUtils.displayToast(this@DataSavorActivity, R.string.j1r)
      })
  }

  companion object
}
