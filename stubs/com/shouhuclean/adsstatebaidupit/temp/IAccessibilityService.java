// Stand-in for the ad SDK's accessibility service (com.shouhuclean.adsstatebaidupit, not served):
// a plain accessibility service that does nothing; the app names it only as the service whose
// accessibility permission the virus and security pages ask for.
package com.shouhuclean.adsstatebaidupit.temp;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class IAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
