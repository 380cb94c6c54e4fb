/*
 * Contract for loading the diamond charge packages and their settings in one call.
 */
package com.ss.android.ugc.live.wallet.service;

import com.ss.android.ugc.live.wallet.model.ChargeDealConfig;

public interface DiamondsService {

    ChargeDealConfig execute() throws Exception;

}
