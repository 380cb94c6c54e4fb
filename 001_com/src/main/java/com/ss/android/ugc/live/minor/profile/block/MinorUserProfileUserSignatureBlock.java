/*
 * Shows the profile user's signature with clickable mentions and a common-followers line,
 * refreshing both on every IUser emission. The signature shows its text with mention spans, shows
 * a placeholder when the signed-in user's own signature is empty, or is hidden when another user's
 * signature is empty. The common-followers line takes up to three non-empty names, picks a format
 * string by how many names were kept and by the stored total, and styles the name parts through
 * annotation spans in that string. The total is also stored as common_relation_cnt for other
 * readers of the block data.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.text.SpanFormatter;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.user.api.ICommonFriends;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.contacts.commonfollow.CommonFollowActivity;
import com.ss.android.ugc.live.profile.edit.EditProfileActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MinorUserProfileUserSignatureBlock extends InjectableBlock2 {
    @BindView(2131497666) TextView mCommonFollowTv;
    @BindView(2131498139) MentionTextView mUserSignature;

    @Inject IUserCenter userCenter;

    /**
     * Zero until the first user emission; onCommonFollowClick does nothing while it is zero.
     */
    private long userId;
    private String encryptedUserId;
    /**
     * Limits the mention show event to once per block instance, even when the user emits again.
     */
    private boolean mentionShown;

    @OnClick(2131498140)
    public void goEdit() {
        // The check reads the signed-in user, not the displayed one, and the edit screen opens
        // only when that signature is empty.
        if (TextUtils.isEmpty(userCenter.currentUser().getSignature())) {
            EditProfileActivity.newInstance(mContext, true);
        }
    }

    @OnClick(2131497666) public void onCommonFollowClick() {
        if (userId != 0) {
            CommonFollowActivity.startActivity(mContext, userId, encryptedUserId, getString(
                    "event_page"), "extended_info");
        }
    }

    @Override protected void onViewCreated() {
        ButterKnife.bind(this, mView);

        getObservableNotNull(IUser.class).subscribe((Consumer<IUser>) user -> {
            userId = user.getId();
            encryptedUserId = user.getEncryptedId();
            if (TextUtils.isEmpty(user.getSignature())) {
                // This is reference equality: the placeholder is shown only when the emitted
                // object is the very instance that currentUser returns.
                if (user == userCenter.currentUser()) {
                    mUserSignature.setText(R.string.kur);
                } else {
                    mUserSignature.setVisibility(View.GONE);
                }
            } else {
                mUserSignature.setVisibility(View.VISIBLE);
                mUserSignature.setText(user.getSignature());
                mUserSignature.setSpanColor(R.color.ad_);
                mUserSignature.setPosition(user.getAtUsers(),
                        0);
                mUserSignature.setOnSpanClickListener(new MentionTextView.OnSpanClickListener() {
                    @Override
                    public void onClick(View widget, TextExtraStruct textExtraStruct) {
                        // A mention tap opens the mentioned user's profile with empty strings for
                        // the remaining arguments and logs a click under my_profile.
                        UserProfileActivity.startActivity(mContext,
                                textExtraStruct.getUserId(),
                                textExtraStruct.getEncryptUserId(), "", "", "", "");
                        V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK)
                                .putEventPage("my_profile")
                                .submit("pm_myprofile_mention_click");
                    }
                });

                List<TextExtraStruct> textExtraStructList = user.getAtUsers();
                mUserSignature.setTextExtraList(user.getAtUsers());
                // The transparent highlight hides the tap flash on mention spans, and the mention
                // movement method is what lets those spans receive clicks.
                mUserSignature.setHighlightColor(ResourceUtils.getColor(android.R.color.transparent));
                mUserSignature.setMovementMethod(MentionMovementMethod.getInstance());

                // Logged only when the signature has at least one mention, and only the first
                // time.
                if (textExtraStructList != null && !textExtraStructList.isEmpty() && !mentionShown) {
                    V3Utils.newEvent().putEventType(V3Utils.TYPE.SHOW)
                            .putEventPage("my_profile")
                            .submit("pm_myprofile_mention_show");
                    mentionShown = true;
                }
            }
            // Runs for both empty and non-empty signatures.
            displayCommonFollowers(user.getCommonFriends());
        });
    }

    public void displayCommonFollowers(ICommonFriends commonFriends) {
        // A null holder, a null list or an empty list hides the line and stores a count of 0.
        if (commonFriends == null || commonFriends.getFriendsList() == null || commonFriends.getFriendsList().isEmpty()) {
            mCommonFollowTv.setVisibility(View.GONE);
            putData("common_relation_cnt", 0);
            return;
        }

        mCommonFollowTv.setVisibility(View.VISIBLE);

        // The stored count is the total, which can exceed the number of names in the list; the
        // three-name case below reads it back.
        putData("common_relation_cnt", commonFriends.getTotal());

        SpannableString res = null;
        int size = commonFriends.getFriendsList().size();
        List<String> displayNameList = new ArrayList<>();
        // Only the first three entries are examined and empty names among them are dropped, so a
        // list of [A, "", B, C] yields [A, B].
        for (int i = 0; i < Math.min(size, 3); ++i) {
            String displayName = commonFriends.getFriendsList().get(i);
            if (!TextUtils.isEmpty(displayName)) {
                displayNameList.add(displayName);
            }
        }

        switch (displayNameList.size()) {
            case 0:
                // With no usable names, res stays null, so the view is visible but shows no text.
                break;
            case 1:
                res = buildCommonFollowText(R.string.j1t,
                        displayNameList);
                break;
            case 2:
                res = buildCommonFollowText(R.string.j1v,
                        displayNameList);
                break;
            case 3:
                // Three names with a total of 5 use j1s; three names with a total of exactly 3 use
                // j1u.
                if (getInt("common_relation_cnt") > 3) {
                    res = buildCommonFollowText(R.string.j1s,
                            displayNameList);
                } else {
                    res = buildCommonFollowText(R.string.j1u,
                            displayNameList);
                }
                break;
            default:
                res = buildCommonFollowText(R.string.j1s,
                        displayNameList.subList(0, 3));
        }
        mCommonFollowTv.setText(res);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.n, parent, false);
    }

    private SpannableString buildCommonFollowText(int resId, List<String> displayNameList) {
        // The cast needs the string resource to carry markup, since getText returns a
        // SpannedString only in that case.
        SpannedString originFormatText = (SpannedString) mContext.getText(resId);
        // SpanFormatter fills in the name arguments while keeping the resource's spans, including
        // its Annotation markers.
        SpannedString source = SpanFormatter.format(originFormatText, displayNameList.toArray());
        SpannableString msp = new SpannableString(source);
        //找到设置的span,用text主体
        Object[] objects = msp.getSpans(0, msp.length(), Annotation.class);
        for (Object object : objects) {
            Annotation annotation = (Annotation) object;
            // Only annotations with key style and value user are restyled. Their start and end are
            // read from source, whose offsets match msp because msp is built from it.
            if ("style".equals(annotation.getKey()) && "user".equals(annotation.getValue())) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the style.
                msp.setSpan(new TextAppearanceSpan(mContext, R.style.mh0),
                        source.getSpanStart(annotation), source.getSpanEnd(annotation),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return msp;
    }
}
