/*
 * Dagger component, scoped with @Login, whose graph is built from LoginModule, SharedModule and
 * CoreModule and which fills injected members of the login screens: the phone, email, username,
 * visitor, age-gate and captcha fragments and AuthorizeActivity. A screen's injected fields stay
 * unset until the matching inject overload is called with that screen on a built component
 * instance, so the call has to come before the screen reads them. Dagger generates the
 * implementation at compile time, and a new screen type needs its own overload here before it can
 * be injected.
 */
package com.ss.android.ugc.login;

import com.ss.android.ugc.core.di.scope.Login;
import com.ss.android.ugc.login.auth.AuthorizeActivity;
import com.ss.android.ugc.login.di.LoginModule;
import com.ss.android.ugc.login.email.FullScreenEmailCaptchaFragment;
import com.ss.android.ugc.login.email.FullScreenEmailInputFragment;
import com.ss.android.ugc.login.email.FullScreenEmailLoginFragment;
import com.ss.android.ugc.login.email.FullScreenEmailPasswordFragment;
import com.ss.android.ugc.login.email.FullScreenEmailResetPasswordFragment;
import com.ss.android.ugc.login.phone.AgeGateFragment;
import com.ss.android.ugc.login.phone.FullScreenLoginFragment;
import com.ss.android.ugc.login.phone.FullScreenMainLoginFragment;
import com.ss.android.ugc.login.phone.FullScreenMobileEditInfoFragment;
import com.ss.android.ugc.login.phone.FullScreenMobileInputFragment;
import com.ss.android.ugc.login.phone.LoginCaptchaFragment;
import com.ss.android.ugc.login.phone.RegisterCaptchaFragment;
import com.ss.android.ugc.login.phone.VisitorLoginFragment;
import com.ss.android.ugc.login.username.UsernameLoginFragment;
import com.ss.shared.module.SharedModule;

import dagger.Component;

@Component(
        modules = {LoginModule.class, SharedModule.class, com.ss.android.ugc.core.injection.module.CoreModule.class}
)
@Login
public interface LoginComponent {
    // Dagger picks the overload by the argument's static type, so a subclass passed as one of
    // these types gets only that type's members injected.
    void inject(FullScreenLoginFragment fragment);

    void inject(FullScreenMainLoginFragment fragment);

    void inject(FullScreenMobileInputFragment fragment);

    void inject(RegisterCaptchaFragment fragment);

    void inject(LoginCaptchaFragment fragment);

    void inject(FullScreenMobileEditInfoFragment fragment);

    void inject(AuthorizeActivity activity);

    void inject(AgeGateFragment fragment);

    void inject(FullScreenEmailLoginFragment fragment);

    void inject(FullScreenEmailInputFragment fragment);

    void inject(FullScreenEmailPasswordFragment fragment);

    void inject(FullScreenEmailCaptchaFragment fragment);

    void inject(FullScreenEmailResetPasswordFragment fragment);

    void inject(VisitorLoginFragment fragment);

    void inject(UsernameLoginFragment fragment);
}
