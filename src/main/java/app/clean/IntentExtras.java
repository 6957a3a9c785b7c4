/*
 * Stores a value of any type as an Intent extra by testing its runtime type in order and calling
 * the matching putExtra overload, then returns the same intent for chaining.
 */
package app.clean;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

public class IntentExtras {
    public static Intent putExtraAny(Intent intent, String key, Object value) {
        // Serializable is tested first, so a String or any array, both Serializable in Java, is
        // stored through this branch. A value matching no test, including null, adds nothing.
        if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable)value);
        } else if (value instanceof String) {
            intent.putExtra(key, (String)value);
        } else if (value instanceof String[]) {
            intent.putExtra(key, (String[])value);
        } else if (value instanceof boolean[]) {
            intent.putExtra(key, (boolean[])value);
        } else if (value instanceof short[]) {
            intent.putExtra(key, (short[])value);
        } else if (value instanceof int[]) {
            intent.putExtra(key, (int[])value);
        } else if (value instanceof long[]) {
            intent.putExtra(key, (long[])value);
        } else if (value instanceof float[]) {
            intent.putExtra(key, (float[])value);
        } else if (value instanceof double[]) {
            intent.putExtra(key, (double[])value);
        } else if (value instanceof Bundle) {
            intent.putExtra(key, (Bundle)value);
        } else if (value instanceof byte[]) {
            intent.putExtra(key, (byte[])value);
        } else if (value instanceof char[]) {
            intent.putExtra(key, (char[])value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable)value);
        } else if (value instanceof Parcelable[]) {
            intent.putExtra(key, (Parcelable[])value);
        } else if (value instanceof CharSequence) {
            intent.putExtra(key, (CharSequence)value);
        } else if (value instanceof CharSequence[]) {
            intent.putExtra(key, (CharSequence[])value);
        }
        return intent;
    }
}
