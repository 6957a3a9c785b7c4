// Stand-in for the ad SDK's splash-host interface (not served): b() names the screen opened after the splash ad.
package m.q.b.c;

import android.app.Activity;

public interface d {
    Class<? extends Activity> b();
}
