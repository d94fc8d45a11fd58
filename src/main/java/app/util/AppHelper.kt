package app.util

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
import app.heartbeat.ServiceCache
import app.ui.CancelActionListener
import app.ui.ClickActionListener
import app.ui.DatePickerListener
import app.ui.DialogDismissOnCancel
import app.ui.base.BaseActivity
import callables.ContextCallable
import com.google.android.material.datepicker.i_2
import com.valbelix.redconnect.R
import crypto.CipherParams
import functions.ActivityAction
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import javax.crypto.spec.IvParameterSpec
import listeners.ClickListener
import registry.ServiceRegistry
import styles.Styleables

abstract class AppHelper : ServiceRegistry {

    companion object {

        private var preferences: SharedPreferences? = null

        val sharedLock = ServiceCache(3)

        private val appCompatThemeAttrs = intArrayOf(
            io.paperdb.R.attr.colorPrimary)

        private val materialThemeAttrs = intArrayOf(R.attr.colorPrimaryVariant)

        fun checkThemeAttributes(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
        ) {

            val themeEnforcement: TypedArray = context.obtainStyledAttributes(attrs, Styleables.themeEnforcement, defStyleAttr, defStyleRes)
            // The flag is read before recycle(), because a recycled TypedArray must not be read
            // again.
            val enforceMaterialTheme = themeEnforcement.getBoolean(1, false)

            themeEnforcement.recycle()

            if (enforceMaterialTheme) {
                val isMaterialTheme = TypedValue()
                // Type 18 is TypedValue.TYPE_INT_BOOLEAN, and data 0 means false. The Material
                // check therefore runs when the attribute is missing or is explicitly false.
                if (!context.theme.resolveAttribute(R.attr.isMaterialTheme, isMaterialTheme, true)
                    || isMaterialTheme.type == 18 && isMaterialTheme.data == 0) {
                    requireThemeStyle(context, materialThemeAttrs, "Theme.MaterialComponents")
                }
            }
            // The AppCompat check runs on every call, whatever the enforcement flag says.
            requireThemeStyle(context, appCompatThemeAttrs, "Theme.AppCompat")

        }

        fun checkTextAppearance(
            context: Context,
            attrs: AttributeSet?,
            styleableAttrs: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int,
            vararg textAppearanceIndices: Int
        ) {

            val themeEnforcement = context.obtainStyledAttributes(attrs, Styleables.themeEnforcement, defStyleAttr, defStyleRes)

            val enforceTextAppearance = themeEnforcement.getBoolean(2, false)

            if (!enforceTextAppearance) {
                themeEnforcement.recycle()
                return
            }

            var valid = true
            // When indices are given, every one of them must resolve to a resource id. With an
            // empty vararg, only index 0 of themeEnforcement is checked.
            if (textAppearanceIndices.size != 0) {
                val typedArray = context.obtainStyledAttributes(attrs, styleableAttrs, defStyleAttr, defStyleRes)
                val count = textAppearanceIndices.size
                var index = 0

                while (index < count) {
                    if (typedArray.getResourceId(textAppearanceIndices[index], -1) == -1) {
                        valid = false
                        break
                    }

                    ++index
                }

                typedArray.recycle()
            } else if (themeEnforcement.getResourceId(0, -1) == -1) {
                valid = false
            }

            // The array is recycled before require, so it is released even when the check throws.
            themeEnforcement.recycle()
            require(valid) { "This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant)." }

        }

        /**
         * Valid only if every attribute in themeAttrs has a value, and an empty array counts as
         * valid. For example, with count 1 and no value at index 0, the loop breaks with valid
         * false and require throws IllegalArgumentException.
         */
        fun requireThemeStyle(context: Context, themeAttrs: IntArray, themeName: String) {
            val typedArray = context.obtainStyledAttributes(themeAttrs)
            val count = themeAttrs.size
            var valid = false
            var index = 0

            while (true) {
                if (index >= count) {
                    valid = true
                    break
                }
                if (!typedArray.hasValue(index)) {
                    break
                }

                ++index
            }

            typedArray.recycle()
            require(valid) { "The style on this component requires your app theme to be " + themeName + " (or a descendant)." }

        }

        fun showDatePicker(
            context: Context,
            textView: TextView
        ) {

            // This changes the default locale for the whole process, which affects all later
            // default-locale formatting and case conversion.
            Locale.setDefault(Locale.ENGLISH)
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog =
                DatePickerDialog(context, DatePickerListener(textView, 0), year, month, day)

            // The selectable range runs from three months ago up to now. Calendar.add clamps the
            // day, so on 31 May the minimum becomes 28 or 29 Feb.
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            val calender2 = Calendar.getInstance()
            calender2.time = Date()
            calender2.add(Calendar.MONTH, -3)
            datePickerDialog.datePicker.minDate = calender2.timeInMillis
            datePickerDialog.show()

        }

        /**
         * Returns null when SecureRandom has no provider for the algorithm named by the params.
         */
        fun createCipher(): i_2? {
            val bytes = ByteArray(16)

            return try {
                // Create and configure the cipher parameters
                val cipherParams = CipherParams.create(bytes)
                cipherParams.secureRandom = SecureRandom.getInstance(cipherParams.algorithm)
                cipherParams.ivSpec = IvParameterSpec(cipherParams.ivBytes)
                // Wrap the configured parameters
                i_2(cipherParams)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                null
            }
        }

        fun isValidAadhar(aadharNo: String): Boolean {
            // Twelve digits, the first from 2 to 9. "234567890123" matches and "123456789012" does
            // not.
            val pattern = "^[2-9]{1}[0-9]{3}[0-9]{4}[0-9]{4}$"

            val regex = Pattern.compile(pattern)

            val finalValue = aadharNo.toUpperCase()

            val matcher = regex.matcher(finalValue)

            return matcher.matches()

        }

        fun isValidIfsc(ifscCode: String): Boolean {
            // Eleven characters: four letters, a literal 0, then six letters or digits. Input is
            // uppercased first, so "abcd0123456" is accepted.
            val pattern = "^[A-Z]{4}0[A-Z0-9]{6}$"
            val regex = Pattern.compile(pattern)
            val finalValue = ifscCode.toUpperCase()
            val matcher = regex.matcher(finalValue)
            return matcher.matches()
        }

        fun isValidMobile(mobileNumber: String): Boolean {

            // Ten digits, the first from 3 to 9. A leading + or country code fails.
            val pattern = "^[3-9][0-9]{9}$"

            val regex = Pattern.compile(pattern)

            val finalValue = mobileNumber.toUpperCase()

            val matcher = regex.matcher(finalValue)

            return matcher.matches()

        }

        fun isValidPan(panNo: String): Boolean {
            // This has no anchors, but matches() needs the whole input to fit, giving exactly ten
            // characters. For example, "abcde1234f" passes after uppercasing.
            val pattern = "[A-Z]{5}[0-9]{4}[A-Z]{1}"

            val regex = Pattern.compile(pattern)

            val finalValue = panNo.toUpperCase()

            val matcher = regex.matcher(finalValue)

            return matcher.matches()
        }

        fun obtainValidatedAttributes(
            context: Context,
            attrs: AttributeSet?,
            styleableAttrs: IntArray?,
            defStyleAttr: Int,
            defStyleRes: Int,
            vararg textAppearanceIndices: Int
        ): TypedArray? {
            // The theme checks run before the returned array is obtained, so a failing check
            // throws before the caller gets anything to recycle. A null styleableAttrs throws at
            // the !! below.
            checkThemeAttributes(context, attrs, defStyleAttr, defStyleRes)
            checkTextAppearance(context, attrs, styleableAttrs!!, defStyleAttr, defStyleRes, *textAppearanceIndices)
            return context.obtainStyledAttributes(attrs, styleableAttrs, defStyleAttr, defStyleRes)
        }

        fun obtainValidatedStyle(
            context: Context,
            attrs: AttributeSet?,
            styleableAttrs: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int,
            vararg textAppearanceIndices: Int
        ): androidx.activity.result.d_2? {
            // This uses the same check order as obtainValidatedAttributes, and the new TypedArray
            // is handed to the returned wrapper.
            checkThemeAttributes(context, attrs, defStyleAttr, defStyleRes)
            checkTextAppearance(context, attrs, styleableAttrs, defStyleAttr, defStyleRes, *textAppearanceIndices)
            val typedArray = context.obtainStyledAttributes(attrs, styleableAttrs, defStyleAttr, defStyleRes)
            return androidx.activity.result.d_2(context, typedArray)

        }

        // Function to show message dialog
        fun showMessageDialog(inflater: LayoutInflater,
            activity: BaseActivity,
            title: String?,
            message: String,
            activityFinishListener: ActivityAction,
        ) {

            val builder = AlertDialog.Builder(activity, R.style.dialog)
            val dialogLayout = inflater.inflate(R.layout.dialogue_title_and_message, null)
            builder.setView(dialogLayout)
            val alertDialog = builder.create()
            val window: Window? = alertDialog.window
            window?.setBackgroundDrawableResource(R.color.welcome_gray)
            // A window feature must be requested before show(), because the dialog's content is
            // installed when it is first shown.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val ivCancel: ImageView = dialogLayout?.findViewById(R.id.btnClose)!!
            val tvMessage: TextView = dialogLayout.findViewById(R.id.tvMessage)!!
            val tvTitle: TextView = dialogLayout.findViewById(R.id.tvTitle)!!
            tvMessage.text = message
            // A null title leaves the title view empty.
            tvTitle.text = title
            alertDialog.setCancelable(true)
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.show()
            // Cancel and the close button pass different codes (1 and 2) to the same
            // ActivityAction.
            alertDialog.setOnCancelListener(CancelActionListener(activityFinishListener, alertDialog, 1))
            ivCancel.setOnClickListener(ClickActionListener(activityFinishListener, alertDialog, 2))
        }


        // Function to show scan error dialog
        fun showScanErrorDialog(
            inflater: LayoutInflater,
            activity: BaseActivity,
            message: String?,
            isMobile: Boolean,
            activityFinishListener: ActivityAction
        ) {
            val builder = AlertDialog.Builder(activity)
            val dialogLayout = inflater.inflate(R.layout.dilogue_success, null)
            builder.setView(dialogLayout)
            val alertDialog = builder.create()

            val clr = ColorDrawable(Color.TRANSPARENT)
            // The transparent background is inset 55 pixels on every side, which keeps the custom
            // layout away from the screen edges.
            val inset = InsetDrawable(clr, 55)
            alertDialog.window!!.setBackgroundDrawable(inset)

            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            val tvTitle: TextView = dialogLayout.findViewById(R.id.tvTitle)
            val tvPoint: TextView = dialogLayout.findViewById(R.id.tvPoint)
            val ivCancel: ImageView = dialogLayout.findViewById(R.id.btnClose)
            val tvMessage: TextView = dialogLayout.findViewById(R.id.tvMessage)
            val ivIndicator: ImageView = dialogLayout.findViewById(R.id.ivIndicator)
            val btnSubmit: Button = dialogLayout.findViewById(R.id.btnSubmit)

            // The button label depends on isMobile: re-enter for typed numbers, rescan otherwise.
            if (isMobile) btnSubmit.text = activity.getString(R.string.reenter) else btnSubmit.text =
                activity.getString(R.string.rescan)
            tvTitle.text = "Code Scan Error!"
            ivIndicator.setImageResource(R.drawable.unsuccesssfull)
            // This layout is shared with showSuccessDialog, so the points view is hidden here.
            tvPoint.visibility = View.GONE
            tvMessage.text = message
            alertDialog.setCancelable(true)
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.show()

            alertDialog.setOnCancelListener(CancelActionListener(activityFinishListener, alertDialog, 2))
            ivCancel.setOnClickListener(ClickActionListener(activityFinishListener, alertDialog, 3))
            btnSubmit.setOnClickListener(ClickActionListener(activityFinishListener, alertDialog, 4))

        }

        // Function to show yes or no dialog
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
            // Cancelling only dismisses this dialog and does not call activityFinishListener.
            alertDialog.setOnCancelListener(DialogDismissOnCancel(alertDialog))
            // "No" uses a plain ClickListener, so only "Yes" reaches activityFinishListener.
            btnNo.setOnClickListener(ClickListener(8, alertDialog))
            btnYes.setOnClickListener(ClickActionListener(activityFinishListener, alertDialog, 5))
        }

