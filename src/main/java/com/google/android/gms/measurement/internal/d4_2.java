package com.google.android.gms.measurement.internal;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Rx scheduler helper under its optimised name: the request runs on io, its result arrives on the main thread. */
public final class d4_2 {
    private d4_2() {
    }

    public static <T> Observable<T> c(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
