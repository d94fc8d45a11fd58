/*
 * OTP verification screen that reads the stored mobile number when created. In setupViews it
 * builds its OtpPresenter from the context, the main repository and one RemoteRepository, all
 * taken from the activity component. createPresenter then hands that presenter to the base class.
 */
package com.valbelix.redconnect.ui.components.timken.otpVerification

import android.os.Bundle
import android.view.View
import com.valbelix.redconnect.R
import di.ActivityComponent
import app.ui.base.BaseActivity
import app.ui.base.BasePresenter2
import repository.RemoteRepository
import app.ui.UserStore
import widgets.LoadingDialog

class OTPVerificationActivity : BaseActivity(), OtpView {

    companion object {
        const val DEFAULT_CODE: Int = 0

    }

    lateinit var androidInjector: LoadingDialog
    lateinit var mobileNumber: String
    lateinit var otpPresenter: OtpPresenter
    /** The progress dialog that OtpPresenter sets and OtpConsumer shows. */
    lateinit var progress: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so code the base class runs from onCreate already finds it
        // assigned.
        mobileNumber = UserStore.mobileNo
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() = R.layout.activity_login_with_otp
    /**
     * Needs setupViews to have assigned otpPresenter first; reading the lateinit field throws
     * otherwise.
     */
    override fun createPresenter(): BasePresenter2<*> = otpPresenter
    override fun setupViews() {
        val appComponent = getAppComponent<ActivityComponent>()
        val context = appComponent.contextProvider.get()
        val mainRepository = appComponent.mainRepository()
        val remoteRepository = RemoteRepository(appComponent.remoteDataSourceProvider.get(), 3)
        // The argument order is context, remote repository, then main repository, unlike
        // LoginPresenter, which takes the main repository second.
        this.otpPresenter = OtpPresenter(
                context,
                remoteRepository,
                mainRepository
        )

    }

    /** Looks a view up on this screen (OtpPresenter's name for findViewById). */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

}
