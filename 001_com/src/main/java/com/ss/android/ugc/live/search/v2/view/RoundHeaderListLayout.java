/*
 * Lays out a row of overlapping circular user avatars in a RelativeLayout. The one-argument
 * addView pins each new child to the left/start or right/end edge, with a margin equal to the
 * summed partial widths of the children already present, so children stack with overlap and later
 * ones draw on top. The setUserRoundHeadView variants clear the layout and order users so the row
 * reads in list order on either side, then build and add each avatar. addCommuMemberRoundHeadView
 * adds the current user last, with a badge below. The setters affect only views added afterwards,
 * so call them before filling.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.Lists;
import com.facebook.drawee.generic.RoundingParams;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RoundHeaderListLayout extends RelativeLayout {
    /**
     * Extra px added per existing child to the next child's offset; 0 by default.
     */
    private float extraMargin = ResourceUtils.dp2Px(0.0f);
    /**
     * When true, children are pinned to left/start in list order; when false, to right/end with
     * the list reversed.
     */
    private boolean firstLocalLeft = false;
    /**
     * Share of each child's width counted toward the next offset; 0.75 leaves a quarter of the
     * width overlapped.
     */
    private float offsetFactor = 0.75f;
    private boolean centerVertical = true;
    private boolean needBorder = true;
    private Context context;

    public void setExtraMargin(float extraMargin) {
        this.extraMargin = extraMargin;
    }

    public void setFirstLocaLeft(boolean firstLocaLeft) {
        this.firstLocalLeft = firstLocaLeft;
    }

    public void setNeedBorder(boolean last) {
        this.needBorder = last;
    }

    public void setCenterVertical(boolean centerVertical) {
        this.centerVertical = centerVertical;
    }

    public void setOffsetFactor(float offsetFactor) {
        this.offsetFactor = offsetFactor;
    }

    // Children overlap: each one shifts the next by a fraction of its width.
    private int calculateTotalOffset() {
        // Reads width from layout params, so children need explicit pixel widths. Worked example:
        // three 40px children with factor 0.75 and extra margin 0 sum to 3 × 30 = 90, so a fourth
        // child is placed 90px in.
        float totalOffset = 0.0f;
        for (int i = 0; i < getChildCount(); i++) {
            totalOffset = totalOffset + ((((float) getChildAt(i).getLayoutParams().width) * this.offsetFactor) + this.extraMargin);
        }
        return (int) totalOffset;
    }

    @Override
    public void addView(View child) {
        // Copies only width and height from the child's params, which must already be set (the
        // head-view builders set them); any margins or rules on them are dropped.
        LayoutParams layoutParams = new LayoutParams(child.getLayoutParams().width, child.getLayoutParams().height);
        if (this.centerVertical) {
            // -1 is RelativeLayout.TRUE, and rule 15 centres the child vertically.
            layoutParams.addRule(15, -1);
        }
        if (this.firstLocalLeft) {
            // Rule 9 pins to the left and, from API 17, rule 20 to the start, with the start
            // margin set too so right-to-left layouts get the offset.
            layoutParams.addRule(9, -1);
            if (Build.VERSION.SDK_INT >= 17) {
                layoutParams.addRule(20, -1);
            }
            int totalOffset = calculateTotalOffset();
            layoutParams.leftMargin = totalOffset;
            if (Build.VERSION.SDK_INT >= 17) {
                layoutParams.setMarginStart(totalOffset);
            }
        } else {
            // Rule 11 pins to the right and, from API 17, rule 21 to the end, so offsets grow
            // toward the left.
            layoutParams.addRule(11, -1);
            if (Build.VERSION.SDK_INT >= 17) {
                layoutParams.addRule(21, -1);
            }
            int totalOffset = calculateTotalOffset();
            layoutParams.rightMargin = totalOffset;
            if (Build.VERSION.SDK_INT >= 17) {
                layoutParams.setMarginEnd(totalOffset);
            }
        }
        super.addView(child, layoutParams);
    }

    public RoundHeaderListLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Makes a square circular avatar of pxSize, reusing the view's rounding params if present; it
     * adds the resource border only when needBorder is set.
     */
    private HSImageView createHeadView(int pxSize) {
        HSImageView roundUserView = new HSImageView(this.context);
        RoundingParams roundingParams = roundUserView.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        if (this.needBorder) {
            roundingParams.setBorderColor(this.context.getResources().getColor(R.color.b9j));
            roundingParams.setBorderWidth(this.context.getResources().getDimension(R.dimen.blc));
        }
        roundingParams.setRoundAsCircle(true);
        roundUserView.getHierarchy().setRoundingParams(roundingParams);
        roundUserView.setLayoutParams(new RelativeLayout.LayoutParams(pxSize, pxSize));
        return roundUserView;
    }

    public RoundHeaderListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setUserRoundHeadView(List<User> users, int pxSize) {
        if (!Lists.isEmpty(users)) {
            removeAllViews();
            List<User> userList = new ArrayList();
            // Reversed for right pinning because the first child added sits at the right edge: for
            // [A, B, C], C goes in first at margin 0 and A last at the largest margin, so A is
            // leftmost in both modes.
            if (this.firstLocalLeft) {
                userList.addAll(users);
            } else {
                for (int size = users.size() - 1; size >= 0; size--) {
                    userList.add(users.get(size));
                }
            }
            Iterator it = userList.iterator();
            while (it.hasNext()) {
                User u = (User) it.next();
                HSImageView roundUserView = createHeadView(pxSize);
                FrescoImages.load(u.getAvatarThumb()).bmp565(true).into(roundUserView);
                addView(roundUserView);
            }
        }
    }

    public RoundHeaderListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void addCommuMemberRoundHeadView(List<User> users, int pxSize, long myUserId) {
        if (!Lists.isEmpty(users)) {
            List<User> others = new ArrayList();
            User mySelf = null;
            // If several users share myUserId, only the last one is kept as mySelf and the earlier
            // ones are dropped.
            for (User u : users) {
                if (u.getId() == myUserId) {
                    mySelf = u;
                } else {
                    others.add(u);
                }
            }
            // Without the current user in the list this is the plain row.
            if (mySelf == null) {
                setUserRoundHeadView(users, pxSize);
                return;
            }
            HSImageView roundUserView = createHeadView(pxSize);
            FrameLayout holderView = new FrameLayout(this.context);
            // The holder is 3dp taller than the avatar, and the 26×14dp badge sits at its bottom
            // centre (gravity 81 is BOTTOM | CENTER_HORIZONTAL), overlapping the avatar's lower
            // edge.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pxSize, pxSize + ResourceUtils.dp2Px(3.0f));
            holderView.setLayoutParams(layoutParams);
            FrescoImages.load(mySelf.getAvatarThumb()).bmp565(true).into(roundUserView);
            holderView.addView(roundUserView);
            ImageView bottomView = new ImageView(this.context);
            bottomView.setImageResource(R.drawable.cze);
            FrameLayout.LayoutParams mBottomLayoutParams = new FrameLayout.LayoutParams(ResourceUtils.dp2Px(26.0f), ResourceUtils.dp2Px(14.0f));
            mBottomLayoutParams.gravity = 81;
            bottomView.setLayoutParams(mBottomLayoutParams);
            holderView.addView(bottomView);
            // The others are laid out first, which clears old views. The holder is added last, so
            // it takes the largest offset and is drawn above the rest: leftmost when pinned right,
            // rightmost when pinned left.
            setUserRoundHeadView(others, pxSize);
            addView(holderView);
        }
    }

    /**
     * Unlike createHeadView, it always draws a border with the given colour and width, whatever
     * needBorder is.
     */
    private HSImageView createBorderedHeadView(int pxSize, int color, int borderWidth) {
        HSImageView roundUserView = new HSImageView(this.context);
        RoundingParams roundingParams = roundUserView.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setBorderColor(color);
        roundingParams.setBorderWidth((float) borderWidth);
        roundingParams.setRoundAsCircle(true);
        roundUserView.getHierarchy().setRoundingParams(roundingParams);
        roundUserView.setLayoutParams(new RelativeLayout.LayoutParams(pxSize, pxSize));
        return roundUserView;
    }

    public void setUserRoundHeadView(List<User> users, int pxSize, List<Integer> colors, int borderWidth) {
        if (!Lists.isEmpty(users)) {
            removeAllViews();
            List<User> userList = new ArrayList();
            List<Integer> colorList = new ArrayList();
            int i;
            if (this.firstLocalLeft) {
                // In left mode users[i] pairs with colors[i]; users past the end of the colour
                // list get no entry here.
                for (i = 0; i < users.size(); i++) {
                    userList.add(users.get(i));
                    if (i < colors.size()) {
                        colorList.add(colors.get(i));
                    }
                }
            } else {
                for (i = users.size() - 1; i >= 0; i--) {
                    userList.add(users.get(i));
                    if (i < colors.size()) {
                        colorList.add(colors.get(i));
                    }
                }
            }
            Iterator it = userList.iterator();
            int k = -1;
            while (it.hasNext()) {
                User u = (User) it.next();
                k++;
                // Falls back to the resource colour once colorList runs out.
                int borderColor = this.context.getResources().getColor(R.color.b9j);
                if (!Lists.isEmpty(colorList) && k < colorList.size()) {
                    borderColor = ((Integer) colorList.get(k)).intValue();
                }
                HSImageView roundUserView = createBorderedHeadView(pxSize, borderColor, borderWidth);
                FrescoImages.load(u.getAvatarThumb()).bmp565(true).into(roundUserView);
                addView(roundUserView);
            }
        }
    }
}
