/*
 * Wraps an Observable so that its work and its results run on different threads.
 */
package app.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Rx scheduler helper: the request runs on io, its result arrives on the main thread. */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    /**
     * Operators chained after the returned Observable run on the main thread; those chained before
     * it run on io.
     */
    public static <T> Observable<T> ioToMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
