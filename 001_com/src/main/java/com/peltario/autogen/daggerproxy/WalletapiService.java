/*
 * Declares accessors for the charge, wallet, consume and wallet-authorize services, plus one that
 * returns a BegPraiseDialogManager alongside them.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.wallet.IChargeService;
import com.ss.android.ugc.core.depend.wallet.IConsumeService;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.depend.wallet.IWalletAuthorizeManager;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;

public interface WalletapiService {
  IChargeService provideIChargeService();

  IWallet provideIWallet();

  IConsumeService provideIConsumeService();

  IWalletAuthorizeManager provideIWalletAuthorizeManager();

  BegPraiseDialogManager provideBegPraiseDialogManager();
}
