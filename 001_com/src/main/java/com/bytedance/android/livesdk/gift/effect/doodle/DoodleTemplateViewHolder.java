/*
 * Shows one doodle template image in a RecyclerView cell and reports taps on it to a ClickLancet4
 * listener. bindView loads the image and attaches an inner TemplateClickListener that carries the
 * template. Its onClick goes through DoodleTemplateClickLancet, which calls dispatchClick and then
 * logs the click. handleSelected dims and reframes cells that are not selected.
 */
package com.bytedance.android.livesdk.gift.effect.doodle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.chatroom.utils.ImageLoaderUtil;
import com.bytedance.android.livesdk.gift.model.DoodleTemplate;
import com.ss.android.ugc.boom.R;

public class DoodleTemplateViewHolder extends RecyclerView.ViewHolder {

    public ClickLancet4 mPanelItemClickListener;
    private HSImageView image;
    private View rootView;
    private Context context;

    public DoodleTemplateViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        context = itemView.getContext();
        image = itemView.findViewById(R.id.bcm);
    }

    public void bindView(DoodleTemplate doodleTemplate) {
        ImageLoaderUtil.loadImageWithDrawee(image, doodleTemplate.image);
        itemView.setOnClickListener(new TemplateClickListener(doodleTemplate));
    }

    public void setItemClickListener(ClickLancet4 listener) {
        this.mPanelItemClickListener = listener;
    }

    public void handleSelected(boolean selected) {
        if (rootView != null && image != null) {
            // Selected cells show the image at full opacity and the others at 75%.
            image.setAlpha(selected ? 1.0f : 0.75f);
            rootView.setBackgroundResource(selected ? R.drawable.a4p : R.drawable.a4q);
        }
    }

    final class TemplateClickListener implements View.OnClickListener {
        private final DoodleTemplate doodleTemplate;

        TemplateClickListener(DoodleTemplate doodleTemplate) {
            this.doodleTemplate = doodleTemplate;
        }

        /**
         * Reads the holder's listener at click time, so setting it after bindView still takes
         * effect. With no listener set, the tap is ignored.
         */
        public void dispatchClick(View v) {
            if (mPanelItemClickListener != null) {
                mPanelItemClickListener.onPanelItemClickListener(DoodleTemplateViewHolder.this, doodleTemplate);
            }
        }


        @Override
        public void onClick(View v) {
            DoodleTemplateClickLancet.onClickView(this, v);
        }
    }
}
