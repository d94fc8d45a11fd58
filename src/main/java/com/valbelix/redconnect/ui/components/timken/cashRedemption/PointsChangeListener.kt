/*
 * Keeps the value label in step with the points field. It ignores the text passed in and reads
 * etPoints directly. For "250" the label shows the inr_value string, a space and 250; an empty
 * field clears the label.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption

import com.valbelix.redconnect.R
import kotlinx.android.synthetic.main.activity_paytm_transfer.*

class PointsChangeListener(
    private val activity: CashRedemptionActivity
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (!activity.etPoints.text.isNullOrEmpty()) {
            val points = activity.etPoints.text.toString()
            activity.tvValue.text =
                activity.getString(R.string.inr_value) + " " + points
        } else {
            activity.tvValue.text = ""
        }
    }
}