        fun showSuccessDialog(
            inflater: LayoutInflater,
            activity: BaseActivity,
            point: String,
            message: String,
            activityFinishListener: ActivityAction
        ) {
            val builder = AlertDialog.Builder(activity)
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
            // Cancel and the close icon both pass code 0, so the listener handles them the same
            // way. Submit passes 1.
            alertDialog.setOnCancelListener(CancelActionListener(activityFinishListener, alertDialog, 0))
            ivCancel.setOnClickListener(ClickActionListener(activityFinishListener, alertDialog, 0))
            btnSubmit.setOnClickListener(ClickActionListener(activityFinishListener, alertDialog, 1))
        }

        @Throws(Exception::class)
        fun getPreferences(context: Context): SharedPreferences? {

            // The class object serves as a process-wide lock, so concurrent callers build the
            // preferences only once. The result of N is cast with "as", so a null or
            // non-SharedPreferences result throws here instead of being cached.
            synchronized(SharedPreferences::class.java) {
                if (preferences == null) {
                    preferences = com.bumptech.glide.d_2.N(ContextCallable(1, context)) as SharedPreferences
                }
                return preferences
            }
        }

        @Volatile
        private var classLoader: ClassLoader? = null

        @Synchronized
        fun getClassLoader(): ClassLoader? {
            // Only a non-null loader is cached. A null result is retried on every call.
            if (classLoader == null) {
                classLoader = resolveClassLoader()
            }
            return classLoader
        }

