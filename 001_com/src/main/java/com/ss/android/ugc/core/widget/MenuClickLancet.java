/*
 * AspectJ aspect that logs clicks handled by the title listener installed by BottomMenuAdapter's
 * holders, passing the clicked view to ActionLogger with false.
 */
package com.ss.android.ugc.core.widget;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class MenuClickLancet {

  // Reports the click once the menu item's listener has handled it.
  @AfterReturning("execution(* com.ss.android.ugc.core.widget.BottomMenuAdapter$MenuViewHolder$1.onClick(android.view.View))")
  public void onViewClick(JoinPoint joinPoint) {
    // A join point without arguments has no view to report, so nothing is logged.
    if (joinPoint.getArgs() == null || joinPoint.getArgs().length == 0) return;

    View view = (View) joinPoint.getArgs()[0];
    ActionLogger.onViewClick(view, false);
  }
}
