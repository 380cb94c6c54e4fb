/*
 * Renders one ecommerce purchase barrage. bindData takes an EcomEntryInfo and writes a formatted
 * purchase sentence into the text child. It then shows either the entry's icon or a bundled
 * default, and applies a fixed background drawable. Every constructor ends in initViews, so the
 * child views exist before any bind call. A null info leaves the view exactly as it was.
 */
package com.bytedance.android.livesdk.gift.effect.entry.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.chatroom.utils.ImageLoadUtils;
import com.bytedance.android.livesdk.gift.effect.entry.e.EcomEntryInfo;
import com.bytedance.android.livesdk.utils.CountFormatUtils;
import com.ss.android.ugc.boom.R;

/**
 * A view that displays the purchase message on ecommerce live room.
 */
public class EcomShoppingBarrageView extends LinearLayout {

    private TextView contentView;
    private HSImageView iconView;

    public EcomShoppingBarrageView(Context context) {
        this(context, null);
    }

    public EcomShoppingBarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcomShoppingBarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as the root attaches the layout's children directly to it, so
        // the findViewById lookups below can reach them.
        inflate(getContext(), R.layout.c3g, this);
        contentView = findViewById(R.id.bgi);
        iconView = findViewById(R.id.aw0);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Binding runs text, then icon, then background. Each step overwrites what an earlier bind
     * set, so the same view can be rebound for a new entry.
     */
    public void bindData(EcomEntryInfo info) {
        if (info == null) {
            return;
        }
        setTextContent(info);
        setEcomIcon(info);
        setBackgroundResource(R.drawable.a4v);
    }

    private void setEcomIcon(EcomEntryInfo info) {
        // Fall back to the default shopping icon when no icon url is given
        if (TextUtils.isEmpty(info.getIcon())) {
            iconView.setImageResource(R.drawable.a98);
        } else {
            ImageLoadUtils.loadImageWithDrawee(iconView, info.getIcon());
        }
    }

    /**
     * A missing or empty description is replaced by the go-shopping string. The purchase count
     * then picks the format: exactly one uses the simple form with only user name and description.
     * Any other count is first passed through CountFormatUtils and fills the three-argument form.
     */
    private void setTextContent(EcomEntryInfo info) {
        String purchaseText;
        String description;
        if (TextUtils.isEmpty(info.getDescription())) {
            description = getContext().getString(R.string.ttlive_ecom_go_shopping);
        } else {
            description = info.getDescription();
        }
        // Example: a count of 1 gives the simple sentence. A count of 3 passes the display form of
        // 3 as the second format argument.
        if (info.getPurchaseCnt() == 1) {
            purchaseText = getContext().getString(R.string.ttlive_ecom_shopping_barrage_simple,
                    info.getUserName(), description);
        } else {
            String quantityStr = CountFormatUtils.getDisplayCount(info.getPurchaseCnt());
            purchaseText = getContext().getString(R.string.ttlive_ecom_shopping_barrage,
                    info.getUserName(), quantityStr, description);
        }
        contentView.setText(purchaseText);
    }
}
