/*
 * Shows the current user's chat restriction as a text label and opens ChatRestrictionActivity when
 * the label is tapped. The label is set once from the current user and again on every user change
 * event. Clicks are throttled before the activity is started.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;
import com.ss.android.ugc.live.manager.privacy.chat.ChatRestrictionActivity;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ChatRestrictionRangeBlock extends InjectableBlock2 {
    @BindView(2131496874)
     TextView textView;
    @Inject
     IUserCenter userCenter;
    @Inject
     PrivacyManager privacySettingManager;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i21, container, false);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Must run before the subscriptions below, which read textView.
        ButterKnife.bind(this, getView());
        register(userCenter.currentUserStateChange()
                .map(userEvent -> userEvent.getUser())
                .subscribe(user -> bindRestriction(user)));
        // Fills the label immediately instead of waiting for the first change event.
        bindRestriction(userCenter.currentUser());
        // Drops clicks that arrive within 500 microseconds of the last accepted one.
        RxView.clicks(textView)
                .throttleFirst(500, TimeUnit.MICROSECONDS)
                .subscribe(o -> {
                    ChatRestrictionActivity.start(getActivity());
                });
    }

    /**
     * Codes 1 and 2 each get their own string. Any other code, such as 0 or 3, sets empty text, so
     * the label is cleared instead of keeping an earlier value.
     */
    private void bindRestriction(IUser user) {
        if (user.getChatRestriction() == 1) {
            textView.setText(ResourceUtils.getString(R.string.iln));
        } else if (user.getChatRestriction() == 2) {
            textView.setText(ResourceUtils.getString(R.string.jze));
        } else {
            textView.setText("");
        }
    }
}
