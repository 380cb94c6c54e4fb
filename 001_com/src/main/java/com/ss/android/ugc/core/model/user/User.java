/*
 * Derives user-facing answers from the raw fields and nested objects held by BaseUser: block and
 * visitor flags, follower counts, organization or enterprise account kinds, minor-control limits
 * and a localized gender label. Most getters guard against a missing nested object by returning
 * false, 0 or a default instead of failing. A few values are fixed here regardless of data, and
 * the request id and log payload start as empty strings, not null.
 */
package com.ss.android.ugc.core.model.user;

import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class User extends BaseUser {

  /**
   * Empty by default so callers that read it before any setter runs get "" rather than null.
   */
  String logPb = "";
  private boolean isRefuseSyncPlatformDialog;
  private long oldId;
  private String oldEncryptedId;
  String requestId = "";

  /**
   * Always reports 0, whatever the underlying data holds.
   */
  @Override
  public int getHasPrivateItem() {
    return 0;
  }

  @Override
  public String getLogPb() {
    return this.logPb;
  }

  @Override
  public long getOldUserId() {
    return this.oldId;
  }

  @Override
  public String getRequestId() {
    return this.requestId;
  }

  @Override
  public String getSecOldUserId() {
    return this.oldEncryptedId;
  }

  @Override
  public boolean isFoldStrangerChat() {
    return true;
  }

  @Override
  public boolean isRefuseSyncPlatformDialog() {
    return false;
  }

  /**
   * Only a status of exactly 1 counts as blocked; any other value, including unknown ones, reads
   * as not blocked.
   */
  @Override
  public boolean isCurrentUserBlockUser() {
    return blockStatus == 1;
  }

  @Override
  public boolean isCurrentUserBlockedByUser() {
    return blockedByStatus == 1;
  }

  @Override
  public boolean isVisitorAccount() {
    return accountType == 1;
  }

  @Override
  public int getClusterFollowerCount() {
    // Non-positive counts collapse to -1, so 0 and -5 both come back as -1, which getFollowerCount
    // treats as "no cluster count".
    return clusterFollowerCount > 0 ? clusterFollowerCount : -1;
  }

  @Override
  public String getEncryptedId() {
    // Never returns null: a null or empty id both become "".
    return TextUtils.isEmpty(encryptedId) ? "" : encryptedId;
  }

  @Override
  public Integer getFavoritePermission() {
    // A missing permission defaults to 1; otherwise the base class value is returned.
    return favoritePermission == null ? Integer.valueOf(1) : super.getFavoritePermission();
  }

  @Override
  public String getIdStr() {
    return String.valueOf(getId());
  }

  @Override
  public boolean isEnableShowCommerceSaleItem() {
    return commerceInfo != null && commerceInfo.isEnableShowCommerceSaleItem();
  }

  @Override public boolean isEnableShowCommerceSaleLive() {
    return commerceInfo != null && commerceInfo.isEnableShowCommerceSaleLive();
  }

  @Override public boolean isRealNameVerified() {
    // Any non-zero status counts as verified, not just one particular value.
    return getRealNameVerifyStatus() != 0;
  }

  @Override public boolean isRegisterFromHotsoon() {
    return "hotsoon".equals(registerFrom);
  }

  /**
   * This check and the wallet check below test the same condition, minor-control status 1, so they
   * always agree.
   */
  @Override public boolean childrenManagerForbidCreateLiveRoom() {
    return getMinorControlInfo() != null
        && getMinorControlInfo().getMinorControlStatus()
        == 1;
  }

  @Override public boolean childrenManagerForbidWalletFunctions() {
    return getMinorControlInfo() != null
        && getMinorControlInfo().getMinorControlStatus()
        == 1;
  }

  @Override public long getFollowerCount() {
    // A positive cluster count wins over stats. With cluster count 0 and stats reporting 120 the
    // result is 120; with cluster count 0 and no stats the -1 sentinel is returned unchanged.
    int clusterFollowerCount = getClusterFollowerCount();
    if (clusterFollowerCount <= 0 && getStats() != null) {
      return getStats().getFollowerCount();
    }
    return clusterFollowerCount;
  }

  @Override public long getFollowingCount() {
    if (getStats() != null) {
      return getStats().getFollowingCount();
    }
    return 0;
  }

  @Override public boolean isBindEnt() {
    OrgEntBindInfo orgEntBindInfo = getOrgEntBindInfo();
    return orgEntBindInfo != null
        && orgEntBindInfo.getType()
        == 1;
  }

  @Override public boolean isBindOrg() {
    OrgEntBindInfo orgEntBindInfo = getOrgEntBindInfo();
    return orgEntBindInfo != null
        && orgEntBindInfo.getType()
        == 2;
  }

  @Override public boolean isBindOrgEnt() {
    OrgEntBindInfo orgEntBindInfo = getOrgEntBindInfo();
    // Needs both a positive raw user id and a non-empty name; a bind info with only one of them is
    // not treated as bound.
    return orgEntBindInfo != null
        && orgEntBindInfo.getRawUserId()
        > 0
        && !TextUtils.isEmpty(orgEntBindInfo.getName());
  }

  @Override public boolean isEntAccount() {
    OrgEntInfo orgEntInfo = getOrgEntInfo();
    return orgEntInfo != null
        && orgEntInfo.getType()
        == 1;
  }

  /**
   * Uses the same type-1 test as isEntAccount, so the two methods always give the same answer.
   */
  @Override public boolean isEnterpriseVerifiedAccount() {
    OrgEntInfo orgEntInfo = getOrgEntInfo();
    return orgEntInfo != null
        && orgEntInfo.getType()
        == 1;
  }

  @Override public boolean isMerchantAccount() {
    OrgEntInfo orgEntInfo = getOrgEntInfo();
    return orgEntInfo != null
        && orgEntInfo.getType()
        == 3;
  }

  @Override public boolean isOrgEntAccount() {
    OrgEntInfo orgEntInfo = getOrgEntInfo();
    if (orgEntInfo == null) {
      return false;
    }
    long type = orgEntInfo.getType();
    // Accepts exactly types 1, 2 and 3, the union of the enterprise, organization and merchant
    // checks.
    return type
        == 2
        || type
        == 1
        || type
        == 3;
  }

  @Override public boolean isOrganizationAccount() {
    OrgEntInfo orgEntInfo = getOrgEntInfo();
    return orgEntInfo != null
        && orgEntInfo.getType()
        == 2;
  }

  @Override public boolean notFollowed() {
    // Status 0 and status 4 both count as not followed; every other status counts as followed.
    return getFollowStatus()
        == 0
        || getFollowStatus()
        == 4;
  }

  @Override public String getGenderString() {
    String mGender = "";
    // Only codes 1, 2 and 3 map to string resources; any other code, including 0, falls through
    // and returns "".
    switch (gender) {
      case 1:
        mGender = ResourceUtils.getString(R.string.jvt);
        break;
      case 2:
        mGender = ResourceUtils.getString(R.string.ja5);
        break;
      case 3:
        mGender = ResourceUtils.getString(R.string.k59);
        break;
    }
    return mGender;
  }

  @Override
  public void setLogPb(String logPb) {
    this.logPb = logPb;
  }

  public void setOldUserId(long oldUserId) {
    this.oldId = oldUserId;
  }

  public void setRefuseSyncPlatformDialog(boolean refuseSyncPlatformDialog) {
    isRefuseSyncPlatformDialog = refuseSyncPlatformDialog;
  }

  @Override
  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public void setSecOldUserId(String oldEncryptedId) {
    this.oldEncryptedId = oldEncryptedId;
  }

  @Override
  public void setShareWithAvatar(boolean allowShareWithAvatar) {
    // Delegates to the base class setter, so both names update the same state.
    setAllowShareWithAvatar(allowShareWithAvatar);
  }
}
