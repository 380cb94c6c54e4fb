/*
 * Backs a chat-style list of feedback messages: setData fills one list, and getView turns it into
 * rows that put type-0 messages on the right with the right avatar and all other messages on the
 * left. Rows reuse a ViewHolder stored as the view tag. Attached images are sized to one fixed
 * width and loaded through a single ImageLoader2, whose lifecycle follows onResume, onStop and
 * onDestroy. A tap on an image goes from the holder's listener back to this adapter's
 * showLargeImage, which passes it on to the LargeImageListener given at construction only while
 * the adapter is resumed.
 */
package com.ss.android.ugc.feedback.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.base.LifeCycleMonitor;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.image.ImageLoader2;
import com.ss.android.ugc.core.image.ImageLoaderCallback;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.feedback.image.FeedbackConfig;
import com.ss.android.ugc.feedback.image.UrlClickableSpan;
import com.ss.android.ugc.feedback.model.FeedbackMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FeedbackListAdapter extends BaseAdapter implements LifeCycleMonitor, LargeImageListener {
    /**
     * Rows in display order; setData replaces the whole list and getView reads it by position.
     */
    private List<FeedbackMessage> items = new ArrayList();
    /**
     * Passed to ImageLoader2 as its last size argument, next to imageWidth.
     */
    private int maxImageSize = 20000;
    /**
     * Set by onResume and cleared by onStop; showLargeImage drops taps while this is false.
     */
    private boolean isResumed = false;
    private LayoutInflater inflater;
    /**
     * Screen width minus a fixed dimension, in pixels; every attached image is drawn at this
     * width.
     */
    private int imageWidth;
    private SimpleDateFormat dateFormat;
    /**
     * Shared with imageLoader; onDestroy cancels it after stopping the loader.
     */
    private TaskInfo taskInfo;
    private boolean nightModeEnabled = true;
    private ColorFilter nightColorFilter;
    private ImageLoader2 imageLoader;
    /**
     * Read once in the constructor; type-0 rows use it for both content and time, other rows only
     * for the time.
     */
    private int primaryTextColor;
    private int secondaryTextColor;
    /**
     * Applied on the side of content and image that has the visible avatar; marginInner goes on
     * the opposite side.
     */
    private int marginOuter;
    private int marginInner;
    /**
     * Receiver of large-image requests; when null, taps do nothing.
     */
    private LargeImageListener largeImageListener;
    private Context context;

    public int getCount() {
        return this.items.size();
    }

    /**
     * Resumes image loading and lets showLargeImage forward taps again.
     */
    public void onResume() {
        this.isResumed = true;
        if (this.imageLoader != null) {
            this.imageLoader.resume();
        }

    }

    /**
     * Loading is paused only at onStop, so images keep loading while the host is merely paused.
     */
    public void onPause() {
    }

    public void onStop() {
        this.isResumed = false;
        if (this.imageLoader != null) {
            this.imageLoader.pause();
        }

    }

    /**
     * Stops the loader first and then cancels the TaskInfo it was built with.
     */
    public void onDestroy() {
        if (this.imageLoader != null) {
            this.imageLoader.stop();
        }

        if (this.taskInfo != null) {
            this.taskInfo.setCanceled();
        }

    }

    /**
     * Out-of-range positions yield null instead of throwing.
     */
    public Object getItem(int position) {
        return position >= 0 && position < this.items.size() ? this.items.get(position) : null;
    }

    /**
     * Gives the message's itemId, or -1 for a position outside the list.
     */
    public long getItemId(int position) {
        return position >= 0 && position < this.items.size() ? ((FeedbackMessage)this.items.get(position)).itemId : -1L;
    }

    private void applyNightMode(FeedbackListAdapter.ViewHolder holder) {
        if (holder.mIsNightMode && this.nightModeEnabled) {
            holder.mIsNightMode = false;
            Resources resource = this.context.getResources();
            ColorFilter colorFilter;
            if (holder.mIsNightMode) {
                colorFilter = this.nightColorFilter;
            } else {
                colorFilter = null;
            }

            holder.mContent.setTextColor(resource.getColor(R.color.agb));
            holder.mPublishTime.setTextColor(resource.getColor(R.color.agf));
            holder.mLeftAvatar.setColorFilter(colorFilter);
            holder.mRightAvatar.setColorFilter(colorFilter);
        }

    }

    /**
     * Rebuilds the list as oldItem followed by newItem, so old [a, b] and new [c] give rows a, b,
     * c. A null or empty list adds nothing. The adapter keeps its own list, so later changes to
     * the passed lists don't show until the next call.
     */
    public void setData(List<FeedbackMessage> newItem, List<FeedbackMessage> oldItem) {
        this.items.clear();
        if (oldItem != null && oldItem.size() > 0) {
            this.items.addAll(oldItem);
        }

        if (newItem != null && newItem.size() > 0) {
            this.items.addAll(newItem);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Colors, margins and the night-mode flag are read from resources once here, so resource
     * changes after construction are not picked up.
     */
    public FeedbackListAdapter(Context context_, LargeImageListener imageContext_) {
        this.inflater = LayoutInflaterProvider.createInflater(context_);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        this.taskInfo = new TaskInfo();
        this.context = context_;
        this.nightColorFilter = FeedbackConfig.getNightColorFilter();
        this.largeImageListener = imageContext_;
        Resources resources = context_.getResources();
        this.nightModeEnabled = resources.getBoolean(R.bool.a87);
        // Computed before the loader is built because the loader takes it as its width; for
        // example, a 1080-pixel screen minus a 60-pixel dimension gives 1020.
        this.imageWidth = resources.getDisplayMetrics().widthPixels - resources.getDimensionPixelOffset(R.dimen.bgh);
        this.imageLoader = new ImageLoader2(context_, this.taskInfo, 4, 4, 4, new ImageLoaderCallback(context_), this.imageWidth, this.maxImageSize, R.drawable.caw);
        this.primaryTextColor = resources.getColor(R.color.agj);
        this.secondaryTextColor = resources.getColor(R.color.agb);
        this.marginOuter = resources.getDimensionPixelOffset(R.dimen.bgi);
        this.marginInner = resources.getDimensionPixelOffset(R.dimen.bgj);
    }

    /**
     * Uses the tapped view's bitmap when one is given, otherwise whatever the loader has cached
     * for the url, which may be null. Nothing is passed on while the adapter is not resumed.
     */
    public void showLargeImage(String url, String contextInfo, Bitmap bitmap) {
        if (this.isResumed) {
            if (bitmap == null) {
                bitmap = this.imageLoader.getCachedBitmap(url);
            }

            if (this.largeImageListener != null) {
                this.largeImageListener.showLargeImage(url, contextInfo, bitmap);
            }
        }

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackListAdapter.ViewHolder holder;
        // A new row is inflated and its subviews are looked up once; a reused row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new FeedbackListAdapter.ViewHolder(this);
            convertView = this.inflater.inflate(R.layout.hlc, null);
            holder.mRightAvatar = (HSImageView)convertView.findViewById(R.id.e6r);
            holder.mLeftAvatar = (HSImageView)convertView.findViewById(R.id.e6n);
            holder.mLargeImage = (ImageView)convertView.findViewById(R.id.evd);
            holder.mContent = (TextView)convertView.findViewById(R.id.evf);
            holder.mPublishTime = (TextView)convertView.findViewById(R.id.evg);
            holder.mBackgroud = (LinearLayout)convertView.findViewById(R.id.eve);
            holder.mRightMargin = convertView.findViewById(R.id.g8u);
            holder.mLeftMargin = convertView.findViewById(R.id.fh2);
            holder.mTopMargin = convertView.findViewById(R.id.gq5);
            holder.mBottomPadding = convertView.findViewById(R.id.e_1);
            convertView.setTag(holder);
        } else {
            holder = (FeedbackListAdapter.ViewHolder)convertView.getTag();
        }

        // Only the first row shows the top spacer and only the last row shows the bottom spacer; a
        // one-item list shows both.
        if (position == 0) {
            holder.mTopMargin.setVisibility(View.VISIBLE);
        } else {
            holder.mTopMargin.setVisibility(View.GONE);
        }

        if (position == this.items.size() - 1) {
            holder.mBottomPadding.setVisibility(View.VISIBLE);
        } else {
            holder.mBottomPadding.setVisibility(View.GONE);
        }

        FeedbackMessage message = this.items.get(position);
        holder.bindItem(message);
        // Links become clickable spans only when the content is non-empty; each link's start and
        // start + length must fall within the content.
        if (message.feedbackLinks != null && message.feedbackLinks.size() > 0 && !StringUtils.isEmpty(message.content)) {
                SpannableString spannableString = new SpannableString(
                        message.content);
                int count = message.feedbackLinks.size();

                for (int i = 0; i < count; i++) {
                    FeedbackMessage.FeedbackLink link = message.feedbackLinks.get(i);
                    UrlClickableSpan span2 = new UrlClickableSpan(link.url);
                    // The span runs from start up to start + length; for example, start 4 and
                    // length 6 cover characters 4 through 9.
                    spannableString.setSpan(span2, link.start, link.start + link.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                holder.mContent.setText(spannableString);
                // LinkMovementMethod is what makes the spans respond to taps.
                holder.mContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
                holder.mContent.setText(message.content);
        }

        // A zero or negative timestamp hides the time. Otherwise the value is taken as seconds, so
        // 60 becomes 60,000 ms before it is formatted as yyyy-MM-dd HH:mm in the default locale.
        if (message.timestamp <= 0L) {
            holder.mPublishTime.setVisibility(View.GONE);
        } else {
            holder.mPublishTime.setVisibility(View.VISIBLE);
            Date publishDate = new Date(1000L * message.timestamp);
            holder.mPublishTime.setText(this.dateFormat.format(publishDate));
        }

        // These params are changed in place, and the requestLayout call after both branches makes
        // the new gravity and margins take effect. Both branches set the same fields, so a reused
        // row keeps none of its previous alignment.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.mPublishTime.getLayoutParams();
        LinearLayout.LayoutParams layoutParams_bg = (LinearLayout.LayoutParams)holder.mBackgroud.getLayoutParams();
        LinearLayout.LayoutParams layoutParams_content = (LinearLayout.LayoutParams)holder.mContent.getLayoutParams();
        LinearLayout.LayoutParams layoutParams_img = (LinearLayout.LayoutParams)holder.mLargeImage.getLayoutParams();
        int primaryTextColor = this.primaryTextColor;
        int secondaryTextColor = this.secondaryTextColor;
        // Type 0 is aligned right and binds avatarUrl into the right avatar. Any other type is
        // aligned left, and the left avatar is shown without binding an image here.
        if (message.type == 0) {
            holder.mBackgroud.setBackgroundResource(R.drawable.ce1);
            holder.mBackgroud.setGravity(Gravity.RIGHT);
            holder.mRightAvatar.setVisibility(View.VISIBLE);
            holder.mLeftAvatar.setVisibility(View.INVISIBLE);
            holder.mContent.setTextColor(primaryTextColor);
            holder.mPublishTime.setTextColor(primaryTextColor);
            FrescoImages.bindImage(holder.mRightAvatar, message.avatarUrl);
            holder.mRightMargin.setVisibility(View.GONE);
            holder.mLeftMargin.setVisibility(View.VISIBLE);
            if (params != null) {
                params.gravity = Gravity.RIGHT;
            }

            if (layoutParams_content != null) {
                layoutParams_content.leftMargin = this.marginInner;
                layoutParams_content.rightMargin = this.marginOuter;
            }

            if (layoutParams_img != null) {
                layoutParams_img.leftMargin = this.marginInner;
                layoutParams_img.rightMargin = this.marginOuter;
            }

            if (layoutParams_bg != null) {
                layoutParams_bg.gravity = Gravity.RIGHT;
            }
        } else {
            holder.mBackgroud.setBackgroundResource(R.drawable.ce2);
            holder.mBackgroud.setGravity(Gravity.LEFT);
            holder.mRightAvatar.setVisibility(View.INVISIBLE);
            holder.mLeftAvatar.setVisibility(View.VISIBLE);
            holder.mContent.setTextColor(secondaryTextColor);
            holder.mPublishTime.setTextColor(primaryTextColor);
            holder.mRightMargin.setVisibility(View.VISIBLE);
            holder.mLeftMargin.setVisibility(View.GONE);
            if (params != null) {
                params.gravity = Gravity.LEFT;
            }

            if (layoutParams_content != null) {
                layoutParams_content.leftMargin = this.marginOuter;
                layoutParams_content.rightMargin = this.marginInner;
            }

            if (layoutParams_img != null) {
                layoutParams_img.leftMargin = this.marginOuter;
                layoutParams_img.rightMargin = this.marginInner;
            }

            if (layoutParams_bg != null) {
                layoutParams_bg.gravity = Gravity.LEFT;
            }
        }

        holder.mBackgroud.requestLayout();
        // An image is shown only when there is a url and both width and height are positive, which
        // also keeps the next division from dividing by zero.
        if (!StringUtils.isEmpty(message.imageUrl) && message.width > 0 && message.height > 0) {
            holder.mLargeImage.setVisibility(View.VISIBLE);
            // Keeps the aspect ratio at imageWidth using integer arithmetic; for example,
            // imageWidth 1020 and an 800 by 600 image give 1020 * 600 / 800 = 765.
            int height = this.imageWidth * message.height / message.width;
            ViewGroup.LayoutParams layoutParams = holder.mLargeImage.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = this.imageWidth;
            holder.mLargeImage.setLayoutParams(layoutParams);
            // The placeholder is set first so a reused row doesn't show the previous message's
            // image while the new one loads.
            holder.mLargeImage.setImageResource(R.drawable.caw);
            this.imageLoader.bindImage(holder.mLargeImage, message.imageUrl, null);
        } else {
            holder.mLargeImage.setVisibility(View.GONE);
        }

        this.applyNightMode(holder);
        return convertView;
    }

    /**
     * Holds a row's subviews and the message it currently shows; getView creates one for each
     * inflated row and stores it as the view's tag.
     */
    public static class ViewHolder {
        public LinearLayout mBackgroud;
        public HSImageView mRightAvatar;
        public HSImageView mLeftAvatar;
        public ImageView mLargeImage;
        public TextView mContent;
        public TextView mPublishTime;
        public boolean mIsNightMode;
        public View mTopMargin;
        public View mBottomPadding;
        /**
         * Receives image taps; the adapter passes itself here, so taps go through its resume check
         * and cache fallback.
         */
        public LargeImageListener mLargeImageContext;
        public View mRightMargin;
        public View mLeftMargin;
        public FeedbackMessage mItem;
        /**
         * One listener per holder, kept across binds; it reads mItem when tapped, so it acts on
         * the row's current message.
         */
        private View.OnClickListener clickListener = new ViewHolder.ViewHolderClickListener();

        public ViewHolder(LargeImageListener feedbackListAdapter) {
            this.mLargeImageContext = feedbackListAdapter;
        }

        /**
         * Records the message for later taps and attaches the listener to the image view when that
         * view exists.
         */
        public void bindItem(FeedbackMessage item) {
            this.mItem = item;
            if (this.mLargeImage != null) {
                this.mLargeImage.setOnClickListener(this.clickListener);
            }

        }

        public class ViewHolderClickListener implements View.OnClickListener {

            /**
             * Passes the image url together with the bitmap now in the image view if that drawable
             * is a BitmapDrawable. With any other drawable it passes null, and the adapter then
             * looks in the loader cache.
             */
            public void FeedbackListAdapter$ViewHolder$1__onClick$___twin___(View v) {
                if (mItem != null && mLargeImageContext != null && mLargeImage != null) {
                    Drawable drawable = mLargeImage.getDrawable();
                    Bitmap bitmap = null;
                    if (drawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable)drawable).getBitmap();
                    }

                    mLargeImageContext.showLargeImage(mItem.imageUrl, null, bitmap);
                }

            }

            /**
             * Goes through ClickLancet so the tap is also logged.
             */
            public void onClick(View v) {
                ClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        }
    }
}
