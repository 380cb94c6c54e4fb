/*
 * Renders a search spelling-correction row for a FeedItem of type 6678 whose object is an
 * ErrorCorrectCell, and turns taps into a new search. bind stores the cell in wordCorrection, then
 * calls bindSuggestionQuery when the correct type is 1 and bindWordCorrect otherwise; each builds
 * colored text, sends a search_error_show event and installs a click listener. The listeners call
 * back into onErrorQueryClick or onRightQueryClick, which read wordCorrection at click time and so
 * use the cell from the most recent bind. A search only starts when the hosting activity
 * implements SearchStartListener.
 */
package com.ss.android.ugc.live.search.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.search.v2.model.card.ErrorCorrectCell;
import com.ss.android.ugc.live.search.v2.view.SearchStartListener;

/**
 * 纠错
 */
public class SearchResultWordCorrectViewHolder extends BaseViewHolder2<FeedItem> {
	/**
	 * Found by id in the constructor; both bind paths write their text and color to it.
	 */
	TextView textView;
	/**
	 * Cell from the last successful bind; the click handlers read it, and listeners are installed
	 * only after it is set.
	 */
	private ErrorCorrectCell wordCorrection;
	/**
	 * Resolved from the item view's context; bindSuggestionQuery loads its string through it, and
	 * the click handlers need it to be a SearchStartListener.
	 */
	private FragmentActivity activity;
	private String placeholder = "";

	@Override
	public boolean fullSpan() {
		return true;
	}

	@Override
	public void onViewAttachedToWindow() {
		super.onViewAttachedToWindow();
	}

	private void bindWordCorrect(FeedItem feedItem) {
		// The formatted text embeds the right query, whose first occurrence is located below to
		// color just that substring. Example: in a 12-character text where the 3-character query
		// starts at index 9, the span covers 9 to 12.
		String placeholder = ResourceUtils.getString(R.string.ke1, wordCorrection.getRightQuery());
		SpannableStringBuilder builder = new SpannableStringBuilder(placeholder);
		ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtils.getColor(R.color.apt));
		// indexOf returns the first match only, so if the query text also appears earlier in the
		// template, that earlier copy is the one colored.
		builder.setSpan(span, placeholder.indexOf(wordCorrection.getRightQuery()),
				placeholder.indexOf(wordCorrection.getRightQuery()) + wordCorrection.getRightQuery().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// This show event reports the error query as search_content, with the item's request and
		// search ids.
		V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "search_result").put("search_content", wordCorrection.getErrorQuery())
				.put("request_id", feedItem.searchReqId).put("search_id", feedItem.searchId).submit("search_error_show");
		textView.setTextColor(ResourceUtils.getColor(R.color.agy));
		textView.setText(builder);
		// In this mode a tap searches the right query.
		itemView.setOnClickListener(new RightQueryClickListener(this, feedItem));
	}

	private void bindSuggestionQuery(FeedItem feedItem) {
		// This template takes both queries, the right one first and the error one second.
		String placeholder = activity.getResources().getString(R.string.keu, wordCorrection.getRightQuery(), wordCorrection.getErrorQuery());
		SpannableStringBuilder builder = new SpannableStringBuilder(placeholder);
		ForegroundColorSpan span = new ForegroundColorSpan(ResourceUtils.getColor(R.color.apt));
		builder.setSpan(span, placeholder.indexOf(wordCorrection.getRightQuery()),
				placeholder.indexOf(wordCorrection.getRightQuery()) + wordCorrection.getRightQuery().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A second span in another color marks the error query, so both terms stand out; indexOf
		// again picks the first match of each.
		ForegroundColorSpan span2 = new ForegroundColorSpan(ResourceUtils.getColor(R.color.aaf));
		builder.setSpan(span2, placeholder.indexOf(wordCorrection.getErrorQuery()),
				placeholder.indexOf(wordCorrection.getErrorQuery()) + wordCorrection.getErrorQuery().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Unlike bindWordCorrect, this show event reports the right query as search_content.
		V3Utils.newEvent(V3Utils.TYPE.SHOW, "", "search_result").put("search_content", wordCorrection.getRightQuery())
				.put("request_id", feedItem.searchReqId).put("search_id", feedItem.searchId).submit("search_error_show");
		textView.setTextColor(ResourceUtils.getColor(R.color.ahq));
		textView.setText(builder);
		// In this mode a tap searches the error query instead.
		itemView.setOnClickListener(new ErrorQueryClickListener(this, feedItem));
	}

	/**
	 * Looks up the text view and the hosting activity once; both fields are assigned only here.
	 */
	public SearchResultWordCorrectViewHolder(View itemView, String placeholder) {
		super(itemView);
		textView = (TextView) itemView.findViewById(R.id.eow);
		activity = ActivityUtils.getActivity(itemView.getContext());
	}

	final void onErrorQueryClick(FeedItem feedItem, View view) {
		// Without a SearchStartListener activity the tap does nothing, and no click event is sent
		// either.
		if (activity instanceof SearchStartListener) {
			((SearchStartListener) activity).searchStart(wordCorrection.getErrorQuery(), false, 1, "search_result", null);
			V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "search_result")
					.put("search_content", wordCorrection.getErrorQuery())
					.put("request_id", feedItem.searchReqId).put("search_id", feedItem.searchId).submit("search_error_click");
		}
	}

	/**
	 * Same flow as onErrorQueryClick but for the right query; the event name is shared and only
	 * search_content differs.
	 */
	final void onRightQueryClick(FeedItem feedItem, View view) {
		if (activity instanceof SearchStartListener) {
			((SearchStartListener) activity).searchStart(wordCorrection.getRightQuery(), false, 1, "search_result", null);
			V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "search_result")
					.put("search_content", wordCorrection.getRightQuery())
					.put("request_id", feedItem.searchReqId).put("search_id", feedItem.searchId).submit("search_error_click");
		}
	}

	@Override
	public void bind(FeedItem item, int pos) {
		// Null items or items without an object are ignored, leaving the previous text and
		// listener in place.
		if (item != null && item.object != null) {
			if (item.type == 6678) {
				if (item.object instanceof ErrorCorrectCell) {
					wordCorrection = (ErrorCorrectCell) item.object;
					// Binds when at least one query is non-empty; a cell with both empty is
					// skipped, though it is still kept in wordCorrection.
					if (!TextUtils.isEmpty(wordCorrection.getRightQuery()) || !TextUtils.isEmpty(wordCorrection.getErrorQuery())) {
						// Correct type 1 shows both queries and searches the error query on tap;
						// any other value shows the right query and searches it.
						if (wordCorrection.getCorrectType() == 1) {
							bindSuggestionQuery(item);
						} else {
							bindWordCorrect(item);
						}
					}
				}
			}
		}
	}
}
