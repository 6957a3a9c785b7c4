package app.clean

import android.app.Activity
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object RxUtils {

    // Disposes the subscription and drops items once the activity is finishing
    @JvmStatic
    fun <T> bindToLifecycle(source: Observable<T>, activity: Activity): Observable<T> {
        var disposable: Disposable? = null
        return source
                .doOnLifecycle({ disposable = it }, { doNothing() })
                .doOnNext({ if(activity.isFinishing){ disposable?.dispose() } })
                .filter({
                    if(activity.isFinishing){ disposable?.dispose() }
                    !activity.isFinishing })
    }

    private fun doNothing() { }

    @JvmStatic
    fun delayedCallback(activity: Activity, delay: Long, callback: Observer<Long>) {
        val task = Observable
            .timer(delay, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        bindToLifecycle(task, activity).subscribe(callback)
    }

    @JvmStatic
    fun countdownProgress(activity: Activity, durationS: Int, timerInMilis: Long, callback: Observer<@JvmSuppressWildcards Double>) {
        val initialValue = durationS / (timerInMilis / 1000.0)
        val task = Observable
                .interval(timerInMilis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
        bindToLifecycle(task, activity)
                .map({ (initialValue - it) / initialValue })
                .subscribe(callback)
    }
}
