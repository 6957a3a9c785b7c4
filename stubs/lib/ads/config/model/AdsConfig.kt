// Stand-in for the ad SDK's configuration (not served): it only holds what the app hands in.
package lib.ads.config.model

class AdsConfig(
    val channel: String?,
    val appId: String,
    val splashId: String,
    val interstitialId: String,
    val nativeId: String,
    val rewardId: String,
    val splashActivity: Class<*>,
    val launchTarget: Class<*>,
    val debuggable: Boolean,
    val primaryTag: String,
    val secondaryTag: String,
    val subChannel: String
)
