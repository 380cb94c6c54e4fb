/*
 * Declares the login service contract: callers pass a FragmentActivity, a Callback and a LoginInfo
 * to login, and results come back through the Callback while account refreshes and mobile-binding
 * changes are exposed as Rx streams. CallbackAdapter lets a caller supply just a success Consumer
 * and an optional cancel Runnable instead of implementing every Callback method. LoginInfo is
 * built through its Builder, which seeds three "other" extras, and its constructor fills any blank
 * prompt text or image from per-scene settings. LoginInfo is Parcelable so it can be carried in a
 * Bundle or Intent, and MobileBindStatus pairs a bind flag with a mobile number.
 */
package com.ss.android.ugc.core.depend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.setting.CoreSettingKeys$$CC;
import com.ss.android.ugc.core.utils.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Map;

public interface ILogin {

    /**
     * Adapts a Consumer and a Runnable to Callback; either may be null, and then the matching
     * event is simply dropped.
     */
    public static class CallbackAdapter implements Callback {
        private final Consumer<IUser> success;
        private final Runnable cancel;

        /**
         * Runs the cancel action only if one was supplied; the one-argument constructor leaves it
         * null, so cancels are ignored for those adapters.
         */
        public final void onCancel() {
            if (this.cancel != null) {
                this.cancel.run();
            }
        }

        /**
         * Hands the user to the success consumer through RxUtils.accept; nothing happens when no
         * consumer was given.
         */
        public final void onSuccess(IUser iUser) {
            if (this.success != null) {
                RxUtils.accept(this.success, iUser);
            }
        }

        public CallbackAdapter(Consumer<IUser> consumer) {
            this(consumer, null);
        }

        public CallbackAdapter(Consumer<IUser> consumer, Runnable runnable) {
            this.success = consumer;
            this.cancel = runnable;
        }

        /**
         * Errors and the Bundle-carrying success are not routed to the consumer or runnable; both
         * are forwarded to ILogin$Callback$$CC with this adapter as the target.
         */
        public void onError(Bundle bundle) {
            ILogin$Callback$$CC.onError(this, bundle);
        }

        public void onSuccess(IUser iUser, Bundle bundle) {
            ILogin$Callback$$CC.onSuccess(this, iUser, bundle);
        }
    }

    /**
     * Result listener passed to login, loginGoMobile, loginWithCancelLogout and the account-switch
     * methods.
     */
    public static interface Callback {
        void onCancel();

        void onError(Bundle bundle);

        void onSuccess(IUser iUser);

        void onSuccess(IUser iUser, Bundle bundle);
    }

    public static class LoginInfo implements Parcelable {
        /**
         * Scene 0 falls to the default branch of setPromptMsgAndPromptImg: the message is fixed
         * here from a string resource and is kept, so only the blank image is filled from
         * getLoginImageDefault, read when the class initializes.
         */
        public static final LoginInfo EMPTY = builder(0).promptMsg(ResourceUtils.getString(R.string.js6)).build();
        /**
         * Required by Parcelable; it rebuilds through the Parcel constructor, which restores
         * fields as written and does not fill blank prompts.
         */
        public static final Creator<LoginInfo> CREATOR = new Creator<LoginInfo>() {
            public LoginInfo[] newArray(int i) {
                return new LoginInfo[i];
            }

            public LoginInfo createFromParcel(Parcel parcel) {
                return new LoginInfo(parcel);
            }
        };
        /**
         * Package-private so both constructors assign them directly; after construction only
         * loginType has a setter.
         */
        Bundle extraInfo;
        int loginScene;
        int loginType;
        String promptImg;
        String promptMsg;

        public static final class Builder {
            public Bundle extraInfo;
            public int loginScene;
            public int loginType;
            public String promptImg;
            public String promptMsg;

            /**
             * Every builder starts with source, action_type and enter_from set to "other", so
             * extraInfo is non-null and these keys exist unless later calls overwrite them.
             */
            private Builder() {
                extraInfoSource("other");
                extraInfoActionType("other");
                extraInfoEnterFrom("other");
            }

            public Builder loginScene(int i) {
                this.loginScene = i;
                return this;
            }

            public Builder loginType(int i) {
                this.loginType = i;
                return this;
            }

            public Builder promptImg(String str) {
                this.promptImg = str;
                return this;
            }

