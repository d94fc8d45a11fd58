/*
 * Consumer whose kind chooses how a received value is handled. Kind 0 casts the value to Throwable
 * and logs its localized message under "TAG". The other kinds only cast the value to Status,
 * Disposable or Throwable, reading a Status code without using it. A value of the wrong type
 * throws ClassCastException. The dashboard presenter uses kind 0 as the balance request's error
 * handler.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard;

import android.util.Log;

import com.valbelix.redconnect.models.Status;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {
    public final int kind;

    public ResultConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object any) {
        switch (kind) {
            case 0:
                {
                    Log.d("TAG", "error -> " + ((Throwable) any).getLocalizedMessage());
                    return;
                }
            case 1:
                {
                    ((Status) any).getCode();
                    return;
                }
            case 2:
                {
                    Disposable disposable = (Disposable) any;
                    return;
                }
            case 3:
                {
                    Disposable disposable = (Disposable) any;
                    return;
                }
            default:
                {
                    // Covers kind 4 and every other value not listed above.
                    Throwable error = (Throwable) any;
                    return;
                }
        }
    }
}
