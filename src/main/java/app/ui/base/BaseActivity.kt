/*
 * Gives every screen a shared lifecycle: the context is wrapped in the saved language before
 * creation, and onCreate inits Paper storage, inflates the subclass layout, then reuses the
 * presenter held by a PresenterViewModel or builds one with createPresenter. The presenter gets a
 * weak reference to this activity plus a new CompositeDisposable and is started; onDestroy clears
 * both. setupViews runs before any presenter is assigned.
 */
package app.ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ApplicationComponent
import app.platform.AppLocaleContract
import com.valbelix.redconnect.App
import com.valbelix.redconnect.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

/**
 * Base Activity for all the Activities inside the app
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {
    var presenter: BasePresenter2<*>? = null

    val appComponent: ApplicationComponent
        get() = (application as App).applicationComponent

    /** The component under the names some screens use. */
    val activityComponent: ApplicationComponent
        get() = appComponent

    @Suppress("UNCHECKED_CAST")
    @JvmName("getAppComponentAs")
    fun <T> getAppComponent(): T = appComponent as T

    /**
     * Copies the current resources configuration over the override, keeping only its uiMode, so
     * the requested uiMode is the only override setting that takes effect.
     */
    final override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLocaleContract.applySavedLanguage(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        io.paperdb.Paper.init(this)

        setContentView(getLayoutId())
        setupViews()

        val viewModelProvider = ViewModelProvider(this)

        val viewModel = viewModelProvider.get(PresenterViewModel::class.java)

        // Stored in the ViewModel, which outlives configuration changes, so a rotated activity
        // reuses the same presenter instead of calling createPresenter again.
        presenter = viewModel.presenter ?: createPresenter()

        viewModel.presenter = presenter

        // Attach this view and a fresh disposable container to the presenter
        val basePresenter = presenter as BasePresenter<BaseView>?
        if (basePresenter != null) {
            // A weak reference lets the presenter outlive this activity in the ViewModel without
            // holding it in memory.
            basePresenter.viewReference = WeakReference(this)
            basePresenter.compositeDisposable = CompositeDisposable()
            // Both fields point at one container, so disposing through either one ends the same
            // subscriptions.
            basePresenter.disposables = basePresenter.compositeDisposable
        }
        presenter?.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detach the view and dispose the presenter's subscriptions
        val basePresenter = presenter as BasePresenter<BaseView>?
        if (basePresenter != null) {
            basePresenter.viewReference?.clear()
            basePresenter.viewReference = null
            // Disposing on every destroy, including rotation, means subscriptions do not carry
            // over to the recreated activity even though the presenter does.
            basePresenter.compositeDisposable?.dispose()
            basePresenter.compositeDisposable = null
            basePresenter.disposables = null
        }
    }

    final override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()

    }


    abstract fun createPresenter(): BasePresenter2<*>?

    abstract fun getLayoutId(): Int

    abstract fun setupViews()

}
