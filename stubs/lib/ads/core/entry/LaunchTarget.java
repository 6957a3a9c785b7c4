// Stand-in for the ad SDK's launch-target marker class (not served): the app only passes its class.
package lib.ads.core.entry;

public class LaunchTarget {
}
