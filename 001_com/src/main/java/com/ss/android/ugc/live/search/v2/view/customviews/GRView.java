/*
 * A search-result card row that inflates its own layout, shows the icon, title and description of
 * a GrCell, and opens that cell's url when its clickable container is tapped. init stores the cell
 * and fills the views; a click is routed through ViewClickLancet, which calls back into
 * onClickOrigin and then logs the click.
 */
package com.ss.android.ugc.live.search.v2.view.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.search.v2.model.card.GrCell;

public class GRView extends LinearLayout implements View.OnClickListener {
    private GrCell item;

    private HSImageView iconView;
    private TextView titleView;
    private TextView descriptionView;
    private LinearLayout clickContainer;

    public GRView(Context context) {
        this(context, null);
    }

    public GRView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GRView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.c05, this);
        iconView = (HSImageView) this.findViewById(R.id.at_);
        titleView = (TextView) this.findViewById(com.ss.android.ugc.live.R.id.title);
        descriptionView = (TextView) this.findViewById(R.id.enc);
        clickContainer = (LinearLayout) this.findViewById(R.id.ek3);
        // Only the container listens, and the listener is this view itself, so taps elsewhere on
        // the row do nothing here.
        clickContainer.setOnClickListener(this);
    }

    public void init(GrCell item) {
        this.item = item;
        // A null cell is stored but leaves the views unchanged; likewise a null icon or an empty
        // title or description keeps whatever the view showed before, so a reused row can still
        // show an earlier cell's text.
        if (item != null) {
            if (item.icon != null) {
                FrescoImages.bindImage(iconView, item.icon);
            }

            if (!TextUtils.isEmpty(item.description)) {
                descriptionView.setText(item.description);
            }

            if (!TextUtils.isEmpty(item.title)) {
                titleView.setText(item.title);
            }

        }
    }

    @Override
    public void onClick(View view) {
        ViewClickLancet.onClickView(this, view);
    }

    public void onClickOrigin(View view) {
        SchemaHelper.openScheme(view.getContext(), item.url, "", true);
    }
}
