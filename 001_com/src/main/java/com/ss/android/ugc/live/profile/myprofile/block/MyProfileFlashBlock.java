/*
 * Shows a profile cell filled from the user's flash cell info and opens that info's URL when
 * tapped. Every emitted user is stored. The cell is shown with the info's text and title only when
 * the info, URL and text are all present, and is hidden otherwise. The tap handler reads the
 * stored user again, so it acts on the latest emission.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.FlashCellInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.widget.ProfileCellItem;
import com.ss.android.ugc.live.schema.SchemaHelper;

public class MyProfileFlashBlock extends InjectableBlock2 {

    @BindView(R.id.av7)
    ProfileCellItem flashCellItem;

    /**
     * Last user received; it stays null until the first emission, which the tap handler checks
     * for.
     */
    IUser user;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        getObservableNotNull(IUser.class).subscribe(user -> {
            this.user = user;
            FlashCellInfo info =  user.getFlashCellInfo();
            // Only the info, URL and text are required; the title is set as given.
            if (info == null || info.getUrl() == null || info.getText() == null) {
                flashCellItem.setVisibility(View.GONE);

            } else  {
                flashCellItem.setVisibility(View.VISIBLE);
                flashCellItem.setDesc(info.getText());
                flashCellItem.setTitle(info.getTitle());
            }

        });
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.c0t, parent, false);
    }

    @OnClick(R.id.av7)
    public void jumpToFlash() {
        // A tap before any user has arrived, or with no activity, does nothing.
        if (getActivity() == null || user == null) {
            return;
        }

        FlashCellInfo info =  user.getFlashCellInfo();
        // The URL is checked again on the stored user; the text is not needed to navigate.
        if (info == null || info.getUrl() == null) {
            return;
        }

        SchemaHelper.openScheme(getActivity(), info.getUrl(), "");
    }

}
