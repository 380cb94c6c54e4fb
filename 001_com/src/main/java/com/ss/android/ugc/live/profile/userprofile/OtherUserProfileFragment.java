/*
 * Builds another user's profile page from light blocks instead of from a layout resource.
 * onCreateView creates a GestureBlock root and seeds it with page data and launch arguments. It
 * then attaches a main block, a coordinator group made of fixed head blocks and a scrolling pager,
 * and the toolbar and avatar blocks, and builds the view tree. After that the fragment reaches its
 * blocks only by putting keyed values into the GestureBlock, on back presses, visibility changes
 * and calls to update. onViewCreated moves the root below the status bar when the window draws
 * under it.
 */
package com.ss.android.ugc.live.profile.userprofile;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.GestureBlock;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.live.feed.BaseFeedFragment2;
import com.ss.android.ugc.live.notice.realtimemsg.RealtimeToastCompanion;
import com.ss.android.ugc.live.profile.block.UserProfileAboutRecBlock;
import com.ss.android.ugc.live.profile.block.UserProfileAvatarBlock;
import com.ss.android.ugc.live.profile.block.UserProfileFollowBlock;
import com.ss.android.ugc.live.profile.block.UserProfileRotateHeadBlock;
import com.ss.android.ugc.live.profile.block.UserProfileToolBarBlock;
import com.ss.android.ugc.live.profile.block.UserProfileWatchAllRecUserBlock;
import com.ss.android.ugc.live.profile.block.UserProfileMainBlock;
import com.ss.android.ugc.live.profile.block.UserProfilePagerBlock;
import com.ss.android.ugc.live.profile.block.UserSocialRelationBlock;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserFlashAndTopFollowerCombineBlock;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserFlashGifRankBlock;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserProfileAccountBlock;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserProfileLocationBlockV2;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserProfileSignatureBlockV2;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserProfileSingleGiftRankBlock;
import com.ss.android.ugc.live.profile.userprofilev2.block.UserProfilePagesBlock;

public class OtherUserProfileFragment extends BaseFeedFragment2 implements SingleFragmentActivity.SupportAsyncInflate, RealtimeToastCompanion, BackPressHandler {
    /**
     * Root of the block tree and the shared data channel for every block. It stays null until
     * onCreateView runs, which is why update and the posted visibility task check it first.
     */
    GestureBlock blockManager;
    /**
     * Set by the host through setAsyncLayoutInflater, or created in onCreateView when none was
     * set. Its single-thread executor becomes the scheduler for the blocks.
     */
    private LifecycleAsyncInflater asyncInflater;
    /**
     * Bound to the main looper, so the visibility updates posted from setUserVisibleHint reach the
     * blocks on the UI thread, after the current call has returned.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read from the fragment arguments in onCreateView and passed to the rotate-head and pages
     * blocks. It stays false when there are no arguments or the extra is absent.
     */
    boolean fromMediaFeedLiveRoom;

    @Override
    public int getLayoutId() {
        // Zero because the view comes from the block tree built in onCreateView, not from a layout
        // id.
        return 0;
    }

    @Override
    protected String getPageTab() {
        // Same string the fragment publishes to its blocks under event_page and passes to
        // UserFlashGifRankBlock, so change all three together.
        return "other_profile";
    }

    @Override
    public boolean needAsyncInflate() {
        // Returns false, yet onCreateView still works with an inflater passed in through
        // setAsyncLayoutInflater or with one it creates itself.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public boolean onBackPressed() {
        // Publishes an empty string under on_back_pressed so that blocks watching that key can
        // react; the result is false whatever they do. Unlike update, this does not check
        // blockManager, so onCreateView must have run before a back press arrives.
        blockManager.putData("on_back_pressed", "");
        return false;
    }

