/*
 * Section header row in search results. bind turns a FeedItem type code into a heading string and
 * a target tab index. Clicking the text or its container asks the enclosing SearchTabJumper to
 * switch to that tab. The jumper is found once, in the constructor, by walking the context
 * wrappers; it stays null when no context in the chain implements SearchTabJumper, and clicks then
 * do nothing.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.search.v2.view.SearchTabJumper;

public class SearchResultItemTitleViewHolder extends BaseViewHolder2<FeedItem> implements View.OnClickListener {
    @BindView(R.id.fa8)
    TextView mTextView;
    @BindView(R.layout.bua)
    ViewGroup container;
    /**
     * Kept from the last bind whose type matched; it is 0 for a holder whose first bind matches no
     * type.
     */
    private int tabIndex;
    private SearchTabJumper tabHost;
    private Context context;

    public boolean fullSpan() {
        return true;
    }

    public SearchResultItemTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mTextView.setOnClickListener(this);
        this.container.setOnClickListener(this);
        this.findTabHost(itemView);
        this.context = itemView.getContext();
    }

    // Walks up the context wrappers to find the host that can switch tabs
    private void findTabHost(View itemView) {
        // Checks the starting context and then each base context, stopping at the first
        // SearchTabJumper or at the first context that is not a ContextWrapper.
        for (Context context = itemView.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof SearchTabJumper) {
                this.tabHost = (SearchTabJumper) context;
                break;
            }
        }

    }

    /**
     * Types 6676 and 6684 both target tab 3 but with different headings. A type not listed leaves
     * the text empty and keeps the previous tabIndex.
     */
    public void bind(FeedItem item, int position) {
        String content = "";
        switch (item.type) {
            case 6666:
                content = this.context.getResources().getString(R.string.keg);
                this.tabIndex = 1;
                break;
            case 6672:
                content = this.context.getResources().getString(R.string.kef);
                this.tabIndex = 4;
                break;
            case 6675:
                content = this.context.getResources().getString(R.string.keh);
                this.tabIndex = 2;
                break;
            case 6676:
                content = this.context.getResources().getString(R.string.ked);
                this.tabIndex = 3;
                break;
            case 6684:
                content = this.context.getResources().getString(R.string.kt9);
                this.tabIndex = 3;
                break;
            case 6686:
                content = this.context.getResources().getString(R.string.kee);
                this.tabIndex = 8;
        }

        this.mTextView.setText(content);
    }

    /**
     * Headings of type 6686 carry tab 8 and never trigger a jump.
     */
    public void onClick(View v) {
        if (this.tabIndex != 8 && this.tabHost != null) {
            this.tabHost.jumpToTab(this.tabIndex);
        }

    }
}
