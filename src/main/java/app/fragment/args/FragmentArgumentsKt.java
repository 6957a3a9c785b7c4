/*
 * Reads a Parcelable from a fragment's arguments by key, and returns null when the fragment has no
 * arguments bundle at all.
 */
package app.fragment.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public final class FragmentArgumentsKt {
    public static final Parcelable getParcelableArgument(Fragment fragment, String key) {
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments.getParcelable(key);
        }
        return null;
    }
}
