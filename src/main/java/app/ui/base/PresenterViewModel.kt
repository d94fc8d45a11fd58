/*
 * Because it is held in a ViewModel, the presenter outlives configuration changes.
 */
package app.ui.base

import androidx.lifecycle.ViewModel

/** Keeps a screen's presenter across recreation (BaseActivity reads and writes it). */
class PresenterViewModel : ViewModel() {
    /**
     * Null until a presenter is stored.
     */
    var presenter: BasePresenter2<*>? = null
}
