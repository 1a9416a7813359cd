/*
 * Finds the object that hosts a fragment and is an instance of a given type. It prefers the parent
 * fragment over the activity and returns null when neither matches.
 */
package com.beldaza.reader.core.util;

import android.support.v4.app.Fragment;

/**
 * Tries to obtain the host of a given type from a fragment, checking two
 * candidates in turn and returning null if neither matches.
 */
public class FragmentUtils {

    @SuppressWarnings("unchecked")
    public static <T> T getHostOfType(Fragment active, Class<T> hostType) {
        // If both the parent and the activity match, the parent wins. The unchecked cast is sound
        // because isInstance was checked first.
        Object host = active.getParentFragment();
        if (host == null || !hostType.isInstance(host)) {
            host = active.getActivity();
            if (host == null || !hostType.isInstance(host)) {
                host = null;
            }
        }
        return (T) host;
    }
}
