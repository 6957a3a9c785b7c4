/*
 * Checks that PrefsUtils.getPreference returns a stored value only when it has the same type as
 * the default passed in, and returns the default otherwise.
 */
package app.clean;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ralmedex.mg.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PrefsUtilsTest extends AppTest {

    @Test
    public void readsTheStoredValueOfTheDefaultsTypeElseTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing is stored under clean_time yet, so the default of 7 comes back.
        assertEquals(Long.valueOf(7L), PrefsUtils.getPreference(context, "clean_time", 7L));

        PrefsUtils.putLong(context, "clean_time", 1234L);
        PrefsUtils.putPreference(context, "cooled", true);
        PrefsUtils.putPreference(context, "count", 3);
        // Values written with putLong and with putPreference are read back through the same
        // getPreference.
        assertEquals(Long.valueOf(1234L), PrefsUtils.getPreference(context, "clean_time", 0L));
        assertEquals(Boolean.TRUE, PrefsUtils.getPreference(context, "cooled", false));
        assertEquals(Integer.valueOf(3), PrefsUtils.getPreference(context, "count", 0));
        // a value of another type under the key reads as the default
        assertEquals(Integer.valueOf(0), PrefsUtils.getPreference(context, "clean_time", 0));
        assertEquals("", PrefsUtils.getPreference(context, "cooled", ""));
    }
}
