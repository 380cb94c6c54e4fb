/*
 * Handles a tap on a chat image and keeps a holder and the image model to show. Each click goes
 * through ClickViewLancet.onClickView, which calls handleClick to open the large image and then
 * logs the view click.
 */
package com.ss.android.chat.message.image;

import android.view.View;

import com.ss.android.ugc.core.model.ImageModel;

final class ImageClickListener implements View.OnClickListener {
    private final ImageContentViewHolder holder;
    private final ImageModel imageModel;

    ImageClickListener(ImageContentViewHolder imageContentViewHolder, ImageModel imageModel) {
        this.holder = imageContentViewHolder;
        this.imageModel = imageModel;
    }

    @Override
    public void onClick(View view) {
        ClickViewLancet.onClickView(this, view);
    }

    public void handleClick(View view) {
        this.holder.showLargeImage(this.imageModel, view);
    }
}
