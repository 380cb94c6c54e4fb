/*
 * Manages the identity dialog shown over a caller's fragment. The dialog is kept in one static
 * field shared by every helper instance, so the show, clear and result methods all act on the same
 * dialog. Showing reuses an existing dialog found under the "identify" tag, or creates a new one.
 */
package com.ss.android.ugc.live.account.verify.ui;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ss.android.ugc.live.account.api.WeiboVerifyApi;

public class IdentifyDialogHelper {

  /**
   * Static, so it outlives any one helper; clearIdentifyFragment sets it back to null so the next
   * show builds or adopts a dialog again.
   */
  private static IdentifyDialogFragment identifyFragment;

  public void clearIdentifyFragment(FragmentManager fragmentManager) {
    if (fragmentManager != null) {
      FragmentTransaction ft = fragmentManager.beginTransaction();
      Fragment oldFragment = fragmentManager.findFragmentByTag("identify");
      if (oldFragment != null) {
        ft.remove(oldFragment);
      }
      if (identifyFragment != null) {
        // Dismissing with state loss allowed avoids an exception when the host has already saved
        // its state.
        identifyFragment.dismissAllowingStateLoss();
        identifyFragment = null;
      }
    }
  }

  public static void identify(Handler resultHandler, int index) {
    WeiboVerifyApi.identify(resultHandler, index);
  }

  public void showIdentifyDialogFragment(FragmentManager fragmentManager, Fragment target) {
    if (fragmentManager != null && target != null) {
      FragmentTransaction ft = fragmentManager.beginTransaction();
      Fragment oldFragment = fragmentManager.findFragmentByTag("identify");
      if (oldFragment != null) {
        ft.remove(oldFragment);
      }
      // A cached dialog is kept. Otherwise a fragment already under the tag is adopted, or a new
      // one is made when none exists.
      if (identifyFragment == null) {
        if (oldFragment == null) {
          identifyFragment = IdentifyDialogFragment.newInstance();
        } else if (oldFragment instanceof IdentifyDialogFragment) {
          identifyFragment = (IdentifyDialogFragment) oldFragment;
        }
      }
      // Request code 111 marks results that the dialog sends back to the target fragment.
      identifyFragment.setTargetFragment(target, 111);
      try {
        identifyFragment.show(ft, "identify");
      } catch (IllegalStateException e) {
      }
    }
  }

  public void onActivityResult(int requestCode, int result, Intent data) {
    // Results are forwarded only while a dialog is cached; after a clear they are dropped.
    if (identifyFragment != null) {
      identifyFragment.onActivityResult(requestCode, result, data);
    }
  }
}
