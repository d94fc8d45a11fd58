/*
 * Runs the new-user registration screen. setupViews builds the RegistrationPresenter from the
 * activity component's context and data source, and createPresenter hands that same instance to
 * the base class, so setupViews must run first or the lateinit read throws. The activity turns a
 * picked or captured photo into a local file path and shows it as the PAN image. It also sends an
 * OTP request for an Aadhaar number through the API and fills the state, district, pincode and
 * city spinners with lists that start with a placeholder entry. Progress and toasts go through
 * activityHelper and ToastUtils.
 */
package com.valbelix.redconnect.ui.components.timken.user_registration

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import app.data.SelbeNixDataSource
import app.di.ActivityComponent
import app.network.ApiClient
import app.ui.base.BaseActivity
import app.ui.base.BasePresenter2
import com.bumptech.glide.Glide
import app.util.RxSchedulers
import com.valbelix.redconnect.App
import com.valbelix.redconnect.R
import com.valbelix.redconnect.models.GenerateOtp
import com.valbelix.redconnect.models.StringData
import com.valbelix.redconnect.models.User
import helpers.ActivityHelper
import io.reactivex.disposables.CompositeDisposable
import navigation.AppDependencies
import navigation.ApmRepository
import spinner.SpinnerValueAdapter
import app.platform.ToastUtils
import app.ui.UserStore
import widgets.LoadingDialog
import java.io.ByteArrayOutputStream
import java.io.File

class NewUserRegistrationActivity : BaseActivity(), RegistrationView {

    override fun getLayoutId(): Int = R.layout.activity_new_user_registration

    /**
     * Must be assigned before showProgress or hideProgress runs, since progress reads it with !!.
     */
    @JvmField var activityHelper: ActivityHelper? = null
    // The loading dialog the presenter creates as activityHelper.
    private val progress get() = activityHelper!!
    @JvmField var dataLoaded: Boolean = false
    private lateinit var registrationPresenter: RegistrationPresenter

    @JvmField val selectedType = StringData()
    @JvmField val selectedPincodeData = StringData()
    @JvmField val selectedDistrictData = StringData()
    /**
     * Only results carrying this request code update the PAN label and preview.
     */
    val photoRequestCode = 6
    val user = User()

    /**
     * Exposes the base class's presenter; requestOtp casts it back to RegistrationPresenter.
     */
    val mPresenter get() = presenter

