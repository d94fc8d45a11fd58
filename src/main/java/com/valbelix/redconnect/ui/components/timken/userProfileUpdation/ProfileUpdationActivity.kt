/*
 * Runs the profile update form. setupViews builds ProfileUpdationPresenter with the user, location
 * and Aadhaar repositories, and populateSpinner fills the state, district, pincode and city
 * spinners, preselecting the saved profile's values. The activity also takes a PAN photo from a
 * gallery or camera result, showing its file name and preview. It starts an Aadhaar OTP request
 * whose progress and outcome go to ProfileUpdationConsumer and ProfileUpdationAction.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.bumptech.glide.Glide
import app.util.RxSchedulers
import com.valbelix.redconnect.App
import com.valbelix.redconnect.R
import com.valbelix.redconnect.models.GenerateOtp
import com.valbelix.redconnect.models.StringData
import com.valbelix.redconnect.models.User
import di.ActivityComponent
import kotlinx.android.synthetic.main.activity_update_profile.*
import app.ui.base.BaseActivity
import mvp.MvpPresenter
import app.network.ApiClient
import repository.AppDependencies
import repository.ApmRepository
import spinner.SpinnerValueAdapter
import app.platform.ToastUtils
import app.ui.UserStore
import widgets.LoadingDialog
import java.io.ByteArrayOutputStream
import java.io.File

class ProfileUpdationActivity : BaseActivity(), ProfileUpdationView {
    /**
     * Backing field for user1; reading user1 while this is null throws a NullPointerException.
     */
    @JvmField var user: User? = null
    // The saved profile, written from Java as the field user.
    var user1: User
        get() = user!!
        set(value) { user = value }
    /**
     * When true, populateSpinner keeps the city spinner's current selection.
     */
    @JvmField
    var isCityRestored: Boolean = false
    var type = ""

    override fun getLayoutId(): Int = R.layout.activity_update_profile

    /**
     * Returns the lateinit profilePresenter, so setupViews must have run first.
     */
    override fun createPresenter(): MvpPresenter {
        return profilePresenter
    }

    override fun setupViews() {
        // a PAN photo picked on an earlier form is not carried over to this one
        UserStore.fileUploader?.panPhotoFile = null
        val component = appComponent as ActivityComponent
        profilePresenter = ProfileUpdationPresenter(component.contextProvider.get(),
            AppDependencies(component.dataSourceProvider.get(), 6),
            component.locationRepository(),
            ApmRepository(component.dataSourceProvider.get(), 8))
    }

    lateinit var profilePresenter: ProfileUpdationPresenter

    fun getProfileUpdationPresenter() = profilePresenter

    fun findCachedView(id: Int): View? = findViewById(id)

    lateinit var progress: LoadingDialog

    fun showProgress() {
        progress.showLoading()
    }

    fun hideProgress() {
        progress.hideLoading()
    }

    fun showToast(toast: String) {
        ToastUtils.showToast(this, toast)
    }

    /**
     * Prepends a Select placeholder with id 0 to the caller's list, so every call adds one more.
     * For example, states [A, B] become [Select, A, B], and a saved state of B selects index 2.
     * Types 1, 2, 3 and 7 feed the state, district, pincode and city spinners; any other type does
     * nothing.
     */
    fun populateSpinner(state: ArrayList<StringData>, spinnerType: Int) {
        val data = StringData()
        data.id = 0
        data.name = "Select"
        state.add(0, data)

        when (spinnerType) {
            1 -> {
                spState?.adapter = SpinnerValueAdapter(this, state)
                if (!user1.state.isNullOrEmpty()) {
                    spState.setSelection(indexOfStateName(user1.state!!, state))
                }
            }

            2 -> {
                spDistrict?.adapter = SpinnerValueAdapter(this, state)
                if (!user1.district.isNullOrEmpty()) {
                    spDistrict.setSelection(indexOfStateName(user1.district!!, state))
                }
            }

            3 -> {
                spPincode?.adapter = SpinnerValueAdapter(this, state)
                if (!user1.pincode.isNullOrEmpty()) {
                    spPincode.setSelection(indexOfStateName(user1.pincode!!, state))
                }
            }

            7 -> {
                spCity?.adapter = SpinnerValueAdapter(this, state)
                // Skipped while isCityRestored is true. Otherwise an unmatched saved city falls
                // back to index 0, the placeholder.
                if (!user1.city.isNullOrEmpty() && !isCityRestored) {
                    spCity.setSelection(indexOfStateName(user1.city!!, state))
                }
            }
        }
    }

    val PICTURE_GALLERY_REQUEST_CODE = 6
    val pictureRequestCode get() = PICTURE_GALLERY_REQUEST_CODE
    /**
     * Ignores results that are not OK. A result with no URI is read as a camera bitmap: it is
     * saved to MediaStore as a JPEG named by the current milliseconds, and the returned path
     * becomes the URI. Only request code 6 with a resolvable path records the file and shows its
     * name and preview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var picturePath: String? = null
        if (resultCode != RESULT_OK) {
            return
        }

        var selectedImage = data!!.data
        if (selectedImage == null) {
            val bitmap = data.extras?.get("data") as Bitmap
            val inImage = bitmap
            val inContext: Context = App.instance!!

            val bytes = ByteArrayOutputStream()
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, System.currentTimeMillis().toString() + ".jpg", null)
            selectedImage = Uri.parse(path)

        }
        // Any exception here leaves picturePath null, and the method then returns quietly.
        try {
            picturePath = ToastUtils.getPathFromUri(App.instance!!, selectedImage.toString())
        } catch (e: Exception) {
        }

        if (picturePath == null) {
            return
        }

        val panImage = File(picturePath)
        if (requestCode == PICTURE_GALLERY_REQUEST_CODE) {
            ToastUtils.onFileSelected(requestCode, picturePath)
            val fileName = panImage.name
            val fileTitle = getString(R.string.file)
            // Falls back to the generic file title when the name is empty or the literal text
            // null.
            if (fileName != null && fileName.isNotEmpty() && fileName != "null")
                tvPanImage1.text = fileName
            else
                tvPanImage1.text = fileTitle

            Glide.with(this).load(selectedImage).into(ivPanImage)
        }

    }


    /**
     * Sends the Aadhaar number to generateAadhaarOtp. Consumer 13 runs on subscribe, action 5 on
     * finish, 14 on success and 15 on error. If the presenter or its disposables is null, the safe
     * call skips the whole chain and no request is made.
     */
    fun requestAadhaarOtp(aadhaarNo: String) {
        val presenter = presenter as ProfileUpdationPresenter?
        if (presenter != null) {
            val generateOtp = GenerateOtp()
            generateOtp.aadhaar_number = aadhaarNo
            presenter.disposables?.add(RxSchedulers.ioToMain(ApiClient.getService().generateAadhaarOtp(generateOtp))
                .doOnSubscribe(ProfileUpdationConsumer(presenter, 13))
                .doFinally(ProfileUpdationAction(presenter, 5))
                .subscribe(ProfileUpdationConsumer(presenter, 14), ProfileUpdationConsumer(presenter, 15)))
        }
    }

    companion object {
        const val REQUEST_CODE = 0

        @JvmStatic
        fun indexOfStateName(name: String, items: ArrayList<StringData>): Int {
            var index = 0
            for (item in items) {
                if (item.name == name) {
                    return index
                }
                ++index
            }
            return 0
        }
    }
}
