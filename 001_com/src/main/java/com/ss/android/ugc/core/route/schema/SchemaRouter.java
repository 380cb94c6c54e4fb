package com.ss.android.ugc.core.route.schema;

import android.content.Context;

import com.ss.android.ugc.core.route.action.SchemaAction;
import com.ss.android.ugc.core.route.action.SchemaParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Maps the path of a schema url (such as "/main" of "snssdk://main?id=1") to the actions that
 * handle it. Routes are tried in the order they were added; the first whose pattern finds the path
 * runs its actions in order.
 */
public class SchemaRouter {
    private final List<Route> routes;

    private SchemaRouter(List<Route> routes) {
        this.routes = routes;
    }

    /** Returns false when no route matches or an action of the matching route returns false. */
    public boolean route(Context context, String path, String url, SchemaParams params) {
        if (path == null) {
            return false;
        }
        for (Route route : routes) {
            if (route.pattern.matcher(path).find()) {
                for (SchemaAction action : route.actions) {
                    if (!action.act(context, url, params)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    private static final class Route {
        final Pattern pattern;
        final List<SchemaAction> actions;

        Route(Pattern pattern, List<SchemaAction> actions) {
            this.pattern = pattern;
            this.actions = actions;
        }
    }

    public static class Builder {
        private final List<Route> routes = new ArrayList<>();

        public Builder route(String regex, SchemaAction... actions) {
            routes.add(new Route(Pattern.compile(regex), new ArrayList<>(Arrays.asList(actions))));
            return this;
        }

        public SchemaRouter build() {
            return new SchemaRouter(new ArrayList<>(routes));
        }
    }
}
