/*
 * Builds a settings screen out of light blocks and closes it when the user logs out. onCreate
 * assembles the view from a title bar and a vertical list of blocks, whose contents depend on the
 * app channel and on the login state read at build time. It then subscribes to user state changes.
 * A logout event kills the mini-app process and then finishes the activity.
 */
package com.ss.android.ugc.live.minor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.common.AppContext;
import com.ss.android.lightblock.group.BlockList;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.lightblock.GestureBlock;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.manager.SettingActivity;
import com.ss.android.ugc.live.manager.block.DebugOpsJumpBlock;
import com.ss.android.ugc.live.manager.block.DividerLineBlock;
import com.ss.android.ugc.live.manager.block.EmptyBlock;
import com.ss.android.ugc.live.manager.block.LayoutBlock;
import com.ss.android.ugc.live.manager.block.SetAboutBlock;
import com.ss.android.ugc.live.manager.block.SetClearCacheBlock;
import com.ss.android.ugc.live.manager.block.SetDebugInfoBlock;
import com.ss.android.ugc.live.manager.block.SetLoginBlock;
import com.ss.android.ugc.live.manager.block.SetLogoutBlock;
import com.ss.android.ugc.live.manager.block.TitlebarBlock;

import javax.inject.Inject;

public class MinorSettingActivity extends InjectableActivity {
    @Inject
    IUserCenter userCenter;
    @Inject
    AppContext appInfo;

    private View createContentView() {
        GestureBlock container = new GestureBlock(this);
        container.addBlock(new TitlebarBlock());

        // The debug-only rows are added only when the channel string is exactly "local_test".
        boolean isLocalChannel = TextUtils.equals(appInfo.getChannel(), "local_test");

        container.addBlock(new BlockList()
            .addBlock(new LayoutBlock())
            .addBlock(new SetClearCacheBlock())
            .addBlock(new LayoutBlock())
            .addBlock(new SetAboutBlock())
            .addBlockIf(isLocalChannel, new DividerLineBlock())
            .addBlockIf(isLocalChannel, new DebugOpsJumpBlock())
            .addBlock(new EmptyBlock(10))
            .addBlockIf(userCenter.isLogin(), new SetLogoutBlock())
            .addBlockIf(!userCenter.isLogin(), new SetLoginBlock())
            .addBlock(new LayoutBlock())
            .addBlock(new SetDebugInfoBlock())
        );

        View view = container.build(-2);
        // The background color is set on the container after build has produced the view.
        container.setBackgroundColor(ResourceUtils.getColor(R.color.aik));
        return view;
    }

    /**
     * The intent targets SettingActivity. When the context is not an Activity, such as an
     * application context, FLAG_ACTIVITY_NEW_TASK is added because Android requires it to start an
     * activity from outside an existing task.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected void onUserEvent(IUserCenter.UserEvent userEvent) {
        // Only the Logout status is acted on and every other status is ignored. The mini-app
        // process is killed first, then this screen finishes.
        if (userEvent.getStatus() == IUserCenter.Status.Logout) {
            GraphProvider.combinationGraph().provideIMiniApp().killMiniAppProcess();
            this.finish();
        }

    }

    @Override
    protected void onCreate(Bundle arg) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorSettingActivity", "onCreate", true);
        super.onCreate(arg);
        // Called before setContentView, because the content view is attached on the next line.
        this.requestDisableOptimizeViewHierarchy();
        this.setContentView(this.createContentView());
        // The subscription is handed to register. The empty error handler swallows stream errors,
        // so they are ignored rather than passed to RxJava's global error handler.
        this.register(this.userCenter.currentUserStateChange().subscribe(this::onUserEvent, throwable -> {
        }));
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorSettingActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorSettingActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorSettingActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorSettingActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
