/*
 * Lets the user pick a friend to mention or share with, from a follow list or a flame/flash rank
 * list, then acts on the chosen user according to atType. onCreate loads intent extras into the
 * fields and binds the views. It then creates both tab fragments and the view model, hands
 * arguments to the fragments, wires the search box and shows the follow tab first. The onAtResult
 * overloads either return the user to the caller through setResult and finish, or open a share
 * dialog. switchFragment records currentFragment so that one tab fragment is visible at a time.
 */
package com.ss.android.ugc.live.at;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog.SafeDialogFragment;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.PluginType;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.user.Room;
import com.ss.android.ugc.core.share.params.ShareParamsBuilder;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.InputMethodUtils;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct;
import com.ss.android.ugc.live.at.model.AtUserModel;
import com.ss.android.ugc.live.at.vm.AtFriendViewModel;
import com.ss.android.ugc.live.flash.rank.model.FlashRankItem;
import com.ss.android.ugc.live.profile.edit.SimpleTextWatcher;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * onSendChat, from OnSendChatListener, closes the picker with RESULT_OK after a chat has been
 * sent.
 */
public class AtFriendActivity extends InjectableActivity implements OnSendChatListener {

    public AtFriendViewModel viewModel;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @BindView(2131496822)
    RelativeLayout mSearchLy;
    @BindView(2131496477)
    ImageView mLeftSearchIcon;
    @BindView(R.layout.bni)
    EditText mSearchEditView;
    @BindView(R.layout.bnh)
    ImageView clearInputView;
    @BindView(R.layout.hze)
    LinearLayout mFakeHintLy;

    @BindView(2131497222)
    LinearLayout mTabLl;
    @BindView(R.layout.i3u)
    LinearLayout mFollowLl;
    @BindView(R.layout.i47)
    ImageView mFollowIv;
    @BindView(R.layout.c31)
    TextView mFollowTv;
    @BindView(R.layout.c2j)
    LinearLayout mFlameLl;
    @BindView(R.layout.i2p)
    ImageView mFlameIv;
    @BindView(R.layout.i2w)
    TextView mFlameTv;
    AtFriendFollowFragment followFragment;
    AtFriendFlameFragment flameFragment;
    @Inject
    IUserCenter userCenter;
    @Inject
    IM im;
    Fragment currentFragment;
    /**
     * Selects the branch in onAtResult. 6 sends a card message, 5 returns the user, 1 opens a
     * hashtag chat dialog and 12 a mini app dialog. 4 shares a live room, 7 a group, and 8, 9 and
     * 10 open share dialogs. Any other value returns the user when mMediaId is empty, and shares
     * media otherwise.
     */
    int atType;
    int scene;
    int shareFrom;
    String mMediaId = "";
    String mFromTab;
    FeedDataKey mFeedDataKey;
    String source;
    String title;
    ImageModel circleAvatar;
    String enterFrom;
    String liveRoomJson;
    long circleId;
    long circleItemCount;
    String miniAppId;
    String miniAppName;
    String miniAppImageUrl;
    int miniAppType;
    String miniAppDesc;
    int circleMemberCount;
    String circleDesc;
    String shareUrl;
    boolean isShowFlameRank;
    String cardTitle;
    String cardSchema;
    String cardImgUrl;
    /**
     * Set to true only in onSearchLayoutClick and never reset, so tapping the search area opens
     * the keyboard at most once per activity instance.
     */
    private boolean searchOpened;