        @Volatile
        private var loaderThread: Thread? = null

        @Synchronized
        fun resolveClassLoader(): ClassLoader? {
            // A found thread is kept for later calls. A null lookup is not stored, so the next
            // call searches again.
            if (loaderThread == null) {
                loaderThread = getDynamiteThread()
                if (loaderThread == null) {
                    return null
                }
            }
            // The context loader is read while holding the thread's own monitor, so the read is
            // ordered with any code that sets it under the same lock.
            synchronized(loaderThread!!) {
                try {
                    return loaderThread!!.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ".plus(e.message.toString()))
                }

            }
            return null
        }

        // Finds the "GmsDynamite" thread in the "dynamiteLoader" group, starting one if it is missing
        @Synchronized
        fun getDynamiteThread(): Thread? {
            val mainLooper = Looper.getMainLooper()
            val threadGroup = mainLooper.thread.threadGroup ?: return null

            // Locks on the Void class object so that finding and creating the "GmsDynamite" thread
            // happens one caller at a time. Without it, two callers could each miss the thread and
            // each start one.
            synchronized(Void::class.java) {
                try {
                    val threadCount = threadGroup.activeGroupCount()
                    val threadGroups = arrayOfNulls<ThreadGroup>(threadCount)
                    threadGroup.enumerate(threadGroups)
                    var dynamiteThreadGroup: ThreadGroup? = null
                    for (i in 0 until threadCount) {
                        if ("dynamiteLoader" == threadGroups[i]!!.name) {
                            dynamiteThreadGroup = threadGroups[i]
                            break
                        }
                    }
                    if (dynamiteThreadGroup == null) {
                        dynamiteThreadGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                    }
                    val threadCount2 = dynamiteThreadGroup!!.activeCount()
                    val threads = arrayOfNulls<Thread>(threadCount2)
                    dynamiteThreadGroup.enumerate(threads)
                    var dynamiteThread: Thread? = null
                    for (i in 0 until threadCount2) {
                        val thread = threads[i]
                        if ("GmsDynamite" == thread!!.name) {
                            dynamiteThread = thread
                            break
                        }
                    }
                    if (dynamiteThread != null) {
                        return dynamiteThread
                    }
                    var newThread: Thread? = null
                    try {
                        newThread = PresenterCallback(dynamiteThreadGroup)
                        // The new thread starts with a null context loader, so resolveClassLoader
                        // returns null for it until other code sets one.
                        newThread.contextClassLoader = null
                        newThread.start()
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ".plus(e.message.toString()))
                    }
                    return newThread
                } catch(e:SecurityException){
                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ".plus(e.message.toString()))
                }

            }

            return null
        }
    }

    override fun getService(type: Class<*>): Any? {
        val holder = findHolder(type)
        // Returns null when no holder is registered for the type.
        return if (holder == null) null else holder.get()
    }

    override fun getServices(type: Class<*>): Set<*> {

        // The cast throws ClassCastException if the holder yields anything other than a Set.
        return findHolders(type).get() as Set<*>
    }
}
