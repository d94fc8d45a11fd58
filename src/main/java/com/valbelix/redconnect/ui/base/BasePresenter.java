package com.valbelix.redconnect.ui.base;

import androidx.lifecycle.LifecycleObserver;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.ui.base.BaseView;
import mvp.PresenterContract;

/**
 * Base for presenters that hold their view weakly, so a presenter never keeps a destroyed screen
 * alive.
 */
public abstract class BasePresenter<V extends BaseView> implements PresenterContract, LifecycleObserver {
    public WeakReference<V> viewRef;

    public CompositeDisposable disposables;

    /**
     * The same container as {@link #disposables}, under the name other callers read: BaseActivity
     * sets both to one CompositeDisposable on create and clears both on destroy. Read either name.
     */
    public CompositeDisposable compositeDisposable;

    @Override
    public void onStart() {
    }

    /**
     * Returns null when no view was attached or the weakly held view is gone; callers must check
     * before using it.
     */
    public final V getView() {
        Reference<V> viewRef = this.viewRef;
        return viewRef != null ? viewRef.get() : null;
    }

    /** BaseActivity's name for {@link #viewRef}. */
    public WeakReference<V> getViewReference() {
        return viewRef;
    }

    public void setViewReference(WeakReference<V> viewReference) {
        this.viewRef = viewReference;
    }


}
