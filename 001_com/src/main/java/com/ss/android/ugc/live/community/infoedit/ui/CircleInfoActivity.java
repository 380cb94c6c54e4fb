/*
 * Shows a circle's info page, with its cover, name, bulletin, member nickname, private or public
 * attribute and first member avatars, and routes each entry to its editor. onCreate fills the
 * fields from the Intent extras, binds views, subscribes to this circle's repository change
 * streams, fills the views and logs a show event. Cover editing happens on this page: the picked
 * image is shown from local storage, uploaded through the view model, and on success its file path
 * is published on the repository's cover stream. After a cover, bulletin or nickname change
 * arrives, infoChangeStatus becomes 1 and isEditBlocked refuses further cover, bulletin and
 * nickname edits with a toast.
 */
package com.ss.android.ugc.live.community.infoedit.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.avatar.AvatarPicker;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.user.AvatarUri;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.commumembers.CircleMemberListActivity;
import com.ss.android.ugc.live.community.commumembers.viewmodel.CircleMemberPreviewViewModel;
import com.ss.android.ugc.live.community.infoedit.vm.CircleInfoEditViewModel;
import com.ss.android.ugc.live.community.manager.vm.CircleManagerViewModel;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.search.v2.view.RoundHeaderListLayout;
import com.ss.android.ugc.live.setting2.PreferenceKeys;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.ArrayList;

import javax.inject.Inject;

public class CircleInfoActivity extends InjectableActivity {

    /**
     * Created in initView, so updateCover and the submit observers work only after onCreate has
     * run.
     */
    private CircleInfoEditViewModel infoEditViewModel;

    @BindView(R.layout.bte)
    TextView circleBulletinTv;

    /**
     * Set only from the launch Intent; it is displayed and handed to the bulletin editor.
     */
    String bulletin;

