package androidx.lifecycle

/** LifecycleObserver under its optimised name; presenters implement it. */
interface p_2 : LifecycleObserver
