/*
 * Holds the shared state and event channels for a multi-step login flow covering mobile, email,
 * username, platform and visitor login. Screens call the request methods, which store the entered
 * mobile or credentials and run a LoginRepository call. On success they log the user into
 * IUserSession; LoginException failures become command messages. Commands travel as
 * android.os.Message objects on a PublishSubject read through getCommand, where the what field
 * picks the kind (0 menu, 1 captcha, 2 and 3 loading, 4 error, 5 click event, 6 safe-verify
 * captcha, 7 close). The current screen is a LiveData changed only through setStep, and
 * code-sending calls record a resend countdown in CaptchaCache keyed by mobile or email.
 */
package com.ss.android.ugc.login;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.login.model.LoginPlatform;
import com.ss.android.ugc.login.model.PlatformPriority;
import com.ss.android.ugc.login.model.EmailRegisteredData;
import com.ss.android.ugc.login.model.RegisteredCheckResult;
import com.ss.android.ugc.login.model.SendCodeData;
import com.ss.android.ugc.login.phone.utils.CaptchaCache;
import com.ss.android.ugc.login.phone.utils.CaptchaType;
import com.ss.android.ugc.login.phone.utils.LoginErrorHelper;
import com.ss.android.ugc.login.phone.utils.MobMap;
import com.ss.android.ugc.login.phone.utils.SendCodeState;
import com.ss.android.ugc.login.repository.LoginException;
import com.ss.android.ugc.login.repository.LoginRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;

public class LoginViewModel extends RxViewModel {

    /**
     * Payload of command 0, built by updateMenu; the menu value is passed through untouched.
     */
    public static class MenuEvent {
        public final android.arch.a.c.a_2<ViewGroup, View> menu;
        public final boolean anim;

        public MenuEvent(android.arch.a.c.a_2<ViewGroup, View> menu, boolean anim) {
            this.menu = menu;
            this.anim = anim;
        }
    }

    /**
     * Payload of command 5, built by mobClick.
     */
    public static class MobClick {
        public final String event;
        public final String label;
        public final MobMap extra;

        public MobClick(String event, String label, MobMap extra) {
            this.event = event;
            this.label = label;
            this.extra = extra;
        }
    }

    /**
     * Payload of commands 1 and 6. scenario carries the action code of the request that triggered
     * the captcha, and errorCode is set only through the five-argument constructor; the shorter
     * ones leave it 0.
     */
    public static class CaptchaInfo {
        public final String captcha;
        public final String errorMessage;
        public final String mobile;
        public final int errorCode;
        public final int scenario;

        /**
         * Uses an empty string as the message.
         */
        public CaptchaInfo(String mobile, String captcha, int scenario) {
            this(mobile, captcha, scenario, "");
        }

        public CaptchaInfo(String mobile, String captcha, int scenario, String errorMessage) {
            this(mobile, captcha, scenario, "", 0);
        }

        public CaptchaInfo(String mobile, String captcha, int scenario, String errorMessage,
            int errorCode) {
            this.captcha = captcha;
            this.scenario = scenario;
            this.errorMessage = errorMessage;
            this.mobile = mobile;
            this.errorCode = errorCode;
        }
    }

    /**
     * Screens of the flow; setStep compares against these values to suppress repeated emissions of
     * the same step.
     */
    public enum Step {
        MOBILE, REGISTER, EDIT_PROFILE, LOGIN, COMPLETE, EMAIL_INPUT, EMAIL_LOGIN, EMAIL_REGISTER, EMAIL_SET_PASSWORD, EMAIL_RESET_PASSWORD,
        AGE_GATE, INS_BIND
    }

    /**
     * Value posted to loginStep; step and mobile are fixed once built, while extra can be replaced
     * later through setExtra.
     */
    public static class StepInfo {
        public final Step step;
        public final String mobile;

        private String extra;

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public StepInfo(Step step, String mobile) {
            this.step = step;
            this.mobile = mobile;
        }

        public StepInfo(Step step, String mobile, String extra) {
            this.step = step;
            this.mobile = mobile;
            this.extra = extra;
        }
    }

    /**
     * Keeps the latest StepInfo, so an observer that attaches later still receives the current
     * step.
     */
    private final MutableLiveData<StepInfo> loginStep = new MutableLiveData<>();
    /**
     * Delivers each command only to observers subscribed at the moment of onNext; nothing is
     * replayed to later subscribers.
     */
    private final PublishSubject<Message> commandSubject = PublishSubject.create();
    /**
     * Relays SMS codes pushed through setReceivedSmsCode to subscribers of getReceivedSmsCode.
     */
    private final PublishSubject<String> receivedSmsCodeSubject = PublishSubject.create();

