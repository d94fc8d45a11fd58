/*
 * Declares the one member BaseActivity can call through this type, so screens in either language
 * can hand over their presenter without naming its view type.
 */
package app.ui.base

/**
 * What BaseActivity needs of a presenter. V is the view type (contravariant, so a
 * BasePresenter<DashboardView> is a BasePresenter2<DashboardView> as well as a BasePresenter2<*>).
 * Kotlin screens write BasePresenter2<*> (one type argument); Java screens use it raw.
 * Other names of it: mvp.PresenterContract (implemented by com.valbelix.redconnect.ui.base.BasePresenter),
 * mvp.MvpPresenter and app.ui.base.BasePresenter (type aliases).
 */
interface BasePresenter2<in V> {
    /**
     * The sole member, so any presenter that implements it can be held as BasePresenter2<*>.
     */
    fun onStart()
}

/** The presenter base under the name ScanCodeActivity and SupportActivity use. */
typealias BasePresenter = com.valbelix.redconnect.ui.base.BasePresenter<*>
