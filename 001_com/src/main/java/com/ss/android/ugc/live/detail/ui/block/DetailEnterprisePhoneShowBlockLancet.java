/*
 * Click entry for DetailEnterprisePhoneShowBlock's first listener: dispatchClick runs the handler,
 * then ActionLogger records the clicked view.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class DetailEnterprisePhoneShowBlockLancet {
  public static void onClickView(
      DetailEnterprisePhoneShowBlock.DetailEnterprisePhoneShowClickListener1 listener, View view) {
    // 执行原始view点击事件
    listener.dispatchClick(view);

    ActionLogger.onViewClick(view, false);
  }
}
