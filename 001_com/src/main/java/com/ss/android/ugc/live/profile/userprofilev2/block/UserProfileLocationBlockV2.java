/*
 * Profile header block that fills a flow layout with icon-and-text badges (city, gender,
 * verification, honor level, medal, family, optional location prompt) plus two rank containers,
 * and rebinds them all whenever the block's IUser observable emits. onViewCreated builds the badge
 * views once and adds them in a fixed order, then the subscriber stores the latest user and runs
 * each bind method, which fills or hides its badge. The stored user and the verifyType picked by
 * bindVerify are read later by the click handlers. setSelfPage must be called before
 * onViewCreated, since the location badge is added only if selfPage is already true then.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.FamilyInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.FrescoHelper;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.ui.flamerank.FlameRankViewHolder;
import com.ss.android.ugc.live.flash.info.FlashRankingRenderer;
import com.ss.android.ugc.live.profile.edit.EditProfileActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.profile.userprofilev2.util.UserRankUtils;
import com.ss.android.ugc.live.profile.userprofilev2.widget.IconTextView;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils;
import com.ss.android.ugc.live.widget.FlowLayout;

import javax.inject.Inject;

public class UserProfileLocationBlockV2 extends InjectableBlock2 {
    @BindView(2131498168)
    FlowLayout layout;

    @Inject
    IUserCenter userCenter;
    @Inject FlashRankingRenderer flashRankingManager;

    IconTextView cityView;
    IconTextView genderView;
    IconTextView verifyView;
    IconTextView honorView;
    IconTextView medalView;
    IconTextView locationView;
    IconTextView familyView;

    private FlameRankViewHolder flameRankView;
    private FrameLayout flameRankContainer;

    FrameLayout flashRankContainer;

    private IUser user;
    private int verifyType;

    private boolean selfPage;
    private boolean certifiedShown;

    /**
     * Click event for the verification badge, sent on every non-special click whatever the
     * verifyType.
     */
    private void trackCertifiedClick() {
        V3Utils.newEvent().put("event_page", "other_profile").submit("pm_certified_click");
    }

    /**
     * The certifiedShown latch stays true after the first time the badge is seen visible, so the
     * show event fires at most once per block instance even though every user emission calls this.
     */
    private void trackCertifiedShow() {
        if (verifyView.getVisibility() == View.VISIBLE && !certifiedShown) {
            certifiedShown = true;
            V3Utils.newEvent().put("event_page", "other_profile").submit("pm_certified_show");
        }
    }

    @Override protected void onViewCreated() {
        ButterKnife.bind(this, mView);

        cityView = new IconTextView(getContext());
        genderView = new IconTextView(getContext());
        verifyView = new IconTextView(getContext());
        // Verification text is kept to one line of at most 20 ems, cut with an ellipsis at the
        // end, so long reasons or names don't wrap inside the badge row.
        verifyView.getText().setMaxEms(20);
        verifyView.getText().setSingleLine();
        verifyView.getText().setEllipsize(TextUtils.TruncateAt.END);
        honorView = new IconTextView(getContext());
        medalView = new IconTextView(getContext());
        locationView = new IconTextView(getContext());
        familyView = new IconTextView(getContext());
        flashRankContainer = new FrameLayout(mContext);
        // The flash rank container is centered vertically in its row, with 4dp margins above and
        // below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMargins(0, ResourceUtils.dp2Px(4.0F), 0, ResourceUtils.dp2Px(4.0F));
        flashRankContainer.setLayoutParams(params);
        // Add order is the visual order in the flow layout: city, gender, verify, honor, medal,
        // family, flash rank, then the optional location badge, then the flame rank container
        // last.
        layout.addView(cityView);
        layout.addView(genderView);
        layout.addView(verifyView);
        layout.addView(honorView);
        layout.addView(medalView);
        layout.addView(familyView);
        layout.addView(flashRankContainer);
        // selfPage is read at view creation, so calling setSelfPage later won't attach the
        // location badge; bindLocation checks the same condition and so only touches the badge
        // when it is attached.
        if (selfPage && AppConfig2.IS_I18N) {
            layout.addView(locationView);
        }

        flameRankContainer = new FrameLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, ResourceUtils.dp2Px(4.0F), 0, ResourceUtils.dp2Px(4.0F));
        flameRankContainer.setLayoutParams(lp);
        layout.addView(flameRankContainer);

        // Listeners are set once here; the handlers read the user field, so they act on whichever
        // user was bound last.
        verifyView.setOnClickListener(view -> onClickVerifyLayout());

        honorView.setOnClickListener(view -> onClickPayLevelLayout());

        familyView.setOnClickListener(view -> onClickVigoFamilyLayout());

        // Each IUser emission first stores the user, which bindVerify and the click handlers rely
        // on, then refreshes every badge; the error callback is empty, so stream errors are
        // ignored.
        register(getObservableNotNull(IUser.class).subscribe(user -> {
            this.user = user;
            bindCity(user.getCity());
            bindGender(user);
            bindVerify(user);
            bindHonorLevel(user);
            bindMedal(user);
            bindFlashRanking(user);
            bindFlameRank(user);
            bindLocation(user);
            bindFamily(user);
        }, throwable -> { }));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.idi, parent, false);
    }

    /**
     * Returns this for chaining; see the note at view creation on when it must be called.
     */
    public UserProfileLocationBlockV2 setSelfPage(boolean selfPage) {
        this.selfPage = selfPage;
        return this;
    }

    /**
     * Ignored when ClickGuard reports a double click for this view id, so a quick second tap
     * doesn't open the edit screen twice.
     */
    void onClickEditProfile(View view) {
        if (!ClickGuard.isDoubleClick(view.getId())) {
            EditProfileActivity.newInstance(getContext());
        }
    }

    /**
     * Three outcomes: special verification shows a remote icon and the honor verify name; a
     * resource id of -1 hides the badge; any other id sets the local icon and, for four known ids,
     * a verifyType and text. Mapping: cv3 gives 2 with the verified reason or a default string,
     * cv1 gives 5 with the bound enterprise name if isBindEnt else 3 with the org name, cv5 gives
     * 4 with the bound enterprise name, xg gives 6 with the profession name. Example: cv1 with
     * isBindEnt true yields 5, so a click opens the bound account's profile.
     */
    private void bindVerify(final IUser user) {
        int res = UserRankUtils.getVerifyResId(user);
        if (UserVerifyUtils.isSpecialVerify(user)) {
            verifyView.setVisibility(View.VISIBLE);
            FrescoHelper.load(UserVerifyUtils.getSpVerify(user)).into(verifyView.icon);
            verifyView.getText().setText(user.getHonorVerify().getName());
        } else if (res == -1) {
            verifyView.setVisibility(View.GONE);
        } else {
            verifyView.getIcon().setImageResource(res);
            if (res == R.drawable.cv3) {
                verifyType = 2;
                String reason = user.getHotSoonVerifiedReason();
                if (TextUtils.isEmpty(reason)) {
                    verifyView.getText().setText(ResourceUtils.getString(R.string.jie));
                } else {
                    verifyView.getText().setText(reason);
                }
            } else if (res == R.drawable.cv1) {
                if (user.isBindEnt()) {
                    verifyType = 5;
                    // this.user was assigned just before bindVerify in the subscriber, so it is
                    // the same object as the parameter here.
                    bindEntName(this.user.getOrgEntBindInfo() != null ? this.user.getOrgEntBindInfo().getName() : null);
                } else {
                    verifyType = 3;
                    bindEntName(this.user.getOrgEntInfo() != null ? this.user.getOrgEntInfo().getName() : null);
                }
            } else if (res == R.drawable.cv5) {
                verifyType = 4;
                if (user.getOrgEntBindInfo() != null) {
                    verifyView.getText().setText(user.getOrgEntBindInfo().getName());
                }
            } else if (res == R.drawable.xg) {
                verifyType = 6;
                if (!TextUtils.isEmpty(user.getProfessionName())) {
                    verifyView.getText().setText(user.getProfessionName());
                }
            }
            verifyView.setVisibility(View.VISIBLE);
        }
        // Runs after visibility is settled, so the show event only fires when the badge ended up
        // visible.
        trackCertifiedShow();
    }

    /**
     * Special verification opens the honor verify scheme. Otherwise verifyType decides: 4 or 5
     * open the profile of the bound enterprise account and send two enter_profile events, while 2,
     * 3 or 6 open the HOTSOON_VERIFY_URL setting only when it is non-empty. The two groups don't
     * overlap, so at most one of them runs, and the click event is sent in every non-special case.
     */
    public void onClickVerifyLayout() {
        if (UserVerifyUtils.isSpecialVerify(user)) {
            SchemaHelper.openScheme(getContext(), user.getHonorVerify().getSchemeUrl(), "");
        } else {
            if (verifyType == 4 || verifyType == 5) {
                // userId -> rawUserId
                long raw_userId = user.getOrgEntBindInfo().getRawUserId();
                // Request id and log_pb come from the block's string data and are passed on to the
                // opened profile and to both events.
                UserProfileActivity.startActivity(mContext, raw_userId, "personal_info", "other_profile", getString("request_id"), getString("log_pb"));
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile").putModule("personal_info").putEnterFrom(getString("enter_from")).putSource(getString("source")).putUserId(raw_userId).putRequestId(getString("request_id")).putLogPB(getString("log_pb")).compatibleWithV1().submit("enter_profile");
                EventFactory.newEvent("other_profile", "personal_info", raw_userId).logPB(getString("log_pb")).source(getString("source")).requestId(getString("request_id")).submit();
            } if ((verifyType == 2 || verifyType == 3|| verifyType == 6) && !TextUtils.isEmpty(SettingKeys2.HOTSOON_VERIFY_URL.getValue())) {
                SchemaHelper.openScheme(getContext(), SettingKeys2.HOTSOON_VERIFY_URL.getValue(), null);
            }
            trackCertifiedClick();
        }
    }

    /**
     * The name is passed through getDisplayEntName first; an empty result leaves whatever text the
     * badge already had.
     */
    private void bindEntName(String name) {
        name = UserRankUtils.getDisplayEntName(name);
        if (!TextUtils.isEmpty(name)) {
            verifyView.getText().setText(name);
        }
    }

    /**
     * Visibility depends on the special id being non-empty, while the image itself comes from
     * getMedal, loaded at 50 by 50.
     */
    private void bindMedal(IUser user) {
        if (!TextUtils.isEmpty(user.getSpecialId())) {
            medalView.setVisibility(View.VISIBLE);
            FrescoHelper.bindImage(medalView.getIcon(), user.getMedal(), 50, 50);
        } else {
            medalView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty city hides the badge; otherwise the city text and the fixed icon are set.
     */
    private void bindCity(String city) {
        if (!TextUtils.isEmpty(city)) {
            cityView.setVisibility(View.VISIBLE);
            cityView.getText().setText(city);
            cityView.getIcon().setImageResource(R.drawable.cw4);
        } else {
            cityView.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden entirely on IS_FG builds, and for a missing honor or a level below 1. Otherwise the
     * local drawable is set first and the remote icon is loaded over it; the text formats the
     * level into string ltf, so level 7 passes 7 as the format argument.
     */
    private void bindHonorLevel(IUser user) {
        if (AppConfig2.IS_FG) {
            honorView.setVisibility(View.GONE);
            return;
        }
        if (user == null || user.getUserHonor() == null || user.getUserHonor().getLevel() < 1) {
            honorView.setVisibility(View.GONE);
        } else {
            int level = user.getUserHonor().getLevel();
            honorView.getIcon().setImageResource(R.drawable.byc);
            FrescoHelper.bindImage(honorView.getIcon(), user.getUserHonor().getNewLiveIcon(), 50, 50);
            honorView.getText().setText(ResourceUtils.getString(R.string.ltf, level));
            honorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown only on I18N builds and only for gender 1 or 2, each with its own text and icon; 0,
     * negative and any other value hide it.
     */
    private void bindGender(IUser user) {
        if (!AppConfig2.IS_I18N) {
            genderView.setVisibility(View.GONE);
            return;
        }
        if (user.getGender() == 1) {
            genderView.setVisibility(View.VISIBLE);
            genderView.getText().setText(R.string.jvt);
            genderView.getIcon().setImageResource(R.drawable.vx);
        } else if (user.getGender() == 2) {
            genderView.setVisibility(View.VISIBLE);
            genderView.getText().setText(R.string.ja5);
            genderView.getIcon().setImageResource(R.drawable.vw);
        } else {
            genderView.setVisibility(View.GONE);
        }
    }

    /**
     * A null family info hides the badge. Otherwise the show event is sent on every bind, so each
     * emission with family info logs it again, tagged my_profile or other user_profile according
     * to selfPage.
     */
    private void bindFamily(IUser user) {
        FamilyInfo familyInfo = user.getFamilyInfo();
        if (familyInfo == null) {
            familyView.setVisibility(View.GONE);
        } else {
            familyView.setVisibility(View.VISIBLE);
            FrescoHelper.bindImage(familyView.getIcon(), familyInfo.getIcon());

            String show_location = selfPage ? "my_profile" : "user_profile";
            familyView.getText().setText(familyInfo.getName());
            V3Utils.newEvent(V3Utils.TYPE.SHOW, show_location).submit("pm_profile_family_show");
        }
    }

    /**
     * Does nothing until a user has been bound, or when that user has no family info; the scheme
     * opened is the family's URL.
     */
    public void onClickVigoFamilyLayout() {
        if (user != null) {
            FamilyInfo familyInfo = user.getFamilyInfo();
            if (familyInfo != null) {
                final String clickLocation = selfPage ? "my_profile" : "user_profile";
                SchemaHelper.openScheme(mContext, familyInfo.getUrl(), "");
                V3Utils.newEvent(V3Utils.TYPE.CLICK, clickLocation).submit("pm_profile_family_click");
            }
        }
    }

    /**
     * Outside the user's own page on an I18N build nothing runs, and the badge, which wasn't
     * attached, is left alone. Otherwise the first match wins: empty city with
     * ENABLE_SELECT_LOCATION equal to 1 shows string c88; else a gender of 0 or less shows c85;
     * else the badge hides. Example: empty city, setting 0, gender 0 gives the c85 prompt. Both
     * prompts open the edit profile screen on click.
     */
    private void bindLocation(IUser user) {
        if (selfPage && AppConfig2.IS_I18N) {
            locationView.setOnClickListener(this::onClickEditProfile);
            if (TextUtils.isEmpty(user.getCity()) && SettingKeys2.ENABLE_SELECT_LOCATION.getValue() == 1) {
                locationView.getIcon().setImageResource(R.drawable.kc);
                locationView.getText().setText(ResourceUtils.getString(R.string.c88));
                locationView.setVisibility(View.VISIBLE);
            } else if (user.getGender() <= 0) {
                locationView.getIcon().setImageResource(R.drawable.kc);
                locationView.getText().setText(ResourceUtils.getString(R.string.c85));
                locationView.setVisibility(View.VISIBLE);
            } else {
                locationView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * isSelf compares the logged-in user's id with the user_id long from the block data, choosing
     * my_profile or other_profile for the event; the explanation URL is opened only when
     * non-empty.
     */
    public void onClickPayLevelLayout() {
        if (user != null) {
            final boolean isSelf = userCenter.currentUserId() == getLong("user_id");
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.LIVE_FUNC, isSelf ? "my_profile" : "other_profile").put("anchor_id", user.getId()).submit("honor_level_click");
            String url = user.getPayGradeExplanationUrl();
            if (!TextUtils.isEmpty(url)) {
                SchemaHelper.openScheme(mContext, url, "");
            }
        }
    }

    /**
     * Rendering into flashRankContainer is left to the injected renderer, given the current
     * activity and user.
     */
    private void bindFlashRanking(IUser user) {
        flashRankingManager.addAuthorFlashRankingView(getActivity(), flashRankContainer, user, 0);
    }
    /**
     * The view holder is created on the first bind and reused for later emissions, each of which
     * calls addView on the same container.
     */
    private void bindFlameRank(IUser user) {
        if (flameRankView == null) {
            flameRankView = new FlameRankViewHolder(getFragment());
        }
        flameRankView.addView(flameRankContainer, user, FlameRankViewHolder.getOTHER_PROFILE(), null);
    }
}
