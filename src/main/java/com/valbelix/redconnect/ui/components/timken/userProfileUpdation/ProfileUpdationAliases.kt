/*
 * Aliases and one forwarding listener that give the profile screen's classes the names other
 * screens use.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation

import android.view.View
import android.widget.AdapterView
import app.ui.ItemSelectedListener
import app.ui.base.BaseActivity

/** The profile screen's request callbacks under the names its click listener uses. */
typealias PresenterConsumer = ProfileUpdationConsumer
typealias PresenterAction = ProfileUpdationAction
/**
 * Also an alias: the same class as AadhaarOtpConsumer.
 */
typealias PanVerificationConsumer = AadhaarOtpConsumer

/**
 * The name under which the APM scan screen builds a ProfileSpinnerListener; it hands every
 * selection to one.
 */
class SpinnerSelectionListener(host: BaseActivity, selectorIndex: Int) : ItemSelectedListener() {
    /**
     * Built once per wrapper, with the same host and index.
     */
    private val listener = ProfileSpinnerListener(host, selectorIndex)

    /**
     * Only selections are forwarded; nothing-selected is left to ItemSelectedListener.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        listener.onItemSelected(parent, view, position, id)
    }
}
