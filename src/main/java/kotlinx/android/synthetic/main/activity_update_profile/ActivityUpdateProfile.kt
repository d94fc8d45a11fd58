/*
 * Extension properties that run findViewById on the activity each time they are read, so nothing
 * is cached and a view from a new setContentView is found afresh; each declared type must match
 * the layout's view or the read fails with a cast error.
 */
package kotlinx.android.synthetic.main.activity_update_profile

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.valbelix.redconnect.R

// The views of R.layout.activity_update_profile that the profile screen reads by id.

val Activity.spState: Spinner get() = findViewById(R.id.spState)
val Activity.spDistrict: Spinner get() = findViewById(R.id.spDistrict)
val Activity.spPincode: Spinner get() = findViewById(R.id.spPincode)
val Activity.spCity: Spinner get() = findViewById(R.id.spCity)
val Activity.tvPanImage1: TextView get() = findViewById(R.id.tvPanImage1)
val Activity.ivPanImage: ImageView get() = findViewById(R.id.ivPanImage)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
/**
 * ivBack, btnBack and the buttons after them are typed only as View, which is enough for click
 * listeners and visibility without a cast to their real class.
 */
val Activity.ivBack: View get() = findViewById(R.id.ivBack)
val Activity.btnBack: View get() = findViewById(R.id.btnBack)
val Activity.btnUpdate: View get() = findViewById(R.id.btnUpdate)
val Activity.btnSearchpincode: View get() = findViewById(R.id.btnSearchpincode)
val Activity.btnGenerateOTP1: View get() = findViewById(R.id.btnGenerateOTP1)
val Activity.tvResendOTP1: View get() = findViewById(R.id.tvResendOTP1)
