/*
 * Builds a Reward from a JSON object by trying a campaign reward first and then an anchor reward,
 * and returns null when the object is null or neither case fits.
 */
package com.ss.android.ugc.live.wallet.reward.parser;

import com.ss.android.ugc.live.wallet.reward.api.Reward;
import com.ss.android.ugc.live.wallet.reward.impl.AnchorReward;
import com.ss.android.ugc.live.wallet.reward.impl.CampaignReward;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardParser {
  private JSONObject json;

  public RewardParser(JSONObject json) {
    this.json = json;
  }

  public Reward create() {
    if (json != null) {
      try {
        long campaignId = json.getLong("campaign_id");
        long itemId = json.getLong("item_id");
        // Both ids must be positive. A missing key or a non-numeric value throws JSONException,
        // which is swallowed so the anchor attempt still runs.
        if (campaignId > 0 && itemId > 0) {
          return new CampaignReward(campaignId, itemId);
        }
      } catch (JSONException e) {
        // ignore
      }

      try {
        long wardId = json.getLong("ward_id");
        long anchorId = json.getLong("anchor_id");
        // Only wardId is checked, so an anchorId of zero or below still yields an AnchorReward.
        if (wardId > 0) {
          return new AnchorReward(wardId, anchorId);
        }
      } catch (JSONException e) {
        // ignore
      }
    }
    return null;
  }
}
