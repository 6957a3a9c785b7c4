// Stand-in for the ad SDK's application base class (not served): its onCreate hands over to onInit, as the SDK does.
package lib.ads.core.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class BaseApplication extends Application {

    public static class InitParams {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onInit(new InitParams());
    }

    public void onInit(InitParams params) {
    }

    public boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
