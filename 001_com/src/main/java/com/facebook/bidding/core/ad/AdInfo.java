/*
 * Holds one ad record and reports its impression and click URLs through AdEventTracker. Three
 * package-private constructors fill different sets of fields. The two placement-based constructors
 * leave the bid fields unset and complete false. The bid-result constructor fills the token,
 * price, currency and URLs and sets complete true, so getComplete tells whether the record carries
 * a bid.
 */
package com.facebook.bidding.core.ad;

import android.content.Context;

import com.facebook.bidding.core.tracking.AdEventTracker;

public class AdInfo {
  private Context context;
  private String placementId;
  /**
   * This is a boxed Boolean, but the initializer and every constructor assign it, so getComplete
   * never returns null.
   */
  private Boolean complete = false;
  /**
   * Stays 0 when the record is built by the three-argument constructor.
   */
  private int rank = 0;
  private String format;
  private String sessionId;
  private String auctionId;

  private String bidToken;
  private String clickUrl;
  private String impressionUrl;
  private String landingUrl;
  private String creativeUrl;
  /**
   * Stays 0.0, with currency null, unless the bid-result constructor is used.
   */
  private double price;
  private String currency;

  AdInfo(
      Context context,
      String placementId,
      int rank,
      String format,
      String sessionId,
      String auctionId) {
    this.context = context;
    this.placementId = placementId;
    this.rank = rank;
    this.format = format;
    this.sessionId = sessionId;
    this.auctionId = auctionId;
    this.complete = false;
  }

  /**
   * Leaves rank at 0, and leaves format, sessionId and every bid field null.
   */
  AdInfo(Context context, String placementId, String auctionId) {
    this.context = context;
    this.placementId = placementId;
    this.auctionId = auctionId;
    this.complete = false;
  }

  /**
   * placementId is not taken here, so getPlacementId returns null for bid-result records.
   */
  AdInfo(
      Context context,
      String auctionId,
      String bidToken,
      String landingUrl,
      String format,
      double price,
      String currency,
      String creativeUrl,
      String impressionUrl,
      String clickUrl,
      int rank,
      String sessionId) {
    this.context = context;
    this.auctionId = auctionId;
    this.bidToken = bidToken;
    this.format = format;
    this.currency = currency;
    this.price = price;
    this.impressionUrl = impressionUrl;
    this.clickUrl = clickUrl;
    this.creativeUrl = creativeUrl;
    this.landingUrl = landingUrl;
    this.rank = rank;
    this.sessionId = sessionId;
    this.complete = true;
  }

  /**
   * impressionUrl is set only by the bid-result constructor, so records from the other two
   * constructors pass null. The same holds for clickUrl in recordClick.
   */
  public void recordImpression() {
    AdEventTracker.trackImpression(context, impressionUrl);
  }

  public void recordClick() {
    AdEventTracker.trackClick(context, clickUrl);
  }

  public Boolean getComplete() {
    return complete;
  }

  public String getFormat() {
    return format;
  }

  public String getLandingUrl() {
    return landingUrl;
  }

  public String getCreativeUrl() {
    return creativeUrl;
  }

  public double getPrice() {
    return price;
  }

  public String getPlacementId() {
    return placementId;
  }

  public String getAuctionId() {
    return auctionId;
  }

  public String getBidToken() {
    return bidToken;
  }

  public String getCurrency() {
    return currency;
  }

  public int getRank() {
      return rank;
  }

  public String getSessionId() {
      return sessionId;
  }

}