    @OnClick(2131496611)
    public void onClickResign() {
        // Resigning is guarded against double clicks but is not refused after an info change.
        if (isEditBlocked(R.id.g88, false)) {
            return;
        }
        if (managerViewModel == null) {
            // Created lazily on the first resign tap and reused after that.
            managerViewModel = ViewModelProviders.of(this, providerFactory).get(CircleManagerViewModel.class);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The negative button only closes the dialog; the positive button sends the resign request
        // for this circle.
        builder.setTitle(R.string.j63).setMessage(R.string.juy)
                .setNegativeButton(R.string.iux, (dialog, which) -> {
                })
                .setPositiveButton(R.string.k47, (dialog, which) -> {
                    managerViewModel.resignManager(this, circleId);
                });
        builder.create().show();
    }

    @BindView(R.layout.btm)
    TextView circleNameTv;

    String circleName;

    @BindView(2131495815)
    View memberNicknameRedDotView;
    @OnClick(2131495814)
    public void clickMemberNickname() {
        // The red dot is cleared and its preference turned off before the guard runs, so a tap
        // that is then blocked still dismisses the dot for good.
        if (UIUtils.isViewVisible(memberNicknameRedDotView)) {
            PreferenceKeys.CIRCLE_MEMBER_NICKNAME_DOT.setValue(false);
            memberNicknameRedDotView.setVisibility(View.GONE);
        }
        if (isEditBlocked(R.id.b15, true)) {
            return;
        }
        CircleInfoEditActivity.startMemberNicknameEdit(this, circleId, circleName, managerUserId);
    }

    @BindView(R.layout.bti)
    TextView circleMemberNicknameTv;

    String memberNickname;

    @BindView(R.layout.bnn)
    View attributeRedDotView;
    @BindView(R.layout.bno)
    TextView attributeTv;

    @BindView(R.layout.hon)
    HSImageView circleCoverIv;

    private void updateAttributeText() {
        // A privateStatus of 1 selects one label, and any other value selects the other.
        attributeTv.setText(privateStatus == 1 ? R.string.ckw : R.string.cky);
    }

    /**
     * Comes from the launch Intent and is then updated by the private-status stream in
     * subscribeChanges.
     */
    int privateStatus;

    @BindView(2131495806)
    RoundHeaderListLayout memberListHeadLayout;

    ImageModel circleCoverModel;

    @Inject
    AvatarPicker imageChooser;

    /**
     * Holds the last image picked with a non-null path; updateCover uploads its uri and
     * publishCover publishes its path.
     */
    public AvatarUri avatarUri;

    @OnClick(2131495807)
    public void onClickMemberEntry() {
        if (isEditBlocked(R.id.b12, false)) {
            return;
        }
        CircleMemberListActivity.startActivity(this, circleId, managerUserId, circleName);
    }

    private CircleManagerViewModel managerViewModel;

    private void reportShow() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "hashtag_info")
                .put("enter_from", enterFrom)
                .put("hashtag_id", circleId)
                .put("hashtag_content", circleName)
                .submit("hashtag_info_show");
    }

    @OnClick(2131493078)
    public void clickAttribute() {
        if (UIUtils.isViewVisible(attributeRedDotView)) {
            PreferenceKeys.CIRCLE_ATTRIBUTE_DOT.setValue(false);
            attributeRedDotView.setVisibility(View.GONE);
        }

        // Passing false means attribute edits stay allowed after an info change; only the
        // double-click guard applies.
        if (isEditBlocked(R.id.b15, false)) {
            return;
        }

        CircleInfoEditActivity.startAttributeEdit(this, circleId, privateStatus);
    }

    long circleId;

    @OnClick(2131493845)
    public void clickToSelectCover() {
        if (isEditBlocked(R.id.ahv, true)) {
            return;
        }
        imageChooser.startChooseAvatar(this, new AvatarPicker.AvatarCallback() {
            @Override
            public void onSuccess(AvatarUri avatarUri) {
                // A null result or a missing path shows a toast and leaves the current cover and
                // avatarUri unchanged.
                if (avatarUri == null || avatarUri.getPath() == null) {
                    IESUIUtils.displayToast(CircleInfoActivity.this, R.string.ik1);
                    return;
                }
                CircleInfoActivity.this.avatarUri = avatarUri;
                // The local file is shown at once, before the upload that updateCover starts.
                FrescoImages.loadSdcardImage(circleCoverIv, avatarUri.getPath());
                updateCover();
            }

            @Override
            public void onFail(Exception exception) {
                // Errors are handed to ApiErrorHelper together with a fallback message resource;
                // cancelling the picker does nothing.
                ApiErrorHelper.handleException(CircleInfoActivity.this, exception, R.string.jfm);
            }

            @Override
            public void onCancel() {

            }
        }, null);
    }

    @OnClick(2131493147)
    public void clickBack() {
        finish();
    }

    public void updateCover() {
        // The upload needs a non-empty uri, so an image that has a path but no uri is shown on
        // screen but not uploaded.
        if (avatarUri != null && !TextUtils.isEmpty(avatarUri.getUri())) {
            infoEditViewModel.updateCover(this, circleId, avatarUri.getUri());
        }
    }

    @OnClick(2131493456)
    public void clickBulletin() {
        if (isEditBlocked(R.id.aei, true)) {
            return;
        }
        // Opens the bulletin editor with the launch-time bulletin, circle name and entry source.
        CircleInfoEditActivity.startBulletinEdit(this, circleId, bulletin, circleName, enterFrom);
    }

    // 0=未修改过 1=修改过
    int infoChangeStatus;

    @Inject
    ViewModelProvider.Factory providerFactory;
    @Inject
    CommunityMediaRepository circleRepository;
    String enterFrom;
    @Inject
    IUserCenter userCenter;

    /**
     * Read from the "user_id" extra and passed to the nickname editor, the member list and the
     * avatar header.
     */
    long managerUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.infoedit.ui.CircleInfoActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bmh);
        // Autowiring must run before subscribeChanges and initView, because both depend on
        // circleId and the other extras.
        SmartRouter.autowire(this);
        ButterKnife.bind(this);
        subscribeChanges();
        initView();
        reportShow();
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.infoedit.ui.CircleInfoActivity", "onCreate", false);
    }

    private void subscribeChanges() {
        // Each stream is filtered to this circle id, and each error handler ignores failures.
        register(circleRepository.subscribeCoverObservable(circleId).subscribe(pair -> {
            // A cover change only marks the info as changed; no toast is shown here.
            infoChangeStatus = 1;
        }, throwable -> {
        }));

        register(circleRepository.subscribeBulletinObservable(circleId).subscribe(pair -> {
            infoChangeStatus = 1;
            IESUIUtils.displayToast(this, R.string.jhb);
        }, throwable -> {
        }));

        register(circleRepository.subscribeMemberNicknameObservable(circleId).subscribe(pair -> {
            infoChangeStatus = 1;
            IESUIUtils.displayToast(this, R.string.cm6);
        }, throwable -> {
        }));

        register(circleRepository.subscribePrivateStatusObservable(circleId).subscribe(pair -> {
            // A null pair or a null value is ignored; otherwise the new status is unboxed and the
            // label is refreshed.
            if (pair != null && pair.second != null) {
                privateStatus = pair.second;
                updateAttributeText();
            }
        }, throwable -> {
        }));
    }


    private void initView() {
        FrescoImages.load(circleCoverModel).bmp565(true).into(circleCoverIv);
        circleNameTv.setText(circleName);

        circleBulletinTv.setText(bulletin);
        // An empty or null nickname shows a placeholder string instead.
        circleMemberNicknameTv.setText(TextUtils.isEmpty(memberNickname) ? ResourceUtils.getString(R.string.cm2) : memberNickname);

        updateAttributeText();
        attributeRedDotView.setVisibility(PreferenceKeys.CIRCLE_ATTRIBUTE_DOT.getValue() ? View.VISIBLE : View.GONE);
        memberNicknameRedDotView.setVisibility(PreferenceKeys.CIRCLE_MEMBER_NICKNAME_DOT.getValue() ? View.VISIBLE : View.GONE);
        infoEditViewModel = ViewModelProviders.of(this, providerFactory).get(CircleInfoEditViewModel.class);
        infoEditViewModel.getSubmitError().observe(this, this::showSubmitError);
        // Any successful submit through this view model triggers publishCover; on this page that
        // view model only sends cover updates.
        infoEditViewModel.getSubmitSuccess().observe(this, this::publishCover);
        // This view model comes from the inherited viewModelFactory provider, not from the
        // injected providerFactory.
        CircleMemberPreviewViewModel previewViewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(CircleMemberPreviewViewModel.class);
        previewViewModel.getUserList().observe(this, list -> {
            if (!Lists.isEmpty(list)) {
                // At most the first three users are shown: a list of 10 gives 3 avatars and a list
                // of 2 gives 2. An empty or null list leaves the header as it is.
                ArrayList previewUserList = new ArrayList<>(list.subList(0, Math.min(3, list.size())));
                memberListHeadLayout.setCenterVertical(false);
                memberListHeadLayout.setNeedBorder(false);
                memberListHeadLayout.setExtraMargin(ResourceUtils.dp2Px(8.0F));
                memberListHeadLayout.setOffsetFactor(1.0F);
                // Avatars are 32 dp, and managerUserId is passed so the header can tell the
                // manager apart from other members.
                memberListHeadLayout.addCommuMemberRoundHeadView(previewUserList, ResourceUtils.dp2Px(32.0F), managerUserId);
            }

        });
        // The request is sent after the observer is attached, so its result reaches the header.
        previewViewModel.requestPreviewUserList(circleId);
    }

    /**
     * The returned Circle is ignored; this publishes the locally picked image's path.
     */
    private void publishCover(Circle circle) {
        if (avatarUri != null && avatarUri.getPath() != null) {
            String path = avatarUri.getPath().startsWith("file://") ? avatarUri.getPath() : "file://" + avatarUri.getPath();
            circleRepository.getCircleCoverObservable().onNext(new Pair<>(circleId, path));
        }
    }

    private void showSubmitError(kotlin.Pair<Integer, String> codeErrorInfo) {
        // The error code is ignored; a toast appears only for a non-empty message.
        if (codeErrorInfo != null && codeErrorInfo.getSecond() != null && codeErrorInfo.getSecond().length() > 0) {
            IESUIUtils.displayToast(this, codeErrorInfo.getSecond());
        }
    }

    /**
     * Returns true when the tap must be ignored. The double-click check comes first, so a rapid
     * repeat tap is dropped without a toast. The changed-info toast appears only when
     * checkInfoChangeStatus is true and infoChangeStatus is 1; cover, bulletin and nickname taps
     * pass true.
     */
    private boolean isEditBlocked(int viewId, boolean checkInfoChangeStatus) {
        if (ClickGuard.isDoubleClick(viewId, 1000L)) {
            return true;
        } else if (checkInfoChangeStatus && infoChangeStatus == 1) {
            IESUIUtils.displayToast(this, R.string.juz);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded so the avatar picker can finish a choose flow it
        // started.
        imageChooser.hookActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Trace markers bracket the super call so that its duration is recorded.
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.infoedit.ui.CircleInfoActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.infoedit.ui.CircleInfoActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.community.infoedit.ui.CircleInfoActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
