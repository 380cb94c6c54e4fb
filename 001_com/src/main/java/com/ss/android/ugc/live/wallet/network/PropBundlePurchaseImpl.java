/*
 * Buys a props bundle by posting the campaign and item ids given at construction to the bundle buy
 * endpoint, and returns the status code from the reply. As a PurchaseAction, it reports its own
 * type code so callers can tell it apart from other purchase kinds.
 */
package com.ss.android.ugc.live.wallet.network;

import com.bytedance.ies.api.ApiExecutor;
import com.bytedance.ies.api.exceptions.local.ResponseWrongFormatException;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.live.wallet.config.WalletApiConstants;
import com.ss.android.ugc.live.wallet.service.PurchaseAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PropBundlePurchaseImpl implements PurchaseAction{

    private static final String urlPrefix = WalletApiConstants.API_URL_PREFIX_I;

    /**
     * These fields are package-private and not final, so code in the same package can change the
     * ids before execute runs.
     */
    long campaignId;
    long itemId;


    @Override
    public int getType() {
        // Fixed type code for this purchase kind. WardPurchaseImpl returns 10002.
        return 10001;
    }

    @Override
    public int execute() throws Exception {
        StringBuilder url = new StringBuilder(urlPrefix + "/hotsoon/props/bundles/buy/");
        List<BasicNameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("campaign_id",String.valueOf(campaignId)));
        body.add(new BasicNameValuePair("item_id",String.valueOf(itemId)));

        // The two ids are posted as decimal strings in the form body.
        return ApiExecutor.executePost(url.toString(), body, (response, arg) -> {
            // A reply that is not a JSON object throws a format error instead of returning a
            // status.
            if (!(response instanceof JSONObject)) {
                throw new ResponseWrongFormatException();
            }
            JSONObject jsonObject = (JSONObject)response;
           // A reply without a status key yields 0.
           return jsonObject.optInt("status");
        });
    }

    public PropBundlePurchaseImpl(long campaignId, long itemId) {
        this.campaignId = campaignId;
        this.itemId = itemId;
    }
}
