/*
 * Drives the schemes-and-offers screen once it starts. onStart takes the attached view as a
 * SchemesAndOffersActivity, sets the toolbar title and prepares a please-wait dialog. It then
 * starts two requests, one for the schemes repository's data and one for the offers from the API
 * service, and wires the back button. Both requests go into the presenter's CompositeDisposable,
 * so clearing it cancels them. Each request gets its own subscribe hook, final action, success
 * consumer and error consumer, chosen by the number passed to the shared classes.
 */
package com.valbelix.redconnect.ui.components.timken.schemesAndOffers;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.RxSchedulers;
import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.base.BasePresenter;
import com.valbelix.redconnect.ui.components.timken.dashboard.ResultConsumer;

import io.reactivex.disposables.CompositeDisposable;

import listeners.ClickListener;
import app.network.ApiClient;
import repositories.AppRepository;
import schemes.SchemesAndOffersConsumer;
import schemes.SchemesAndOffersFinallyAction;
import schemes.SchemesAndOffersView;

public final class SchemesAndOffersPresenter extends BasePresenter<SchemesAndOffersView> {
    public final Context context;
    public final AppRepository schemesRepository;
    public final AppRepository repository;

    public SchemesAndOffersPresenter(Context context2, AppRepository schemesRepository2, AppRepository offersRepository2, AppRepository repository2) {
        r3_2.j(context2, "context");
        this.context = context2;
        this.schemesRepository = schemesRepository2;
        this.repository = repository2;
    }

    @Override
    public final void onStart() {
        // With no attached view, onStart sets nothing up.
        SchemesAndOffersView schemesAndOffersView = (SchemesAndOffersView) getView();
        if (schemesAndOffersView != null) {
            // The view must be a SchemesAndOffersActivity, because that class is final; any other
            // SchemesAndOffersView implementation throws ClassCastException here.
            SchemesAndOffersActivity schemesAndOffersActivity = (SchemesAndOffersActivity) schemesAndOffersView;
            ((TextView) schemesAndOffersActivity._$_findCachedViewById(R.id.toolbar_title)).setText(schemesAndOffersActivity.getString(R.string.schemes_offer));
            // The layout is inflated with no parent, so its root gets no parent layout parameters;
            // the text view is looked up with null checks and given the please-wait string.
            View inflate = LayoutInflater.from(schemesAndOffersActivity).inflate(R.layout.progress, null);
            if (inflate != null) {
                TextView textView = (TextView) inflate.findViewById(R.id.text);
                if (textView != null) {
                    textView.setText(R.string.please_wait);
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(schemesAndOffersActivity);
            builder.setView(inflate);
            r3_2.i(builder.create(), "builder.create()");
            // Requests go through the presenter the activity holds rather than through this; if
            // that field is still null, the method stops here.
            SchemesAndOffersPresenter schemesAndOffersPresenter = schemesAndOffersActivity.schemesAndOffersPresenter;
            if (schemesAndOffersPresenter == null) {
                r3_2.I("schemesAndOffersPresenter");
                throw null;
            }
            CompositeDisposable disposables = schemesAndOffersPresenter.disposables;
            // When the disposable container is null, the request never starts, because subscribe
            // is called only inside this check.
            if (disposables != null) {
                // In RxJava order, ResultConsumer 3 runs on subscribe, consumer 2 gets the schemes
                // result and consumer 3 gets any error; final action 1 runs after either of these
                // or on disposal.
                disposables.add(RxSchedulers.ioToMain(schemesAndOffersPresenter.schemesRepository.getData()).doOnSubscribe(new ResultConsumer(3)).doFinally(new SchemesAndOffersFinallyAction(1)).subscribe(new SchemesAndOffersConsumer(schemesAndOffersPresenter, 2), new SchemesAndOffersConsumer(schemesAndOffersPresenter, 3)));
            }
            SchemesAndOffersPresenter schemesAndOffersPresenter2 = schemesAndOffersActivity.schemesAndOffersPresenter;
            if (schemesAndOffersPresenter2 == null) {
                r3_2.I("schemesAndOffersPresenter");
                throw null;
            }
            CompositeDisposable disposables2 = schemesAndOffersPresenter2.disposables;
            if (disposables2 != null) {
                // Uses the same chain for offers, fetched from a freshly created API service
                // instead of a repository: hooks 2 and 0 wrap it, consumer 0 takes the result and
                // consumer 1 the error.
                disposables2.add(RxSchedulers.ioToMain(ApiClient.createApiService().getOffers()).doOnSubscribe(new ResultConsumer(2)).doFinally(new SchemesAndOffersFinallyAction(0)).subscribe(new SchemesAndOffersConsumer(schemesAndOffersPresenter2, 0), new SchemesAndOffersConsumer(schemesAndOffersPresenter2, 1)));
            }
            ((ImageView) schemesAndOffersActivity._$_findCachedViewById(R.id.ivBack)).setOnClickListener(new ClickListener(7, schemesAndOffersActivity));
        }
    }
}
