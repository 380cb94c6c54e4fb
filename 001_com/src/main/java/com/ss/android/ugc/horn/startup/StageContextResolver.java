/*
 * Converts a stage trigger Event into another Event type by reflection, and passes NoOpListener
 * instances through unchanged.
 */
package com.ss.android.ugc.horn.startup;

import com.ss.android.ugc.horn.Event;
import com.ss.android.ugc.horn.HornInternalException;
import com.ss.android.ugc.live.app.initialization.WeakActivityContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class StageContextResolver implements EventResolver {
    /**
     * Maps a context type to the Event type built from it. getConstructor only finds a public
     * constructor whose single parameter is exactly the key type.
     */
    private final Map<Class, Class<? extends Event>> contextTypes;

    public StageContextResolver() {
        this.contextTypes = new HashMap<>();
        this.contextTypes.put(WeakActivityContext.class, WeakActivityProvider.class);
    }

    @Override
    public Event resolve(final Event context) {
        if (context instanceof NoOpListener) {
            return context;
        }

        try {
            for (final Class clazz : contextTypes.keySet()) {
                // Subtypes match too, so any implementation of WeakActivityContext qualifies; if
                // several keys matched, the HashMap's iteration order would pick one.
                if (clazz.isAssignableFrom(context.getClass())) {
                    return (Event) contextTypes.get(clazz).getConstructor(clazz).newInstance(context);
                }
            }

            throw new HornInternalException("unrecognized stage context class " + context.getClass());
        } catch (final Exception e) {
            // Reflection failures, and a NullPointerException from a null context, come out
            // wrapped in HornInternalException.
            throw new HornInternalException(e);
        }
    }
}
