/*
 * Loads the diamond charge packages and their charge settings into one ChargeDealConfig. The
 * parser gets two parts. The response data must be a JSON array of packages. The extra object
 * supplies the hint text, the default chosen package id and the first-charge package id.
 */
package com.ss.android.ugc.live.wallet.network;

import com.bytedance.ies.api.ApiExecutor;
import com.bytedance.ies.api.JsonParser;
import com.bytedance.ies.api.exceptions.local.ResponseWrongFormatException;
import com.ss.android.ugc.live.wallet.model.ChargeDeal2;
import com.ss.android.ugc.live.wallet.model.ChargeDealConfig;
import com.ss.android.ugc.live.wallet.service.DiamondsService;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiamondsImpl implements DiamondsService {
    @Override
    public ChargeDealConfig execute() throws Exception {

        return ApiExecutor.executeGet(WalletUrls.DIAMONDS, new ApiExecutor.ResponseParser<ChargeDealConfig>() {
            @Override
            public ChargeDealConfig parse(Object responseObject, Object extra) throws Exception {
                ChargeDealConfig chargeDealConfig = new ChargeDealConfig();
                // A data part that is not an array is a format error, so no config is returned.
                if (!(responseObject instanceof JSONArray)) {
                    throw new ResponseWrongFormatException();
                } else {
                    chargeDealConfig.setChargeDeals(JsonParser.parseArray(responseObject.toString(), ChargeDeal2.class));
                }
                JSONObject jsonObject = (JSONObject) extra;
                // Reads the key hootsoon_charge_hint exactly as spelled here. optString gives ""
                // when the key is missing.
                chargeDealConfig.setHotsoonHint(jsonObject.optString("hootsoon_charge_hint"));
                // optLong yields 0 when a package id key is missing.
                chargeDealConfig.setDefaultChosenId(jsonObject.optLong("default_packet_id"));
                chargeDealConfig.setFirstPacketId(jsonObject.optLong("first_charge_packet_id"));
                return chargeDealConfig;
            }
        });
    }
}
