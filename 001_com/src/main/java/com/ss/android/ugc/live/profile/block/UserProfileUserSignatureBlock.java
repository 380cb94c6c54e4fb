/*
 * Shows a user's signature with clickable @mentions, plus a line naming up to three followers the
 * viewer has in common with that user. onViewCreated subscribes to the IUser stream and stores the
 * user's id and encrypted id for later clicks. It then fills in the signature and calls
 * displayCommonFollowers. displayCommonFollowers publishes the total under "common_relation_cnt"
 * and reads it back to choose the three-name wording. buildCommonFollowText fills a styled string
 * template with the names and restyles the ranges annotated as users. Tapping the common-follow
 * line opens the full list for the stored user.
 */
package com.ss.android.ugc.live.profile.block;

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
import com.ss.android.ugc.core.text.SpanFormatter;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.at.MentionTextView;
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserProfileUserSignatureBlock extends InjectableBlock2 {

    @BindView(R.id.h3d)
    MentionTextView mUserSignature;
    @BindView(R.id.gtk)
    TextView mCommonFollowTv;

    @Inject
    IUserCenter userCenter;

    /**
     * Stays 0 until the first user arrives; onCommonFollowClick ignores taps until then.
     */
    private long userId;
    private String encryptedId;
    /**
     * Allows one mention-show event per block instance, even when the same user is emitted again.
     */
    private boolean mentionEventShown;//是否显示过mention提及的事件

    @OnClick(R.id.h3e)
    public void goEdit() {
        // Checks the logged-in user's signature, not the displayed user's. If the logged-in user
        // already has a signature, the tap does nothing.
        if (TextUtils.isEmpty(userCenter.currentUser().getSignature())) {
            EditProfileActivity.newInstance(mContext, true);
        }
    }

    @OnClick(R.id.gtk)
    public void onCommonFollowClick() {
        if(userId == 0){
            return;
        }

        // The page name stored in the shared block data is passed on as the source of the
        // common-follow screen.
        String from = getString("event_page");
        CommonFollowActivity.startActivity(mContext, userId, encryptedId, from, "extended_info");
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        getObservableNotNull(IUser.class).subscribe(user -> {
            userId = user.getId();
            encryptedId = user.getEncryptedId();
            if (TextUtils.isEmpty(user.getSignature())) {
                // This is a reference comparison. The kur placeholder appears only when the
                // emitted object is the very instance returned by currentUser(); any other user
                // with an empty signature has the view hidden.
                if (user == userCenter.currentUser()) {
                    mUserSignature.setText(R.string.kur);
                } else {
                    mUserSignature.setVisibility(View.GONE);
                }
            } else {
                mUserSignature.setVisibility(View.VISIBLE);
                mUserSignature.setText(user.getSignature());
                mUserSignature.setSpanColor(R.color.ad_);
                mUserSignature.setPosition(user.getAtUsers(), 0);
                // Tapping a mention opens that user's profile from the span's ids and logs a click
                // event.
                mUserSignature.setOnSpanClickListener(new MentionTextView.OnSpanClickListener() {
                    @Override
                    public void onClick(View view, TextExtraStruct textExtraStruct) {
                        UserProfileActivity.startActivity(mContext, textExtraStruct.getUserId(), textExtraStruct.getEncryptUserId(),
                                "", "", "", "");
                        V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK)
                                .putEventPage("my_profile")
                                .submit("pm_myprofile_mention_click");
                    }
                });
                List<TextExtraStruct> mTextExtraStructList = user.getAtUsers();
                mUserSignature.setTextExtraList(user.getAtUsers());
                // A transparent highlight keeps a tapped span from being tinted.
                mUserSignature.setHighlightColor(ResourceUtils.getColor(android.R.color.transparent));
                mUserSignature.setMovementMethod(MentionMovementMethod.getInstance());
                // The show event needs a non-empty mention list and fires at most once, guarded by
                // mentionEventShown.
                if (mTextExtraStructList != null && !mTextExtraStructList.isEmpty() && !mentionEventShown) {
                    V3Utils.newEvent().putEventType(V3Utils.TYPE.SHOW)
                            .putEventPage("my_profile")
                            .submit("pm_myprofile_mention_show");
                    mentionEventShown = true;
                }
            }
            // Runs for every emitted user, whether or not a signature is set.
            displayCommonFollowers(user.getCommonFriends());
        });

    }

    /**
     * A null or empty list hides the line and publishes 0. Otherwise the line is shown and the
     * server total is published; that total can exceed the list size. Only the first three entries
     * are examined, and empty names are skipped. For example, ["a", "", "b", "c"] gives ["a",
     * "b"], which uses the j1v template.
     */
    public void displayCommonFollowers(ICommonFriends commonFriends) {
        if (commonFriends == null || commonFriends.getFriendsList() == null
                || commonFriends.getFriendsList().isEmpty()) {
            mCommonFollowTv.setVisibility(View.GONE);
            putData("common_relation_cnt", 0);
            return;
        }

        mCommonFollowTv.setVisibility(View.VISIBLE);
        putData("common_relation_cnt", commonFriends.getTotal());
        List<String> commonFollowers = new ArrayList<>();
        int count = commonFriends.getFriendsList().size();
        int follwerNum = Math.min(count, 3);
        for (int i = 0; i < follwerNum; i++) {
            String name = commonFriends.getFriendsList().get(i);
            if (!TextUtils.isEmpty(name)) {
                commonFollowers.add(name);
            }
        }

        SpannableString str = null;

        // The number of kept names picks the template. With zero names, str stays null, so the
        // text is cleared while the view stays visible.
        switch (commonFollowers.size()) {
            case 0:
                break;
            case 1:
                str = buildCommonFollowText(R.string.j1t, commonFollowers);
                break;
            case 2:
                str = buildCommonFollowText(R.string.j1v, commonFollowers);
                break;
            case 3:
                // getInt reads back the total stored just above. With three names, a total of 5
                // picks j1s and a total of 3 picks j1u, so the wording can show whether more
                // people exist beyond the three.
                str = getInt("common_relation_cnt") > 3 ? buildCommonFollowText(R.string.j1s, commonFollowers) : buildCommonFollowText(R.string.j1u, commonFollowers);
                break;
            default:
                str = buildCommonFollowText(R.string.j1s, commonFollowers.subList(0, 3));
        }

        mCommonFollowTv.setText(str);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ie0, container, false);
    }

    /**
     * The cast needs the resource to be styled text (here, carrying the annotation tags read
     * below); getText on a plain string would not return a SpannedString.
     */
    private SpannableString buildCommonFollowText(int textRes, List<String> commonFollowers) {
        SpannedString text = (SpannedString) mContext.getText(textRes);

        SpannedString spannedString = SpanFormatter.format(text, commonFollowers.toArray());
        // The formatted text is copied into a SpannableString so that new spans can be added. The
        // copy keeps the same offsets, so the span bounds read from spannedString still apply to
        // it.
        SpannableString spannableString = new SpannableString(spannedString);

        Annotation[] annotations = spannableString.getSpans(0,
                spannableString.length(),
                Annotation.class);

        for (Annotation anno : annotations) {
            // Only annotations with key "style" and value "user" get the text appearance; every
            // other annotation is left as it is.
            if ("style".equals(anno.getKey())) {
                if ("user".equals(anno.getValue())) {
                    spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.mh0), spannedString.getSpanStart(anno),
                            spannedString.getSpanEnd(anno),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return spannableString;
    }
}
