/*
 * Click handler for one bound circle invite card. It keeps the holder and the circle captured at
 * bind time. onClick goes through ClickLancet, which calls back onCircleClick to open that
 * circle's feed and then logs the click.
 */
package com.ss.android.chat.message.circle;

import android.view.View;

import com.ss.android.ugc.core.model.circle.Circle;

final class CircleClickListener implements View.OnClickListener {
        private final CircleInviteViewHolder holder;
        private final Circle circle;

        CircleClickListener(CircleInviteViewHolder viewHolder, Circle circle) {
            this.holder = viewHolder;
            this.circle = circle;
        }

        public void onCircleClick(View v) {
            holder.openCircleFeed(circle, v);
        }

        @Override
        public void onClick(View v) {
            ClickLancet.onClickView(this, v);
        }
    }
