/*
 * An intent callback that ignores the intent it receives and only finishes the bank-validation
 * activity.
 */
package com.valbelix.redconnect.ui.components.timken.bankValidation

import android.content.Intent

class BankValidationRedirect(
    private val activity: BankValidationActivity
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.finish()
    }
}
