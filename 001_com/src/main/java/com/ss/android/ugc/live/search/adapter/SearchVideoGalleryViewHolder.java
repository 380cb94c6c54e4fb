/*
 * Shows up to eight of a search result's videos in a horizontal strip and routes taps either to a
 * video detail page or to the page of the result's owner. The constructor injects fields, resolves
 * the activity and reads the MAP_PARAMS data map used for navigation and logging. bind builds a
 * VideoGalleryAdapter over the first eight items while keeping the full list for the detail page.
 * SEARCH_MEDIA_TYPE picks the owner: 0 a user, 1 a hashtag, 2 music; when the content data is of
 * another class, the jump and the count do nothing.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MediaItemStats;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.widget.SpacingItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SearchVideoGalleryViewHolder extends BaseViewUnit<List<Media>> {
	RecyclerView recyclerView;
	/**
	 * Set by the members injector in the constructor; jumpToVideoDetail needs it.
	 */
	@Inject DetailIntentFactory detailJumper;
	FragmentActivity activity;
	/**
	 * Navigation and logging values such as event_module, event_page, request_id, log_pb,
	 * enter_from and the category keys; never null after construction, since it falls back to an
	 * empty map, but missing keys read as null.
	 */
	private Map<String, String> params;

	@Override
	public int getLayoutId() {
		return R.layout.i0y;
	}

	/**
	 * Total video count for the more cell, or 0 when the content is absent, of the wrong class, or
	 * a user without stats.
	 */
	public int getTotaVideoNum() {
		int mediaNum = 0;
		// SEARCH_MEDIA_TYPE must be set; unboxing a missing value throws a NullPointerException.
		switch ((Integer) getData("SEARCH_MEDIA_TYPE")) {
			case 0:
				if (getData("content") instanceof User) {
					User user = (User) getData("content");
					mediaNum = user.getStats() != null ? user.getStats().getPublishCount() : 0;

				}
				break;
			case 1:
				if (getData("content") instanceof HashTag) {
					mediaNum = (int) ((HashTag) getData("content")).getVideoCount();
				}
				break;
			case 2:
				if (getData("content") instanceof Music) {
					mediaNum = (int) ((Music) getData("content")).getVideoCount();
				}
				break;
		}
		return mediaNum;
	}

	/**
	 * Opens the page matching SEARCH_MEDIA_TYPE; types other than 0, 1 or 2, or content of the
	 * wrong class, do nothing.
	 */
	public void jumpToOtherPage() {
		switch ((Integer) getData("SEARCH_MEDIA_TYPE")) {
			case 0:
				if (getData("content") instanceof User) {
					User user = (User) getData("content");
					// Event and request values come from params, so any key absent from the map is
					// passed as null.
					UserProfileActivity.startActivity(activity, user.getId(), params.get("event_module"), params.get("event_page"), params.get("request_id"), params.get("log_pb"));
					V3Utils.newEvent(V3Utils.TYPE.CLICK, "", "search_discover").put("user_id", user.getId()).submit("pm_user_discover_click");
				}
				break;
			case 1:
				if (getData("content") instanceof HashTag) {
					jumpToHashTag((HashTag) getData("content"));
				}
				break;
			case 2:
				if (getData("content") instanceof Music) {
					jumpToMusic((Music) getData("content"));
				}
				break;
		}
	}

	/**
	 * Wraps each media in a new FeedItem of type 3 so the detail page can take the list; order is
	 * kept and an empty input gives an empty list.
	 */
	private List<FeedItem> toFeedItems(List<Media> mediaList) {
		List<FeedItem> feedItemList = new ArrayList<>();
		for (Media media : mediaList) {
			FeedItem feedItem = new FeedItem();
			feedItem.type = 3;
			feedItem.item = media;
			feedItemList.add(feedItem);
		}
		return feedItemList;
	}

	/**
	 * 跳转到话题页
	 */
	private void jumpToHashTag(HashTag hashTag){
		if (hashTag != null){
			HashTagUnionActivity.startHashTag(activity, hashTag, -1L, "search_discover", "recommend");
			// The click event records the hashtag's id and title.
			V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_discover").put("hashtag_id", hashTag.getId()).put("hashtag_content", hashTag.getTitle()).submit("pm_hashtag_discover_click");
		}
	}

	/**
	 * 跳转到音乐页
	 */
	private void jumpToMusic(Music music){
		if (music != null){
			// enter_from comes from params and is null when the map lacks it.
			HashTagUnionActivity.startMusic(activity, music, -1L, "search_discover", params.get("enter_from"), "music_search");
			V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_discover").put("music_id", music.getId()).put("music", music.getMusicName()).submit("pm_music_discover_click");

		}
	}

	@Override
	public void bind(List<Media> mediaList, int pos) {
		// Copies at most the first eight media: 12 items give indices 0 to 7, while 3 items give
		// all three. Copying into a new list detaches the shown cells from later changes to the
		// source list.
		List<Media> limitMediaList = new ArrayList<>(mediaList.subList(0, Math.min(8, mediaList.size())));
		recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

		// The adapter shows the limited list but keeps the full list, so a tapped video opens
		// detail with every media, not just the eight shown.
		VideoGalleryAdapter adapter = new VideoGalleryAdapter(activity, R.layout.i0z, limitMediaList, mediaList);
		RecyclerView.ItemDecoration spacingDecoration = new SpacingItemDecoration(0, ResourceUtils.dp2Px(4.0f));
		for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
			recyclerView.removeItemDecorationAt(i);
		}
		recyclerView.addItemDecoration(spacingDecoration);
		// A new adapter is set on every bind.
		recyclerView.setAdapter(adapter);
	}


	/**
	 * Builds the detail feed from the whole list passed in and keys it by a path formatted from
	 * the tapped video's author id; the media must have an author.
	 */
	public void jumpToVideoDetail(List<Media> mediaList, Media media) {
		long userId = media.getAuthor().getId();
		List<FeedItem> feedItems = toFeedItems(mediaList);
		FeedDataKey feedDataKey = FeedDataKey.buildKey("search_discover", TimeFormatUtils.format("/hotsoon/user/%d/items/", userId), -1L);
		detailJumper.withStore(activity, feedItems, media, feedDataKey, params.get("event_module"), params.get("event_page"))
				.v1Source("search_recommend").categoryId(params.get("category_id")).categoryContent(params.get("category_content"))
				.jump();
	}

	public SearchVideoGalleryViewHolder(Context context, ViewGroup root, MembersInjector<SearchVideoGalleryViewHolder> membersInjector) {
		super(context, root);
		// Injection runs first so detailJumper is set before bind or any click can use it.
		membersInjector.injectMembers(this);
		activity = ActivityUtils.getActivity(context);
		recyclerView = (RecyclerView) contentView.findViewById(R.id.g6p);
		// MAP_PARAMS is read once here; a map stored under that key later is not picked up.
		params = (Map<String, String>) getData("MAP_PARAMS");
		if (params == null) {
			params = new HashMap<>();
		}
	}

	/**
	 * Horizontal video list; the cell at index 7 and beyond opens the full page instead of the video.
	 */
	class VideoGalleryAdapter extends CommonAdapter {
		/**
		 * Full result list handed to each item click, while the superclass holds only the shown
		 * items.
		 */
		private final List<Media> mediaList;

		VideoGalleryAdapter(Context context, int layoutId, List<Media> shownMediaList, List<Media> mediaList) {
			super(context, layoutId, shownMediaList);
			this.mediaList = mediaList;
		}

		/**
		 * Called by VideoGalleryMoreClickListener; opens the owner's page.
		 */
		final void onMoreClick(View view) {
			SearchVideoGalleryViewHolder.this.jumpToOtherPage();
		}

		@Override
		protected void convert(ViewHolder holder, Object item, int position) {
			bindMedia(holder, (Media) item, position);
		}

		/**
		 * Called by VideoGalleryItemClickListener with the full list and the tapped media.
		 */
		final void onVideoClick(List list, Media media, View view) {
			SearchVideoGalleryViewHolder.this.jumpToVideoDetail(list, media);
		}

		protected void bindMedia(ViewHolder holder, Media media, int position) {
			FrescoImages.bindImage((HSImageView) holder.getView(R.id.el2), media.getVideoCoverImage());
			// Sets the plain video cell state: the digg count is visible and the other two views
			// hidden. Setting all three each time resets a recycled more cell.
			holder.getView(R.id.gno).setVisibility(View.INVISIBLE);
			holder.getView(R.id.eoe).setVisibility(View.VISIBLE);
			holder.getView(R.id.e77).setVisibility(View.INVISIBLE);
			TextView diggCountView = (TextView) holder.getView(R.id.eoe);
			MediaItemStats itemStats = media.getItemStats();
			// Without stats the count text is not updated.
			if (itemStats != null) {
				diggCountView.setText(DisplayCountUtils.getDisplayCount(itemStats.getDiggCount()));
			}
			holder.itemView.setOnClickListener(new VideoGalleryItemClickListener(this, mediaList, media));
			// From index 7 on the cell becomes a more button showing the owner's total video
			// count, and its listener replaces the video listener set above. Since at most eight
			// items are shown, index 7, the eighth cell, is the only one that reaches this.
			if (position >= 7) {
				holder.getView(R.id.gno).setVisibility(View.VISIBLE);
				holder.getView(R.id.eoe).setVisibility(View.INVISIBLE);
				holder.getView(R.id.e77).setVisibility(View.VISIBLE);
				((TextView) holder.getView(R.id.gqs))
						.setText(ResourceUtils.getString(R.string.jhd,
						DisplayCountUtils.getDisplayCount(SearchVideoGalleryViewHolder.this.getTotaVideoNum())));
				holder.itemView.setOnClickListener(new VideoGalleryMoreClickListener(this));
			}
		}
	}
}
