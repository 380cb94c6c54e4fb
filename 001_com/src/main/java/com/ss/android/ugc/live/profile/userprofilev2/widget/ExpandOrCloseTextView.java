/*
 * A MentionTextView that collapses its text to mMaxLines with an ellipsis and a clickable suffix,
 * and expands it again with a second clickable suffix. setCloseText stores originText and measures
 * it with StaticLayout at the width given to initWidth. It trims characters until the text, "..."
 * and closeSuffix fit, and appends closeSuffix only when trimming happened. Clicking closeSuffix
 * lifts the line limit and calls setExpandText, which shows originText plus expandSuffix. Clicking
 * expandSuffix restores mMaxLines and calls setCloseText again, and SpanStatusListener hears each
 * truncation and each click.
 */
package com.ss.android.ugc.live.profile.userprofilev2.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.widget.CenteredImageSpan;

public class ExpandOrCloseTextView extends MentionTextView {

    /**
     * showTextExpand fires whenever setCloseText truncates, onSpanExpandClick after the
     * closeSuffix click has expanded the text, and onSpanCloseClick after the expandSuffix click
     * has collapsed it.
     */
    public interface SpanStatusListener {
        void showTextExpand();
        void onSpanExpandClick();
        void onSpanCloseClick();
    }

    /**
     * Collapsed line limit, kept in sync by the setMaxLines override. The expand click calls
     * super.setMaxLines directly and so leaves it untouched, which lets the collapse click restore
     * it.
     */
    public int mMaxLines = 2;

    public CharSequence getOriginText() {
        return originText;
    }