    private final LoginRepository loginRepository;
    private final IUserSession userSession;

    /**
     * Last step emitted by setStep; it stays null until the first call, so the first setStep
     * always emits.
     */
    private Step currentStep;
    /**
     * Last entered inputs, read back through the getters; platformLoginContinue and both visitor
     * logins reuse mobile as the captcha key on failure.
     */
    private String mobile;
    private String code;
    private String username;
    private String password;
    private LoginPlatform loginPlatform;
    private PlatformPriority priority;
    private ILogin.LoginInfo loginInfo;

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns this so calls can be chained.
     */
    public LoginViewModel setLoginPlatform(LoginPlatform loginPlatform) {
        this.loginPlatform = loginPlatform;
        return this;
    }

    public LoginViewModel(LoginRepository repository, IUserSession userSession) {
        this.loginRepository = repository;
        this.userSession = userSession;
    }

    /**
     * Fetches a fresh captcha for scenario and emits it as command 1 for the given mobile;
     * failures are dropped by the empty error consumer.
     */
    public void refreshCaptcha(int scenario, String mobile) {
        loginRepository.refreshCaptcha(scenario).subscribe(
            response -> commandSubject.onNext(
                Message.obtain(null, 1, new CaptchaInfo(mobile, response.captcha, scenario))),
            t -> {
            });
    }

    public void updateMenu(android.arch.a.c.a_2<ViewGroup, View> menu, boolean anim) {
        commandSubject.onNext(Message.obtain(null, 0, new MenuEvent(menu, anim)));
    }

    /**
     * Stores mobile and code before the request, so the getters reflect this attempt even if it
     * fails. On success the user is logged into the session before onNext runs; on failure
     * handleLoginError runs with scenario 7 before onError.
     */
    public void quickLogin(String mobile, String captcha, String code,
        Consumer<? super IUser> onNext, Consumer<Throwable> onError) {
        this.mobile = mobile;
        this.code = code;
        register(loginRepository.quickLogin(mobile, captcha, code)
            .doOnSuccess(userSession::login)
            .doOnError(t -> handleLoginError(t, 7, mobile))
            .subscribe(onNext, onError));
    }

    /**
     * Moves to COMPLETE with an empty mobile; does nothing if COMPLETE is already the current
     * step.
     */
    public void complete() {
        setStep(Step.COMPLETE, "");
    }

    /**
     * Command 7 carries no payload.
     */
    public void closeLoginDialog() {
        commandSubject.onNext(Message.obtain(null, 7));
    }

    public void queryRegisterOrLogin(String mobile,
        Consumer<? super EmailRegisteredData> onNext, Consumer<Throwable> onError) {
        this.mobile = mobile;
        loginRepository.queryRegisterOrLogin(mobile).subscribe(onNext, onError);
    }

    /**
     * On success the countdown uses data.retryTime from the response. On failure the default retry
     * time from LoginSettings is cached instead, so resending stays blocked even after a failed
     * send, and then handleLoginError runs with the caller's action as scenario. Both entries are
     * stamped with the current time when the result arrives.
     */
    public void sendCode(String mobile, String captcha, int action,
        Consumer<? super SendCodeData> onNext, Consumer<Throwable> onError) {
        this.mobile = mobile;
        register(loginRepository.sendCode(mobile, captcha, action)
            .map(data -> {
                SendCodeState state = new SendCodeState(mobile, data.retryTime, System.currentTimeMillis());
                CaptchaCache.inst().add(state, CaptchaType.SMS_CAPTCHA);
                return data;
            })
            .doOnError(t -> {
                SendCodeState state = new SendCodeState(mobile, LoginSettings.DEFAULT_MOBILE_CODE_RETRY_TIME.getValue().intValue(), System.currentTimeMillis());
                CaptchaCache.inst().add(state, CaptchaType.SMS_CAPTCHA);
                handleLoginError(t, action, mobile);
            })
            .subscribe(onNext, onError));
    }

    /**
     * Like sendCode but cached under VOICE_CAPTCHA and only on success, so a failed voice send
     * starts no countdown.
     */
    public void sendVoiceCode(String mobile, String captcha, int action,
        Consumer<? super SendCodeData> onNext, Consumer<Throwable> onError) {
        this.mobile = mobile;
        register(loginRepository.sendVoiceCode(mobile, captcha, action)
            .map(data -> {
                SendCodeState state = new SendCodeState(mobile, data.retryTime, System.currentTimeMillis());
                CaptchaCache.inst().add(state, CaptchaType.VOICE_CAPTCHA);
                return data;
            }).doOnError(t -> handleLoginError(t, action, mobile))
            .subscribe(onNext, onError));
    }

