/*
 * Handles the clicks on the new-user registration screen, with one class whose integer actionId
 * picks the job: a pincode lookup, closing the screen, two date pickers, submitting the form,
 * choosing an image source, and asking for an Aadhaar OTP. The submit path reads each field
 * straight from the activity's views and checks them in a fixed order. It copies each accepted
 * value into the shared activity.user object and stops at the first failure with a field error or
 * a toast. Network calls run through RxSchedulers.ioToMain and are added to the presenter's
 * compositeDisposable. PresenterConsumer and PresenterAction objects, each built from the
 * presenter and a number, take the subscribe, finally, success and error events.
 */
package com.valbelix.redconnect.ui.components.timken.user_registration

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.util.RxSchedulers
import com.valbelix.redconnect.App
import com.valbelix.redconnect.R
import com.valbelix.redconnect.models.StringData
import com.valbelix.redconnect.ui.components.timken.dashboard.ImageSourceListener
import app.util.AppHelper
import kotlin.jvm.internal.Ref
import app.network.ApiClient
import app.ui.DatePickerListener
import app.platform.ToastUtils
import java.util.Calendar
import java.util.Locale

/**
 * One instance is made per control, fixed to that control by actionId. It keeps no state of its
 * own between clicks, only what it writes into activity.user and the activity's views.
 */