            public Builder promptMsg(String str) {
                this.promptMsg = str;
                return this;
            }

            public Builder enableRocketUpdate(boolean z) {
                return extraInfo("enable_rocket_update", z);
            }

            public Builder extraInfoActionType(String str) {
                return extraInfo("action_type", str);
            }

            public Builder extraInfoEnterFrom(String str) {
                return extraInfo("enter_from", str);
            }

            public Builder extraInfoSource(String str) {
                return extraInfo("source", str);
            }

            public Builder extraInfoV1Source(String str) {
                return extraInfo("v1_source", str);
            }

            /**
             * A null argument discards all extras, the seeded defaults included; a non-null bundle
             * is merged with putAll, overwriting equal keys, and relies on extraInfo already
             * existing, as it does from the constructor onward.
             */
            public Builder extraInfo(Bundle bundle) {
                if (bundle == null) {
                    this.extraInfo = bundle;
                } else {
                    this.extraInfo.putAll(bundle);
                }
                return this;
            }

            /**
             * Creates the bundle lazily, so the string and boolean setters still work after
             * extraInfo(null) has cleared it.
             */
            public Builder extraInfo(String str, String str2) {
                if (this.extraInfo == null) {
                    this.extraInfo = new Bundle();
                }
                this.extraInfo.putString(str, str2);
                return this;
            }

            public Builder extraInfo(String str, boolean z) {
                if (this.extraInfo == null) {
                    this.extraInfo = new Bundle();
                }
                this.extraInfo.putBoolean(str, z);
                return this;
            }

            public LoginInfo build() {
                return new LoginInfo(this);
            }
        }

        public int describeContents() {
            return 0;
        }

        public String getPromptMsg() {
            return this.promptMsg;
        }

        public String getPromptImg() {
            return this.promptImg;
        }

        public int getLoginType() {
            return this.loginType;
        }

        public void setLoginType(int i) {
            this.loginType = i;
        }

        public Bundle getExtraInfo() {
            return this.extraInfo;
        }

        public int getLoginScene() {
            return this.loginScene;
        }

        /**
         * Fills only the prompt fields that are blank per TextUtils.isEmpty, choosing settings by
         * scene: 1, 2 and 4 have their own getters, 3 and 13 break out to the like getters after
         * the switch, and every other scene, 0 included, uses the defaults. For example scene 13
         * with a custom message but no image keeps the message and takes getLoginImageForLike.
         */
        private void setPromptMsgAndPromptImg() {
            switch (this.loginScene) {
                case 1:
                    if (TextUtils.isEmpty(this.promptMsg)) {
                        this.promptMsg = CoreSettingKeys$$CC.getLoginPromptForHomeUpperRight$$STATIC$$();
                    }
                    if (TextUtils.isEmpty(this.promptImg)) {
                        this.promptImg = CoreSettingKeys$$CC.getLoginImageForHomeUpperRight$$STATIC$$();
                        return;
                    }
                    return;
                case 2:
                    if (TextUtils.isEmpty(this.promptMsg)) {
                        this.promptMsg = CoreSettingKeys$$CC.getLoginPromptForFollow$$STATIC$$();
                    }
                    if (TextUtils.isEmpty(this.promptImg)) {
                        this.promptImg = CoreSettingKeys$$CC.getLoginImageForFollow$$STATIC$$();
                        return;
                    }
                    return;
                case 3:
                    // Scenes 3 and 13 leave the switch here and share the like prompts below it.
                    break;
                case 4:
                    if (TextUtils.isEmpty(this.promptMsg)) {
                        this.promptMsg = CoreSettingKeys$$CC.getLoginPromptForComment$$STATIC$$();
                    }
                    if (TextUtils.isEmpty(this.promptImg)) {
                        this.promptImg = CoreSettingKeys$$CC.getLoginImageForComment$$STATIC$$();
                        return;
                    }
                    return;
                case 13:
                    break;
                default:
                    if (TextUtils.isEmpty(this.promptMsg)) {
                        this.promptMsg = CoreSettingKeys$$CC.getLoginPromptDefault$$STATIC$$();
                    }
                    if (TextUtils.isEmpty(this.promptImg)) {
                        this.promptImg = CoreSettingKeys$$CC.getLoginImageDefault$$STATIC$$();
                        return;
                    }
                    return;
            }
            if (TextUtils.isEmpty(this.promptMsg)) {
                this.promptMsg = CoreSettingKeys$$CC.getLoginPromptForLike$$STATIC$$();
            }
            if (TextUtils.isEmpty(this.promptImg)) {
                this.promptImg = CoreSettingKeys$$CC.getLoginImageForLike$$STATIC$$();
            }
        }

