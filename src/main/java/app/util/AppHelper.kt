/*
 * Gathers static helpers for a single-activity UI layer: a date picker limited to the last three
 * months, regex checks for identity, bank and phone numbers, and four custom-layout alert dialogs.
 * Each dialog method inflates a layout, fills its text views, shows the dialog and then attaches
 * listeners that share the same AlertDialog and the caller's ActivityAction. Lambda overloads near
 * the end wrap a plain callback in ActivityAction and pass it to the full form. The encode and
 * toast helpers forward to ToastUtils unchanged.
 */
package app.util

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.CancelActionListener
import app.ui.ClickActionListener
import app.ui.DatePickerListener
import app.ui.DialogDismissOnCancel
import app.platform.ToastUtils
import app.ui.base.BaseActivity
import com.valbelix.redconnect.R
import functions.ActivityAction
import java.io.File
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import javax.crypto.spec.IvParameterSpec
import listeners.ClickListener

/** The first commit's default-locale upper-casing (kotlin.text's form of it no longer compiles). */
private fun String.toUpperCase(): String = uppercase(Locale.getDefault())

abstract class AppHelper {

    companion object {

        private var preferences: SharedPreferences? = null

        @JvmStatic
        fun showDatePicker(
            context: Context,
            textView: TextView
        ) {

            // Locale.setDefault changes the default for the whole process, so after the first
            // picker opens, the default-locale upper-casing used by the validators below also runs
            // under English rules.
            Locale.setDefault(Locale.ENGLISH)
            // The dialog opens on today's date, which is also the newest date it allows.
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            // DatePickerListener receives the target TextView, so the chosen date is handled there
            // rather than returned from this method.
            val datePickerDialog =
                DatePickerDialog(context, DatePickerListener(textView, 0), year, month, day)

            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            val calender2 = Calendar.getInstance()
            calender2.time = Date()
            // Calendar.add clamps the day, so going three months back from a 31st into a 30-day
            // month gives the 30th as the earliest selectable day.
            calender2.add(Calendar.MONTH, -3)
            datePickerDialog.datePicker.minDate = calender2.timeInMillis
            datePickerDialog.show()

        }

        @JvmStatic
        fun isValidAadhar(aadharNo: String): Boolean {
            // Accepts exactly 12 digits with a first digit from 2 to 9, so "234567890123" passes
            // and "123456789012" fails; spaces or dashes between groups are rejected.
            val pattern = "^[2-9]{1}[0-9]{3}[0-9]{4}[0-9]{4}$"

            val regex = Pattern.compile(pattern)

            // Upper-casing has no effect on digits; it only keeps the code the same shape as the
            // other validators.
            val finalValue = aadharNo.toUpperCase()

            val matcher = regex.matcher(finalValue)

            return matcher.matches()

        }

        @JvmStatic
        fun isValidIfsc(ifscCode: String): Boolean {
            // Requires 11 characters: four letters, a literal zero, then six letters or digits;
            // because the input is upper-cased first, "abcd0123456" also passes.
            val pattern = "^[A-Z]{4}0[A-Z0-9]{6}$"
            val regex = Pattern.compile(pattern)
            val finalValue = ifscCode.toUpperCase()
            val matcher = regex.matcher(finalValue)
            return matcher.matches()
        }

        @JvmStatic
        fun isValidMobile(mobileNumber: String): Boolean {

            // Accepts exactly ten digits whose first digit is 3 through 9, with no country code or
            // leading zero.
            val pattern = "^[3-9][0-9]{9}$"

            val regex = Pattern.compile(pattern)

            val finalValue = mobileNumber.toUpperCase()

            val matcher = regex.matcher(finalValue)

            return matcher.matches()

        }

        @JvmStatic
        fun isValidPan(panNo: String): Boolean {
            // There are no anchors here, but matcher.matches() still requires the whole string to
            // fit, so "ABCDE1234F" passes and "ABCDE1234FX" fails; lower-case input passes after
            // upper-casing.
            val pattern = "[A-Z]{5}[0-9]{4}[A-Z]{1}"

            val regex = Pattern.compile(pattern)

            val finalValue = panNo.toUpperCase()

            val matcher = regex.matcher(finalValue)

            return matcher.matches()
        }

        // Function to show message dialog
        @JvmStatic
        fun showMessageDialog(inflater: LayoutInflater,
            activity: BaseActivity,
            title: String?,
            message: String,
            activityFinishListener: ActivityAction,
        ) {

            // Unlike the other dialogs, this one uses the R.style.dialog theme and a solid
            // welcome_gray window background instead of a transparent inset.
            val builder = AlertDialog.Builder(activity, R.style.dialog)
            val dialogLayout = inflater.inflate(R.layout.dialogue_title_and_message, null)
            builder.setView(dialogLayout)
            val alertDialog = builder.create()
            val window: Window? = alertDialog.window
            window?.setBackgroundDrawableResource(R.color.welcome_gray)
            // The no-title feature is requested before show(), because a window feature can only
            // be requested before the dialog builds its content.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The !! means a layout without btnClose, tvMessage or tvTitle throws a
            // NullPointerException here, before anything is shown.
            val ivCancel: ImageView = dialogLayout?.findViewById(R.id.btnClose)!!
            val tvMessage: TextView = dialogLayout.findViewById(R.id.tvMessage)!!
            val tvTitle: TextView = dialogLayout.findViewById(R.id.tvTitle)!!
            tvMessage.text = message
            // A null title sets empty text; the title view itself stays visible.
            tvTitle.text = title
            alertDialog.setCancelable(true)
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.show()
            // The listeners are attached after show(); back-press or an outside touch goes through
            // the cancel listener, and the close icon goes through the click listener, with
            // different integers.
            alertDialog.setOnCancelListener(CancelActionListener(activityFinishListener, alertDialog, 1))
            ivCancel.setOnClickListener(ClickActionListener(activityFinishListener, alertDialog, 2))
        }


        // Function to show scan error dialog
        @JvmStatic
        fun showScanErrorDialog(
            inflater: LayoutInflater,
            activity: BaseActivity,
            message: String?,
            isMobile: Boolean,
            activityFinishListener: ActivityAction
        ) {
            val builder = AlertDialog.Builder(activity)
            // This reuses the success layout and repurposes it as an error screen: a fixed title,
            // a failure icon and a hidden points view.
            val dialogLayout = inflater.inflate(R.layout.dilogue_success, null)
            builder.setView(dialogLayout)
            val alertDialog = builder.create()

            val clr = ColorDrawable(Color.TRANSPARENT)
            // The transparent drawable inset by 55 pixels on every side leaves a see-through
            // margin around the inflated layout, so the layout's own background shows as the
            // dialog body.
            val inset = InsetDrawable(clr, 55)
            alertDialog.window!!.setBackgroundDrawable(inset)

            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            val tvTitle: TextView = dialogLayout.findViewById(R.id.tvTitle)
            val tvPoint: TextView = dialogLayout.findViewById(R.id.tvPoint)
            val ivCancel: ImageView = dialogLayout.findViewById(R.id.btnClose)
            val tvMessage: TextView = dialogLayout.findViewById(R.id.tvMessage)
            val ivIndicator: ImageView = dialogLayout.findViewById(R.id.ivIndicator)
            val btnSubmit: Button = dialogLayout.findViewById(R.id.btnSubmit)

            // isMobile only selects the button label, reenter or rescan; the submit click goes
            // through the same ClickActionListener either way.
            if (isMobile) btnSubmit.text = activity.getString(R.string.reenter) else btnSubmit.text =
                activity.getString(R.string.rescan)
            tvTitle.text = "Code Scan Error!"
            ivIndicator.setImageResource(R.drawable.unsuccesssfull)
            tvPoint.visibility = View.GONE
            // message is nullable here; null leaves the message view empty.
            tvMessage.text = message
            alertDialog.setCancelable(true)
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.show()

            // Cancel, close and submit each pass the same ActivityAction with a different integer,
            // so any distinction between the three paths happens inside those listener classes.
            alertDialog.setOnCancelListener(CancelActionListener(activityFinishListener, alertDialog, 2))
            ivCancel.setOnClickListener(ClickActionListener(activityFinishListener, alertDialog, 3))
            btnSubmit.setOnClickListener(ClickActionListener(activityFinishListener, alertDialog, 4))

        }

        // Function to show yes or no dialog
        @JvmStatic
        fun showYesNoDialog(
            inflater: LayoutInflater,
            activity: BaseActivity,
            message: String,
            activityFinishListener: ActivityAction
        ) {
            val builder = AlertDialog.Builder(activity)
            val dialogLayout = inflater.inflate(R.layout.dilogue_yes_no, null)
            builder.setView(dialogLayout)
            val alertDialog = builder.create()
            val clr = ColorDrawable(Color.TRANSPARENT)
            val inset = InsetDrawable(clr, 55)
            alertDialog.window!!.setBackgroundDrawable(inset)
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val btnNo: Button = dialogLayout.findViewById(R.id.btnNo)
            val btnYes: Button = dialogLayout.findViewById(R.id.btnYes)
            val tvMessage: TextView = dialogLayout.findViewById(R.id.tvMessage)
            tvMessage.text = message
            alertDialog.setCancelable(true)
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.show()
            // Only the Yes button receives activityFinishListener; cancelling goes through
            // DialogDismissOnCancel and No goes through ClickListener, and neither of those is
            // given the action.
            alertDialog.setOnCancelListener(DialogDismissOnCancel(alertDialog))
            btnNo.setOnClickListener(ClickListener(8, alertDialog))
            btnYes.setOnClickListener(ClickActionListener(activityFinishListener, alertDialog, 5))
        }

        @JvmStatic
        fun showSuccessDialog(
            inflater: LayoutInflater,
            activity: BaseActivity,
            point: String,
            message: String,
            activityFinishListener: ActivityAction
        ) {
            val builder = AlertDialog.Builder(activity)
            // This uses the same layout as the scan-error dialog, but keeps its default title and
            // icon and shows the points text instead of hiding it.
            val dialogLayout = inflater.inflate(R.layout.dilogue_success, null)
            builder.setView(dialogLayout)
            val alertDialog = builder.create()
            val clr = ColorDrawable(Color.TRANSPARENT)
            val inset = InsetDrawable(clr, 55)
            alertDialog.window!!.setBackgroundDrawable(inset)
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val ivCancel: ImageView = dialogLayout.findViewById(R.id.btnClose)
            val tvPoint: TextView = dialogLayout.findViewById(R.id.tvPoint)
            val tvMessage: TextView = dialogLayout.findViewById(R.id.tvMessage)
            val btnSubmit: Button = dialogLayout.findViewById(R.id.btnSubmit)
            tvMessage.text = message
            tvPoint.text = point
            alertDialog.setCancelable(true)
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.show()
            // Cancelling and the close icon both pass 0, while the submit button passes 1.
            alertDialog.setOnCancelListener(CancelActionListener(activityFinishListener, alertDialog, 0))
            ivCancel.setOnClickListener(ClickActionListener(activityFinishListener, alertDialog, 0))
            btnSubmit.setOnClickListener(ClickActionListener(activityFinishListener, alertDialog, 1))
        }

        // The forms Java callers use with any () -> Unit callback, and the names other screens call
        // the encoder and toasts by.
        @JvmStatic
        fun showMessageDialog(inflater: LayoutInflater, activity: BaseActivity, title: String?, message: String,
            activityFinishListener: () -> Unit) =
            showMessageDialog(inflater, activity, title, message, ActivityAction(activityFinishListener))

        /**
         * When a Kotlin caller passes a trailing lambda, overload resolution picks these () ->
         * Unit forms; each one wraps the lambda once in ActivityAction.
         */
        @JvmStatic
        fun showScanErrorDialog(inflater: LayoutInflater, activity: BaseActivity, message: String?, isMobile: Boolean,
            activityFinishListener: () -> Unit) =
            showScanErrorDialog(inflater, activity, message, isMobile, ActivityAction(activityFinishListener))

        @JvmStatic
        fun showSuccessDialog(inflater: LayoutInflater, activity: BaseActivity, point: String, message: String,
            activityFinishListener: () -> Unit) =
            showSuccessDialog(inflater, activity, point, message, ActivityAction(activityFinishListener))

        @JvmStatic
        fun showYesNoDialog(inflater: LayoutInflater, activity: BaseActivity, message: String,
            activityFinishListener: () -> Unit) =
            showYesNoDialog(inflater, activity, message, ActivityAction(activityFinishListener))

        /**
         * The result is passed through unchanged from ToastUtils.encodeFile, including a null.
         */
        @JvmStatic
        fun encodeFile(file: File, type: String): String? = ToastUtils.encodeFile(file, type)

        @JvmStatic
        fun showToastShort(activity: Activity, message: String) = ToastUtils.showToast(activity, message)

        /**
         * Despite the name, this shows the same toast as showToastShort, with identical arguments.
         */
        @JvmStatic
        fun showSnackBarToast(activity: Activity, message: String) = ToastUtils.showToast(activity, message)

    }
}
