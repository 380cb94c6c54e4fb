/*
 * Decides whether to prompt a logged-in user without a bound phone to bind one, then shows the
 * prompt. shouldShowGuide checks login, existing bindings, the remotely configured scene list and
 * a cooldown kept in the "bind_mobile_record" preferences. checkBindHelpShow uses a one-step bind
 * dialog when a last mobile number is known, otherwise BindMobileGuideDialog, and stamps the show
 * time. recordBind and recordCancel store the user's last choice, which selects the cooldown used
 * next time.
 */
package com.ss.android.ugc.live.account.bind;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.live.account.bind.config.BindConfig;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class BindHelpUtil {

    /**
    检查是否有本机号码可授权
     */
    private static boolean hasLastMobile(IMobileOAuth oAuth) {
        return oAuth != null && !StringUtils.isEmpty(oAuth.getLastMobile());
    }

    /**
     * 记录用户按了绑定号码
     */
    public static void recordBind(Context context) {
        SharedPrefHelper.from(context, "bind_mobile_record").putEnd("key_bind_last_action", "last_action_bind");
    }

    /**
     * 记录用户按了取消
     */
    public static void recordCancel(Context context) {
        SharedPrefHelper.from(context, "bind_mobile_record").putEnd("key_bind_last_action", "last_action_cancel");
    }

    /**
     * 计算两个时间点之间的天数, next - pre
     */
    private static int daysSince(long pre, long next) {
        // Integer division truncates toward zero. For example, 47 hours is 169200000 ms, which
        // gives 1 day. A clock set backwards gives a negative count.
        return (int) ((next - pre) / 86400000L);
    }

    /**
     *
     * 检测是否显示BindHelp的弹窗
     * @return 是否显示Help
     */
    public static boolean checkBindHelpShow(FragmentActivity context, @BindHelpUtil.Source String source) {
        // No listener is passed, and the IMobileOAuth comes from the dependency graph.
        return checkBindHelpShow(context, source, null, GraphProvider.combinationGraph().provideIMobileOAuth());
    }

    /**
     * 检测显示BindHelp的弹窗的条件
     */
    private static boolean shouldShowGuide(Context context, @BindHelpUtil.Source String source) {
        IMobileManager manager = GraphProvider.combinationGraph().provideIMobileManager();
        boolean shouldShow = false;

        // Only logged-in users with no "mobile" binding get past this check. Everyone else gets
        // false.
        if (GraphProvider.combinationGraph().provideIUserCenter().isLogin() && !manager.isPlatformBinded("mobile")) {
            BindConfig config = SettingKeys2.BIND_MOBILE_GUIDE.getValue();
            if (config != null) {
                List<String> scenes = config.getScenes();
                if (scenes != null && scenes.contains(source)) {
                    // For logout, the guide is never shown unless weixin or qzone_sns is bound. If
                    // one is and the force flag is on, it shows at once and skips the cooldown.
                    if (TextUtils.equals(source, "logout")) {
                        if (!manager.isPlatformBinded("weixin") && !manager.isPlatformBinded("qzone_sns")) {
                            return false;
                        } else if (SettingKeys2.LOGOUT_FORCE_BIND.getValue()) {
                            return true;
                        }
                    }
                    int showRate;

                    String lastAction = SharedPrefHelper.from(context, "bind_mobile_record").getString("key_bind_last_action", "");
                    // No recorded action means the guide was never answered, so it shows without a
                    // cooldown check.
                    if (TextUtils.isEmpty(lastAction)) {
                        shouldShow = true;
                    } else {
                        // A missing show time defaults to 0, which makes days huge and lets the
                        // guide show. Otherwise, with a rate of 7 and a last show 3 days ago, 3 >=
                        // 7 is false.
                        long lastShow = SharedPrefHelper.from(context, "bind_mobile_record").getLong("key_bind_last_show_time", 0L);
                        int days = daysSince(lastShow, System.currentTimeMillis());
                        if (TextUtils.equals(lastAction, "last_action_bind")) {
                            showRate = config.getBindShowRate();
                            shouldShow = days >= showRate;
                        } else {
                            showRate = config.getCancelShowRate();
                            shouldShow = days >= showRate;
                        }
                    }
                }
            }
        }

        return shouldShow;
    }

    public static boolean checkBindHelpShow(FragmentActivity context, @Source String source, BindGuideBaseDialog.ClickActionListener listener, IMobileOAuth oAuth) {
        boolean shouldShow = shouldShowGuide(context, source);
        if (shouldShow) {
            if (hasLastMobile(oAuth)) {
                // In this path the callbacks record the choice themselves before notifying the
                // optional listener.
                GraphProvider.combinationGraph().provideIMobileManager().startOneStepBindGuideDialog(context, source, oAuth.getLastMobile(), oAuth.getLastMobileType(), new IMobileManager.BindResult() {
                    @Override
                    public void onBind() {
                        recordBind(context);
                        if (listener != null) {
                            listener.onBindClick();
                        }
                    }

                    @Override
                    public void onCancel() {
                        recordCancel(context);
                        if (listener != null) {
                            listener.onCancelClick(true);
                        }
                    }
                });
            } else {
                final BindGuideBaseDialog dialog = BindMobileGuideDialog.newInstance(source);
                dialog.show(context.getSupportFragmentManager(), "bind_help");
                // The listener is attached after show(). Without one, the dialog still records the
                // user's choice itself.
                if (listener != null) {
                    dialog.setClickActionListener(listener);
                }
            }
            // The time is stamped on both paths, so the cooldown counts from when the guide is
            // displayed, not from the user's answer.
            SharedPrefHelper.from(context, "bind_mobile_record").putEnd("key_bind_last_show_time", System.currentTimeMillis());
        }
        return shouldShow;
    }

    /**
     * Marker for source strings. With SOURCE retention it exists only in source and adds no
     * runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Source {}
}