    /**
     * The head group gets top padding from the bmb dimension and a white background, and all
     * header blocks sit inside one LightBlock within it. The scroll group holds only the pager
     * block. fromMediaFeedLiveRoom must already be read from the arguments, which onCreateView
     * does before calling this.
     */
    private CoordinatorBlockGroup createBlockGroup() {
        CoordinatorBlockGroup groups = new CoordinatorBlockGroup();
        groups.getHeadBlockGroup()
                .setPadding(0, ResourceUtils.getDimension(R.dimen.bmb), 0, 0)
                .setBackgroundColor(Color.WHITE)
                .addBlock(
                        new LightBlock()
                                .addBlock(new UserProfileRotateHeadBlock(fromMediaFeedLiveRoom))
                                .addBlock(new UserProfileFollowBlock())
                                .addBlock(new UserProfileAboutRecBlock())
                                .addBlock(new UserProfileWatchAllRecUserBlock())
                                .addBlock(new UserSocialRelationBlock())
                                .addBlock(new UserProfileLocationBlockV2())
                                .addBlock(new UserProfileSignatureBlockV2())
                                .addBlock(new UserProfileAccountBlock())
                                .addBlock(new UserProfileSingleGiftRankBlock())
                                .addBlock(new UserFlashGifRankBlock("other_profile"))
                                .addBlock(new UserFlashAndTopFollowerCombineBlock())
                                .addBlock(new UserProfilePagesBlock(fromMediaFeedLiveRoom))
                );
        groups.getScrollBlockGroup()
                .addBlock(new UserProfilePagerBlock(true));
        return groups;
    }

    /**
     * The inflater is only used if this is called before onCreateView; otherwise onCreateView
     * creates its own.
     */
    @Override
    public void setAsyncLayoutInflater(LifecycleAsyncInflater asyncInflater) {
        this.asyncInflater = asyncInflater;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Posted rather than sent directly, so the value arrives on the main thread after this
        // call returns. If blockManager is still null when the task runs, the value is dropped,
        // not kept for later.
        mainHandler.post(() -> {
            if (blockManager != null) {
                blockManager.putData("FRAGMENT_USE_VISIBLE_HINT", isVisibleToUser);
            }
        });
    }


    /**
     * Lets outside code push any key/value pair into the block data channel. The call is ignored
     * before onCreateView has run, or when the key or the value is null.
     */
    public void update(String key, Object value) {
        if (blockManager != null && key != null && value != null) {
            blockManager.putData(key, value);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns early when there is no activity, window or window attributes, so the status-bar
        // handling below is skipped in those cases.
        if (getActivity() == null || getActivity().getWindow() == null || getActivity().getWindow().getAttributes() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();

        // Content is laid out under the status bar: push it below and paint it white.
        if ((systemUiVisibility & 1024) != 0 || (winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {

            // Reached when either test holds on its own: bit 1024 set in the decor view's system
            // UI visibility, or FLAG_TRANSLUCENT_STATUS set in the window flags. The left, right
            // and bottom padding are set to 0, which replaces any padding the view had.
            view.setPadding(0, StatusBarUtils2.getStatusBarHeight(getContext()), 0, 0);
            view.setBackgroundColor(Color.WHITE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fallback inflater tied to this fragment's lifecycle, used when the host supplied none.
        if (asyncInflater == null) {
            asyncInflater = LifecycleAsyncInflater.of(getContext(), this);
        }

        blockManager = new GestureBlock(this);
        // Needs asyncInflater to be non-null, which the branch above ensures. The blocks then
        // schedule their work on that inflater's single-thread executor.
        blockManager.setSingleThreadScheduler(asyncInflater.getSingleThreadExecutor());
        blockManager.putData("event_page", "other_profile");
        Bundle bundle = this.getArguments();
        // FLAME_SHOW_SEND_PANNEL is published only when arguments exist, defaulting to false.
        // Without arguments the blocks never receive that key, and fromMediaFeedLiveRoom stays
        // false.
        if (bundle != null) {
            blockManager.putData("FLAME_SHOW_SEND_PANNEL", bundle.getBoolean("FLAME_SHOW_SEND_PANNEL", false));
            // Read here, before createBlockGroup runs below, because the head blocks take this
            // flag in their constructors. Reading it later would build them with false.
            fromMediaFeedLiveRoom = bundle.getBoolean("com.ss.android.ugc.live.intent.extra.EXTRA_IS_FROM_MEDIA_FEED_LIVE_ROOM", false);
        }
        // Blocks are attached in this sequence: the main block, then the coordinator group, then
        // the toolbar and avatar blocks chained on the returned builder.
        blockManager.addBlock(new UserProfileMainBlock());
        blockManager.supportGesture(true);
        CoordinatorBlockGroup groups = createBlockGroup();
        blockManager.addBlock(groups);
        blockManager.addBlock(new UserProfileToolBarBlock())
                .addBlock(new UserProfileAvatarBlock());
        // The root view returned here is the one onViewCreated later pads below the status bar.
        View view = this.blockManager.build(-3);
        return view;
    }
}
