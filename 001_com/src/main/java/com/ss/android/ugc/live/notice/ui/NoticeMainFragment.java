/*
 * Builds a two-tab message screen (notice, then chat) on a view pager, with a tab strip, a
 * new-chat button and a red point for unread chat messages. The layout comes from the async
 * inflater when the host supplied one. onViewCreated then fills the tab list before the pager
 * adapter is built from it, and selects the starting tab from the notice_tab_type argument.
 * onNewIntent switches tabs later; the new-chat button opens a friend picker for a result, and the
 * chosen user id starts a chat.
 */
package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.bytedance.router.SmartRouter;
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.di.injection.InjectableFragment;
import com.ss.android.ugc.core.ui.SingleFragmentActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.main.fragment.TabTopClickListener;
import com.ss.android.ugc.live.main.tab.viewmodel.ChatEntryViewModel;
import com.ss.android.ugc.live.notice.model.NoticeTabData;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NoticeMainFragment extends InjectableFragment implements SingleFragmentActivity.SupportAsyncInflate {

    @Inject IM im;
    @Inject ILogin login;

    public NoticePagerAdapter mNoticePagerAdapter;
    @BindView(2131496042) RtlViewPager mFollowViewPager;
    @BindView(2131496044) PagerSlidingTabStrip mPagerTabStrip;
    @BindView(2131496658) TextView mNewChat;
    @BindView(2131497368) View title;
    /**
     * List order sets pager positions, notice at 0 and chat at 1; the red-point code uses index 1
     * directly.
     */
    public List<NoticeTabData> mNoticeTabList = new ArrayList<>();
    ChatEntryViewModel chatEntryViewModel;

    public String getEventPage() {
        return "message";
    }

    @Override
    public int getLayoutId() {
        return R.layout.ho2;
    }

    @Override
    public boolean needAsyncInflate() {
        return true;
    }

    private void initialize() {
        setupTabs();
        setupPager();
    }

    @OnClick(2131493147)
    public void onBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void selectInitialTab() {
        Bundle arguments = getArguments();
        // The screen starts on the notice tab when there are no arguments or no tab type.
        String initTab = arguments != null ? arguments.getString("notice_tab_type", "notice") : "notice";
        changeTab(initTab);
    }

    public String getEnterFrom() {
        // Returns an empty string without arguments, but null when the arguments lack enter_from.
        return getArguments() != null ? getArguments().getString("enter_from") : "";
    }

    @OnClick(2131496658)
    public void startNewChat() {
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(SmartRouter.buildRoute(getActivity(), "//at_friend")
                .withParam("enter_from", "letter")
                .buildIntent(), 1);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "letter_list")
                .putModule("top_tab").submit("letter_create");
    }

    private void setupTabs() {
        // Clearing first keeps a repeated setup from adding duplicate tabs.
        mNoticeTabList.clear();

        // add notice tab
        NoticeTabData noticeTab = new NoticeTabData();
        noticeTab.setType("notice");
        noticeTab.setName(ResourceUtils.getString(R.string.kt7));
        mNoticeTabList.add(noticeTab);

        // add chat tab
        NoticeTabData chatTab = new NoticeTabData();
        chatTab.setType("chat");
        chatTab.setName(ResourceUtils.getString(R.string.kt1));
        mNoticeTabList.add(chatTab);

        chatEntryViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChatEntryViewModel.class);
        chatEntryViewModel.getUnreadCount().observe(this, unreadCount -> {
            // The red point on tab 1 is updated only while the chat page is not the current page,
            // and shows when the count is above zero.
            if (mPagerTabStrip != null && mFollowViewPager.getCurrentItem() != 1) {
                mPagerTabStrip.setShowRedPoint(1, unreadCount != null && unreadCount > 0);
            }
        });
    }

    private void setupPager() {
        title.setVisibility(View.GONE);
        mNewChat.setVisibility(View.VISIBLE);
        mNewChat.setBackgroundResource(R.drawable.cnv);

        mNoticePagerAdapter = new NoticePagerAdapter(
                getChildFragmentManager(), mNoticeTabList, im, getArguments());
        NoticePagerAdapter followerPagerAdapter = mNoticePagerAdapter;
        mFollowViewPager.setAdapter(followerPagerAdapter);
        // The starting tab is selected right after the adapter is set and before the tab strip
        // attaches to the pager.
        selectInitialTab();
        // A limit of 2 covers more than the one neighbour page that exists, so both tabs stay
        // alive.
        mFollowViewPager.setOffscreenPageLimit(2);
        mPagerTabStrip.setTextSize(ResourceUtils.dp2Px(18.0F));
        mPagerTabStrip.setViewPager(mFollowViewPager);
        mPagerTabStrip.setHighlightTitle(true);
        mPagerTabStrip.setTabTopClickListener(new PagerSlidingTabStrip.OnTabTopClickListener() {
            @Override
            public void onTabChange(int position) {

            }

            @Override public void onTabTopClick(int position) {
                // A tap on the tab strip is forwarded to the current page only when that page
                // implements TabTopClickListener.
                Fragment currentFragment = mNoticePagerAdapter.getCurrentFragment();
                if (currentFragment instanceof TabTopClickListener) {
                    ((TabTopClickListener) currentFragment).onTabTopClick();
                }
            }
        });
        mPagerTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Leaving the chat page restores the red point from the latest unread count;
                // selecting chat hides it.
                if (i != 1 && chatEntryViewModel.getUnreadCount() != null) {
                    Integer value = chatEntryViewModel.getUnreadCount().getValue();
                    mPagerTabStrip.setShowRedPoint(1, value != null && value > 0);
                } else {
                    mPagerTabStrip.setShowRedPoint(1, false);
                }
                // The bounds check keeps an out-of-range index from being looked up, and only a
                // chat tab logs the click.
                if (mNoticeTabList != null && i < mNoticeTabList.size()
                        && TextUtils.equals(mNoticeTabList.get(i).getType(), "chat")) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, getEventPage())
                            .putEnterFrom(getEnterFrom())
                            .submit("letter_icon_click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private LifecycleAsyncInflater asyncInflater;

    @Override
    public void setAsyncLayoutInflater(LifecycleAsyncInflater inflater) {
        asyncInflater = inflater;
    }

    public void onNewIntent(Intent intent) {
        if (intent != null) {
            String type = intent.getStringExtra("notice_tab_type");
            changeTab(type);
        }
    }

    public void changeTab(String type) {
        // A null type, for example an intent without the extra, leaves the current tab as it is.
        if (type == null) {
            return;
        }

        // An unknown type falls back to the last tab: "foo" matches nothing and selects position
        // 1, the chat tab.
        int position = mNoticeTabList.size() - 1;
        for (int i = 0; i < mNoticeTabList.size() ; i++) {
            if (TextUtils.equals(mNoticeTabList.get(i).getType(), type)) {
                position = i;
                break;
            }
        }
        mFollowViewPager.setCurrentItem(position);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        initialize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView;
        // setAsyncLayoutInflater must run before onCreateView for the async path to be used;
        // otherwise the normal inflater is used.
        if (asyncInflater != null) {
            contentView = asyncInflater.getOrCreateView(getLayoutId(), container);
        } else {
            contentView = inflater.inflate(getLayoutId(), container, false);
        }
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result comes from the picker opened in startNewChat; a missing user id extra reads
        // as 0, and a chat is then opened with "0".
        if (requestCode == 1 && data != null) {
            long userId = data.getLongExtra("extra_at_user_id", 0);
            im.chat(getActivity(), String.valueOf(userId), "start_chat", "");
        }
    }
}
