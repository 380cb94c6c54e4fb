/*
 * Holds an identifier and variant pair that startup tasks use to state where they may run, and
 * compares two such pairs with match.
 */
package com.ss.android.ugc.horn.startup;

class Constraint {
    private final String identifierName;
    private final String variantName;

    public String identifier() {
        return identifierName;
    }

    public String variant() {
        return variantName;
    }

    // Same identifier, and equal variants or either side "unspecified" (acts as a wildcard).
    public boolean match(Constraint constraint) {
        // A null argument is treated as no match rather than an error.
        if (constraint == null) {
            return false;
        }

        // For example, ("process", "mainProcess") matches ("process", "unspecified") in either
        // order, but not ("region", "cn"), whose identifier differs.
        return identifierName.equals(constraint.identifierName) &&
                (variantName.equals(constraint.variantName)
                        || variantName.equals("unspecified")
                        || constraint.variantName.equals("unspecified"));
    }

    public Constraint(String identifier, String variant) {
        identifierName = identifier;
        variantName = variant;
    }
}
