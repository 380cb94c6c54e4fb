/*
 * Connects LanguageSettingActivity to its layout: it fills the confirm button, language list and
 * title fields by view id and routes clicks on the e6v view to finishActivity(). unbind() reverses
 * both steps, nulling the fields and removing that click listener.
 */
package com.ss.android.ugc.live.manager.language;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class LanguageSettingActivity_ViewBinding
        implements Unbinder {

    private LanguageSettingActivity target;

    private View finishView;

    @Override
    public void unbind() {
        LanguageSettingActivity languageSettingActivity = this.target;
        if (languageSettingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            languageSettingActivity.mRightBtn = null;
            languageSettingActivity.mLanuageListView = null;
            languageSettingActivity.mTitle = null;

            // The listener is removed before the reference is dropped, so the view no longer holds
            // a path back to the activity.
            this.finishView.setOnClickListener(null);
            this.finishView = null;
        }
    }

    public LanguageSettingActivity_ViewBinding(LanguageSettingActivity languageSettingActivity) {
        // Without an explicit root, views are searched for under the window's decor view, so
        // setContentView must already have run.
        this(languageSettingActivity, languageSettingActivity.getWindow().getDecorView());
    }

    public LanguageSettingActivity_ViewBinding(LanguageSettingActivity languageSettingActivity, View source) {
        this.target = languageSettingActivity;

        languageSettingActivity.mRightBtn = (TextView) Utils.findRequiredViewAsType(source, R.id.g92, "field 'mRightBtn'", TextView.class);
        languageSettingActivity.mLanuageListView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.ffp, "field 'mLanuageListView'", RecyclerView.class);
        languageSettingActivity.mTitle = Utils.findRequiredViewAsType(source, com.ss.android.ugc.live.R.id.title, "field 'mTitle'", TextView.class);

        View finishView;
        finishView = Utils.findRequiredView(source, R.id.e6v, "method 'finishActivity'");
        this.finishView = finishView;
        // DebouncingOnClickListener ignores clicks that follow one another within the same frame,
        // so a quick double tap calls finishActivity() only once.
        finishView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                languageSettingActivity.finishActivity();
            }
        });
    }
}
