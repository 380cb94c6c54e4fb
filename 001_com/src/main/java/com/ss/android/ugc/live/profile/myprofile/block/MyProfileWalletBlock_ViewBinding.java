/*
 * Finds the wallet cell by id, stores it in the block's walletCellItem field, and sends its taps
 * through a debouncing listener to handleMealTickets. unbind reverses this.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.ProfileCellItem;

public class MyProfileWalletBlock_ViewBinding implements Unbinder {
  private MyProfileWalletBlock target;

  /**
   * Kept so unbind can remove the listener after the block's field is cleared.
   */
  private View walletCellItemView;

  public MyProfileWalletBlock_ViewBinding(final MyProfileWalletBlock target, View source) {
    this.target = target;

    View view;
    target.walletCellItem = Utils.castView(view = Utils.findRequiredView(source, R.id.faa, "field 'walletCellItem' and method 'handleMealTickets'"), R.id.faa, "field 'walletCellItem'", ProfileCellItem.class);
    walletCellItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleMealTickets();
      }
    });
  }

  /**
   * Runs at most once: target is nulled first, so a second call throws IllegalStateException. Then
   * the block's field is cleared and the kept cell view loses its listener.
   */
  @Override
  public void unbind() {
    MyProfileWalletBlock target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.walletCellItem = null;

    walletCellItemView.setOnClickListener(null);
    walletCellItemView = null;
  }
}
