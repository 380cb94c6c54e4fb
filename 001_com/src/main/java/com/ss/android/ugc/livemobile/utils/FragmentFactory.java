/*
 * Builds a Fragment by reflection from its class, with typed arguments gathered into a Bundle
 * through chained arg calls before build.
 */
package com.ss.android.ugc.livemobile.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public final class FragmentFactory {

    public static class FragmentBuilder {
        private Class<? extends Fragment> fragmentClass;
        private Bundle arguments;

        public Fragment build() {
            Fragment fragment;
            try {
                // newInstance needs an accessible no-argument constructor; any exception from
                // creating the fragment or attaching arguments is caught and build returns null,
                // so callers must handle null.
                fragment = fragmentClass.newInstance();
                // Arguments are attached only when at least one arg call was made, so a fragment
                // built with none has no arguments Bundle.
                if (!arguments.isEmpty()) {
                    fragment.setArguments(arguments);
                }
            } catch (Exception e) {
                fragment = null;
            }

            return fragment;
        }

        private FragmentBuilder(Class<? extends Fragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
            this.arguments = new Bundle();
        }

        public FragmentBuilder arg(String key, int value) {
            this.arguments.putInt(key, value);
            return this;
        }

        public FragmentBuilder arg(String key, long value) {
            this.arguments.putLong(key, value);
            return this;
        }

        public FragmentBuilder arg(String key, String value) {
            this.arguments.putString(key, value);
            return this;
        }

        public FragmentBuilder arg(String key, boolean value) {
            this.arguments.putBoolean(key, value);
            return this;
        }
    }

    public static FragmentBuilder of(Class<? extends Fragment> fragmentClass) {
        return new FragmentBuilder(fragmentClass);
    }
}