    /**
     * Must run in onCreate before onClickFollow adds the follow fragment, because a fragment's
     * arguments are meant to be set before it is attached. The follow fragment gets five values;
     * the flame fragment gets only enter_from.
     */
    private void setFragmentArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("enter_from", enterFrom);
        bundle.putLong("circle_id", circleId);
        bundle.putInt("at_type", atType);
        bundle.putInt("key_at_friends", scene);
        followFragment.setArguments(bundle);
        Bundle bundle1 = new Bundle();
        bundle1.putString("enter_from", enterFrom);
        flameFragment.setArguments(bundle1);
    }

    /**
     * Handles the keyboard's search and done actions. An empty query shows a toast instead of
     * searching. Returning true consumes the action; any other action returns false so its default
     * handling still runs.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                String key = mSearchEditView.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    IESUIUtils.displayToast(AtFriendActivity.this, R.string.ke7);
                } else {
                    onClickFollow();
                    viewModel.search(key);
                }
                return true;
            }

            return false;
        }
    };

    @OnClick(2131493073)
    public void onCancelClick() {
        quit();
    }

    public void quit() {
        finish();
    }

    @OnClick(2131496822)
    public void onSearchLayoutClick() {
        if (!searchOpened) {
            InputMethodUtils.showImm(mSearchEditView);
            searchOpened = true;
        }
    }

    private void setupSearchInput() {
        mSearchEditView.setHintTextColor(getResources().getColor(R.color.afp));
        mSearchEditView.setOnEditorActionListener(editorActionListener);

        // Fires on every change, including setText("") from the clear button, so clearing also
        // hides the clear icon, runs search(""), and turns off search-result mode in the follow
        // fragment.
        mSearchEditView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (TextUtils.isEmpty(charSequence)) {
                    setClearIconVisible(false);
                } else {
                    setClearIconVisible(true);
                }
                viewModel.search(charSequence.toString());
                // Each keystroke also switches to the follow tab and logs another
                // at_friend_page_show event through onClickFollow.
                onClickFollow();
                followFragment.setShowSearchResult(!TextUtils.isEmpty(charSequence));
            }
        });
    }

    @Override
    public void onSendChat() {
        showDelayedToast();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The toast is posted on the main looper with a 200 ms delay and a context from ResourceUtils
     * rather than this activity, because onSendChat finishes the activity right after calling
     * this.
     */
    private void showDelayedToast() {
        // hash tag, H5 and profile shares
        if (this.atType == 8
                || this.atType == 9
                || this.atType == 10) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> IESUIUtils.displayToast(ResourceUtils.getContext(), R.string.ix0),
                    200L);
        }
    }

    /**
     * Marks the follow tab as selected and the flame tab as not, logs the page-show event with
     * module follow_list, then brings the follow fragment to the front.
     */
    public void onClickFollow() {
        mFollowIv.setVisibility(View.VISIBLE);
        mFollowTv.setSelected(true);
        mFlameIv.setVisibility(View.INVISIBLE);
        mFlameTv.setSelected(false);
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("event_module", "follow_list");
        eventMap.put("enter_from", enterFrom);
        V3Utils.newEvent().put(eventMap).submit("at_friend_page_show");
        switchFragment(followFragment);
    }

    /**
     * Dispatches by view id: the clear button empties the search text, and the tab views switch
     * between the follow and flame lists.
     */
    @OnClick({2131493074, 2131494480, 2131494415})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.e54) {
            mSearchEditView.setText("");
        } else if (id == R.id.ap5) {
            onClickFollow();
        } else if (id == R.id.anj) {
            showFlameList();
        }
    }

    /**
     * Three cases. With no current fragment, the target is simply added. If the target is not yet
     * added, the current one is hidden and the target added. If the target is already added, the
     * current one is hidden and the target shown. For example: onCreate adds the follow list;
     * tapping flame hides follow and adds flame; tapping follow again hides flame and shows
     * follow. commitNowAllowingStateLoss applies each change at once, so isAdded is already up to
     * date on the next call.
     */
    private void switchFragment(Fragment targetFragment) {
        if (!targetFragment.isAdded()) {
            if (null == currentFragment) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.ah_, targetFragment, targetFragment.getClass().getName())
                        .commitNowAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .hide(currentFragment)
                        .add(R.id.ah_, targetFragment, targetFragment.getClass().getName())
                        .commitNowAllowingStateLoss();
            }
        } else {
            getSupportFragmentManager().beginTransaction()
                    .hide(currentFragment)
                    .show(targetFragment).commitNowAllowingStateLoss();
        }
        currentFragment = targetFragment;
    }

    private void showFlameList() {
        mFlameIv.setVisibility(View.VISIBLE);
        mFlameTv.setSelected(true);
        mFollowIv.setVisibility(View.INVISIBLE);
        mFollowTv.setSelected(false);
        Map<String, String> eventMap = new HashMap<>();
        // Under IS_VIGO the event module is flash_list; otherwise it is flame_list.
        if (AppConfig2.IS_VIGO) {
            eventMap.put("event_module", "flash_list");
        } else {
            eventMap.put("event_module", "flame_list");
        }
        eventMap.put("enter_from", enterFrom);
        V3Utils.newEvent().put(eventMap).submit("at_friend_page_show");
        switchFragment(flameFragment);
    }

    public void setClearIconVisible(boolean visible) {
        clearInputView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The order of these steps matters. Autowiring fills the fields that setFragmentArguments
     * reads, and ButterKnife must bind before any view is touched. Both fragments and the view
     * model must exist before setupSearchInput, whose watcher uses them, and before onClickFollow
     * adds the first fragment.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.at.AtFriendActivity", "onCreate", true);
        super.onCreate(bundle);
        SmartRouter.autowire(this);
        setContentView(R.layout.hbf);
        ButterKnife.bind(this);
        followFragment = new AtFriendFollowFragment();
        flameFragment = new AtFriendFlameFragment();
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AtFriendViewModel.class);
        setFragmentArguments();
        setupSearchInput();
        onClickFollow();
        // The tab row stays hidden unless the intent asked for the rank list. If it did, the row's
        // visibility follows the view model's live data, and a null value counts as false.
        if (!isShowFlameRank) {
            mTabLl.setVisibility(View.GONE);
        } else {
            viewModel.showFlameLiveData().observe(this, aBoolean -> {
                if (aBoolean != null && aBoolean) {
                    mTabLl.setVisibility(View.VISIBLE);
                } else {
                    mTabLl.setVisibility(View.GONE);
                }
            });
            // The IS_VIGO build checks the flash rank with the plain user id; any other build
            // checks the flame rank with the encrypted id.
            if (AppConfig2.IS_VIGO) {
                viewModel.checkFlash(userCenter.currentUserId());
            } else {
                viewModel.checkFlame(userCenter.currentEncryptedId());
            }
        }


        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.RELATION, "at_friend_search")
                .putEnterFrom(enterFrom)
                .putSource(source)
                .submit("at_friend_search");
        ActivityAgent.onTrace("com.ss.android.ugc.live.at.AtFriendActivity", "onCreate", false);
    }

    public void onAtResult(AtUserModel user) {
        if (atType == 6) {
            // The card is sent only when a title, a schema and the IM service are all present. In
            // that case the result carries key_at_type 6 and is also pushed to the shared
            // at-friend result stream. If any of these is missing, the activity closes without
            // sending and without setting a result.
            if (!TextUtils.isEmpty(cardTitle) && !TextUtils.isEmpty(cardSchema) && im != null) {
                im.sendTextAndImageMessage(user.getUserId(), cardTitle, cardSchema, cardImgUrl, 1);
                Intent intent = new Intent();
                intent.putExtra("key_at_type", 6);
                setResult(Activity.RESULT_OK, intent);
                GraphProvider.combinationGraph().provideIAtFriendResult().getResult().onNext(intent);
                quit();
            }

            quit();
        } else if (atType == 5) {
            Intent intent = new Intent();
            intent.putExtra("extra_at_user_id", user.getUserId());
            intent.putExtra("extra_at_encrypted_user_id", user.getEncryptId());
            intent.putExtra("extra_at_user_nickname", user.getNickname());
            intent.putExtra("com.ss.android.ugc.live.intent.extra.AT_USER_SOURCE", "following");
            // extra_at_user_type is added only when the picked user's type is 5.
            if (user.getType() == 5) {
                intent.putExtra("extra_at_user_type", user.getUserType());
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (atType == 1) {
            ChatHashTagDialog
                    .newInstance(user, circleId, title, circleAvatar, circleItemCount, circleMemberCount, circleDesc)
                    .show(getSupportFragmentManager(), "chat_share_moment");
        } else if (atType == 12) {
            // The mini app dialog opens only after the plugin check calls onSuccess, and only if
            // the dialog factory returns a dialog. A cancelled check does nothing.
            GraphProvider
                    .combinationGraph()
                    .provideIPlugin()
                    .check(this, PluginType.MINIAPP, "friends_share", new IPlugin.Callback() {
                        @Override
                        public void onSuccess(String plugin) {
                            SafeDialogFragment miniAppShareDialog = GraphProvider
                                    .combinationGraph()
                                    .provideIMiniApp()
                                    .getMiniAppShareDialog(user, mMediaId, cardTitle, title, shareUrl, shareFrom, circleDesc);
                            if (miniAppShareDialog != null) {
                                miniAppShareDialog.show(getSupportFragmentManager(), "chat_share_miniapp");
                            }
                        }

                        @Override
                        public void onCancel(String plugin) {

                        }
                    });

        } else if (atType == 4) {
            // Nothing happens when no live room JSON was passed. If the parsed room has no cover,
            // or a cover with no URLs, the owner's medium avatar becomes the share cover.
            if (liveRoomJson != null) {
                Room room = JsonUtils.parse(liveRoomJson, Room.class);
                ShareParamsBuilder shareParamsBuilder = new ShareParamsBuilder(user)
                        .addRoomData(room);
                if (room.getCover() == null || Lists.isEmpty(room.getCover().urls)) {
                    shareParamsBuilder.addShareCover(room.getOwner().getAvatarMedium());
                }
                ChatLiveShareDialog
                        .newInstance(shareParamsBuilder.build(),
                                "friends_share")
                        .show(getSupportFragmentManager(), "live_share");
            }
        } else if (atType == 7) {
            ChatGroupShareDialog
                    .newInstance(user, getIntent().getExtras())
                    .show(getSupportFragmentManager(), "chat_share");
        } else if (atType == 8) {
            HashTagShareDialog.Companion
                    .newInstance(user, getIntent().getExtras())
                    .show(getSupportFragmentManager(), "ChatShareHashTagDialog");
        } else if (atType == 9) {
            ChatShareH5Dialog.Companion
                    .newInstance(user, getIntent().getExtras())
                    .show(getSupportFragmentManager(), "ChatShareH5Dialog");
        } else if (atType == 10) {
            ProfileShareDialog.Companion
                    .newInstance(user, getIntent().getExtras())
                    .show(getSupportFragmentManager(), "ChatShareProfileDialog");
        } else if (TextUtils.isEmpty(mMediaId)) {
            Intent intent = new Intent();
            intent.putExtra("extra_at_user_id", user.getUserId());
            intent.putExtra("extra_at_encrypted_user_id", user.getEncryptId());
            intent.putExtra("extra_at_user_nickname", user.getNickname());
            intent.putExtra("com.ss.android.ugc.live.intent.extra.AT_USER_SOURCE", "follow_list");
            intent.putExtra("extra_at_user_is_group", user.isGroupSession());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // share type 1 for atType 2, otherwise 2, unless shareFrom is given
            int type = atType != 2 ? 2 : 1;
            // Only a positive shareFrom overrides the computed type. For example, atType 2 with
            // shareFrom 0 gives 1, atType 3 with shareFrom 0 gives 2, and shareFrom 5 gives 5 for
            // any atType.
            if (shareFrom > 0) {
                type = shareFrom;
            }
            ChatMediaShareDialog.newInstance(user, mMediaId, mFeedDataKey, type, mFromTab, "friends_share").show(getSupportFragmentManager(), "chat_share");
        }
    }

    /**
     * Returns a user picked from the flame rank to the caller with source ranklist. The
     * FlashRankItem overload below does the same for the flash rank.
     */
    public void onAtResult(FlameRankStruct user) {
        Intent intent = new Intent();
        intent.putExtra("extra_at_user_id", user.getUser().getId());
        intent.putExtra("extra_at_encrypted_user_id", user.getUser().getEncryptedId());
        intent.putExtra("extra_at_user_nickname", user.getUser().getNickName());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.AT_USER_SOURCE", "ranklist");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onAtResult(FlashRankItem user) {
        Intent intent = new Intent();
        intent.putExtra("extra_at_user_id", user.getUser().getId());
        intent.putExtra("extra_at_encrypted_user_id", user.getUser().getEncryptedId());
        intent.putExtra("extra_at_user_nickname", user.getUser().getNickName());
        intent.putExtra("com.ss.android.ugc.live.intent.extra.AT_USER_SOURCE", "ranklist");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        // The start and end traces bracket the super call, so the recorded span covers the
        // framework's onResume work.
        ActivityAgent.onTrace("com.ss.android.ugc.live.at.AtFriendActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.at.AtFriendActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.at.AtFriendActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