    /**
     * Reports a failure (status 1) with the error code, HTTP code and message under the login
     * metric; monitorRegisterError does the same under the register metric.
     */
    public static void monitorLoginError(int code, String httpCode, String message) {
        LoginErrorHelper.monitor(
            "hotsoon_mobile_login_error_rate",
            1, Integer.valueOf(code), httpCode,
            message);
    }

    public static void monitorRegisterError(int code, String httpCode, String message) {
        LoginErrorHelper.monitor(
            "hotsoon_mobile_register_error_rate",
            1, Integer.valueOf(code), httpCode,
            message);
    }

    /**
     * Success reports status 0 with null code fields plus the firstEnter flag, in the same metric
     * that failures use.
     */
    public static void monitorLoginSuccess(boolean firstEnter) {
        LoginErrorHelper.monitor(
            "hotsoon_mobile_login_error_rate",
            0, null, null, null,
            firstEnter);
    }

    public static void monitorRegisterSuccess(boolean firstEnter) {
        LoginErrorHelper.monitor(
            "hotsoon_mobile_register_error_rate",
            0, null, null, null,
            firstEnter);
    }

    // Ignores codes 1001, 1011 and safe-verify codes; otherwise asks for a captcha or reports the error.
    private void handleLoginError(Throwable t, int action, String mobile) {
        // Throwables that are not LoginException are ignored here and reach only the caller's
        // onError.
        if (t instanceof LoginException) {
            LoginException loginException = (LoginException) t;
            if (loginException.getErrorCode() == 1001 || loginException.getErrorCode() == 1011) {
                return;
            }
            boolean isSafeVieryCode = ApiErrorHelper.isSafeVerifyCode(loginException.getErrorCode());
            if (isSafeVieryCode) {
                return;
            }
            // When a captcha is required, command 1 carries the new captcha and alert text with
            // action as scenario; otherwise command 4 carries the whole exception.
            if (loginException.isNeedShowCaptcha()) {
                commandSubject.onNext(Message.obtain(null, 1,
                    new CaptchaInfo(mobile, loginException.getCaptcha(), action,
                        loginException.getAlertText())));
            } else {
                commandSubject.onNext(Message.obtain(null, 4, loginException));
            }
        }
    }