        /**
         * The scene is the only value set here; loginType stays 0 and the prompts stay null unless
         * set, and blank prompts are filled at build time.
         */
        public static Builder builder(int i) {
            return new Builder().loginScene(i);
        }

        /**
         * Reads fields in the same order writeToParcel writes them; changing one order without the
         * other would assign values to the wrong fields.
         */
        protected LoginInfo(Parcel parcel) {
            this.promptMsg = parcel.readString();
            this.promptImg = parcel.readString();
            this.extraInfo = parcel.readBundle();
            this.loginType = parcel.readInt();
            this.loginScene = parcel.readInt();
        }

        private LoginInfo(Builder builder) {
            this.promptMsg = builder.promptMsg;
            this.promptImg = builder.promptImg;
            this.extraInfo = builder.extraInfo;
            this.loginType = builder.loginType;
            this.loginScene = builder.loginScene;
            // Runs only when at least one prompt is blank, and the method never replaces a
            // non-blank value.
            if (TextUtils.isEmpty(this.promptMsg) || TextUtils.isEmpty(this.promptImg)) {
                setPromptMsgAndPromptImg();
            }
        }

        /**
         * The order here must match the Parcel constructor: message, image, extras, type, scene.
         */
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.promptMsg);
            parcel.writeString(this.promptImg);
            parcel.writeBundle(this.extraInfo);
            parcel.writeInt(this.loginType);
            parcel.writeInt(this.loginScene);
        }
    }

    /**
     * Listener for callGetToken: the token data arrives as a string map, or onCancel runs.
     */
    public interface TokenCallBack {
        void onCancel();

        void onSuccess(Map<String, String> map);
    }

    void callBind(Activity activity, String str, int i);

    void callBind(Fragment fragment, String str, int i);

    void callGetToken(Activity activity, String str, TokenCallBack tokenCallBack);

    void clearErrorConnectSwitchTip();

    List<Pair<Integer, Integer>> getAvailableLoginPlatforms();

    /**
     * A PublishSubject delivers only items emitted after a subscriber attaches, so a late
     * subscriber misses earlier bind changes.
     */
    PublishSubject<MobileBindStatus> getBindPhoneStatus();

    String getErrorConnectSwitchTip();

    String getLoginPlatformForMonitor(int i);

    Observable<Integer> getLoginSuccessScene();

    String getSessionKey();

    void init();

    void login(FragmentActivity fragmentActivity, Callback callback, LoginInfo loginInfo);

    void loginGoMobile(FragmentActivity fragmentActivity, Callback callback, String str, boolean z);

    void loginWithCancelLogout(FragmentActivity fragmentActivity, String str, String str2, long j, Callback callback);

    void logout(String str);

    Observable<Pair<Boolean, Integer>> onAccountRefresh();

    Observable<MobileBindStatus> onBindMobileStatusChanged();

    void onUnbindSuccess();

    void refreshUserInfo(Context context);

    void setLoginSuccessScene(int i);

    void setupFacebookMarketing(Context context);

    void switchAccount(FragmentActivity fragmentActivity, long j, int i, Callback callback);

    void switchAwemeAccount(FragmentActivity fragmentActivity, int i, int i2, Callback callback);

    void verifyIdentityWhenSwitchAwemeAccount(FragmentActivity fragmentActivity, String str, int i, int i2, long j, Callback callback);

    public interface FlipChatAuthType {
    }

    /**
     * BIND and CHANGE both report isBind true; only UNBIND reports false.
     */
    public enum MobileBindStatus {
        BIND(true),
        UNBIND(false),
        CHANGE(true);
        
        boolean isBind;
        String mobile;

        public String getMobile() {
            return this.mobile;
        }

        public boolean isBind() {
            return this.isBind;
        }

        /**
         * Stores the number on the shared enum constant itself and returns that constant, so every
         * holder of the same constant sees the most recently set mobile.
         */
        public MobileBindStatus setMobile(String str) {
            this.mobile = str;
            return this;
        }

        private MobileBindStatus(boolean z) {
            this.isBind = z;
        }
    }
}
