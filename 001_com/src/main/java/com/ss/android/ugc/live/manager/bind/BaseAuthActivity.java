/*
 * Runs an authorization screen that another app opens through an intent. On create it builds a
 * Communicator and reads the request from the intent extras into authInfo. checkLoginStatus then
 * sends the user to login, shows the consent view, or rejects the request. Every exit funnels
 * through finish(), which sends an AuthResponse carrying the current resultCode and resultMessage
 * back over the communicator. The helper methods only set those two fields before calling finish,
 * so the last values set before finish are the ones reported.
 */
package com.ss.android.ugc.live.manager.bind;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.manager.bind.repository.SyncRepository;
import com.ss.android.ugc.live.setting.DetailSettings;
import com.ss.android.ugc.live.setting.model.AuthorizeAwemeControlInfo;

import javax.inject.Inject;

/**
 * Dependencies arrive through Injectable. Views are bound only after showAuthorizedView inflates
 * its layout, so the view fields stay null on the login and rejection paths.
 */
public class BaseAuthActivity extends InjectableActivity implements Injectable {

    @BindView(R.id.fy0)
    ImageView otherImage;

    @BindView(R.id.fy1)
    TextView otherName;

    @BindView(R.id.h29)
    ImageView userAvatar;

    @BindView(R.id.f75)
    ImageView huoshanIcon;

    @BindView(R.id.ast)
    TextView huoshanName;

    @BindView(R.id.bc9)
    TextView syncTitle;

    @BindView(R.id.bc6)
    TextView syncContentOne;

    @BindView(R.id.bc8)
    TextView syncContentTwo;

    @BindView(R.id.bc7)
    TextView syncContentThree;

    @BindView(R.id.h34)
    TextView userName;

    @BindView(R.id.title)
    TextView title;

    @Inject
    ILogin login;
    @Inject
    IUserCenter userCenter;
    @Inject
    SyncRepository authManager;

    /**
     * 授权成功 ,0;
     * 用户取消，-1;
     * 用户身份非法, -2;
     */
    int resultCode = -1;

    /**
     * Stays null unless a cancel or identity mismatch sets it; it is sent as-is in the
     * AuthResponse.
     */
    String resultMessage;

    /**
     * Built from the intent extras in onCreate. It stays null when the intent or its extras are
     * missing, and in that case finish() sends a null authInfo.
     */
    com.ss.android.ugc.live.manager.bind.model.BindSyncMessage.VcdUserMessage authInfo;
    /**
     * Must be assigned before any path that can call finish(), because finish() dereferences it
     * unconditionally.
     */
    com.ss.android.ugc.sdk.communication.Communicator communicator;
    @OnClick(R.id.e6v)
    public void onBack() {
        onBackPressed();
    }

    public boolean isLogin() {
        return userCenter.isLogin();
    }

    /**
     * Reports code -2 and leaves resultMessage unchanged. It is used for missing extras and from
     * the blocking dialog's button in showAuthorizedView.
     */
    public void onInvalidRequest() {
        resultCode = -2;
        finish();
    }

    /**
     * The isViewValid guard means nothing is sent if the activity is no longer in a usable state.
     */
    private void finishWithSuccess() {
        if (isViewValid()) {
            resultCode = 0;
            finish();
        }
    }

    public void showLoading() {
        DialogManager.show(this, getString(R.string.jr9));
    }

    public void dismissLoading() {
        DialogManager.dismiss(this);
    }

    /**
     * Cancel reports -1 with a localized message, again only while isViewValid holds.
     */
    private void finishWithCancel() {
        if (isViewValid()) {
            resultCode = -1;
            resultMessage = ResourceUtils.getString(R.string.csj);
            finish();
        }
    }

    /**
     * Sends the response before the activity closes, so every exit, including the system's own
     * finish calls, notifies the caller.
     */
    @Override
    public void finish() {
        communicator.sendMsg(new com.ss.android.ugc.sdk.communication.msg.auth.AuthResponse(authInfo, resultCode, resultMessage), null);
        super.finish();
    }

