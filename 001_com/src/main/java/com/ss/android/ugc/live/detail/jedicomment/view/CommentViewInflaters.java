package com.ss.android.ugc.live.detail.jedicomment.view;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Plain inflaters of the comment panel's header, list and footer views, used by the
 * Comment*InflaterHelper classes when the lifecycle-aware async inflater is off.
 */
final class CommentViewInflaters {
    private CommentViewInflaters() {
    }

    static final class CommentHeaderViewInflater {
        private CommentHeaderViewInflater() {
        }

        static LayoutInflater defaultInflater(Context context) {
            return LayoutInflater.from(context);
        }
    }

    static final class CommentListViewInflater {
        private CommentListViewInflater() {
        }

        static LayoutInflater defaultInflater(Context context) {
            return LayoutInflater.from(context);
        }
    }

    static final class CommentFooterViewInflater {
        private CommentFooterViewInflater() {
        }

        static LayoutInflater defaultInflater(Context context) {
            return LayoutInflater.from(context);
        }
    }
}
