/*
 * Handles clicks on the monitor's floating entry button. onClick goes through ClickLancet, which
 * calls dispatchClick to open MobActivity via the MobMonitor singleton and then logs the click.
 */
package com.ss.android.ugc.live.mob.monitor;

import android.app.Application;
import android.view.View;

final class EntryClickListener implements View.OnClickListener {
  private final Application application;

  EntryClickListener(Application application) {
    this.application = application;
  }

  public void dispatchClick(View view) {
    MobMonitor.inst.openMobActivity(this.application);
  }

  @Override public void onClick(View view) {
    ClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }
}
