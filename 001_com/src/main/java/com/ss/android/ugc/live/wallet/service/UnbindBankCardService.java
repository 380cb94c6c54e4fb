/*
 * Contract for unbinding the bank card and returning the parsed server result.
 */
package com.ss.android.ugc.live.wallet.service;

import com.ss.android.ugc.live.wallet.model.UnbindBankCardResult;

public interface UnbindBankCardService {
    UnbindBankCardResult execute() throws Exception;
}
