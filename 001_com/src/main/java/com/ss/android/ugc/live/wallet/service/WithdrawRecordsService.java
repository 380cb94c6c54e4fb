package com.ss.android.ugc.live.wallet.service;

import com.ss.android.ugc.live.wallet.model.WithdrawRecordList;

/**
 * Contract for loading one page of withdrawal records, paged by maxTime.
 */
public interface WithdrawRecordsService {

    WithdrawRecordList execute(long maxTime) throws Exception;

}
