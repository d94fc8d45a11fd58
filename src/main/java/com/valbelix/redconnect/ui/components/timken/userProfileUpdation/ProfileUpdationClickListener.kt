/*
 * Handles the clicks on the profile update screen, with one listener per button whose constructor
 * action id picks the behaviour. Ids 0 and 1 close the screen and open login, and 3 checks a
 * pincode and passes it to the presenter. Ids 4 and 5 request an Aadhaar OTP, and any other id
 * opens a gallery-or-camera chooser. Id 2 reads the whole form into a User, checks it field by
 * field, and then either verifies the Aadhaar OTP or first verifies the PAN over the network.
 * Every value is read from the activity's views at click time, along with its shared
 * profilePresenter, type, isCityRestored and pictureRequestCode.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.util.RxSchedulers
import com.valbelix.redconnect.App
import com.valbelix.redconnect.R
import com.valbelix.redconnect.models.StringData
import com.valbelix.redconnect.models.User
import com.valbelix.redconnect.ui.components.timken.dashboard.ImageSourceListener
import com.valbelix.redconnect.ui.components.timken.login.LoginActivity
import app.util.AppHelper
import app.network.ApiClient
import app.platform.ToastUtils

/**
 * The listener keeps no state of its own besides the activity and the action id, so the same
 * instance can be attached again and reads fresh view values on each click.
 */
