/*
 * Reacts to spinner selections on two screens. On the profile-update screen it loads the next
 * level of location data for the chosen state, district or city. On the APM scan screen it records
 * the chosen entry's type as the activity's source. The constructor's selectorIndex fixes which
 * branch runs, and the host must be the matching activity type or the cast throws. Each request is
 * an RxJava chain kept in the presenter's CompositeDisposable, with ProfileUpdationConsumer and
 * ProfileUpdationAction objects attached at its subscribe, finally, success and error points.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import app.network.ApiClient
import app.ui.ItemSelectedListener
import app.ui.base.BaseActivity
import app.util.RxSchedulers
import com.valbelix.redconnect.models.StringData
import com.valbelix.redconnect.ui.components.timken.apmScan.APMscanActivity
import com.valbelix.redconnect.ui.components.timken.user_registration.NewUserRegistrationActivity.Companion.DEFAULT_VALUE
import io.reactivex.disposables.CompositeDisposable

/**
 * selectorIndex 0, 1 and 2 drive the profile screen's location chain; any other value is handled
 * as the APM scan spinner.
 */
class ProfileSpinnerListener(private val host: BaseActivity,
                               private val selectorIndex : Int) : ItemSelectedListener() {
    /**
     * Every branch hides the soft keyboard first, then does nothing more when the chosen entry is
     * the placeholder row whose id is DEFAULT_VALUE, so picking that row sends no request.
     */
    override fun onItemSelected(thisSpinner: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        when(selectorIndex){
            0 -> {
                val selectedState = thisSpinner?.selectedItem as StringData
                val activity = host as ProfileUpdationActivity
                hideKeyboard(activity)
                // A null id also sends nothing, because the let block is skipped.
                if (selectedState.id != DEFAULT_VALUE) {
                    selectedState.id?.let { index ->
                        val presenter = activity.getProfileUpdationPresenter()
                        val disposables: CompositeDisposable? = presenter.compositeDisposable
                        // The safe call skips evaluating its argument when compositeDisposable is
                        // null, so no request is built or subscribed; otherwise the subscription
                        // is held there, and disposing that container cancels it.
                        disposables?.add(
                            RxSchedulers.ioToMain(ApiClient.getService().getDistricts(index))
                                .doOnSubscribe(ProfileUpdationConsumer(presenter, 16))
                                .doFinally(ProfileUpdationAction(presenter, 6))
                                .subscribe(ProfileUpdationConsumer(presenter, 17), ProfileUpdationConsumer(presenter, 18))
                        )
                    }
                }
            }
            1 -> {
                val selectedDistrict = thisSpinner?.selectedItem as StringData
                val activity = host as ProfileUpdationActivity
                hideKeyboard(activity)
                if (selectedDistrict.id != DEFAULT_VALUE) {
                    selectedDistrict.id?.let { index ->
                        val presenter = activity.getProfileUpdationPresenter()
                        val disposables: CompositeDisposable? = presenter.compositeDisposable
                        disposables?.add(
                            RxSchedulers.ioToMain(ApiClient.getService().getPincodes(index))
                                .doOnSubscribe(ProfileUpdationConsumer(presenter, 5))
                                .doFinally(ProfileUpdationAction(presenter, 2))
                                .subscribe(ProfileUpdationConsumer(presenter, 6), ProfileUpdationConsumer(presenter, 7))
                        )
                    }
                }
            }
            2->{
                val selectedCity = thisSpinner?.selectedItem as StringData
                val activity = host as ProfileUpdationActivity
                hideKeyboard(activity)
                if (selectedCity.id != DEFAULT_VALUE) {
                    selectedCity.id?.let { index ->
                        val presenter = activity.getProfileUpdationPresenter()
                        val disposables: CompositeDisposable? = presenter.compositeDisposable
                        disposables?.add(
                            RxSchedulers.ioToMain(ApiClient.getService().getAreas(index))
                                .doOnSubscribe(ProfileUpdationConsumer(presenter, 10))
                                .doFinally(ProfileUpdationAction(presenter, 4))
                                .subscribe(ProfileUpdationConsumer(presenter, 11), ProfileUpdationConsumer(presenter, 12))
                        )
                    }
                }
            }
            else ->{
                val stringData = thisSpinner?.selectedItem as StringData
                // Here the host must be an APMscanActivity; only the entry's type is used,
                // converted with toString, so a null type becomes the text "null".
                val activity = host as APMscanActivity
                hideKeyboard(activity)
                if(stringData.id != DEFAULT_VALUE){
                    activity.source = stringData.type.toString()
                }
            }
        }
    }
}

/**
 * Hides the soft keyboard through both the activity's and the focused view's input method manager.
 */
private fun hideKeyboard(activity: Activity) {
    // Without a focused view there is no window token to pass, so nothing is hidden.
    val currentFocus = activity.currentFocus
    if (currentFocus != null) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager!!.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        (currentFocus.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(currentFocus.windowToken, 0)
    }
}
