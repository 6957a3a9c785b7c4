/*
 * Starts the app process. onInit records the application in a write-once holder and reads channel
 * values from manifest meta-data. It then passes them, with the splash and launch classes, to the
 * ad controller before running startup tasks. The holder is a delegate that throws on a second
 * write or on a read before the first write.
 */
package com.ralmedex.mg.base

import com.ralmedex.mg.activity.SplashActivity
import com.shouhuclean.shohu.adstate.GlobalAdsControl
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import lib.ads.config.model.AdsConfig
import lib.ads.core.app.BaseApplication
import lib.ads.core.entry.LaunchTarget
import app.text.StringDecoder
import app.device.DeviceInfo
import lib.startup.core.init.StartupTask

open class MainApplication : BaseApplication() {
    override fun onInit(params: BaseApplication.InitParams) {
        // Runs first so the holder is set before ad setup or startup tasks could read it; a second
        // call throws from the delegate's check.
        MainApplication.setInstance(this)
        val channel = DeviceInfo.readMetaData(this, StringDecoder.decode(""))
        val debuggable = isDebuggable()
        // A missing sub-channel becomes an empty string, while the channel is passed on as read.
        val subChannel = DeviceInfo.readMetaData(this, StringDecoder.decode("")) ?: ""
        GlobalAdsControl.initialize(
            this,
            AdsConfig(
                channel,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                SplashActivity::class.java,
                LaunchTarget::class.java,
                debuggable,
                primaryTag = StringDecoder.decode(""),
                secondaryTag = StringDecoder.decode(""),
                subChannel = subChannel
            ),
            this
        )
        StartupTask.run()
    }

    // Property delegate that may be assigned exactly once and must be assigned before it is read.
    class SingleAssignDelegate<T> : ReadWriteProperty<Any?, T> {
        private var value: T? = null

        /**
         * checkNotNull throws IllegalStateException while value is still null.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            checkNotNull(value) { StringDecoder.decode("") }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // check throws IllegalStateException on any second assignment and leaves the first
            // value in place.
            check(this.value == null) { StringDecoder.decode("") }
            this.value = value
        }
    }

    companion object {
        @JvmField
        val instance: SingleAssignDelegate<MainApplication> = SingleAssignDelegate()
        private var app: MainApplication by instance

        @JvmStatic fun getInstance(): SingleAssignDelegate<MainApplication> = instance

        @JvmStatic fun setInstance(value: MainApplication) {
            app = value
        }
    }
}
