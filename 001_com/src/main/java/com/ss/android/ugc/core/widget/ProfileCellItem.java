/*
 * A profile list row: a padded, white, vertically centred horizontal layout. Every constructor
 * runs init, which inflates the row's child layout into this view and looks up the icon, title,
 * description, red-tip and enter-icon children. When XML attributes are given, init applies an
 * initial red-tip visibility, icon, title and description from them. The public setters then
 * replace these at runtime, loading images through ImageLoadUtils.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class ProfileCellItem extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private ImageView redTipView;
    private ImageView enterIconView;

    /**
     * Kept after init; read only there.
     */
    private TypedArray styledAttributes;
    /**
     * Default used when the attribute is absent; applied only when attrs is non-null.
     */
    private int redTipVisibility = View.INVISIBLE;
    int iconResId;
    int titleResId;
    int descResId;

    public ProfileCellItem(Context context) {
        this(context, null);
    }

    public ProfileCellItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileCellItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Replaces any description set from XML.
     */
    public void setDesc(String desc) {
        descView.setText(desc);
    }

    /**
     * Loads the icon from an image model, replacing any XML icon resource.
     */
    public void setIcon(ImageModel url) {
        ImageLoadUtils.loadImage(iconView, url);
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setRedTipVisible(int visibility) {
        redTipView.setVisibility(visibility);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setEnterIcon(ImageModel imageId) {
        // A null model hides the arrow entirely, freeing its space, rather than leaving a blank
        // image.
        if (imageId == null) {
            enterIconView.setVisibility(View.GONE);
        } else {
            ImageLoadUtils.loadImage(enterIconView, imageId);
            enterIconView.setVisibility(View.VISIBLE);
        }
    }

    public void init(AttributeSet attrs) {
        // 12dp padding on all four sides.
        int padding = ResourceUtils.dp2Px(12.0f);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Inflation must come before the findViewById calls, which find nothing until the child
        // layout is attached.
        ProfileInflaterHelper.createInflater(getContext()).inflate(R.layout.i0c, this);
        iconView = findViewById(R.id.f90);
        titleView = findViewById(R.id.gzk);
        descView = findViewById(R.id.gu6);
        redTipView = findViewById(R.id.f95);
        enterIconView = findViewById(R.id.f96);

        // Without attrs the children keep whatever the inflated layout defines.
        if (attrs != null) {
            styledAttributes = getContext()
                    .obtainStyledAttributes(attrs, com.ss.android.ugc.live.baseui.R.styleable.ProfileCellItem);

            // styleable indices: 3 red tip visibility, 1 icon, 2 title, 0 description
            redTipVisibility = styledAttributes.getInt(3, View.INVISIBLE);
            iconResId = styledAttributes.getResourceId(1, 0);
            titleResId = styledAttributes.getResourceId(2, 0);
            descResId = styledAttributes.getResourceId(0, 0);

            redTipView.setVisibility(redTipVisibility);
            // Resource id 0 means the attribute was absent, so nothing is overwritten.
            if (iconResId > 0) {
                iconView.setImageResource(iconResId);
            }
            if (titleResId > 0) {
                titleView.setText(titleResId);
            }
            if (descResId > 0) {
                descView.setText(descResId);
            }
        }
    }
}
