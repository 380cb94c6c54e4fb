/*
 * SchemaKit.Builder collects prefixes and condition/router pairs, and build() copies them into the
 * kit. action() strips the first matching prefix and cuts what remains at the first '?' or '#' to
 * get the path. It then wraps the whole url and the extras in one SchemaParams. Finally it hands
 * the path, url and params to the router paired with the first condition that holds; that router's
 * result is the answer.
 */
package com.ss.android.ugc.core.route.schema;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.android.ugc.core.route.action.SchemaParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's schema urls. A url is taken when it starts with one of the prefixes (such as
 * "snssdk1112:/"); what follows, up to the query, is the path that the first router whose
 * condition holds maps to its actions.
 */
public class SchemaKit {

    public interface Condition {
        boolean check();
    }

    private final List<String> prefixes;
    private final List<Condition> conditions;
    private final List<SchemaRouter> routers;

    /**
     * The lists are copied, so Builder calls made after build() do not change a kit already built.
     */
    private SchemaKit(Builder builder) {
        this.prefixes = new ArrayList<>(builder.prefixes);
        this.conditions = new ArrayList<>(builder.conditions);
        this.routers = new ArrayList<>(builder.routers);
    }

    /** Returns true when the url was handled. */
    public boolean action(Context context, String url, Bundle extras) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = null;
        // Prefixes are tried in the order they were added, and the first that matches wins, so a
        // short prefix added before a longer one with the same start takes those urls.
        for (String prefix : prefixes) {
            if (url.startsWith(prefix)) {
                path = url.substring(prefix.length());
                break;
            }
        }
        if (path == null) {
            return false;
        }
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        // A '#' counts only when it comes before the '?', so a fragment after the query never
        // moves the cut.
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        path = path.substring(0, end);
        // The params get the full url, not the cut path, so query parameters stay readable by the
        // actions.
        SchemaParams params = new SchemaParams(Uri.parse(url), extras);
        for (int i = 0; i < routers.size(); i++) {
            // Conditions and routers are added together in router(), so index i of each list
            // belongs to the same pair.
            if (conditions.get(i).check()) {
                // The first passing condition decides: a false from its router is returned as is,
                // and later routers are not tried.
                return routers.get(i).route(context, path, url, params);
            }
        }
        return false;
    }

    public static class Builder {
        private final List<String> prefixes = new ArrayList<>();
        private final List<Condition> conditions = new ArrayList<>();
        private final List<SchemaRouter> routers = new ArrayList<>();

        public Builder prefix(String prefix) {
            prefixes.add(prefix);
            return this;
        }

        public Builder router(Condition condition, SchemaRouter router) {
            conditions.add(condition);
            routers.add(router);
            return this;
        }

        public SchemaKit build() {
            return new SchemaKit(this);
        }
    }
}
