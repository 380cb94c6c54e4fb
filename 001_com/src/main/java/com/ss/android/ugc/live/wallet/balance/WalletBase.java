/*
 * Empty class with only a public no-argument constructor and no state.
 */
package com.ss.android.ugc.live.wallet.balance;

public class WalletBase {

  public WalletBase() {
  }
}
