package com.ss.android.ugc.live.manager.language;

import android.view.View;

/**
 * Holds the activity, flag and view model given at construction for its confirm click.
 */
final class LanguageSettingClickListener implements View.OnClickListener {
  private final LanguageSettingActivity activity;

  private final boolean flag;

  private final LanguageViewModel viewModel;

  LanguageSettingClickListener(LanguageSettingActivity activity, boolean flag,
      LanguageViewModel viewModel) {
    this.activity = activity;
    this.flag = flag;
    this.viewModel = viewModel;
  }

  @Override
  public void onClick(View view) {
    // Sends every click through LanguageSettingClickLancet, which calls the twin method below and
    // then logs.
    LanguageSettingClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
  }

  /**
   * Passes the stored flag and view model, plus the clicked view, to onConfirmClicked.
   */
  public void LanguageSettingActivity$$Lambda$2__onClick$___twin___(View view) {
    activity.onConfirmClicked(flag, viewModel, view);
  }
}
