/*
 * Fixes AdProvider to AdBase ads and adds a header-bidding string built from tags.
 */
package com.bytedance.ad.symphony.provider;

import com.bytedance.ad.symphony.ad.AdBase;

import java.util.List;

public interface BiddingAdProvider extends AdProvider<AdBase> {
    String getHeaderBiddingInfo(List<String> tags);
}
