// Stand-in for the ad SDK's splash screen (not served): only the switch the app sets, which keeps
// the splash ad from showing when the user comes back from a permission screen.
package com.worf.tt.ui;

public class FAdsSplash {

    public static boolean TURN_OFF = false;
}
