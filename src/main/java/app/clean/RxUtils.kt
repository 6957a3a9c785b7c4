package app.clean

import android.app.Activity
import java.util.concurrent.TimeUnit
import p.a.t_2

object RxUtils {

    // Disposes the subscription and drops items once the activity is finishing
    @JvmStatic
    fun <T> bindToLifecycle(source: p.a.o_2<T>, activity: Activity): p.a.o_2<T> {
        var disposable: p.a.b0.c? = null
        return source
                .q({ disposable = it }, { doNothing() })
                .r({ if(activity.isFinishing){ disposable?.e() } })
                .u({
                    if(activity.isFinishing){ disposable?.e() }
                    !activity.isFinishing })
    }

    private fun doNothing() { }

    @JvmStatic
    fun delayedCallback(activity: Activity, delay: Long, callback: t_2<Long>) {
        val task = p.a.o_2
            .Q(delay, TimeUnit.SECONDS)
            .H(p.a.a0.b.a.a())
            .P(p.a.h0.a.c())
        bindToLifecycle(task, activity).e(callback)
    }

    @JvmStatic
    fun countdownProgress(activity: Activity, durationS: Int, timerInMilis: Long, callback: t_2<@JvmSuppressWildcards Double>) {
        val initialValue = durationS / (timerInMilis / 1000.0)
        val task = p.a.o_2
                .C(timerInMilis, TimeUnit.MILLISECONDS)
                .H(p.a.a0.b.a.a())
                .P(p.a.h0.a.c())
        bindToLifecycle(task, activity)
                .E({ (initialValue - it) / initialValue })
                .e(callback)
    }
}
