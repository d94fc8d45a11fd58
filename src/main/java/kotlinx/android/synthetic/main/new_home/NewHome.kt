/*
 * Extension properties that look up the dashboard's pager, indicator, profile image and tappable
 * sections with findViewById on every read and cache nothing, so they work only once
 * R.layout.new_home is the activity's content.
 */
package kotlinx.android.synthetic.main.new_home

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.valbelix.redconnect.R
import me.relex.circleindicator.CircleIndicator

// The views of R.layout.new_home that the dashboard reads by id.

val Activity.vpHome: ViewPager get() = findViewById(R.id.vpHome)
/**
 * Typed as the library's CircleIndicator, so the layout must declare that class at this id or
 * reading the property fails with a cast error.
 */
val Activity.indicator: CircleIndicator get() = findViewById(R.id.indicator)
val Activity.ivProfile: ImageView get() = findViewById(R.id.ivProfile)
val Activity.llSupport: View get() = findViewById(R.id.llSupport)
val Activity.llAddCoupon: View get() = findViewById(R.id.llAddCoupon)
val Activity.llTransactionHistory: View get() = findViewById(R.id.llTransactionHistory)
val Activity.llSchemeOffers: View get() = findViewById(R.id.llSchemeOffers)
val Activity.btn_logout: View get() = findViewById(R.id.btn_logout)
val Activity.llRedeemPoints: View get() = findViewById(R.id.llRedeemPoints)
val Activity.btnProfile: View get() = findViewById(R.id.btnProfile)
val Activity.ic_notification: View get() = findViewById(R.id.ic_notification)
