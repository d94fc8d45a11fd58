/*
 * Reacts to the side events of the notification list request, chosen by kind. Kind 0 shows the
 * loading dialog when the request is subscribed, and any other value shows the generic
 * something_wrong text as a toast when the request fails.
 */
package com.valbelix.redconnect.ui.components.timken.notification;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;

import widgets.LoadingDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.platform.ToastUtils;

public final class NotificationConsumer implements Consumer {
    public final int kind; // 0 shows progress, otherwise reports an error
    public final NotificationPresenter presenter;

    public NotificationConsumer(NotificationPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Relies on onStart having created the dialog before subscribing. If progress is still
            // null, this branch never reaches show().
            case 0: {
                Disposable it = (Disposable) obj;
                r3_2.j(presenter, "this$0");
                NotificationView view = (NotificationView) presenter.getView();
                if (view != null) {
                    LoadingDialog progress = ((NotificationActivity) view).progress;
                    if (progress == null) {
                        r3_2.I("progress");
                        throw null;
                    }
                    progress.show();
                }
                break;
            }
            // The Throwable is not inspected, so every failure gets the same message. Nothing is
            // shown when no view is attached.
            default: {
                Throwable it = (Throwable) obj;
                r3_2.j(presenter, "this$0");
                NotificationView view = (NotificationView) presenter.getView();
                if (view != null) {
                    String msg = presenter.context.getString(R.string.something_wrong);
                    r3_2.i(msg, "context.getString(R.string.something_wrong)");
                    ToastUtils.showToast((NotificationActivity) view, msg);
                }
                break;
            }
        }
    }
}
