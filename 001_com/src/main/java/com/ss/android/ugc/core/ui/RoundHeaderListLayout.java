/*
 * Shows users as a row of overlapping circular avatars. setUserRoundHeadView builds a bordered
 * square image per user, binds its avatar and adds it; the addView override anchors every child to
 * one edge and pushes it inward by a margin summed from the children already present. With
 * firstLocaLeft the left edge is used and users keep list order, otherwise the right edge is used
 * with users reversed, so in both cases the list reads left to right; children added later are
 * drawn over earlier ones.
 */
package com.ss.android.ugc.core.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.Lists;
import com.facebook.drawee.generic.RoundingParams;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;

import java.util.ArrayList;
import java.util.List;

public class RoundHeaderListLayout extends RelativeLayout {

    private Context context;

    private float offsetFactor = 0.75f;//叠加影响因素，子view左右边相比正常较多偏移整个view, 相贴区域
    /**
     * Added once per existing child in cacluMargin on top of its scaled width; zero pixels by
     * default.
     */
    private float extraMargin = ResourceUtils.dp2Px(0.0f);
    private boolean firstLocaLeft = false;
    private List<View> mChildViews = new ArrayList<>();

    public void setExtraMargin(float extraMargin) {
        this.extraMargin = extraMargin;
    }

    public void setFirstLocaLeft(boolean firstLocaLeft) {
        this.firstLocaLeft = firstLocaLeft;
    }

    public void setOffsetFactor(float offsetFactor) {
        this.offsetFactor = offsetFactor;
    }

    public RoundHeaderListLayout(final Context context) {
        super(context);
        this.context = context;
    }

    public RoundHeaderListLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RoundHeaderListLayout(final Context context, final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setUserRoundHeadView(List<User> userList, int w, List<Integer> colors, int width) {
        // An empty or null list returns before removeAllViews, so the avatars already shown stay.
        if (Lists.isEmpty(userList)) {
            return;
        }
        removeAllViews();

        List<User> users = new ArrayList<>();
        List<Integer> newColors = new ArrayList<>();

        // Colors are gathered in the same walk as users, taking colors.get(i) only while i is
        // inside the colors list.
        if (!firstLocaLeft) {
            for (int i = userList.size() - 1; i >= 0; i--) {
                users.add(userList.get(i));
                if (i < colors.size()) {
                    newColors.add(colors.get(i));
                }
            }
        } else {
            for (int i = 0; i < userList.size(); i++) {
                users.add(userList.get(i));
                if (i < colors.size()) {
                    newColors.add(colors.get(i));
                }
            }
        }

        int index = -1;
        for (User user : users) {
            index ++;
            int bc = context.getResources().getColor(R.color.b9j);
            // Position index in users is matched to position index in newColors; past its end the
            // default border color resource is used.
            if (!Lists.isEmpty(newColors) && index < newColors.size()) {
                bc = newColors.get(index);
            }
            HSImageView roundHsImageView = getRoundHsImageView(w, bc, width);
            FrescoImages.bindAvatar(roundHsImageView, user.getAvatarThumb());
            // Goes through the addView override below, which sets the anchor rules and the overlap
            // margin.
            addView(roundHsImageView);
        }
    }

    /**
     * 创建带指定边框颜色和边框宽度的圆形头像
     */
    private HSImageView getRoundHsImageView(final int w, int boColor, int width) {
        HSImageView imageView = new HSImageView(context);
        // Reuses the hierarchy's RoundingParams when it has one, so only border and circle
        // settings change on it.
        RoundingParams params = imageView.getHierarchy().getRoundingParams();
        if (params == null) {
            params = new RoundingParams();
        }
        params.setBorderColor(boColor);
        params.setBorderWidth(width);
        params.setRoundAsCircle(true);
        imageView.getHierarchy().setRoundingParams(params);
        // Square w by w in pixels; addView reads this width for the new child and, through
        // cacluMargin, for the offset of later children.
        RelativeLayout.LayoutParams relativeLayoutParams =
                new RelativeLayout.LayoutParams(w, w);
        imageView.setLayoutParams(relativeLayoutParams);
        return imageView;
    }

    public void setUserRoundHeadView(List<User> userList, int w) {
        if (Lists.isEmpty(userList)) {
            return;
        }
        removeAllViews();

        List<User> users = new ArrayList<>();

        if (!firstLocaLeft) {
            for (int i = userList.size() - 1; i >= 0; i--) {
                users.add(userList.get(i));
            }
        } else {
            users.addAll(userList);
        }

        for (User user : users) {
            HSImageView roundHsImageView = getRoundHsImageView(w);
            FrescoImages.bindAvatar(roundHsImageView, user.getAvatarThumb());
            addView(roundHsImageView);
        }
    }

    /**
     * Same as the four-argument builder, but with the default border color resource and a 1dp
     * border.
     */
    private HSImageView getRoundHsImageView(final int w) {
        HSImageView imageView = new HSImageView(context);
        RoundingParams params = imageView.getHierarchy().getRoundingParams();
        if (params == null) {
            params = new RoundingParams();
        }
        params.setBorderColor(context.getResources().getColor(R.color.b9j));
        params.setBorderWidth(ResourceUtils.dp2Px(1.0f));
        params.setRoundAsCircle(true);
        imageView.getHierarchy().setRoundingParams(params);
        RelativeLayout.LayoutParams relativeLayoutParams =
                new RelativeLayout.LayoutParams(w, w);
        imageView.setLayoutParams(relativeLayoutParams);
        return imageView;
    }

    @Override
    public void addView(View child) {
        // Only width and height are copied; any rules or margins on the child's own params are
        // replaced. The child must already carry layout params.
        final LayoutParams originLp = new LayoutParams(child.getLayoutParams().width,
                child.getLayoutParams().height);

        if (firstLocaLeft) {
            originLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            originLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // On API 17 and above the start rule and start margin are set too, matching the left
            // rule and margin.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                originLp.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            }
            // Computed before super.addView, so the sum covers only the children already in the
            // layout.
            originLp.leftMargin = cacluMargin();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                originLp.setMarginStart(originLp.leftMargin);
            }
        } else {
            originLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            originLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                originLp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            }
            originLp.rightMargin = cacluMargin();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                originLp.setMarginEnd(originLp.rightMargin);
            }
        }
        super.addView(child, originLp);
    }

    /**
     * Sums width times offsetFactor plus extraMargin over the current children. With 90px avatars,
     * factor 0.75 and no extra margin, the first child gets 0, the second 67 and the third 135.
     */
    private int cacluMargin() {
        float offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Uses the layout params width, so a non-exact width such as WRAP_CONTENT adds a
            // negative amount.
            offset += child.getLayoutParams().width * offsetFactor + extraMargin;
        }
        return (int) offset;
    }
}
