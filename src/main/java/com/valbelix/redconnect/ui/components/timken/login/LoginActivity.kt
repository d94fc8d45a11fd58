/*
 * Login screen that builds its LoginPresenter from the activity component in setupViews and hands
 * it to the base class through createPresenter. Pressing back closes this screen and every
 * activity beneath it in the task with the same affinity, instead of returning to an earlier
 * screen.
 */
package com.valbelix.redconnect.ui.components.timken.login

import com.valbelix.redconnect.R
import di.ActivityComponent
import app.ui.base.BaseActivity
import app.ui.base.BasePresenter2
import repository.RemoteRepository
import app.platform.ToastUtils
import widgets.LoadingDialog

class LoginActivity : BaseActivity(), LoginView {

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    lateinit var androidInjector: LoadingDialog
    lateinit var loginPresenter: LoginPresenter


    override fun getLayoutId() = R.layout.activity_login
    /**
     * Reads the lateinit field, so setupViews must run first, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override fun createPresenter(): BasePresenter2<*> = loginPresenter
    override fun setupViews() {
        val appComponent = getAppComponent<ActivityComponent>()
        // get() is called separately for each RemoteRepository, so none of the three shares a call
        // result with another.
        this.loginPresenter = LoginPresenter(
                appComponent.contextProvider.get(),
                appComponent.mainRepository(),
                RemoteRepository(appComponent.remoteDataSourceProvider.get(), 2),
                appComponent.loginRepository(),
                RemoteRepository(appComponent.remoteDataSourceProvider.get(), 2),
                RemoteRepository(appComponent.remoteDataSourceProvider.get(), 3)
        )
    }

    fun showToast(toast: String) {
        ToastUtils.show(this, toast)
    }


    override fun onBackPressed() {
        // Finishes the earlier activities too, before the default back handling runs.
        finishAffinity()
        super.onBackPressed()
    }
}
