/*
 * Declares abstract accessors for the three info-edit fragments: member nickname, bulletin and
 * attribute. There is no body here, so the instances come from a subclass.
 */
package com.ss.android.ugc.live.community.infoedit.di;

import com.ss.android.ugc.live.community.infoedit.ui.CircleAttributeEditFragment;
import com.ss.android.ugc.live.community.infoedit.ui.CircleBulletinEditFragment;
import com.ss.android.ugc.live.community.infoedit.ui.MemberNicknameEditFragment;

public abstract class InfoEditFragmentProviders {
    public abstract MemberNicknameEditFragment provideCircleMemberNicknameEditFragment();

    public abstract CircleBulletinEditFragment provideCircleBulletinEditFragment();

    public abstract CircleAttributeEditFragment provideCircleAttributeEditFragment();
}
