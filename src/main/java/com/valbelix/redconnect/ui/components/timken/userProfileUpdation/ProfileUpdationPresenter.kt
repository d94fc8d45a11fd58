/*
 * Drives the profile update screen. onStart sets up the activity's title, listeners and loading
 * dialog and then requests the state list, while updateName, updateProfile and verifyOtp each send
 * one API call. Every request runs through RxSchedulers.ioToMain and reports its start, end,
 * success and failure to ProfileUpdationConsumer, ProfileUpdationAction or OtpResponseConsumer,
 * each picked by a number. Subscriptions are added to disposables through a safe call, so when
 * disposables is null the chain is never built and nothing is sent.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.util.RxSchedulers
import com.valbelix.redconnect.R
import com.valbelix.redconnect.models.GenerateOtpResponse
import com.valbelix.redconnect.models.StringData
import com.valbelix.redconnect.models.User
import com.valbelix.redconnect.ui.base.BasePresenter
import com.valbelix.redconnect.ui.components.timken.login.OtpResponseConsumer
import io.paperdb.Paper
import kotlinx.android.synthetic.main.activity_update_profile.*
import app.network.ApiClient
import repository.AppDependencies
import repository.ApmRepository
import widgets.LoadingDialog

class ProfileUpdationPresenter(@JvmField val context: Context, val userRepository: AppDependencies, val locationRepository: AppDependencies, val aadhaarRepository: ApmRepository) : BasePresenter<ProfileUpdationView>() {

    /**
     * Does nothing without a view. The loading dialog is created here, so progress stays unset
     * until onStart has run.
     */
    override fun onStart() {
        val currentView = view
        if (currentView != null) {
            val activity = currentView as ProfileUpdationActivity
            activity.progress = LoadingDialog(activity)
            activity.toolbar_title.text = activity.getString(R.string.update_profile)
            // The string template turns a missing type extra into the text null, never a Kotlin
            // null.
            activity.type = "${activity.intent.getStringExtra("type")}"
            val presenter = activity.profilePresenter
            // States load first: consumer 0 on subscribe, action 0 on finish, consumer 1 on
            // success and 2 on error.
            presenter.disposables?.add(RxSchedulers.ioToMain(presenter.locationRepository.fetchStates())
                .doOnSubscribe(ProfileUpdationConsumer(presenter, 0))
                .doFinally(ProfileUpdationAction(presenter, 0))
                .subscribe(ProfileUpdationConsumer(presenter, 1), ProfileUpdationConsumer(presenter, 2)))

            activity.ivBack.setOnClickListener(ProfileUpdationClickListener(activity, 0))
            activity.btnBack.setOnClickListener(ProfileUpdationClickListener(activity, 1))
            activity.btnUpdate.setOnClickListener(ProfileUpdationClickListener(activity, 2))
            // Only the pincode, state and district spinners get listeners here; the city spinner
            // gets none.
            activity.spPincode.onItemSelectedListener = ProfileSpinnerListener(activity, 0)
            activity.spState.onItemSelectedListener = ProfileSpinnerListener(activity, 1)
            activity.spDistrict.onItemSelectedListener = ProfileSpinnerListener(activity, 2)
            activity.btnSearchpincode.setOnClickListener(ProfileUpdationClickListener(activity, 3))
            activity.btnGenerateOTP1.setOnClickListener(ProfileUpdationClickListener(activity, 4))
            activity.tvResendOTP1.setOnClickListener(ProfileUpdationClickListener(activity, 5))
            activity.ivPanImage.setOnClickListener(ProfileUpdationClickListener(activity, 6))

            val pan = activity.findViewById<View>(R.id.etName) as EditText

        }
    }

    fun updateName(name: String?) {
        // The new name travels in the name field of a StringData.
        val sendOtp = StringData()
        sendOtp.name = name
        disposables?.add(RxSchedulers.ioToMain(ApiClient.getService().updateName(sendOtp))
            .doOnSubscribe(ProfileUpdationConsumer(this, 19))
            .doFinally(ProfileUpdationAction(this, 7))
            .subscribe(ProfileUpdationConsumer(this, 20), ProfileUpdationConsumer(this, 21)))
    }

    fun updateProfile(user: User) {
        disposables?.add(RxSchedulers.ioToMain(ApiClient.getService().updateProfile(user))
            .doOnSubscribe(ProfileUpdationConsumer(this, 22))
            .doFinally(ProfileUpdationAction(this, 8))
            .subscribe(ProfileUpdationConsumer(this, 23), ProfileUpdationConsumer(this, 24)))
    }

    fun verifyOtp(user: User?, otpText: String) {
        val generateOtpResponse = GenerateOtpResponse()
        // The trimmed OTP is carried in the response object's status field.
        generateOtpResponse.setStatus(otpText.trim())
        // The reference id must already be stored under this Paper key. When it is missing or
        // empty, a Generate OTP toast is shown and no request is sent.
        val refId: String? = Paper.book().read<String>("ref_id_aadhaar_otp", "")
        if (refId.isNullOrEmpty()) {
            Toast.makeText(context, "Generate OTP", Toast.LENGTH_SHORT).show()
            return
        }
        generateOtpResponse.ref_id = refId
        disposables?.add(RxSchedulers.ioToMain(ApiClient.getService().verifyAadhaarOtp(generateOtpResponse))
            .doOnSubscribe(ProfileUpdationConsumer(this, 3))
            .doFinally(ProfileUpdationAction(this, 1))
            .subscribe(OtpResponseConsumer(this, user, 1), ProfileUpdationConsumer(this, 4)))
    }
}