    /**
     * A cancelled login finishes with whatever resultCode is current, -1 by default, and no
     * message. A successful login re-enters checkLoginStatus, which now sees a logged-in user and
     * goes on to compare identities.
     */
    public void login() {
        ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(0).promptMsg(ResourceUtils.getString(R.string.jrn)).build();
        login.login(this, new ILogin.Callback() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onSuccess(IUser iUser) {
                checkLoginStatus();
            }
        }, loginInfo);
    }

    /**
     * super.onBackPressed closes the activity. finishWithCancel then marks the result as a user
     * cancel, and a cancel click event is logged.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithCancel();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, null).putActionType("cancel").submit("content_accredit_click");
    }

    /**
     * The confirm button reports success (code 0) and logs a confirm click event.
     */
    @OnClick(R.id.gj9)
    public void onSubmit() {
        finishWithSuccess();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, null).putActionType("confirm")
                .submit("content_accredit_click");
    }

    /**
     * The request is accepted only when the logged-in user's id, converted to a string, equals the
     * requested VCD uid. For example, a uid of "123" matches current user id 123. An empty uid, or
     * "123" against 456, finishes with -2 and a mismatch message.
     */
    public void checkLoginStatus() {
        if (!isLogin()) {
            login();
        } else if (!TextUtils.isEmpty(authInfo.getVcdUid()) && authInfo.getVcdUid()
                .equals(String.valueOf(userCenter.currentUserId()))) {
            showAuthorizedView();
        } else {
            finishWithResult(
                    -2, ResourceUtils.getString(R.string.csk));
        }
    }

    private void finishWithResult(int result, String msg) {
        resultCode = result;
        resultMessage = msg;
        finish();
    }

    /**
     * setContentView must come before ButterKnife.bind, because the bound views exist only once
     * this layout is inflated. Texts and icons from the server-side control info replace the
     * layout defaults only when they are non-empty.
     */
    private void showAuthorizedView() {
        setContentView(R.layout.bmg);
        ButterKnife.bind(this);
        userName.setText(authInfo.getVcdUserName());
        ImageLoadUtils.loadImage(userAvatar, authInfo.getVcdAvatarUrl());

        AuthorizeAwemeControlInfo controlInfo = DetailSettings.AUTHORIZE_AWEME_CONTROL_INFO();
        if (!TextUtils.isEmpty(controlInfo.getAuthHuoshanName())) {
            huoshanName.setText(controlInfo.getAuthHuoshanName());
        }
        if (!TextUtils.isEmpty(controlInfo.getAuthHuoshanIcon())) {
            ImageLoadUtils.loadImage(huoshanIcon, controlInfo.getAuthHuoshanIcon());
        }
        if(!TextUtils.isEmpty(controlInfo.getAuthSyncTitle())) {
            syncTitle.setText(controlInfo.getAuthSyncTitle());
        }
        if(!TextUtils.isEmpty(controlInfo.getAuthSyncContentOne())) {
            syncContentOne.setText(controlInfo.getAuthSyncContentOne());
        }
        if(!TextUtils.isEmpty(controlInfo.getAuthSyncContentTwo())) {
            syncContentTwo.setText(controlInfo.getAuthSyncContentTwo());
        }
        if(!TextUtils.isEmpty(controlInfo.getAuthSyncContentThree())) {
            syncContentThree.setText(controlInfo.getAuthSyncContentThree());
        }
        if(!TextUtils.isEmpty(controlInfo.getAuthSyncToolBarTitle())) {
            title.setText(controlInfo.getAuthSyncToolBarTitle());
        }
        // The dialog cannot be cancelled, and its single button rejects the request with -2. A
        // minor-control status of 1 is checked first, then a private account flag of 1. Otherwise
        // no dialog appears and the user can confirm.
        IUser iUser = GraphProvider.combinationGraph().provideIUserCenter().currentUser();
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.ku6);
        builder.setPositiveButton(R.string.krs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onInvalidRequest();
            }
        });
        builder.setCancelable(false);
        if (iUser.getMinorControlInfo() != null && iUser.getMinorControlInfo().getMinorControlStatus() == 1) {
            builder.setMessage(ResourceUtils.getString(R.string.ck2));
            builder.create().show();
        }else if(iUser.getPrivateAccount() == 1){
            builder.setMessage(ResourceUtils.getString(R.string.ck3));
            builder.create().show();
        }
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, null).submit("content_accredit_click");
    }

    /**
     * With no intent or no extras there is nothing to authorize, so the request is rejected
     * immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.communicator = com.ss.android.ugc.sdk.communication.CommunicatorFactory.create(this);
        if (getIntent() == null || getIntent().getExtras() == null) {
            onInvalidRequest();
        } else {
            authInfo = new com.ss.android.ugc.live.manager.bind.model.BindSyncMessage.VcdUserMessage(getIntent().getExtras());
            checkLoginStatus();
        }
    }
}