    /**
     * Performs a fresh findViewById lookup on every call; nothing is stored.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    fun onLoadingFinished() = hideProgress()

    override fun createPresenter(): BasePresenter2<*>? = registrationPresenter

    override fun setupViews() {
        // a PAN photo picked on an earlier form is not carried over to this one
        UserStore.fileUploader?.panPhotoFile = null
        val component = appComponent as ActivityComponent
        val context: Context = component.contextProvider.get()
        val dataSource: SelbeNixDataSource = component.selbeNixDataSourceProvider.get()
        // The presenter receives the data source through AppDependencies and, from a separate
        // get() call on the same provider, through ApmRepository.
        val dependencies = AppDependencies(dataSource, 6)
        val repository = ApmRepository(component.selbeNixDataSourceProvider.get(), 8)
        registrationPresenter = RegistrationPresenter(context, repository, dependencies)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other non-OK results leave the screen unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        var uri = data!!.data
        var localFilePath: String? = null

        // With no uri, the thumbnail in the "data" extra is saved through MediaStore.insertImage,
        // and its returned string is parsed into a uri so both cases continue the same way.
        if (uri == null) {
            // The camera returned only a thumbnail bitmap, store it in the gallery to get a uri
            val photo = data.extras?.get("data") as Bitmap
            val context: Context = App.instance!!
            val bytes = ByteArrayOutputStream()
            photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val path = MediaStore.Images.Media.insertImage(
                context.contentResolver, photo,
                "${System.currentTimeMillis()}.jpg", null
            )
            uri = Uri.parse(path)
        }

        // If the path lookup throws, localFilePath stays null and the method returns below without
        // touching the views.
        try {
            val app = App.instance!!
            localFilePath = ToastUtils.getPath(app, uri.toString())
        } catch (ex: Exception) {
        }

        if (localFilePath == null) {
            return
        }

        val file = File(localFilePath)
        if (requestCode == photoRequestCode) {
            ToastUtils.onFilePicked(requestCode, localFilePath)
            val tvPanImage = findViewById<TextView>(R.id.tvPanImage)
            val fileName = file.name
            val defaultFileName = getString(R.string.file)

            // A name such as pan.jpg from /storage/pan.jpg is shown as is; an empty name or the
            // literal text "null" falls back to the R.string.file label.
            if (fileName.isNotEmpty() && fileName != "null") {
                tvPanImage.text = fileName
            } else {
                tvPanImage.text = defaultFileName
            }
            val ivPanImage = findViewById<ImageView>(R.id.ivPanImage)
            // The preview loads from the uri rather than from the resolved file.
            Glide.with(this).load(uri).into(ivPanImage)
        }
    }

    fun getRegistrationPresenter() = registrationPresenter


    fun requestOtp(aadhaar_number: String) {
        // The nullable cast makes requestOtp do nothing when the base presenter is null; a
        // presenter of another type makes the cast throw.
        val presenter = mPresenter as RegistrationPresenter?
        if (presenter != null) {
            val otp = GenerateOtp()
            otp.aadhaar_number = aadhaar_number
            val disposables: CompositeDisposable? = presenter.compositeDisposable
            // The request is only built and subscribed when compositeDisposable is non-null, and
            // the subscription is kept there; RegistrationConsumer and RegistrationAction
            // instances receive the subscribe, finally, success and error events.
            disposables?.add(
                RxSchedulers.ioToMain(ApiClient.getService().generateOtp(otp))
                    .doOnSubscribe(RegistrationConsumer(presenter, 13))
                    .doFinally(RegistrationAction(presenter, 5))
                    .subscribe(RegistrationConsumer(presenter, 14), RegistrationConsumer(presenter, 15))
            )
        }
    }

    /**
    spinner: 1=state, 2=district, 3=pincode, 7=city
     **/
    fun populateSpinner(state: ArrayList<StringData>, spinner: Int) {
        // The placeholder carries DEFAULT_VALUE as its id, which selection handlers compare
        // against to ignore it; for spinner 2 its name is "Select District*".
        val default = StringData().also {
            it.id = DEFAULT_VALUE
            it.name = when(spinner){
                1->"Select State${"*"}"
                2->"Select District${"*"}"
                3-> "Select Pincode${"*"}"
                7->"Select City${"*"}"
                else-> "Select"
            }
        }

       // The placeholder is inserted into the caller's own list, so each call on the same list
       // prepends another one.
       state.add(0, default)
        // Codes other than 1, 2, 3 and 7 still get a "Select" placeholder added but no adapter is
        // set, and a spinner view that is not found is skipped by the safe call.
        when (spinner) {
            1 -> findViewById<Spinner>(R.id.spState)?.adapter =
                SpinnerValueAdapter(this, state)
            2 -> findViewById<Spinner>(R.id.spDistrict)?.adapter =
                SpinnerValueAdapter(this, state)
            3 -> findViewById<Spinner>(R.id.spPincode)?.adapter =
                SpinnerValueAdapter(this, state)
            7 -> findViewById<Spinner>(R.id.spCity)?.adapter =
                SpinnerValueAdapter(this, state)
        }
    }

    override fun showToast(toast: String) {
        ToastUtils.showToast(this, toast)
    }

    override fun showProgress() {
        progress.show()
    }

    override fun hideProgress() {
        progress.dismiss()
    }

    companion object {
        /**
         * Id of the placeholder row in each spinner list; ProfileSpinnerListener imports it to
         * skip that row.
         */
        const val DEFAULT_VALUE = 0
    }

}
