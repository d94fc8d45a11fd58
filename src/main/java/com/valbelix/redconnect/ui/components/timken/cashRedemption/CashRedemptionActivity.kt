/*
 * Runs the cash-redemption screen. It builds a presenter over two repositories, checks the points
 * and OTP fields, and sends the redemption request through the presenter's disposable set. The
 * presenter's view is cast back to this activity to show toasts. startOtpTimer disables the resend
 * control while a countdown runs.
 */
package com.valbelix.redconnect.ui.components.timken.cashRedemption

import android.view.View
import app.ui.base.BaseActivity
import app.ui.base.BasePresenter2
import app.util.RxSchedulers
import com.valbelix.redconnect.R
import com.valbelix.redconnect.models.Redemption
import di.ActivityComponent
import kotlinx.android.synthetic.main.activity_paytm_transfer.*
import app.network.ApiClient
import repository.ApmRepository
import app.ui.UserStore
import app.platform.ToastUtils
import widgets.LoadingDialog

class CashRedemptionActivity : BaseActivity(),
    CashRedemptionView {
    companion object {
        const val ZERO = 0
    }

    @JvmField var dependency: LoadingDialog? = null

    lateinit var redemptionpresenter: CashRedemptionPresenter

    fun getRedemptionPresenter(): CashRedemptionPresenter = redemptionpresenter

    fun findViewCached(id: Int): View? = findViewById(id)

    /** The answer to the bank-details request that sends the redemption OTP: its message is shown. */
    fun handleBankStatus(message: String?) {
        showToast(message.toString())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_paytm_transfer
    }

    override fun createPresenter(): BasePresenter2<*>? {
        return redemptionpresenter
    }

    /**
     * Both repositories use the same visit data source and differ only in the number passed.
     * createPresenter returns the lateinit field set here, so it throws if it is read before this
     * runs.
     */
    override fun setupViews() {
        val component = appComponent as ActivityComponent
        redemptionpresenter =
            CashRedemptionPresenter(
                component.contextProvider
                    .get(),
                ApmRepository(
                    component.visitDataSourceProvider.get(),
                    7
                ),
                ApmRepository(
                    component.visitDataSourceProvider.get(),
                    6
                )
            )
    }

    fun submitRedemption() {
        val redemption = Redemption()
        redemption.points = etPoints.text.toString()
        redemption.otp = etOTP.text.toString()

        val presenter = redemptionpresenter
        val context = presenter.context
        // Points must be non-zero and covered by the balance, and the OTP needs at least 4 characters.
        if (!redemption.points.isNullOrEmpty() && redemption.points!!.toInt() != 0) {
            val user = UserStore.getUser()
            // toInt throws NumberFormatException on non-numeric text, and the !! on balancePoints
            // throws when the user has no balance. For example, 500 points against a balance of
            // 300 stop with the not-enough-balance toast.
            val points = redemption.points!!.toInt().toDouble()
            val balancePoints = user.balancePoints?.toDouble()
            if (points > balancePoints!!) {
                (presenter.view as CashRedemptionActivity?)?.showToast(
                    context.getString(R.string.not_enough_balance_points2)
                )
                return
            }
            // An OTP of "123" has length 3, fails this check and falls through to the
            // enter-valid-OTP toast.
            if (!redemption.otp.isNullOrEmpty() && redemption.otp!!.length >= 4) {
                // The RedemptionConsumer codes set each role: 3 runs on subscribe, 4 on success
                // and 5 on error, and RedemptionAction 1 runs when the request ends either way. If
                // compositeDisposable is null, the safe call skips evaluating its argument, so no
                // request is sent.
                presenter.compositeDisposable?.add(
                    RxSchedulers.ioToMain(ApiClient.getClient().redeem(redemption))
                        .doOnSubscribe(RedemptionConsumer(presenter, 3))
                        .doFinally(RedemptionAction(presenter, 1))
                        .subscribe(RedemptionConsumer(presenter, 4), RedemptionConsumer(presenter, 5))
                )
                return
            }
            (presenter.view as CashRedemptionActivity?)?.showToast(
                context.getString(R.string.enter_valid_otp)
            )
            return
        }
        (presenter.view as CashRedemptionActivity?)?.showToast(
            context.getString(R.string.points_cannot_be_empty_or_zero)
        )
    }

    fun showToast(toast: String) {
        ToastUtils.showToast(this, toast)
    }

    fun startOtpTimer() {
        tvResendOTP.isEnabled = false
        tvResendOTP.setTextColor(getColor(R.color.colorSecondaryDark))
        tvTimer.visibility = View.VISIBLE
        OtpCountDownTimer(this).start()
    }
}
