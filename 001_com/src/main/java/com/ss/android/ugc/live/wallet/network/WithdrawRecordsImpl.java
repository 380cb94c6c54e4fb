/*
 * Loads one page of withdrawal records. It combines the record array from the response data with
 * the has-more flag from the header object into a WithdrawRecordList. The caller pages by passing
 * a maxTime value, which is sent as max_time when it is positive.
 */
package com.ss.android.ugc.live.wallet.network;

import com.bytedance.ies.api.ApiExecutor;
import com.bytedance.ies.api.JsonParser;
import com.bytedance.ies.api.exceptions.local.ResponseWrongFormatException;
import com.ss.android.ugc.live.wallet.model.WithdrawRecord;
import com.ss.android.ugc.live.wallet.model.WithdrawRecordList;
import com.ss.android.ugc.live.wallet.model2.WalletPageInfo;
import com.ss.android.ugc.live.wallet.service.WithdrawRecordsService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithdrawRecordsImpl implements WithdrawRecordsService {
    @Override
    public WithdrawRecordList execute(long maxTime) throws Exception {
        String url = WalletUrls.WITHDRAW_RECORDS;
        // Only a positive value adds max_time, and 0 or a negative value fetches without it.
        // Example: 1500 gives WITHDRAW_RECORDS + "?max_time=1500".
        if (maxTime > 0) {
            url = WalletUrls.WITHDRAW_RECORDS + "?max_time=" + maxTime;
        }
        return ApiExecutor.executeGet(url, new ApiExecutor.ResponseParser<WithdrawRecordList>() {
            @Override
            public WithdrawRecordList parse(Object responseObject, Object header) throws Exception {
                List<WithdrawRecord> withdrawRecords;
                WalletPageInfo pageInfo;
                // Both parts must have the expected JSON type. Either mismatch throws a format
                // error, and no list is returned.
                if (!(responseObject instanceof JSONArray)) {
                    throw new ResponseWrongFormatException();
                } else {
                    withdrawRecords = JsonParser.parseArray(responseObject.toString(), WithdrawRecord.class);
                }
                if (!(header instanceof JSONObject)) {
                    throw new ResponseWrongFormatException();
                } else {
                    // The header is parsed from its text into WalletPageInfo. Its hasMore flag
                    // tells the caller whether to request another page.
                    pageInfo = JsonParser.parseObject(header.toString(), WalletPageInfo.class);
                }
                WithdrawRecordList mWithdrawRecordList = new WithdrawRecordList();
                mWithdrawRecordList.setHasmore(pageInfo.isHasMore());
                mWithdrawRecordList.setWithdrawRecords(withdrawRecords);
                return mWithdrawRecordList;
            }
        });
    }
}
