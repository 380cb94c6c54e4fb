/*
 * Carries the data shown for one entry effect: user name, avatar, levels, honor and fan-club
 * details, plus the effect and resource configuration. Instances start from an id, a name and an
 * avatar URL and are filled in through setters, most of which return this so calls can be chained.
 * The boolean methods derive answers from that state without changing it. Three of them test the
 * effect config type, and two compare honorLevel with memberCount against level-dependent limits.
 */
package com.bytedance.android.livesdk.gift.effect.entry.e;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.message.model.EffectMessage;
import com.bytedance.android.livesdk.utils.ResourceHelper;

public class EffectEntryInfo {
    private long id;
    private String userName;
    private String userAvatarUrl;
    private ImageModel userAvatar;
    private String description;
    private int level;
    private int grade;
    private ImageModel userHonor;
    private int topDesc;
    private EffectMessage.EffectConfig effectConfig;
    private ResourceHelper.ResourceConfig resourceConfig;
    private String fansName;
    private long fansLevel;
    private ImageModel fansIcon;
    private int fansStatus;
    private String honorIconUrl;
    private String honorDesc;
    private int honorLevel;
    /**
     * Only the two match methods read it, comparing it with honorLevel; it has a setter but no
     * getter.
     */
    private int memberCount;

    public EffectEntryInfo(long id, String userName, String userAvatarUrl) {
        // Delegates to the four-argument constructor; every field not passed keeps its Java
        // default (null or 0) until a setter runs.
        this(id, userName, userAvatarUrl, "");
    }