class RegistrationClickListener constructor(
        val activity: NewUserRegistrationActivity, val actionId: Int) :
        View.OnClickListener {

  // actionId selects which control of the registration screen this listener serves
  override fun onClick(v: View) {
    // Any actionId not listed below falls to the else branch, which behaves the same as 6.
    when (actionId) {
      // pincode lookup
      0 -> {
        // The text is not trimmed, so spaces count toward the four-character minimum below.
        val pincode = activity.findViewById<EditText>(R.id.etPincode).text.toString()
        if (pincode.isEmpty()) {
          activity.findViewById<EditText>(R.id.etPincode).error = "Please enter pincode."
          activity.findViewById<EditText>(R.id.etPincode).requestFocus()
        } else if (pincode.length < 4) {
          activity.findViewById<EditText>(R.id.etPincode).error =
              "Please enter minimum 4 digits of pincode."
          activity.findViewById<EditText>(R.id.etPincode).requestFocus()
        } else {
          // The pincode is wrapped in a StringData's name field as the body of the getTsr request.
          val presenter = activity.getRegistrationPresenter()
          val data = StringData()
          data.name = pincode
          // doOnSubscribe runs the presenter consumer 10 before the request starts, and doFinally
          // runs action 4 after either success (11) or error (12). If compositeDisposable is null,
          // the safe call skips evaluating its argument, so no request is built or subscribed at
          // all.
          presenter.compositeDisposable?.add(
              RxSchedulers.ioToMain(ApiClient.getApiService().getTsr(data))
                  .doOnSubscribe(PresenterConsumer(presenter, 10))
                  .doFinally(PresenterAction(presenter, 4))
                  .subscribe(PresenterConsumer(presenter, 11), PresenterConsumer(presenter, 12)))
        }
      }
      // Closes the registration screen without saving anything.
      4 -> activity.finish()
      1 -> {
        val bDayText = activity.findViewById<TextView>(R.id.tvDOB)
        // This sets the default locale for the whole process, not only this dialog, so any later
        // default-locale formatting in the app is also in English.
        Locale.setDefault(Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects for its month
        // argument.
        val mYear = calendar[Calendar.YEAR] // current year
        val mMonth = calendar[Calendar.MONTH] // current month
        val mDay = calendar[Calendar.DAY_OF_MONTH] // current day

        // The dialog is built with today's fields read above, before the calendar is moved, so it
        // starts at today's date.
        val bDayPicker =
            DatePickerDialog(activity, DatePickerListener(bDayText, 1), mYear, mMonth, mDay)
        // Moving the calendar back 18 years after building the dialog gives the latest allowed
        // birthday. If the current year is Y, the maximum becomes the same day and time in year
        // Y-18.
        calendar.add(Calendar.YEAR, -18)
        bDayPicker.datePicker.maxDate = calendar.timeInMillis
        bDayPicker.show()

      }
      2 -> {
        val wdText = activity.findViewById<TextView>(R.id.tvAnnivaersary)

        Locale.setDefault(Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        val mYear = calendar[Calendar.YEAR] // current year
        val mMonth = calendar[Calendar.MONTH] // current month
        val mDay = calendar[Calendar.DAY_OF_MONTH] // current day

        val wdPicker =
            DatePickerDialog(activity, DatePickerListener(wdText, 2), mYear, mMonth,
                             mDay)

        // Adding zero years leaves the calendar at the current moment, so the anniversary picker's
        // maximum is now and no future date can be chosen.
        calendar.add(Calendar.YEAR, 0)
        wdPicker.datePicker.maxDate = calendar.timeInMillis
        wdPicker.show()
      }
      // The address spinners are checked in nested order: pincode, state, district, city. Then
      // come region, sales engineer and TSR from the activity's selections, then the text fields.
      // When a nested check fails, control leaves the nesting and shows whatever message error
      // holds. For example, a chosen pincode with the state spinner on "Select" leaves error as
      // "Please select state.".
      3 -> {
        val user = activity.user

        //Address verification
        var error = "Please select pincode"
        // A spinner counts as unchosen when selectedItem is null or its text equals "Select" in
        // any case.
        if (activity.findViewById<Spinner>(R.id.spPincode).selectedItem != null &&
            !activity.findViewById<Spinner>(R.id.spPincode).selectedItem.toString()
                .equals("Select", ignoreCase = true)) {
          // If the selected item is not a StringData, the cast throws and the empty catch swallows
          // it. user.pincode then stays as it was, but the checks go on. An item with id 0 is
          // treated as a placeholder, so it stops submission with a toast.
          try {
            val pincodeData = activity.findViewById<Spinner>(R.id.spPincode).selectedItem as StringData
            if (pincodeData.id != null && pincodeData.id == 0) {
              ToastUtils.showToast(activity, "Please select pincode")
              return
            }
            user.pincode = pincodeData.name
          } catch (e: Exception) {
          }
          // error is changed only after the pincode level passes, so a failure further down
          // reports the first level that failed.
          error = "Please select state."
          if (activity.findViewById<Spinner>(R.id.spState).selectedItem != null &&
              !activity.findViewById<Spinner>(R.id.spState).selectedItem.toString()
                  .equals("Select", ignoreCase = true)) {
            try {
              val stateData = activity.findViewById<Spinner>(R.id.spState).selectedItem as StringData
              if (stateData.id != null && stateData.id == 0) {
                ToastUtils.showToast(activity, "Please select state.")
                return
              }
              // The numeric id is stored as text next to the display name.
              user.stateId = stateData.id.toString()
              user.state = stateData.name
            } catch (e: Exception) {
            }

            error = "Please select district"
            if (activity.findViewById<Spinner>(R.id.spDistrict).selectedItem != null &&
                !activity.findViewById<Spinner>(R.id.spDistrict).selectedItem.toString()
                    .equals("Select", ignoreCase = true)) {
              try {
                val districtData =
                    activity.findViewById<Spinner>(R.id.spDistrict).selectedItem as StringData
                if (districtData.id != null && districtData.id == 0) {
                  ToastUtils.showToast(activity, "Please select district")
                  return
                }
                user.districtId = districtData.id.toString()
                user.district = districtData.name
              } catch (e: Exception) {
              }

              error = "Please select city"
              if (activity.findViewById<Spinner>(R.id.spCity).selectedItem != null &&
                  !activity.findViewById<Spinner>(R.id.spCity).selectedItem.toString()
                      .equals("Select", ignoreCase = true)) {
                try {
                  val cityData = activity.findViewById<Spinner>(R.id.spCity).selectedItem as StringData
                  // A city with id 0 is rejected only while dataLoaded is false. When dataLoaded
                  // is true, user.city is set to an empty string and cityId is left as it was.
                  if (cityData.id != null && cityData.id == 0 && !activity.dataLoaded) {
                    ToastUtils.showToast(activity, "Please select city")
                    return
                  }
                  if (!activity.dataLoaded) {
                    user.city = cityData.name
                    user.cityId = cityData.id.toString()
                  } else {
                    user.city = ""
                  }
                } catch (e: Exception) {
                }

                // Region, sales engineer and TSR come from the activity's selectedType,
                // selectedDistrictData and selectedPincodeData fields, not from spinners. Each
                // needs a non-null id. Otherwise the matching else sets error and control drops to
                // the toast at the end.
                if (activity.selectedType.id != null) {
                  try {
                    user.regionId = activity.selectedType.id.toString()
                    user.region = activity.selectedType.name
                  } catch (e: Exception) {
                  }

                  if (activity.selectedDistrictData.id != null) {
                    try {
                      user.salesEngineerId = activity.selectedDistrictData.id.toString()
                      user.salesEngineer = activity.selectedDistrictData.name
                    } catch (e: Exception) {
                    }

                    if (activity.selectedPincodeData.id != null) {
                      try {
                        user.tsrId = activity.selectedPincodeData.id.toString()
                        user.tsrName = activity.selectedPincodeData.name
                      } catch (e: Exception) {
                      }

                      // From here each required text field is checked for emptiness on its
                      // untrimmed text but stored trimmed, so a field holding only spaces passes
                      // and is saved as an empty string. On failure the field gets an error, takes
                      // focus and the click returns. Values already copied into user stay there.
                      if (activity.findViewById<EditText>(R.id.etName).text.toString()
                              .isEmpty()) {
                        activity.findViewById<EditText>(R.id.etName).error =
                            "Please enter name"
                        activity.findViewById<EditText>(R.id.etName).requestFocus()
                        return
                      }
                      user.name =
                          activity.findViewById<EditText>(R.id.etName).text.toString().trim()

                      if (activity.findViewById<EditText>(R.id.etGarageName).text.toString()
                              .isEmpty()) {
                        activity.findViewById<EditText>(R.id.etGarageName).error =
                            "Please enter garage name"
                        activity.findViewById<EditText>(R.id.etGarageName).requestFocus()
                        return
                      }
                      user.garageName =
                          activity.findViewById<EditText>(R.id.etGarageName).text.toString()
                              .trim()

                      if (activity.findViewById<EditText>(R.id.etMobileNo).text.toString()
                              .isEmpty()) {
                        activity.findViewById<EditText>(R.id.etMobileNo).error =
                            "Please enter mobile number"
                        activity.findViewById<EditText>(R.id.etMobileNo).requestFocus()
                        return
                      }
                      // Validity is checked on the untrimmed text, while the stored mobile number
                      // is trimmed.
                      if (!AppHelper.isValidMobile(
                              activity.findViewById<EditText>(R.id.etMobileNo).text.toString())) {
                        activity.findViewById<EditText>(R.id.etMobileNo).error =
                            "Please enter valid mobile number"
                        activity.findViewById<EditText>(R.id.etMobileNo).requestFocus()
                        return
                      }
                      user.mobileNo =
                          activity.findViewById<EditText>(R.id.etMobileNo).text.toString()
                              .trim()

                      // The alternate number and the email are optional and are copied with no
                      // check.
                      user.altNo =
                          activity.findViewById<EditText>(R.id.etAltMobileNo).text.toString()
                              .trim()
                      user.email =
                          activity.findViewById<EditText>(R.id.etEmail).text.toString()
                              .trim()

                      if (activity.findViewById<EditText>(R.id.etAddress).text.toString()
                              .isEmpty()) {
                        activity.findViewById<EditText>(R.id.etAddress).error =
                            "Please enter address."
                        activity.findViewById<EditText>(R.id.etAddress).requestFocus()
                        return
                      }
                      user.address =
                          activity.findViewById<EditText>(R.id.etAddress).text.toString()
                              .trim()

                      // The date of birth text view is filled only through the picker opened by
                      // action 1. If it is empty, submission stops with a toast rather than a
                      // field error.
                      if (activity.findViewById<TextView>(R.id.tvDOB).text.isNotEmpty()) {
                        user.birthDay =
                            activity.findViewById<TextView>(R.id.tvDOB).text.toString().trim()
                      } else {
                        ToastUtils.showToast(activity, "Please select date of birth.")
                        return
                      }
                      // The anniversary is optional and may be stored empty.
                      user.anniversary =
                          activity.findViewById<TextView>(R.id.tvAnnivaersary).text.toString()
                              .trim()

                      if (activity.findViewById<EditText>(R.id.etBank_name).text.toString()
                              .isEmpty()) {
                        activity.findViewById<EditText>(R.id.etBank_name).error =
                            "Please enter bank name."
                        activity.findViewById<EditText>(R.id.etBank_name).requestFocus()
                        return
                      }
                      user.bankname =
                          activity.findViewById<EditText>(R.id.etBank_name).text.toString()
                              .trim()

                      if (activity.findViewById<EditText>(R.id.etAccNo).text.toString()
                              .isEmpty()) {
                        activity.findViewById<EditText>(R.id.etAccNo).error =
                            "Please enter account number"
                        activity.findViewById<EditText>(R.id.etAccNo).requestFocus()
                        return
                      }
                      user.accountNumber =
                          activity.findViewById<EditText>(R.id.etAccNo).text.toString().trim()

                      if (activity.findViewById<EditText>(R.id.etAccHolder).text.toString()
                              .isEmpty()) {
                        activity.findViewById<EditText>(R.id.etAccHolder).error =
                            "Please enter account holder name."
                        activity.findViewById<EditText>(R.id.etAccHolder).requestFocus()
                        return
                      }
                      user.accountHolderName =
                          activity.findViewById<EditText>(R.id.etAccHolder).text.toString()
                              .trim()

                      if (activity.findViewById<EditText>(R.id.etIfsc).text.toString()
                              .isEmpty()) {
                        activity.findViewById<EditText>(R.id.etIfsc).error =
                            "Please enter ifsc code."
                        activity.findViewById<EditText>(R.id.etIfsc).requestFocus()
                        return
                      }
                      // IFSC must be non-empty and must also pass AppHelper.isValidIfsc before it
                      // is stored.
                      if (!AppHelper.isValidIfsc(activity.findViewById<EditText>(R.id.etIfsc).text.toString())) {
                        activity.findViewById<EditText>(R.id.etIfsc).error =
                            "Please enter valid ifsc code."
                        activity.findViewById<EditText>(R.id.etIfsc).requestFocus()
                        return
                      }
                      user.ifsc =
                          activity.findViewById<EditText>(R.id.etIfsc).text.toString().trim()

                      if (activity.findViewById<EditText>(R.id.etBranch).text.toString()
                              .isEmpty()) {
                        activity.findViewById<EditText>(R.id.etBranch).error =
                            "Please enter bank branch."
                        activity.findViewById<EditText>(R.id.etBranch).requestFocus()
                        return
                      }
                      user.branch =
                          activity.findViewById<EditText>(R.id.etBranch).text.toString().trim()

                      if (activity.findViewById<EditText>(R.id.etBranch_city).text.toString()
                              .isEmpty()) {
                        activity.findViewById<EditText>(R.id.etBranch_city).error =
                            "Please enter bank branch city."
                        activity.findViewById<EditText>(R.id.etBranch_city).requestFocus()
                        return
                      }
                      user.branchCity =
                          activity.findViewById<EditText>(R.id.etBranch_city).text.toString()
                              .trim()

                      // flg records whether at least one identity number, PAN or Aadhaar, was
                      // entered. Without either, submission stops below.
                      var flg = false

                      if (activity.findViewById<EditText>(R.id.etPanNo).text.toString()
                              .isNotEmpty() &&
                          activity.findViewById<EditText>(R.id.etPanNo).text.toString()
                              .isNotEmpty()) {
                        flg = true
                        // A PAN that is entered must pass isValidPan and needs a non-blank
                        // tvPanImage text. It is stored in upper case, with the image text as
                        // panPhoto.
                        if (AppHelper.isValidPan(
                                activity.findViewById<EditText>(R.id.etPanNo).text.toString())) {
                          if (activity.findViewById<TextView>(R.id.tvPanImage).text.toString()
                                  .trim()
                                  .isEmpty()) {
                            ToastUtils.showToast(activity,
                                                 "Please select or capture PAN card Photo")
                            return
                          } else {
                            user.panNo = activity.findViewById<EditText>(R.id.etPanNo).text.toString().trim().uppercase()
                            user.panPhoto =
                                activity.findViewById<TextView>(R.id.tvPanImage).text.toString().trim()
                          }
                        } else {
                          activity.findViewById<EditText>(R.id.etPanNo).error =
                              "Please enter valid pan number."
                          activity.findViewById<EditText>(R.id.etPanNo).requestFocus()
                          return
                        }
                      }
                      // An Aadhaar number that is entered must pass isValidAadhar before it is
                      // stored. It is checked independently of the PAN.
                      if (activity.findViewById<EditText>(R.id.etAadhar).text.isNotEmpty()) {
                        flg = true
                        if (AppHelper.isValidAadhar(
                                activity.findViewById<EditText>(R.id.etAadhar).text.toString())) {
                          user.aadhar =
                              activity.findViewById<EditText>(R.id.etAadhar).text.toString().trim()
                        } else {
                          activity.findViewById<EditText>(R.id.etAadhar).error =
                              "Please enter valid aadhar number."
                          activity.findViewById<EditText>(R.id.etAadhar).requestFocus()
                          return
                        }
                      }

                      // OTP routing depends on which numbers were entered. With both PAN and
                      // Aadhaar, the OTP is required and goes with the PAN validation. With PAN
                      // only, the OTP is optional and may be empty. With Aadhaar only, the OTP is
                      // required and the Aadhaar OTP submission replaces PAN validation.
                      var otp = ""
                      if (!flg) {
                        ToastUtils.showToast(activity, "Please enter Aadhar Number or PAN Number")
                        return
                      } else {
                        if (activity.findViewById<EditText>(R.id.etPanNo).text.toString()
                                .isNotEmpty() &&
                            activity.findViewById<EditText>(R.id.etAadhar).text.toString()
                                .isNotEmpty()) {
                          if (activity.findViewById<EditText>(R.id.etOTP).text.isNullOrEmpty()) {
                            // This toast uses the application instance as its context instead of
                            // the activity.
                            Toast.makeText(App.instance, "Please enter otp", Toast.LENGTH_SHORT).show()
                            return
                          } else {
                            otp = activity.findViewById<EditText>(R.id.etOTP).text.toString()
                          }
                        } else {
                          if (activity.findViewById<EditText>(R.id.etPanNo).text.toString()
                                  .isNotEmpty()) {
                            otp = activity.findViewById<EditText>(R.id.etOTP).text.toString()
                            // Editable.toString returns a non-null string, so this leaves an empty
                            // OTP as an empty string.
                            if (otp.isNullOrEmpty()) {
                              otp = ""
                            }
                          } else {
                            if (activity.findViewById<EditText>(R.id.etOTP).text.isNullOrEmpty()) {
                              Toast.makeText(App.instance, "Please enter Aadhaar OTP",
                                             Toast.LENGTH_SHORT).show()
                              return
                            } else {
                              // The value handed to submitAadhaarOtp is the text of the OTP field.
                              val panNo =
                                  activity.findViewById<EditText>(R.id.etOTP).text.toString()

                              // The Aadhaar-only path ends here, and the PAN validation request
                              // below is not sent.
                              activity.getRegistrationPresenter()
                                  .submitAadhaarOtp(user, panNo)
                              return
                            }
                          }
                        }

                      }
                      // This is reached only when a PAN was entered, alone or with Aadhaar, so
                      // user.panNo holds the upper-cased PAN set above.
                      val presenter = activity.getRegistrationPresenter()
                      val data = StringData()
                      data.name = user.panNo
                      // OTP handed on to the PAN validation result consumer
                      val otpRef = Ref.ObjectRef<String>()
                      otpRef.element = otp
                      presenter.compositeDisposable?.add(
                          RxSchedulers.ioToMain(ApiClient.getApiService().validatePanNo(data))
                              .doOnSubscribe(PresenterConsumer(presenter, 8))
                              .doFinally(PresenterAction(presenter, 3))
                              .subscribe(RegistrationStatusConsumer(user, presenter, otpRef),
                                         PresenterConsumer(presenter, 9)))
                      // Returning here keeps a completed submission from falling through to the
                      // address error toast below.
                      return
                    } else error = "Please select TSR."
                  } else error = "Please select sales engineer."
                } else error = "Please select region."
              }
            }
          }
        }
        // This is reached only when a spinner or selection check failed, and it shows the message
        // error last held.
        ToastUtils.showToast(activity, error)
      }
      // The dialog lists gallery first (index 0) and camera second (index 1). The chosen index
      // goes to ImageSourceListener along with the activity's photoRequestCode and 2.
      5 -> {
        val alert = AlertDialog.Builder(activity)
        alert.setTitle(activity.getString(R.string.select_action))
        alert.setItems(
                arrayOf<CharSequence>(activity.getString(R.string.select_from_gallery),
                                      activity.getString(R.string.capture_from_camera)),
                ImageSourceListener(activity, activity.photoRequestCode, 2))
        alert.show()
      }
      // The emptiness check uses the untrimmed Aadhaar text, and the number passed to requestOtp
      // is trimmed.
      6 ->
        if (!activity.findViewById<EditText>(R.id.etAadhar).text.toString()
                .isNullOrEmpty()) {
          activity.requestOtp(activity.findViewById<EditText>(R.id.etAadhar).text.toString().trim())
        } else {
          Toast.makeText(App.instance, "Please enter Aadhaar number", Toast.LENGTH_SHORT).show()
        }
      else ->
        if (!activity.findViewById<EditText>(R.id.etAadhar).text.toString()
                .isNullOrEmpty()) {
          // Any other actionId also requests an Aadhaar OTP, the same way as action 6.
          activity.requestOtp(activity.findViewById<EditText>(R.id.etAadhar).text.toString().trim())
        } else {
          Toast.makeText(App.instance, "Please enter Aadhaar number", Toast.LENGTH_SHORT).show()
        }
    }
  }
}