    /**
     * On failure the captcha payload is keyed by the stored mobile field, since this method takes
     * no mobile parameter.
     */
    public void platformLoginContinue(Map<String, String> param, String url,
        Consumer<? super IUser> onNext, Consumer<Throwable> onError) {
        register(loginRepository.platformLoginContinue(param, url)
            .doOnSuccess(userSession::login)
            .doOnError(t -> handleLoginError(t, 7, mobile))
            .subscribe(onNext, onError));
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Stores username and password before the request; on failure the username, not a mobile, keys
     * the captcha payload.
     */
    public void userNameLogin(String username, String pwd, String captcha,
        Consumer<? super IUser> onNext, Consumer<Throwable> onError) {
        this.username = username;
        this.password = pwd;
        register(loginRepository.userNameLogin(username, password, captcha)
            .doOnSuccess(userSession::login)
            .doOnError(t -> handleLoginError(t, 7, username))
            .subscribe(onNext, onError));
    }

    /**
     * Failures pass through handleVerifyError with action -1 and are then swallowed by the empty
     * error consumer, so the caller only ever sees results.
     */
    public void checkEmailRegistered(String email, Consumer<? super RegisteredCheckResult> onNext) {
        loginRepository
            .checkEmailRegistered(email)
            .doOnError(t -> handleVerifyError(t, -1, email))
            .subscribe(onNext, t -> {

            });
    }

    public void setReceivedSmsCode(String code) {
        receivedSmsCodeSubject.onNext(code);
    }

    public void emailRegisterVerify(String email, String code, String pwd,
        Consumer<? super JsonElement> onNext,
        Consumer<Throwable> onError) {
        register(loginRepository.emailRegisterVerify(email, code, pwd)
            .doOnError(t -> handleVerifyError(t, -1, email))
            .subscribe(onNext, onError));
    }

    /**
     * On success caches a countdown under the email with a fixed retry value of 60, using the SMS
     * captcha type.
     */
    public void resetEmailPassword(String email, String code, String pwd, String ticket,
        Consumer<? super JsonElement> onNext,
        Consumer<Throwable> onError) {
        register(loginRepository.resetEmailPassword(email, code, pwd, ticket)
            .map(data -> {
                SendCodeState state = new SendCodeState(email, 60, System.currentTimeMillis());
                CaptchaCache.inst().add(state, CaptchaType.SMS_CAPTCHA);
                return data;
            })
            .doOnError(t -> handleVerifyError(t, -1, email))
            .subscribe(onNext, onError));
    }

    /**
     * Same caching as resetEmailPassword; failures use action 29 as the captcha scenario.
     */
    public void sendEmailCode(String email, String type, String password, String ticket,
        Consumer<? super JsonElement> onNext, Consumer<Throwable> onError) {
        register(loginRepository.sendEmailCode(email, type, password, ticket)
            .map(data -> {
                SendCodeState state = new SendCodeState(email, 60, System.currentTimeMillis());
                CaptchaCache.inst().add(state, CaptchaType.SMS_CAPTCHA);
                return data;
            })
            .doOnError(t -> handleVerifyError(t, 29,
                email))
            .subscribe(onNext, onError));
    }

    /**
     * Unlike handleLoginError, safe-verify codes are shown to the user. Command 6 carries the
     * captcha, alert text and the error code, so the receiver can tell which check applies; key is
     * the email or mobile. Other LoginExceptions become command 4, and non-LoginException errors
     * emit nothing.
     */
    private void handleVerifyError(Throwable t, int action, String key) {
        if (t instanceof LoginException) {
            LoginException loginException = (LoginException) t;
            if (ApiErrorHelper.isSafeVerifyCode(loginException.getErrorCode())) {
                commandSubject.onNext(Message.obtain(null, 6,
                    new CaptchaInfo(key, loginException.getCaptcha(), action,
                        loginException.getAlertText(), loginException.getErrorCode())));
            } else {
                commandSubject.onNext(Message.obtain(null, 4, loginException));
            }
        }
    }

    /**
     * Exposes the subject only through its Observable type, so callers see the subscribe side.
     */
    public Observable<Message> getCommand() {
        return commandSubject;
    }

    public Observable<String> getReceivedSmsCode() {
        return receivedSmsCodeSubject;
    }

    public void setStep(Step step, String mobile) {
        setStep(step, mobile, null);
    }

    /**
     * Emits only on a change of step. For example, setStep(LOGIN, "a") followed by setStep(LOGIN,
     * "b") posts once, and the second mobile is dropped. A null step throws on equals.
     */
    public void setStep(Step step, String mobile, String extra) {
        if (!step.equals(currentStep)) {
            loginStep.setValue(new StepInfo(step, mobile, extra));
            currentStep = step;
        }
    }

    public LiveData<StepInfo> getLoginStep() {
        return loginStep;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }

    public void mobClick(String event, String label, MobMap extra) {
        commandSubject.onNext(Message.obtain(null, 5, new MobClick(event, label, extra)));
    }

    /**
     * true emits command 2 and false emits command 3, neither with a payload.
     */
    public void setLoadingVisible(boolean visible) {
        commandSubject.onNext(
            Message.obtain(null, visible ? 2 : 3));
    }

    /**
     * Delegates to visitorLogin, not visitorLoginOnly.
     */
    public void visitorLoginOnlyContinue(Consumer<? super IUser> onNext, Consumer<Throwable> onError) {
        visitorLogin(onNext, onError);
    }

    /**
     * Same pipeline as visitorLoginOnly except for the repository call: session login on success,
     * and handleLoginError with scenario 7 and the stored mobile on failure.
     */
    public void visitorLogin(Consumer<? super IUser> onNext, Consumer<Throwable> onError) {
        register(loginRepository.visitorLogin()
                .doOnSuccess(userSession::login)
                .doOnError(t -> handleLoginError(t, 7, mobile))
                .subscribe(onNext, onError)
        );
    }

    public void visitorLoginOnly(Consumer<? super IUser> onNext, Consumer<Throwable> onError) {
        register(loginRepository.visitorLoginOnly()
                .doOnSuccess(userSession::login)
                .doOnError(t -> handleLoginError(t, 7, mobile))
                .subscribe(onNext, onError)
        );
    }

    public ILogin.LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(ILogin.LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public void setPriority(PlatformPriority priority) {
        this.priority = priority;
    }

    public PlatformPriority getPriority() {
        return priority;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
