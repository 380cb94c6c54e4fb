/*
 * A variant of its parent sync block that adds avatar and user-name views, leaves onUserUpdated
 * empty and reports "moment" as its event page.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.user.api.IUser;

public class DialogSyncAwemeBlock extends AwemeSyncBlock {
    @BindView(R.layout.hfb)
    ImageView avatar;

    @BindView(2131498124)
    TextView userName;

    @Override
    protected void onUserUpdated(IUser user) {
    }

    @Override
    protected String getEventPage() {
        return "moment";
    }
}
