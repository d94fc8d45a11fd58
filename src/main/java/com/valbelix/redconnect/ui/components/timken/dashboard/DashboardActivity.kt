/*
 * Hosts the home screen. It builds the dashboard presenter, loads the account and notifications,
 * fills a banner pager and wires the menu views to MenuClickListener codes. It also stores and
 * uploads a returned profile photo and logs the user out. dashboardPresenter is lateinit, so
 * setupViews must have run before createPresenter, initViews or getDashboardPresenter, or they
 * throw. initViews runs again on every onResume, so the account request, the banners and the
 * listeners are rebuilt each time the screen comes back.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import app.ui.base.BaseActivity
import app.ui.base.BasePresenter2
import com.bumptech.glide.Glide
import app.util.RxSchedulers
import com.valbelix.redconnect.App
import com.valbelix.redconnect.R
import com.valbelix.redconnect.models.Banner
import com.valbelix.redconnect.models.User
import com.valbelix.redconnect.ui.components.timken.login.LoginActivity
import di.ActivityComponent
import dialogs.LoadingDialog
import helpers.getPathFromUri
import helpers.showToast
import helpers.storePhotoPath
import listeners.IndicatorOnPageChangeListener
import repositories.ApmRepository
import repositories.AppDependencies
import app.ui.UserStore

import io.paperdb.Paper
import kotlinx.android.synthetic.main.new_home.*

import java.io.ByteArrayOutputStream
import java.io.File

class DashboardActivity : BaseActivity(), DashboardView {

    var screenTitle: String? = null

    /** The stored user type (Paper "key_user_type"), set by the presenter on start. */
    @JvmField
    var userType: String? = null

    internal lateinit var dashboardPresenter: DashboardPresenter

    /**
     * This field is never assigned in this class, so it must be set before showProgress or
     * hideProgress is called.
     */
    lateinit var progress: LoadingDialog

    /**
     * Holds the number of banners built by the last initViews and is used as the pager's offscreen
     * limit.
     */
    private var bannerCount: Int = 0

    @JvmField val pageLimit: Int = 1

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun showToast(toast: String) {
        showToast(this, toast)
    }

    override fun hideProgress() {
        progress.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, filePath: Intent?) {
        super.onActivityResult(requestCode, resultCode, filePath)

        // Any result other than RESULT_OK is ignored, and nothing is stored.
        if (resultCode != RESULT_OK) {
            return
        }

        var imageUri = filePath!!.data


        // When no Uri comes back, the result must carry a Bitmap under the "data" extra, which is
        // the form a capture intent without an output Uri returns. That bitmap is inserted into
        // the media store under a timestamp .jpg title, and the content Uri returned from the
        // insert is used in its place.
        if (imageUri == null) {
            val imageBitmap = filePath.extras?.get("data") as Bitmap
            val context = App.instance!!
            val bytes = ByteArrayOutputStream()
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            imageUri =
                    Uri.parse(
                        MediaStore.Images.Media.insertImage(
                            context.contentResolver,
                            imageBitmap,
                            "${System.currentTimeMillis()}.jpg",
                            null
                        )
                    )
        }

        var imagePath: String? = null
        // Any failure while resolving the path is swallowed and leaves imagePath null, which ends
        // the handler below with nothing stored, shown or uploaded.
        try {
            imagePath = getPathFromUri(App.instance!!, imageUri.toString())
        } catch (e: Exception) {
        }

        if (imagePath == null) {
            return
        }

        val imageFile = File(imagePath)

        // The path is stored before the user record is updated, so it is kept even when the
        // file-name check below fails.
        storePhotoPath(requestCode, imagePath)

        Glide.with(this).load(imageUri).into(ivProfile)

        // Only a non-empty name other than the literal "null" updates the user's photo. For
        // example, "/sdcard/DCIM/pic.jpg" sets the photo to "pic.jpg".
        if (imageFile.name != null && imageFile.name.isNotEmpty() && imageFile.name != "null") {
            val currentUser: User = UserStore.getUser()
            currentUser.photo = imageFile.name
            UserStore.saveUser(currentUser)
        }

        // The upload starts whether or not the user record changed.
        ProfilePhotoUploadTask(dashboardPresenter).execute()
    }

    override fun getLayoutId(): Int = R.layout.new_home

    override fun createPresenter(): BasePresenter2<DashboardView> = getDashboardPresenter()

    override fun setupViews() {
        val component = appComponent as ActivityComponent
        // Each call builds a new presenter from the activity component. The offers and
        // user-permission repositories are both AppDependencies and differ only in their integer
        // argument.
        dashboardPresenter = DashboardPresenter(
            context = component.contextProvider.get(),
            repository = component.repository(),
            accountsRepository = component.accountsRepository(),
            apmRepository = ApmRepository(component.apiProvider.get(), 5),
            offersRepository = AppDependencies(component.apiProvider.get(), 2),
            visitsRepository = component.visitsRepository(),
            userPermissionsRepository = AppDependencies(component.apiProvider.get(), 0)
        )

    }

    override fun initViews() {

        // Load the account details into the presenter
        val presenter = getDashboardPresenter()
        // If compositeDisposable is null, the ?. call skips the account request entirely. The
        // subscribe, finally, success and error steps each go back to the presenter with their own
        // code.
        presenter.compositeDisposable?.add(
            RxSchedulers.ioToMain(presenter.accountsRepository.getAccount())
                .doOnSubscribe(PresenterConsumer(presenter, 8))
                .doFinally(PresenterAction(presenter, 3))
                .subscribe(PresenterConsumer(presenter, 9), PresenterConsumer(presenter, 10))
        )

        getDashboardPresenter().fetchNotifications()

        val banners = ArrayList<Banner>()

        banners += Banner().apply {
            fileName = R.drawable.abcbbanner01
        }

        banners += Banner().apply {
            fileName = R.drawable.abcbbanner02
        }

        banners += Banner().apply {
            fileName = R.drawable.abcbbanner03
        }

        // Inserting at index 2 leaves the order as 01, 02, 04, 03.
        banners.add(
            2, Banner().apply {
                fileName = R.drawable.abcbbanner04
            }
        )

        bannerCount = banners.size
        // The adapter receives the application instance, not this activity, as its context.
        val mCustomPagerAdapter = BannerPagerAdapter(App.instance!!, banners, listener = {


        })

        vpHome.adapter = mCustomPagerAdapter
        // The limit equals the banner count (4 here), so every banner page stays created once it
        // is loaded.
        vpHome.offscreenPageLimit = bannerCount


        indicator.setViewPager(vpHome)

        val density = resources.displayMetrics.density

        indicator.setOnPageChangeListener(IndicatorOnPageChangeListener(this, 2))
        vpHome?.adapter?.notifyDataSetChanged()

        //Navigations
        llSupport?.setOnClickListener(MenuClickListener(this, 0))
        // Each view gets its own MenuClickListener code, from 0 to 7.
        llAddCoupon.setOnClickListener(MenuClickListener(this, 1))
        llTransactionHistory.setOnClickListener(MenuClickListener(this, 2))
        llSchemeOffers.setOnClickListener(MenuClickListener(this, 3))
        btn_logout.setOnClickListener(MenuClickListener(this, 4))
        llRedeemPoints.setOnClickListener(MenuClickListener(this, 5))
        btnProfile.setOnClickListener(MenuClickListener(this, 6))
        ic_notification.setOnClickListener(MenuClickListener(this, 7))
    }

    public fun getDashboardPresenter(): DashboardPresenter = dashboardPresenter


    override fun showProgress() {
        progress.show()
    }

    override fun onResume() {
        // initViews runs before super.onResume, on the first resume and on every later return to
        // this screen.
        initViews()
        super.onResume()
    }

    /**
     * Logout marks is_logged_in false in the "Minda" preferences, with apply writing it
     * asynchronously, and deletes the three Paper user keys before leaving for login.
     */
    fun logout() {
        val sharedPreferences: SharedPreferences? =
                getSharedPreferences("Minda", Context.MODE_PRIVATE)
        val edit = sharedPreferences!!.edit()
        edit.putBoolean("is_logged_in", false)
        edit.apply()
        Paper.book().delete("key_user_creds")
        Paper.book().delete("key_user")
        Paper.book().delete("key_user_type")

        val intent = Intent(this, LoginActivity::class.java)

        // With a negative request code, startActivityForResult acts like startActivity and no
        // result is delivered.
        startActivityForResult(intent, -1, null)
        finishAffinity()
        finish()
    }
}
