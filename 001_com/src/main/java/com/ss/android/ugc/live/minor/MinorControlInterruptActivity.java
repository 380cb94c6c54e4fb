/*
 * Holds the user on a password screen until the correct teen-mode password is typed or the mode is
 * switched off. A text watcher calls inputFinish as soon as the typed length equals the input
 * view's password length. When the unlogged-in control setting is 1 and the user isn't logged in,
 * inputFinish checks a locally stored password; otherwise it sends a check request. A correct
 * password resets the time lock and finishes the screen. enterFrom chooses the message and the
 * resetTime argument, a status event of 0 also closes the screen, and a back-key press is
 * consumed.
 */
package com.ss.android.ugc.live.minor;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.SimpleTextWatcher;
import com.ss.android.ugc.live.minor.request.CheckPasswordRequest;
import com.ss.android.ugc.live.minor.request.PasswordChecker;
import com.ss.android.ugc.live.minor.request.RequestExecutor;
import com.ss.android.ugc.live.minor.timelock.MinorTimeLockManager;
import com.ss.android.ugc.live.setting.SettingKeys;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class MinorControlInterruptActivity extends InjectableActivity {

    @BindView(R.layout.hs5)
    TextView content;
    @BindView(R.id.fyu)
    PasswordInputView passwordInputView;

    @Override
    public int showToastType() {
        return 0;
    }

    @OnClick(R.id.ejl)
    public void onClickContainer() {
        showInputMethod();
    }

    @Inject
    IUserCenter userCenter;

    @Inject
    MinorStatusManager injectedService;
    /**
     * 1 selects the time-lock message and a true resetTime argument; any other value selects the
     * curfew text and false.
     */
    public int enterFrom = 1;

    /**
     * Called once per onCreate, whichever enterFrom value applies.
     */
    private void trackTimeLockShow() {
        MonitorManager.monitorStatusRate("minor_control_time_lock_show", 0, null);
    }

    /**
     * Posted with a 100 ms delay rather than run at once; it focuses the password view first
     * because showSoftInput targets that view, and flag 1 is InputMethodManager.SHOW_IMPLICIT.
     */
    public void showInputMethod() {
        postDelayed(() -> {
            MinorControlInterruptActivity.this.passwordInputView.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) MinorControlInterruptActivity.this.getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(MinorControlInterruptActivity.this.passwordInputView, 1);
            }
        }, 100L);
    }

    /**
     * Hides the keyboard before pausing; onResume shows it again, so the keyboard follows the
     * screen's visibility.
     */
    @Override
    protected void onPause() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.passwordInputView.getWindowToken(), 0);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlInterruptActivity", "onResume", true);
        super.onResume();
        showInputMethod();
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlInterruptActivity", "onResume", false);
    }

    /**
     * Does nothing while teen mode is closed.
     */
    public void inputFinish(String s) {
        if (this.injectedService.currentStatusOpen()) {
            if (SettingKeys.MINOR_UNLOGIN_CONTROL.getValue().getMinorUnloginControl() == 1 && !this.userCenter.isLogin()) {
                if (this.injectedService.checkLocalPassword(s)) {
                    // Local path: a match resets the time lock and finishes. A mismatch clears the
                    // input, so the next full-length entry triggers a new check, and shows a
                    // toast.
                    MinorTimeLockManager.resetTime(this.enterFrom == 1);
                    finish();
                    return;
                }
                this.passwordInputView.setText(null);
                IESUIUtils.displayToast(this, R.string.k5g);
                return;
            }
            // Remote path: on failure the input is cleared and the error goes to ApiErrorHelper.
            // On success the screen finishes before the time lock is reset, the reverse of the
            // local path's order.
            RequestExecutor.get(new CheckPasswordRequest(s), new PasswordChecker<Object>() {
                @Override
                public void onDataFail(Exception exc) {
                    MinorControlInterruptActivity.this.passwordInputView.setText(null);
                    ApiErrorHelper.handleException(MinorControlInterruptActivity.this, exc);
                }

                @Override
                public void onDataSuccess(Object obj) {
                    MinorControlInterruptActivity.this.finish();
                    MinorTimeLockManager.resetTime(MinorControlInterruptActivity.this.enterFrom == 1);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlInterruptActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcf);
        // Read before binding; the default of 1 means a launch without the extra is treated as the
        // time-lock case.
        this.enterFrom = getIntent().getIntExtra("enter_from", 1);
        ButterKnife.bind(this);
        if (this.enterFrom == 1) {
            // Integer division by 60 again: a limit of 90 displays as 1, followed by the
            // configured time-lock text.
            String string = ResourceUtils.getString(R.string.jxf, Integer.valueOf(SettingKeys.MINOR_CONTROL_TIME_LOCK_LIMIT.getValue() / 60));
            this.content.setText(string + SettingKeys.MINOR_TIME_LOCK_TEXT.getValue());
        } else {
            this.content.setText(SettingKeys.MINOR_CURFEW_ALERT_TEXT.getValue());
        }
        this.passwordInputView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Fires only at exactly the full length. After a failed attempt, setText(null)
                // brings the length back to 0, so the next full entry triggers a fresh check.
                if (charSequence != null && charSequence.length() == MinorControlInterruptActivity.this.passwordInputView.getPasswordLength()) {
                    MinorControlInterruptActivity.this.inputFinish(charSequence.toString());
                }
            }
        });
        // Only status 0 closes this screen and other values are ignored; errors go to
        // NoOpConsumer.INSTANCE instead of being left without a handler.
        register(this.injectedService.minorStatusChanged().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer num) {
                if (num.intValue() == 0) {
                    MinorControlInterruptActivity.this.finish();
                }
            }
        }, NoOpConsumer.INSTANCE));
        trackTimeLockShow();
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlInterruptActivity", "onCreate", false);
    }

    /**
     * Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN; that press is consumed so back can't
     * leave the lock, while every other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() != 0 || keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlInterruptActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
