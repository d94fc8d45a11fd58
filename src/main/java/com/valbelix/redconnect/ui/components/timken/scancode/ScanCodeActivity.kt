/*
 * Takes the result of a barcode capture, accepts a raw value of 7, 8 or 9 characters, and passes
 * it to ScanCodePresenter as the code of one shared Coupon, together with sourceTag. Any other
 * capture shows an invalid-code toast. setupViews builds the presenter from the activity
 * component's context and auth manager, and createPresenter returns that same instance.
 */
package com.valbelix.redconnect.ui.components.timken.scancode

import android.content.Intent
import android.view.View

import app.platform.ToastUtils
import app.ui.base.BaseActivity
import app.ui.base.BasePresenter
import com.valbelix.redconnect.R
import com.valbelix.redconnect.models.Coupon

import vision.Barcode

import di.ActivityComponent
import widgets.LoadingDialog

class ScanCodeActivity : BaseActivity(), ScanCodeView {

    /**
     * createPresenter reads this, so setupViews must have assigned it first; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var scanCodePresenter: ScanCodePresenter

    var binding: LoadingDialog? = null

    @JvmField
    var progress: LoadingDialog? = null

    /**
     * The same Coupon instance is reused for every scan, and each accepted scan overwrites its
     * couponCode.
     */
    @JvmField
    val coupon = Coupon()

    // a unique int to identify the scan request.
    @JvmField
    val requestCode = 1208
    /**
     * This is sent with every submission; the presenter sets it from the "usertype" extra.
     */
    @JvmField
    var sourceTag =""
    @JvmField
    var scanning = false


    override fun getLayoutId(): Int = R.layout.activity_scan_code

    override fun createPresenter(): BasePresenter {
        return scanCodePresenter
    }

    override fun setupViews() {
        val appComponent = (activityComponent as ActivityComponent)

        scanCodePresenter = ScanCodePresenter(
            appComponent.context(),
            appComponent.authManager()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Cancelled or failed captures return here without reaching super.onActivityResult.
        if (resultCode != RESULT_OK) {
            return
        }
        // Results with another request code, or with no data, skip validation and go straight to
        // super.
        if (requestCode == this.requestCode && data != null) {
            val barcode = data.getParcelableExtra<Barcode>("key_captured_barcode")

            if(barcode != null && barcode?.rawValue?.isNotEmpty() == true) {
                when(barcode?.rawValue?.length){
                    // Only lengths 7 to 9 are accepted: "12345678" (8 characters) is submitted,
                    // while a 6- or 10-character value gets the toast.
                    8,7,9 -> {
                        coupon.couponCode = barcode?.rawValue
                        scanCodePresenter.submitCoupon(coupon,sourceTag )
                    }
                else ->ToastUtils.showToast(this,getString(R.string.invalid_qr_code))
                }
            }else{
                ToastUtils.showToast(this,getString(R.string.invalid_qr_code))
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() = super.onBackPressed()

    /**
     * Calls findViewById on every call and stores nothing.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    companion object {
        const val INITIAL_VALUE = 0

        /** The toolbar's back arrow: leaves the screen as the system back does. */
        @JvmStatic
        fun handleBack(activity: ScanCodeActivity) {
            activity.onBackPressed()
        }
    }
}
