/*
 * Buys a ward package for an anchor by posting the package and anchor ids given at construction to
 * the ward buy endpoint, and returns the status code from the reply. Its type code sets it apart
 * from PropBundlePurchaseImpl.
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

public class WardPurchaseImpl implements PurchaseAction {

    private static final String urlPrefix = WalletApiConstants.API_URL_PREFIX_I;

    /**
     * These ids are set only by the constructor and read when execute builds the form.
     */
    private long packageId;
    private long anchorId;


    @Override
    public int getType() {
        // Fixed type code for this purchase kind. PropBundlePurchaseImpl returns 10001.
        return 10002;
    }

    @Override
    public int execute() throws Exception {
        StringBuilder url = new StringBuilder(urlPrefix + "/hotsoon/ward/buy/");
        List<BasicNameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("package_id",String.valueOf(packageId)));
        // Both ids are posted as decimal strings in the form body.
        body.add(new BasicNameValuePair("anchor_id",String.valueOf(anchorId)));

        return ApiExecutor.executePost(url.toString(), body, (response, arg) -> {
            // A reply that is not a JSON object throws a format error instead of returning a
            // status.
            if (!(response instanceof JSONObject)) {
                throw new ResponseWrongFormatException();
            }
            JSONObject jsonObject = (JSONObject) response;
            // A reply without a status key yields 0.
            return jsonObject.optInt("status");
        });
    }

    public WardPurchaseImpl(long packageId, long anchorId) {
        this.packageId = packageId;
        this.anchorId = anchorId;
    }
}
