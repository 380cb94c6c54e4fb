/*
 * Builds a horizontal strip of notice badges. setData turns a list of notice-count messages into
 * icon/count pairs, while the two setCustomData overloads instead show a single inflated avatar
 * with a price label. Every setter first clears all children, so each call replaces what was shown
 * rather than adding to it. The inflater comes from ViewInflaterHelper, and the avatar size comes
 * from the size field that NoticeCountPopView_ViewBinding fills in.
 */
package com.ss.android.ugc.live.main.redpoint.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.notice.redpoint.model.NoticeCountMessage;

import java.util.List;

public class NoticeCountPopView extends LinearLayout {

    /**
     * Right margin in pixels after each icon, converted from 3dp in init; all icons share it
     * through one LayoutParams object.
     */
    private int iconMarginRight;
    /**
     * Right margin in pixels after each count text, converted from 4.5dp in init; it separates one
     * pair from the next icon.
     */
    private int textMarginRight;
    /**
     * Avatar width and height in pixels, passed to FrescoImages.bindAvatar.
     * NoticeCountPopView_ViewBinding assigns it from a dimension resource; until then it keeps the
     * int default of zero.
     */
    @BindDimen(R.drawable.ly)
    int size;

    /**
     * Runs from the three-argument constructor, and the other two constructors delegate to that
     * one. So every instance is horizontal and has its margins before any data is set.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        iconMarginRight = (int) UIUtils.dip2Px(getContext(), 3.0f);
        textMarginRight = (int) UIUtils.dip2Px(getContext(), 4.5f);
    }

    public NoticeCountPopView(Context context) {
        this(context, null);
    }

    public NoticeCountPopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeCountPopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Replaces the strip with one icon/count pair per message that can be shown; a null or empty
     * list leaves the view empty.
     */
    public void setData(List<NoticeCountMessage> messages) {
        this.removeAllViews();
        addNoticeViews(messages);
    }

    /**
     * Shows one avatar with an empty price label. A null image, or a price of zero or less, leaves
     * the view empty, because removeAllViews runs before the check.
     */
    public void setCustomData(ImageModel imageModel, int price) {
        this.removeAllViews();
        if (imageModel != null && price > 0) {
            LayoutInflater inflater = ViewInflaterHelper.createInflater(getContext());
            // The layout is inflated with a null parent, so its root's own layout params are
            // dropped; addView applies the WRAP_CONTENT, vertically centred params built below
            // instead.
            View view = inflater.inflate(R.layout.i03, null);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            VHeadView avatarView = (VHeadView) view.findViewById(R.id.aby);
            TextView price_dot = (TextView) view.findViewById(R.id.ejw);
            FrescoImages.bindAvatar(avatarView, imageModel, size, size);
            price_dot.setText("");
            addView(view, params);
        }
    }

    /**
     * Works like the two-argument overload but writes priceStr into the label. The numeric price
     * is only checked for being positive, and an empty priceStr clears the view rather than
     * showing a bare avatar.
     */
    public void setCustomData(ImageModel imageModel, int price, String priceStr) {
        this.removeAllViews();
        if (imageModel != null && !StringUtils.isEmpty(priceStr) && price > 0) {
            LayoutInflater inflater = ViewInflaterHelper.createInflater(getContext());
            View view = inflater.inflate(R.layout.i03, null);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            VHeadView avatarView = (VHeadView) view.findViewById(R.id.aby);
            TextView price_dot = (TextView) view.findViewById(R.id.ejw);
            FrescoImages.bindAvatar(avatarView, imageModel, size, size);
            price_dot.setText(priceStr);
            addView(view, params);
        }
    }

    /**
     * For each kept message, adds an ImageView and then a TextView, so each one yields two
     * children in list order. Example: [type 1 "5", type 2 "0", type 9 "3"] gives only the type-1
     * icon and "5". The second message is skipped for its "0" count and the third for its unknown
     * type.
     */
    private void addNoticeViews(List<NoticeCountMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        // Each params object is built once and passed to every addView call of its kind, so all
        // icons share one margin and gravity, and so do all counts.
        LayoutParams iconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLp.rightMargin = iconMarginRight;
        iconLp.gravity = Gravity.CENTER_VERTICAL;

        LayoutParams countLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countLp.rightMargin = textMarginRight;
        countLp.gravity = Gravity.CENTER_VERTICAL;
        for (int i = 0; i < messages.size(); i++) {
            NoticeCountMessage message = messages.get(i);
            if (message == null) {
                continue;
            }

            int noticeType = message.getNoticeType();
            String noticeCount = message.getNoticeCount();
            // Only the exact string "0" is skipped. A null count passes and gives an empty label,
            // and values such as "00" are shown.
            if (TextUtils.equals("0", noticeCount)) {
                continue;
            }
            // The views are created before the type is checked; for an unknown type they are
            // dropped without being added.
            ImageView iconView = new ImageView(getContext());
            TextView countView = new TextView(getContext());
            countView.setTextSize(13.0f);
            countView.setTextColor(getResources().getColor(R.color.awj));
            countView.setGravity(Gravity.CENTER);

            // unknown notice types are skipped
            switch (noticeType) {
                case 1:
                    iconView.setImageResource(R.drawable.cjs);
                    countView.setText(noticeCount);
                    break;
                case 2:
                    iconView.setImageResource(R.drawable.cjv);
                    countView.setText(noticeCount);
                    break;
                case 3:
                    iconView.setImageResource(R.drawable.cju);
                    countView.setText(noticeCount);
                    break;
                case 4:
                    iconView.setImageResource(R.drawable.cjt);
                    countView.setText(noticeCount);
                    break;
                case -2:
                    iconView.setImageResource(R.drawable.crw);
                    countView.setText(noticeCount);
                    break;
                // This continue applies to the for loop, so no icon or count is added for this
                // message.
                default:
                    continue;
            }
            addView(iconView, iconLp);
            addView(countView, countLp);
        }
    }

}
