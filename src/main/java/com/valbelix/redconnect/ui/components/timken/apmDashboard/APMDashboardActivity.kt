/*
 * Shows the APM dashboard: setupViews builds the presenter from the app's ActivityComponent, and
 * setBanners, reached through bindUser, greets the user, fills a two-page banner pager with a
 * circle indicator and wires the logout and mark-visit buttons. logout clears the login flag and
 * stored user entries, then opens LoginActivity and closes this task. createPresenter returns the
 * lateinit presenter, so reading it before setupViews has assigned it throws
 * UninitializedPropertyAccessException.
 */
package com.valbelix.redconnect.ui.components.timken.apmDashboard

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.base.BaseActivity
import app.ui.base.BasePresenter2
import com.valbelix.redconnect.App
import com.valbelix.redconnect.R
import com.valbelix.redconnect.custom.DynamicHeightViewPager
import com.valbelix.redconnect.extensions.NoOpLaunchConfigurer1
import com.valbelix.redconnect.models.Banner
import com.valbelix.redconnect.models.FileUploader
import com.valbelix.redconnect.ui.components.timken.dashboard.BannerPagerAdapter
import com.valbelix.redconnect.ui.components.timken.login.LoginActivity
import data.ApmVisitDataSource
import di.ActivityComponent
import domain.ApmRepository
import domain.AppDependencies
import io.paperdb.Paper
import listeners.PageChangeListener
import me.relex.circleindicator.CircleIndicator
import app.ui.UserStore
import widgets.LoadingDialog

class APMDashboardActivity : BaseActivity(), APMDashboardView {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var userName: String = ""

    /** The loading dialog, made by the presenter on start and shown while a request runs. */
    @JvmField
    var progress: LoadingDialog? = null

    var binding: LoadingDialog? = null

    /**
     * Set by setBanners to the banner list size, then used as the pager's offscreen limit.
     */
    var bannerCount: Int = DEFAULT_VALUE

    lateinit var apmDashboardPresenter: APMDashboardPresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_apm_dashboard
    }

    override fun createPresenter(): BasePresenter2<*>? {
        return apmDashboardPresenter
    }

    override fun setupViews() {
        // Cast to the concrete component because its providers and provide methods supply the
        // presenter's arguments.
        val component: ActivityComponent = this.appComponent as ActivityComponent

        // The three data-source arguments each make their own get() call on
        // selbeNixDataSourceProvider.
        this.apmDashboardPresenter = APMDashboardPresenter(
            component.contextProvider.get() as Context,
            component.provideSessionManager(),
            component.provideUserStore(),
            ApmRepository(
                component.selbeNixDataSourceProvider.get() as ApmVisitDataSource,
                5
            ),
            AppDependencies(component.selbeNixDataSourceProvider.get() as ApmVisitDataSource, 2),
            component.provideLogger(),
            AppDependencies(component.selbeNixDataSourceProvider.get() as ApmVisitDataSource, 0)
        )
    }

    fun logout() {
        // Marks the user as logged out in the "Minda" preferences file; apply writes to disk
        // asynchronously.
        val preferences: SharedPreferences =
            this.getSharedPreferences("Minda", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean("is_logged_in", false)
        editor.apply()

        val uploader: FileUploader? = UserStore.fileUploader

        // Removes the saved credentials, user and user type, so later reads of these keys in the
        // Paper book find nothing.
        Paper.book().delete("key_user_creds")
        Paper.book().delete("key_user")
        Paper.book().delete("key_user_type")

        val intent = Intent(this, LoginActivity::class.java)
        NoOpLaunchConfigurer1.invoke(intent)
        // Per Android, a negative request code such as -1 returns no result, so this acts like
        // startActivity.
        this.startActivityForResult(intent, -1, null)
        // Finishes this activity and those below it with the same affinity, so Back from login
        // cannot return to the dashboard.
        this.finishAffinity()
        this.finish()
    }

    fun setBanners(name1: String) {
        userName = name1
        (this.findViewById(R.id.tvName) as TextView).setText("Hello!! ${userName}")
        // The first banner is a default Banner with no file set and the second uses banner2,
        // giving bannerCount 2 and an offscreen limit of 2, which keeps both pages loaded.
        var banners: MutableList<Banner> = ArrayList()
        banners.add(0, Banner())
        val banner2 = Banner()
        banner2.setFileName(R.drawable.banner2)
        banners.add(1, banner2)
        bannerCount = banners.size
        // App.instance!! throws if the instance was never set; the adapter's click callback does
        // nothing.
        val mCustomPagerAdapter = BannerPagerAdapter(App.instance!!, banners as MutableList<Banner>) { banner ->
        }
        (this.findViewById(R.id.vpHome) as DynamicHeightViewPager).adapter = mCustomPagerAdapter

        (this.findViewById(R.id.vpHome) as DynamicHeightViewPager).offscreenPageLimit =
            bannerCount

        val circleIndicator = this.findViewById(R.id.indicator) as CircleIndicator

        circleIndicator.setViewPager(
            this.findViewById(R.id.vpHome) as DynamicHeightViewPager
        )
        // After this, the indicator gets a PageChangeListener, the adapter is refreshed, and both
        // buttons share APMDashboardClickListener, told apart by 0 for logout and 1 for mark
        // visit.
        val density: Float = getResources().getDisplayMetrics().density
        (this.findViewById(R.id.indicator) as CircleIndicator).setOnPageChangeListener(
            PageChangeListener(this, 1)
        )
        (this.findViewById(R.id.vpHome) as DynamicHeightViewPager?)?.adapter?.notifyDataSetChanged()
        (this.findViewById(R.id.btn_logout) as FrameLayout).setOnClickListener(
            APMDashboardClickListener(this, 0)
        )
        (this.findViewById(R.id.llMarkVisit) as LinearLayout).setOnClickListener(
            APMDashboardClickListener(
                this,
                1
            )
        )
    }

    /** The presenter's name for setBanners: greets the user and sets up the banners and buttons. */
    fun bindUser(name: String) = setBanners(name)

    override fun onResume() {
        super.onResume()

    }
}