    public EffectEntryInfo(long id, String userName, String userAvatarUrl, String description) {
        this.id = id;
        this.userName = userName;
        this.userAvatarUrl = userAvatarUrl;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public EffectMessage.EffectConfig getEffectConfig() {
        return effectConfig;
    }

    public ImageModel getFansIcon() {
        return fansIcon;
    }

    public long getFansLevel() {
        return fansLevel;
    }

    public String getFansName() {
        return fansName;
    }

    public int getFansStatus() {
        return fansStatus;
    }

    public int getGrade() {
        return grade;
    }

    public String getHonorDesc() {
        return honorDesc;
    }

    public String getHonorIconUrl() {
        return honorIconUrl;
    }

    public int getHonorLevel() {
        return honorLevel;
    }

    public long getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    /**
     * This flag and isEnableEnterAnim return a constant false and read no state.
     */
    public boolean isEcomBarrageMessage() {
        return false;
    }

    public boolean isEnableEnterAnim() {
        return false;
    }

    /**
     * True only when the config type is 5 or 7 and a resourceConfig has been set. For example,
     * type 5 without a call to setResourceConfig gives false, and a null config gives false before
     * the type is read.
     */
    public boolean hasResource() {
        // The predicates read the config through getEffectConfig rather than the field, so an
        // overriding getter changes their answers.
        EffectMessage.EffectConfig effectConfig = getEffectConfig();
        return effectConfig != null && ((effectConfig.getType() == 5 || effectConfig.getType() == 7)) && resourceConfig != null;
    }

    /**
     * A null config gives false; only type 3 gives true.
     */
    public boolean isActivityEnterMessage() {
        EffectMessage.EffectConfig effectConfig = getEffectConfig();
        return effectConfig != null && effectConfig.getType() == 3;
    }

    /**
     * Starts from true and narrows by honorLevel; memberCount matters only for levels 6 to 9.
     */
    public boolean isHonorLevelMatchMemberCount() {
        boolean isShow = true;
        // Below 6 is always false and above 9 always true, whatever memberCount is.
        if (honorLevel < 6) {
            isShow = false;
        } else if (honorLevel > 9) {
            isShow = true;
        } else {
            // Each level from 6 to 9 has an exclusive member limit: 1000 for 6, 10000 for 7 and 8,
            // and 100000 for 9. For example, level 7 with 9999 members returns true, and with
            // 10000 members returns false.
            switch (honorLevel) {
                case 6:
                    if (memberCount >= 1000) {
                        isShow = false;
                    } else {
                        isShow = true;
                    }
                    break;
                case 7:
                case 8:
                    if (memberCount >= 10000) {
                        isShow = false;
                    } else {
                        isShow = true;
                    }
                    break;
                case 9:
                    if (memberCount >= 100000) {
                        isShow = false;
                    } else {
                        isShow = true;
                    }
                    break;
                default:
                    break;
            }
        }
        return isShow;
    }

    /**
     * True for any type from 3 to 8, so every config that passes isActivityEnterMessage or the
     * type test in hasResource also passes here; a null config gives false.
     */
    public boolean isSpecialEnterMessage() {
        EffectMessage.EffectConfig effectConfig = getEffectConfig();
        return effectConfig != null && (
                effectConfig.getType() == 3
                        || effectConfig.getType() == 4
                        || effectConfig.getType() == 5
                        || effectConfig.getType() == 6
                        || effectConfig.getType() == 7
                        || effectConfig.getType() == 8
        );
    }

    /**
     * Follows the same pattern as isHonorLevelMatchMemberCount with different bands. Below 10
     * gives false and 35 and up gives true. In between, memberCount must stay under 100 for levels
     * 10 to 19, under 500 for 20 to 27 and under 1000 for 28 to 34.
     */
    public boolean isXtHonorLevelMatchMemberCount() {
        boolean isShow = true;
        if (honorLevel < 10) {
            isShow = false;
        } else if (honorLevel >= 35) {
            isShow = true;
        } else if (honorLevel < 20) {
            if (memberCount >= 100) {
                isShow = false;
            } else {
                isShow = true;
            }
        } else if (honorLevel < 28) {
            // For example, honorLevel 25 with 499 members gives true, and with 500 members gives
            // false.
            if (memberCount >= 500) {
                isShow = false;
            } else {
                isShow = true;
            }
        } else {
            if (memberCount >= 1000) {
                isShow = false;
            } else {
                isShow = true;
            }
        }
        return isShow;
    }

    public EffectEntryInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public EffectEntryInfo setEffectConfig(EffectMessage.EffectConfig effectConfig) {
        this.effectConfig = effectConfig;
        return this;
    }

    public EffectEntryInfo setFansIcon(ImageModel fansIcon) {
        this.fansIcon = fansIcon;
        return this;
    }

    public EffectEntryInfo setFansLevel(long fansLevel) {
        this.fansLevel = fansLevel;
        return this;
    }

    public EffectEntryInfo setFansName(String fansName) {
        this.fansName = fansName;
        return this;
    }

    public EffectEntryInfo setFansStatus(int fansStatus) {
        this.fansStatus = fansStatus;
        return this;
    }

    public EffectEntryInfo setGrade(int grade) {
        this.grade = grade;
        return this;
    }

    public EffectEntryInfo setHonorDesc(String honorDesc) {
        this.honorDesc = honorDesc;
        return this;
    }

    public EffectEntryInfo setHonorIconUrl(String honorIconUrl) {
        this.honorIconUrl = honorIconUrl;
        return this;
    }

    public EffectEntryInfo setHonorLevel(int honorLevel) {
        this.honorLevel = honorLevel;
        return this;
    }

    public EffectEntryInfo setId(long id) {
        this.id = id;
        return this;
    }

    public EffectEntryInfo setLevel(int level) {
        this.level = level;
        return this;
    }

    /**
     * Unlike most setters here, this one and setResourceConfig return void, so they end a chain of
     * calls.
     */
    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setResourceConfig(ResourceHelper.ResourceConfig resourceConfig) {
        this.resourceConfig = resourceConfig;
    }

    public EffectEntryInfo setTopDesc(int topDesc) {
        this.topDesc = topDesc;
        return this;
    }

    public EffectEntryInfo setUserAvatar(ImageModel userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public EffectEntryInfo setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
        return this;
    }

    public EffectEntryInfo setUserHonor(ImageModel userHonor) {
        this.userHonor = userHonor;
        return this;
    }

    public EffectEntryInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public ResourceHelper.ResourceConfig getResourceConfig() {
        return resourceConfig;
    }

    public int getTopDesc() {
        return topDesc;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public ImageModel getUserAvatar() {
        return userAvatar;
    }

    public ImageModel getUserHonor() {
        return userHonor;
    }

    public String getUserName() {
        return userName;
    }
}
