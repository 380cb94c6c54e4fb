/*
 * A follow-list row for contact results that adds a contact icon to the inherited follow row. The
 * override of the parent's parseParams hook decides from the parameter map whether the icon is
 * shown. Each bind applies that choice after the parent has bound the row, and the page name
 * reported to the parent comes from the bound item.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.search.adapter.FollowViewHolder;
import com.ss.android.ugc.live.search.model.SearchItem;

import dagger.MembersInjector;

import java.util.HashMap;
import java.util.Map;

public class ContactFollowViewHolder extends FollowViewHolder {
    /**
     * True whenever the params map contains the key show_contact_icon, whatever its value.
     */
    private boolean showContactIcon;

    @BindView(R.layout.c61)
    ImageView iconContact;

    public ContactFollowViewHolder(View itemView, FragmentActivity activity,
                                   MembersInjector followPresenterInjector, Object... params) {
        super(itemView, activity, followPresenterInjector, params);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected String getPageName() {
        // Uses the metrics position of the currently bound model.
        return model.getMetricsPosition();
    }

    @Override
    protected void parseParams(Object... args) {
        super.parseParams(args);
        if (args.length > 0 && args[0] instanceof Map) {
            // The map must be a HashMap, because the cast is to HashMap; a missing map or a
            // non-map throws IllegalArgumentException.
            Map data = (HashMap) args[0];
            this.showContactIcon = data.containsKey("show_contact_icon");
        } else {
            throw new IllegalArgumentException();
        }

    }

    @Override
    public void bind(SearchItem model, int pos) {
        // The parent binds first, so the icon visibility is applied on top of the inherited row.
        super.bind(model, pos);
        iconContact.setVisibility(showContactIcon ? View.VISIBLE : View.GONE);
    }
}