class ProfileUpdationClickListener(
    private val activity: ProfileUpdationActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                // finish only takes effect after this callback returns, so the login activity is
                // still started from this context; Android treats a negative request code such as
                // -1 as a plain start with no result delivered back.
                activity.finish()
                val loginIntent = Intent(activity, LoginActivity::class.java)
                activity.startActivityForResult(loginIntent, -1, null)
            }
            1 -> {
                activity.finish()
                val loginIntent = Intent(activity, LoginActivity::class.java)
                activity.startActivityForResult(loginIntent, -1, null)
            }
            3 -> {
                val pincode =
                    activity.findViewById<android.widget.EditText>(R.id.etPincode).text.toString()
                // The empty case is checked before the length, so a blank field gets the "enter
                // pincode" message rather than the minimum-digits one.
                if (pincode.isEmpty()) {
                    activity.findViewById<android.widget.EditText>(R.id.etPincode).error =
                        "Please enter pincode."
                    activity.findViewById<android.widget.EditText>(R.id.etPincode).requestFocus()
                    return
                }
                // The text is passed through untrimmed, for example "4110" has length 4 and goes
                // to updateName, while "411" gets the minimum-digits error and focus.
                if (pincode.length >= 4) {
                    activity.profilePresenter.updateName(pincode)

                } else {
                    activity.findViewById<android.widget.EditText>(R.id.etPincode).error =
                        "Please enter minimum 4 digits of pincode."
                    activity.findViewById<android.widget.EditText>(R.id.etPincode).requestFocus()
                    return
                }

            }


            4 -> {
                // The safe call makes a missing etAadhar view count as empty; text made only of
                // spaces passes this check and is sent as an empty string after trim.
                if (activity.findViewById<android.widget.EditText>(R.id.etAadhar)?.text.isNullOrEmpty()) {
                    Toast.makeText(App.instance, "Please enter Aadhaar number", Toast.LENGTH_SHORT)
                        .show()
                } else {
                   activity.requestAadhaarOtp(activity.findViewById<android.widget.EditText>(R.id.etAadhar).text.toString().trim())

                }

            }

            5 -> {
                if (activity.findViewById<android.widget.EditText>(R.id.etAadhar)?.text.isNullOrEmpty()) {
                    Toast.makeText(App.instance, "Please enter Aadhaar number", Toast.LENGTH_SHORT)
                        .show()
                } else {
                   activity.requestAadhaarOtp(activity.findViewById<android.widget.EditText>(R.id.etAadhar).text.toString().trim())

                }

            }

            2 -> {
                // Every EditText value is copied as typed, without trimming, so checks like
                // isEmpty below see leading and trailing spaces as content.
                val user = User()
                user.name = activity.findViewById<android.widget.EditText>(R.id.etName).text.toString()
                user.mobileNo =
                    activity.findViewById<android.widget.EditText>(R.id.etMobileNo).text.toString()
                user.garageName =
                    activity.findViewById<android.widget.EditText>(R.id.etGarageName).text.toString()
                user.email = activity.findViewById<android.widget.EditText>(R.id.etEmail).text.toString()
                user.bankname =
                    activity.findViewById<android.widget.EditText>(R.id.etBank_name).text.toString()
                user.accountNumber =
                    activity.findViewById<android.widget.EditText>(R.id.etAccNo).text.toString()
                user.accountHolderName =
                    activity.findViewById<android.widget.EditText>(R.id.etAccHolder).text.toString()
                user.ifsc = activity.findViewById<android.widget.EditText>(R.id.etIfsc).text.toString()
                user.branch =
                    activity.findViewById<android.widget.EditText>(R.id.etBranch).text.toString()
                user.branchCity =
                    activity.findViewById<android.widget.EditText>(R.id.etBranch_city).text.toString()
                user.panNo = activity.findViewById<android.widget.EditText>(R.id.etPanNo).text.toString()
                user.aadhar =
                    activity.findViewById<android.widget.EditText>(R.id.etAadhar).text.toString()


               // This early check stops the submit before any spinner is read when both identity
               // fields are blank; the same check is repeated after the PAN block.
               if (user.panNo!!.isEmpty() && user.aadhar!!.isEmpty()){
                   ToastUtils.showToast(activity, "Please Enter Aadhar Number or PAN Number")
                   return
               }

                // The selected item is cast to StringData, so the spinner adapters must hold
                // StringData items; a spinner with no selection yields null.
                val pincodeSpinner: StringData? =
                    activity.findViewById<Spinner>(R.id.spPincode).selectedItem as StringData?
                if (pincodeSpinner == null) {
                    ToastUtils.showToast(activity, "Please select pincode")
                    return
                } else if (pincodeSpinner.id == 0) {
                    ToastUtils.showToast(activity, "Please select pincode")
                    return
                } else {
                    user.pincode = pincodeSpinner.name
                }
                val stateSpinner: StringData? = activity.findViewById<Spinner>(R.id.spState).selectedItem as StringData?
                if (stateSpinner == null) {
                    ToastUtils.showToast(activity, "Please select state.")
                    return
                } else if (stateSpinner.id == 0) {
                    ToastUtils.showToast(activity, "Please select state.")
                    return
                } else {
                    // Both the numeric id, stored as a string, and the display name are kept, for
                    // example id 27 becomes stateId "27".
                    user.stateId = stateSpinner.id.toString()
                    user.state = stateSpinner.name
                }
                val districtSpinner: StringData? =
                    activity.findViewById<Spinner>(R.id.spDistrict).selectedItem as StringData?
                if (districtSpinner == null) {
                    ToastUtils.showToast(activity, "Please select district")
                    return
                } else if (districtSpinner.id == 0) {
                    ToastUtils.showToast(activity, "Please select district")
                    return
                } else {
                    user.districtId = districtSpinner.id.toString()
                    user.district = districtSpinner.name
                }
                // The spinners are checked in pincode, state, district, city order and before any
                // text field, so a missing spinner choice is reported even when the name field is
                // also empty.
                var citySpinner: StringData? = activity.findViewById<Spinner>(R.id.spCity).selectedItem as StringData?
                if (citySpinner == null) {
                    ToastUtils.showToast(activity, "Please select city")
                    return
                } else if (citySpinner.id == 0 && !activity.isCityRestored) {
                    ToastUtils.showToast(activity, "Please select city")
                    return
                } else {
                    // With a restored city, user.city is set to an empty string and cityId is left
                    // as the new User had it, so the spinner's current choice is not sent.
                    if (!activity.isCityRestored) {
                        user.city = citySpinner.name
                        user.cityId = citySpinner.id.toString()
                    } else {
                        user.city = ""
                    }
                }

                // The text fields are checked in screen order, and the first failing one gets the
                // error text and focus and ends the click, so only one error is shown at a time.
                if (user.name!!.isEmpty()) {
                    activity.findViewById<android.widget.EditText>(R.id.etName).error =
                        App.instance?.getString(R.string.enter_name)
                    activity.findViewById<android.widget.EditText>(R.id.etName).requestFocus()
                    return
                }
                if (user.mobileNo!!.isEmpty()) {
                    activity.findViewById<android.widget.EditText>(R.id.etMobileNo).error =
                        App.instance?.getString(R.string.enter_mobileNo)
                    activity.findViewById<android.widget.EditText>(R.id.etMobileNo).requestFocus()
                    return
                }
                // Format rules come from AppHelper.isValidMobile; this runs only after the empty
                // check, so the two messages never both appear.
                if (!AppHelper.isValidMobile(user.mobileNo!!)) {
                    activity.findViewById<android.widget.EditText>(R.id.etMobileNo).error =
                        App.instance?.getString(R.string.enter_valid_mobileNo)
                    activity.findViewById<android.widget.EditText>(R.id.etMobileNo).requestFocus()
                    return
                }
                if (user.garageName!!.isEmpty()) {
                    activity.findViewById<android.widget.EditText>(R.id.etGarageName).error =
                        "Please Enter Garage Name"
                    activity.findViewById<android.widget.EditText>(R.id.etGarageName).requestFocus()
                    return
                }
                if (user.bankname!!.isEmpty()) {
                    activity.findViewById<android.widget.EditText>(R.id.etBank_name).error =
                        "Please Enter Bank Name"
                    activity.findViewById<android.widget.EditText>(R.id.etBank_name).requestFocus()
                    return
                }
                if (user.accountNumber!!.isEmpty()) {
                    activity.findViewById<android.widget.EditText>(R.id.etAccNo).error =
                        "Please Enter Account Number"
                    activity.findViewById<android.widget.EditText>(R.id.etAccNo).requestFocus()
                    return
                }
                if (user.accountHolderName!!.isEmpty()) {
                    activity.findViewById<android.widget.EditText>(R.id.etAccHolder).error =
                        "Please Enter Account Holder Name"
                    activity.findViewById<android.widget.EditText>(R.id.etAccHolder).requestFocus()
                    return
                }
                if (user.ifsc!!.isEmpty()) {
                    activity.findViewById<android.widget.EditText>(R.id.etIfsc).error =
                        "Please Enter IFSC Code"
                    activity.findViewById<android.widget.EditText>(R.id.etIfsc).requestFocus()
                    return
                }
                // The empty check comes first, so isValidIfsc is never given an empty string.
                if (!AppHelper.isValidIfsc(user.ifsc!!)) {
                    activity.findViewById<android.widget.EditText>(R.id.etIfsc).error =
                        "Please Enter Valid IFSC Code"
                    activity.findViewById<android.widget.EditText>(R.id.etIfsc).requestFocus()
                    return
                }
                if (user.branch!!.isEmpty()) {
                    activity.findViewById<android.widget.EditText>(R.id.etBranch).error =
                        "Please Enter Branch Name"
                    activity.findViewById<android.widget.EditText>(R.id.etBranch).requestFocus()
                    return
                }
                if (user.branchCity!!.isEmpty()) {
                    activity.findViewById<android.widget.EditText>(R.id.etBranch_city).error =
                        "Please Enter Branch City"
                    activity.findViewById<android.widget.EditText>(R.id.etBranch_city).requestFocus()
                    return
                }

                // The PAN is optional, and all of its checks run only when the field has text.
                if (user.panNo!!.isNotEmpty()) {
                    if (!user.panNo.isNullOrEmpty()) {
                        // A PAN needs both a valid format and a photo path in tvPanImage1. Trimmed
                        // values (the PAN upper-cased) are written to user only after both pass;
                        // otherwise user.panNo keeps the untrimmed text.
                        if (!AppHelper.isValidPan(user.panNo.toString())) {
                            activity.findViewById<android.widget.EditText>(R.id.etPanNo).error =
                                "Please Enter Valid Pan Number"
                            activity.findViewById<android.widget.EditText>(R.id.etPanNo).requestFocus()
                            return
                        }

                        val imagePath =
                            activity.findViewById<TextView>(R.id.tvPanImage1).text.toString().trim()
                        if (imagePath.isEmpty()) {
                            ToastUtils.showToast(
                                activity,
                                "Please select or capture PAN card photo"
                            )
                            return
                        }
                        user.panNo =
                            activity.findViewById<android.widget.EditText>(R.id.etPanNo).text.toString().trim().uppercase()
                        user.panPhoto = activity.findViewById<TextView>(R.id.tvPanImage1).text.toString().trim()

                    }
                }
                // The Aadhaar number is also optional, but when present it must pass
                // AppHelper.isValidAadhar, and this check runs after the PAN block.
                if (user.aadhar!!.isNotEmpty() && !AppHelper.isValidAadhar(user.aadhar.toString())) {
                    activity.findViewById<android.widget.EditText>(R.id.etAadhar).error =
                        "Please Enter valid Aadhar Number"
                    activity.findViewById<android.widget.EditText>(R.id.etAadhar).requestFocus()
                    return
                }
                // At this point user.panNo holds either the raw field text or the trimmed
                // upper-case PAN, so it is empty only when the PAN field itself was empty.
                if (user.panNo!!.isEmpty()&& user.aadhar!!.isEmpty()){
                    ToastUtils.showToast(activity, "Please Enter Aadhar Number or PAN Number")
                    return
                }
                // Without a PAN number the profile is verified through the Aadhaar OTP
                if (activity.findViewById<android.widget.EditText>(R.id.etPanNo).text.isNullOrEmpty()) {
                    // For "MechAPP" an empty Aadhaar field gets the "Aadhar or PAN" toast.
                    // Otherwise both branches send the user and the OTP text to verifyOtp only
                    // when the Aadhaar and OTP fields both have text, and show the OTP toast when
                    // they do not.
                    if (activity.type == "MechAPP") {
                        if (activity.findViewById<android.widget.EditText>(R.id.etAadhar)?.text.isNullOrEmpty()) {
                            ToastUtils.showToast(activity, "Please Enter Aadhar Number or PAN Number")
                            return
                        }
                        if (!activity.findViewById<android.widget.EditText>(R.id.etAadhar)?.text.isNullOrEmpty()&& !activity.findViewById<android.widget.EditText>(
                                R.id.etOTP1
                            ).text.isNullOrEmpty()) {
                            // The OTP is sent as typed, without trimming, together with the fully
                            // built User.
                            activity.profilePresenter.verifyOtp(
                                user,
                                activity.findViewById<android.widget.EditText>(R.id.etOTP1).text.toString())

                        } else {
                            Toast.makeText(
                                App.instance,
                                "Please enter Aadhaar OTP",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        if (!activity.findViewById<android.widget.EditText>(R.id.etAadhar)?.text.isNullOrEmpty() && !activity.findViewById<android.widget.EditText>(
                                R.id.etOTP1
                            ).text.isNullOrEmpty()
                        ) {

                            activity.profilePresenter.verifyOtp(
                                user,
                                activity.findViewById<android.widget.EditText>(R.id.etOTP1).text.toString()
                            )

                        } else {
                            Toast.makeText(
                                App.instance,
                                "Please enter Aadhaar OTP",
                                Toast.LENGTH_SHORT
                            ).show()

                        }
                    }
                }else{
                    // When a PAN was entered, it is verified with the server before anything else.
                    // A missing OTP view gives an empty OTP string, which is passed on as is.
                    val otp =
                        activity.findViewById<android.widget.EditText>(R.id.etOTP1)?.text?.toString()
                            ?: ""
                    val presenter = activity.profilePresenter
                    val type = activity.type
                    val etAadhar = activity.findViewById<android.widget.EditText>(R.id.etAadhar)
                    // Only the PAN travels in the verifyPan request, wrapped in a StringData whose
                    // name holds the trimmed, upper-case value set above.
                    val panData = StringData()
                    panData.name = user.panNo
                    // This prints the activity type to standard output each time the PAN path
                    // runs.
                    println("type ======> $type")
                    // Because of the safe call, a null compositeDisposable skips evaluating the
                    // argument entirely, so no PAN request is built or subscribed. Otherwise
                    // PresenterConsumer with 8 runs on subscription. The result goes to
                    // PanVerificationConsumer with the type, Aadhaar view, presenter, user and
                    // OTP, and errors go to PresenterConsumer with 9. PresenterAction with 3 runs
                    // once after success, error or disposal. Adding the subscription to the
                    // presenter's composite lets it be disposed along with the presenter's other
                    // work.
                    presenter.compositeDisposable?.add(
                        RxSchedulers.ioToMain(ApiClient.getApiService().verifyPan(panData))
                            .doOnSubscribe(PresenterConsumer(presenter, 8))
                            .doFinally(PresenterAction(presenter, 3))
                            .subscribe(
                                PanVerificationConsumer(type, etAadhar, presenter, user, otp),
                                PresenterConsumer(presenter, 9)
                            )
                    )
                }


            }

            else -> {
                // Show dialog for image selection

                val builder = AlertDialog.Builder(activity)
                // The dialog offers the two image sources for any action id not matched above.
                builder.setTitle(activity.getString(R.string.select_action))

                // The array order fixes the index each choice reports to ImageSourceListener, so
                // gallery is item 0 and camera is item 1.
                val alertDialogArray = arrayOf(
                    activity.getString(R.string.select_from_gallery),
                    activity.getString(R.string.capture_from_camera)
                )
                // ImageSourceListener receives the activity's current pictureRequestCode at the
                // moment of the click, together with the constant 1, so that field must already be
                // set before this button is pressed.
                builder.setItems(
                    alertDialogArray,
                    ImageSourceListener(
                        activity,
                        activity.pictureRequestCode,
                        1
                    )
                )
                // show builds and displays the dialog in one call; the chosen item is then handled
                // only by ImageSourceListener, not by this class.
                builder.show()
            }
        }
    }
}
