// Stand-in for the youth banner library's page animations (not served by any registry).
package com.youth.banner;

public class Transformer {
    public static final Class<?> Default = Transformer.class;
}
