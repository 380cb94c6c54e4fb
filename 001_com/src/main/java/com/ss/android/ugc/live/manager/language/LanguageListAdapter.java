/*
 * Fills a RecyclerView with selectable language rows, plus an optional footer row that links to a
 * feedback screen. setData replaces the list and refreshes the whole view. getItemCount and
 * getItemViewType put the footer after all data rows. onCreateViewHolder picks a holder type, and
 * onBindViewHolder binds only data positions. A row tap is passed to the listener set through
 * setItemClickListener.
 */
package com.ss.android.ugc.live.manager.language;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.locale.LocaleItem;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;

import java.util.List;

public class LanguageListAdapter extends RecyclerView.Adapter {
    private List<LocaleItem> data;
    /**
     * Fixed when the adapter is built from AppConfig2.IS_VIGO. It decides whether the last
     * position is the feedback footer.
     */
    private boolean showFooter = AppConfig2.IS_VIGO;
    public OnItemClickListener mItemClickListener;

    public LanguageListAdapter() {
    }

    @Override
    public int getItemCount() {
        // With three languages and the footer on, the count is 4. With null data and the footer
        // on, the count is 1, so only the footer shows.
        int count = showFooter ? 1 : 0;
        return data != null ? count + data.size() : count;
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setData(List<LocaleItem> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With four positions and the footer on, only position 3 gets type 1 (footer). Every other
        // position gets type 0.
        return showFooter && position == getItemCount() - 1 ? 1 : 0;
    }

    private LocaleItem getItem(int position) {
        // Returns null for negative indexes, for null data and for the footer index. Callers must
        // handle null.
        return position >= 0 && data != null && position < data.size() ? data.get(position) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocaleItem item = getItem(position);
        // A null item, as on the footer position, leaves the holder unbound. The footer's text is
        // set once in its constructor.
        if (item != null) {
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindData(item);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 comes only from the footer slot in getItemViewType. Any other type inflates a
        // language row.
        if (viewType == 1) {
            View view = LayoutInflaterProvider.createInflater(parent.getContext())
                    .inflate(R.layout.hse, parent, false);
            holder = new FeedbackViewHolder(view);
        } else {
            View view = LayoutInflaterProvider.createInflater(parent.getContext())
                    .inflate(R.layout.hsd, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept on each bind so that a tap on a recycled row reports the language it shows now, not
         * the first one it was built for.
         */
        LocaleItem item;
        private TextView nameView;
        private View selectedView;

        public void bindData(LocaleItem localeItem) {
            item = localeItem;
            nameView.setText(localeItem.getName());
            selectedView.setSelected(localeItem.isSelected());
        }

        ItemViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.ffn);
            this.selectedView = itemView.findViewById(R.id.ffm);
            // The listener is created once per holder. It reads item and mItemClickListener when
            // the tap happens, so later setData or setItemClickListener calls take effect.
            itemView.setOnClickListener(new View.OnClickListener() {
                public void LanguageListAdapter$ItemViewHolder$1__onClick$___twin___(View v) {
                    // No listener set means taps are ignored.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(item);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Passes through ClickLancet, which runs the twin method above and then
                    // ActionLogger.
                    ClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
                }
            });
        }
    }

    class FeedbackViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        FeedbackViewHolder(View itemView) {
            super(itemView);
            this.textView = itemView.findViewById(com.ss.android.ugc.live.R.id.text);
            // Only the content part after the prefix is made clickable and coloured.
            String prefix = ResourceUtils.getString(R.string.k2_);
            String content = ResourceUtils.getString(R.string.kff);
            SpannableString str = new SpannableString(prefix + content);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Turns off the underline the span would otherwise draw.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // Opens the feedback route, tagged with source languageList, then submits a
                    // click event.
                    SmartRouter.buildRoute(itemView.getContext(), "//feedback")
                            .withParam("source", "languageList")
                            .open();
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.SYSTEM, "").submit("language_send_feedback");
                }
            };

            // For a 5-char prefix and a 7-char content, the span covers indexes 5 to 12.
            str.setSpan(clickableSpan,
                    prefix.length(),
                    prefix.length() + content.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            str.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.ajg)),
                    prefix.length(),
                    prefix.length() + content.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Without LinkMovementMethod, the TextView would not pass touches to the
            // ClickableSpan.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(str);
        }
    }

    /**
     * Receives the LocaleItem of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(LocaleItem item);
    }
}