    /**
     * Full text last passed to setCloseText. Both suffix clicks rebuild the display from it, so
     * setCloseText has to run before either click.
     */
    public CharSequence originText;
    /**
     * Set only by initWidth and starts at 0, so measurements made before initWidth use a width of
     * minus the horizontal padding.
     */
    private int containerWidth;
    private String closeLabel = ResourceUtils.getString(R.string.knn, " ");
    private String expandLabel = ResourceUtils.getString(R.string.knl, " ");
    private SpannableString closeSuffix;
    private SpannableString expandSuffix;
    public SpanStatusListener statusListener;
    /**
     * Builds closeSuffix from closeLabel as it stands at construction. When getCloseEndIcon
     * returns a drawable, one extra character is appended and covered by a CenteredImageSpan,
     * while the click span covers the whole label. Runs from every constructor, so subclass
     * overrides of getCloseEndIcon or getSuffixTextColor run before the subclass's own fields are
     * initialized.
     */
    private void initDefaults() {
        Drawable endDrawable = getCloseEndIcon();
        if (endDrawable != null) {
            closeLabel += "图";
            endDrawable.setBounds(0, 0, endDrawable.getIntrinsicWidth(), endDrawable.getIntrinsicHeight());
        }
        closeSuffix = new SpannableString(closeLabel);
        SuffixClickSpan clickSpan = new SuffixClickSpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass directly so mMaxLines keeps the collapsed limit for the
                // later collapse click.
                ExpandOrCloseTextView.super.setMaxLines(Integer.MAX_VALUE);
                setExpandText(originText);
                if (statusListener != null) statusListener.onSpanExpandClick();
                ActionLogger.onViewClick(v, false);
            }
        }, getSuffixTextColor());
        closeSuffix.setSpan(clickSpan, 0, closeLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (endDrawable != null) {
            closeSuffix.setSpan(new CenteredImageSpan(endDrawable), closeLabel.length() - 1, closeLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    protected int getSuffixTextColor() {
        return R.color.agy;
    }

    protected Drawable getCloseEndIcon() {
        return null;
    }

    /**
     * Built lazily on the first setExpandText, mirroring initDefaults with getExpandEndIcon.
     * Because the icon character is appended to the field itself, setExpandText later measures
     * expandLabel including that character.
     */
    private void buildExpandSuffix() {
        Drawable endDrawable = getExpandEndIcon();
        if (endDrawable != null) {
            this.expandLabel += "图";
            endDrawable.setBounds(0, 0, endDrawable.getIntrinsicWidth(), endDrawable.getIntrinsicHeight());
        }
        String expandLabel = this.expandLabel;
        expandSuffix = new SpannableString(expandLabel);
        SuffixClickSpan clickSpan = new SuffixClickSpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the saved collapsed limit; setCloseText then re-truncates originText
                // against it.
                ExpandOrCloseTextView.super.setMaxLines(mMaxLines);
                setCloseText(originText);
                if (statusListener != null) statusListener.onSpanCloseClick();
                ActionLogger.onViewClick(v, false);
            }
        }, getSuffixTextColor());
        expandSuffix.setSpan(clickSpan, 0, expandLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (endDrawable != null) {
            expandSuffix.setSpan(new CenteredImageSpan(endDrawable), expandLabel.length() - 1, expandLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    protected Drawable getExpandEndIcon() {
        return null;
    }


    public void initWidth(int width) {
        this.containerWidth = width;
    }

    public void setExpandOrCloseTextVieStatusListener(SpanStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * Also records the limit in mMaxLines, so later collapses and the collapse click use it.
     */
    @Override
    public void setMaxLines(int maxlines) {
        mMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    public ExpandOrCloseTextView(final Context context) {
        super(context);
        initDefaults();
    }

    /**
     * Measures text alone and with expandLabel appended. If the label would add a line, a newline
     * goes after originText so expandSuffix starts on its own line; otherwise the suffix is
     * appended inline. Only originText is displayed, and text is used just for measuring. Example:
     * text filling two lines whose label would wrap to a third gives originText, newline, suffix.
     */
    public void setExpandText(CharSequence text) {
        if (expandSuffix == null) {
            buildExpandSuffix();
        }
        Layout layout = createLayout(text);
        // String concatenation drops any spans of text, so this measures plain characters.
        Layout newLayout = createLayout(text + expandLabel);
        if (newLayout.getLineCount() > layout.getLineCount()) {
            SpannableStringBuilder builder = new SpannableStringBuilder(originText);
            builder.append("\n");
            setText(builder);
        } else {
            setText(originText);
        }
        append(expandSuffix);
    }

    /**
     * Lays out text without drawing, using the view's paint and the content width, containerWidth
     * minus both paddings, so line counts follow this view's font and padding.
     */
    private Layout createLayout(CharSequence text) {
        // From API 23 the builder sets the view's line spacing, normal alignment, high-quality
        // breaking and normal hyphenation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), containerWidth - getPaddingLeft() - getPaddingRight())
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL)
                .build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // API 16 to 22 passes the view's spacing multiplier and extra, with includePad false.
            return new StaticLayout(text, getPaint(), containerWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        } else {
            // Below API 16 the line spacing getters do not exist on TextView, so fixed spacing of
            // 1.0 and 0 is used.
            return new StaticLayout(text, getPaint(), containerWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        }
    }

    /**
     * A maxLines of -1, which getMaxLines reports when the limit is not set as a line count, skips
     * truncation and shows the text as is with no suffix.
     */
    public void setCloseText(CharSequence text) {
        if (closeSuffix == null) {
            initDefaults();
        }
        originText = text;
        boolean needOmit = false;
        // Before API 16 TextView has no getMaxLines, so the saved mMaxLines is used.
        int maxLines = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? getMaxLines() : mMaxLines;
        SpannableStringBuilder realText = new SpannableStringBuilder(text);
        if (maxLines != -1) {
            Layout layout = createLayout(realText);

            if (layout.getLineCount() > maxLines) {
                // Cuts at the end of line maxLines - 1, the last allowed line; for example
                // maxLines 2 on a five-line text keeps lines one and two, with the spans
                // originText carries there.
                realText = SpannableStringBuilder.valueOf(originText.subSequence(0, layout.getLineEnd(maxLines - 1)));
                Layout newLayout = createLayout(originText.subSequence(0, layout.getLineEnd(maxLines - 1)) + "..." + closeSuffix);
                // Drop trailing characters until the text, the ellipsis and the suffix fit in maxLines
                while (newLayout.getLineCount() > maxLines) {
                    int truncateLength = realText.length() - 1;
                    // Stops once realText is empty, so the loop ends even if the ellipsis and
                    // suffix alone exceed maxLines.
                    if (truncateLength == -1) break;
                    realText = SpannableStringBuilder.valueOf(realText.subSequence(0, truncateLength));
                    newLayout = createLayout(realText + "..." + closeSuffix);
                }
                needOmit = true;
                // The ellipsis becomes part of realText itself, and the listener is told the text
                // was truncated.
                realText.append("...");
                if(statusListener != null)statusListener.showTextExpand();
            }
        }
        setText(realText);
        if (needOmit) {
            // closeSuffix is appended only when text was cut, so short texts carry no clickable
            // suffix.
            append(closeSuffix);
        }
    }

    /**
     * Replaces both labels. closeSuffix was already built in the constructor from the earlier
     * closeLabel, while expandLabel is read by every setExpandText and by the first
     * buildExpandSuffix.
     */
    public void initTextButton(String labelClose, String labelExpand) {
        closeLabel = labelClose;
        expandLabel = labelExpand;
    }

    public ExpandOrCloseTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public ExpandOrCloseTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }
}
