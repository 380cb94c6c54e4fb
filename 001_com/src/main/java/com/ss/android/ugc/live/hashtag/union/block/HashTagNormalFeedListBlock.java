/*
 * For a hashtag that is not an activity, shows a two-page pager with "hot" and "new" feeds of
 * HashTagNormalFragment; for an activity hashtag it hides the whole section. Tapping a tab header
 * does not switch pages directly. It writes "hot" or "new" under a shared data key, and one
 * subscription to that key restyles both headers, moves the pager and logs a tab event. The pager
 * is created once, when the first HashTag arrives.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.feed.discovery.widget.NoScrollViewPager;
import com.ss.android.ugc.live.hashtag.union.HashTagNormalFragment;

import io.reactivex.functions.Consumer;

public class HashTagNormalFeedListBlock extends InjectableBlock2 {

    @BindView(R.layout.c4t)
    LinearLayout hashTagNonActivityLayout;
    @BindView(R.layout.c4x)
    NoScrollViewPager hashTagViewPager;
    @BindView(R.layout.i_i)
    View topUnderline;
    @BindView(R.layout.i_h)
    View recentUnderline;
    @BindView(R.layout.c4w)
    LinearLayout topLayout;
    @BindView(R.layout.c4v)
    LinearLayout recentLayout;
    @BindView(R.layout.c4u)
    AutoRTLTextView topTitle;
    @BindView(R.layout.i_f)
    AutoRTLTextView recentTitle;
    /**
     * Created once by initViewPager and kept for the life of the view.
     */
    private TabPagerAdapter pagerAdapter;
    private View rootView;

    /**
     * Position 0 is the "hot" feed and any other position the "new" feed, so the fixed count of 2
     * must match. "event_page" is read when a page is created, not when the adapter is built.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private long hashTagId;

        TabPagerAdapter(FragmentManager fm, long hashTagId) {
            super(fm);
            this.hashTagId = hashTagId;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return HashTagNormalFragment.newHashTagNormalFragment(hashTagId, "hot", getString("event_page"));
            }
            return HashTagNormalFragment.newHashTagNormalFragment(hashTagId, "new", getString("event_page"));
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        getObservableNotNull(HashTag.class).subscribe((Consumer<HashTag>) hashTag -> {
            if (hashTag != null) {
                // Activity hashtags hide the section and never build the pager.
                if (hashTag.isActivity()) {
                    hashTagNonActivityLayout.setVisibility(View.GONE);
                } else {
                    hashTagNonActivityLayout.setVisibility(View.VISIBLE);
                    // Repeat HashTag emissions reach here too; initViewPager ignores them once an
                    // adapter exists.
                    initViewPager(hashTag.getId());
                }

            }
        });

        // Clicks only write the shared key, so the header styling and page change stay in one
        // place below, whichever side set the key.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putData("hashtag_union_non_acti_type", "hot");
            }
        });
        recentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                putData("hashtag_union_non_acti_type", "new");
            }
        });

        // Reads the stored value rather than the emitted one. Anything other than "hot", including
        // "new" or null, selects page 1. Colour agy marks the selected header and ahq the other.
        register(getObservable("hashtag_union_non_acti_type").subscribe(s -> {
            if (TextUtils.equals(getString("hashtag_union_non_acti_type"), "hot")) {
                topUnderline.setVisibility(View.VISIBLE);
                topTitle.setTextColor(getActivity().getResources().getColor(R.color.agy));
                recentUnderline.setVisibility(View.INVISIBLE);
                recentTitle.setTextColor(getActivity().getResources().getColor(R.color.ahq));
                hashTagViewPager.setCurrentItem(0);
                reportTabClick("top");
            } else {
                recentUnderline.setVisibility(View.VISIBLE);
                recentTitle.setTextColor(getActivity().getResources().getColor(R.color.agy));
                topUnderline.setVisibility(View.INVISIBLE);
                topTitle.setTextColor(getActivity().getResources().getColor(R.color.ahq));
                hashTagViewPager.setCurrentItem(1);
                reportTabClick("recent");
            }
        }));
    }

    /**
     * Reads the HashTag from block data twice, so it needs the HashTag to be present when a tab is
     * chosen.
     */
    private void reportTabClick(String tab) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "hashtag_aggregation")
                .put("event_module", "tab")
                .put("hashtag_id", getData(HashTag.class).getId())
                .put("hashtag_content", getData(HashTag.class).getTitle())
                .put("tab", tab)
                .submit("hashtag_tab_click");
    }

    /**
     * Runs only while the pager has no adapter. It shows page 0 and logs one "top" tab event for
     * that first view, using the id passed in rather than the stored HashTag's id.
     */
    public void initViewPager(long hashTagId) {
        if (hashTagViewPager.getAdapter() == null) {
            this.pagerAdapter = new TabPagerAdapter(getFragmentManager(), hashTagId);
            hashTagViewPager.setAdapter(this.pagerAdapter);
            hashTagViewPager.setCurrentItem(0);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "hashtag_aggregation")
                    .put("event_module", "tab")
                    .put("hashtag_id", hashTagId)
                    .put("hashtag_content", getData(HashTag.class).getTitle())
                    .put("tab", "top")
                    .submit("hashtag_tab_click");
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching and returned for the block host to add.
        this.rootView = inflater.inflate(R.layout.hop, container, false);
        return this.rootView;
    }
}
