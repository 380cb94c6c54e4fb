/*
 * Declares three follow-tracking calls for another user's profile page: a bulk follow from the
 * recommend bar, a follow of the profile owner from a given position, and a follow of one
 * recommended user. Pos names the two positions the profile follow can come from.
 */
package com.ss.android.ugc.live.profile.moc;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.profile.userprofile.model.RecommendUserItem;

public interface IMocProfileFollowService extends BaseGuestMocService {

    void mocRecFollowAll(LightBlock block, BaseGuestMocService.UserStatus userStatus, RecommendUserItem user);

    void mocProfileFollow(LightBlock block, BaseGuestMocService.UserStatus userStatus, IMocProfileFollowService.Pos pos);

    void mocRecFollow(LightBlock block, BaseGuestMocService.UserStatus userStatus, RecommendUserItem user);

    /**
     * Each constant pairs a pos and a label. The implementation uses pos as the V3 module and the
     * legacy position, and label as the legacy event label; for example, OTHER_PROFILE_TOP gives
     * top_tab and other_profile_top.
     */
    enum Pos {
        OTHER_PROFILE("personal_info", "other_profile"),
        OTHER_PROFILE_TOP("top_tab", "other_profile_top");

        private String pos;
        private String label;

        public String getLabel() {
            return label;
        }

        public String getPos() {
            return pos;
        }

        Pos(String pos, String label) {
            this.pos = pos;
            this.label = label;
        }
    }
}
