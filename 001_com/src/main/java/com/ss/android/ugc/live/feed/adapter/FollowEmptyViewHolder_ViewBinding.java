/*
 * Attaches a debounced click listener to a required view found by id; the listener calls
 * FollowEmptyViewHolder.onRecommendClick. unbind() removes the listener again.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class FollowEmptyViewHolder_ViewBinding implements Unbinder {
	private FollowEmptyViewHolder target;

	private View recommendView;

	public FollowEmptyViewHolder_ViewBinding(final FollowEmptyViewHolder target, View source) {
		this.target = target;

		View view = Utils.findRequiredView(source, R.id.ead, "method 'onRecommendClick'");
		recommendView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRecommendClick();
			}
		});
	}

	@Override
	public void unbind() {
		// A repeated unbind throws because target is nulled the first time; the listener is then
		// cleared, so the view no longer refers to the holder.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		recommendView.setOnClickListener(null);
		recommendView = null;
	}
}
