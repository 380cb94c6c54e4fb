// Stand-in for the router library's scheme configuration (not served by any registry).
package com.bytedance.router;

public class RoutesConfig {
    private final String scheme;
    private String[] otherSchemes;

    RoutesConfig(String scheme) {
        this.scheme = scheme;
    }

    public RoutesConfig withOtherSchemes(String... schemes) {
        this.otherSchemes = schemes;
        return this;
    }

    public String getScheme() {
        return scheme;
    }

    public String[] getOtherSchemes() {
        return otherSchemes;
    }

    /** The handler class registered for a scheme of its own; this stand-in registers none. */
    public String getRouteClass(String scheme) {
        return null;
    }
}
