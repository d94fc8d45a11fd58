/*
 * Extension properties that run findViewById on the activity at every read and cache nothing; they
 * find these views only while R.layout.activity_paytm_transfer is the activity's content, and each
 * read repeats the search.
 */
package kotlinx.android.synthetic.main.activity_paytm_transfer

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.valbelix.redconnect.R

// The views of R.layout.activity_paytm_transfer that the cash-redemption screen reads by id.

val Activity.etPoints: EditText get() = findViewById(R.id.etPoints)
val Activity.etOTP: EditText get() = findViewById(R.id.etOTP)
val Activity.tvResendOTP: TextView get() = findViewById(R.id.tvResendOTP)
val Activity.tvTimer: TextView get() = findViewById(R.id.tvTimer)
val Activity.tvValue: TextView get() = findViewById(R.id.tvValue)
