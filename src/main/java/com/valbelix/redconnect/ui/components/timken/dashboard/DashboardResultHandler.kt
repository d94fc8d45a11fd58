/*
 * Turns each RxJava callback of the dashboard presenter's requests into UI work, so one class can
 * serve as the subscribe, success and error consumer. The action code fixed at construction picks
 * the branch. Disposable values show progress and Throwables show an error toast. Result values
 * drive logout, a success dialog, a banner carousel, an update prompt or the header profile. UI
 * steps go through presenter.view and are skipped when it is null. The incoming value is only
 * cast, never type-checked, so the action must match the kind of value its stream emits.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.valbelix.redconnect.R
import com.valbelix.redconnect.models.PopUpBanner
import com.valbelix.redconnect.models.Status
import com.valbelix.redconnect.models.User
import com.valbelix.redconnect.ui.components.timken.userProfileUpdation.ProfileUpdationActivity
import com.valbelix.redconnect.utils.CircularImageView
import dialogs.DialogHelper
import app.util.AppHelper
import io.paperdb.Paper
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import app.ui.DialogButtonListener
import app.ui.UserStore

/**
 * Each instance handles one action code for its whole life, so a presenter needs one instance per
 * callback slot.
 */
class DashboardResultHandler (val presenter: DashboardPresenter, val action : Int) : Consumer<Any> {

    // action selects which subscription callback of the presenter this consumer serves
    override fun accept(t: Any) {
        when(action){
            1->{
                (t as Status?)?.apply {
                    // A non-200 code only adds an error toast. The logout below runs for every
                    // non-null Status, and a null Status skips both steps.
                    if(code!=200)presenter.view?.let { AppHelper.showToastShort(
                        it as DashboardActivity,
                        presenter.appContext.getString(R.string.something_wrong)) }
                    (presenter.view?:return).logout()
                }
            }
            // Subscription start shows progress. A missing view ends accept through the return.
            0->{
                (t as Disposable).also {
                    (presenter.view?:return).showProgress()
                }
            }
            2-> {
                (t as Throwable).also{
                    // A message containing 401 gets the invalid-OTP text and anything else the
                    // generic text. Either way the user is logged out afterwards.
                    if(it.message?.contains("401") == true){
                        presenter.view?.let { AppHelper.showToastShort(it as DashboardActivity,presenter.appContext.getString(R.string.invalid_otp)) }
                    }else{
                        presenter.view?.let { AppHelper.showToastShort(it as DashboardActivity,presenter.appContext.getString(R.string.something_wrong)) }
                    }
                    (presenter.view?:return).logout()
                }
            }
            3-> {
                (t as Disposable).also {
                    (presenter.view?:return).showProgress()
                }
            }
            4 ->{
                (t as Status).also {
                    // Code 0 counts as success: the server message goes into a dialog and
                    // notifications are fetched again. Any other code shows the message as a toast
                    // and fetches nothing.
                    if (it.code==0)  {
                        presenter.view?.let {dvView->
                            val activity = dvView as DashboardActivity
                            DialogHelper.showMessageDialog(
                                activity.layoutInflater,
                                activity,
                                "Success!!", it.message as String) { }
                    }
                    // This call sits outside the let, so it runs on success even when the view is
                    // null.
                    presenter.fetchNotifications()
                    }else presenter.view?.apply { showToast(it.message as String) }
                }
            }
            // This error path only toasts and does not log out, unlike action 2.
            5 ->{
                (t as Throwable).also {
                    presenter.view?.let { AppHelper.showToastShort(
                        it as DashboardActivity,
                        presenter.appContext.getString(R.string.something_wrong)) }
                }
            }
            6->{
                (t as Disposable).also {
                    (presenter.view?:return).showProgress()
                }
            }
            7 ->{
                (t as List<PopUpBanner>?)?.apply {
                    println("it is =====> $t")
                    (presenter.view as DashboardActivity? ?: return).apply {
                        // A 1-based position shared by both arrow listeners; each loads the banner
                        // at that position.
                        var index = 1
                        val count = size
                        val bannerIterator = iterator()
                        // the first banner is shown first
                        val nextImageUr  = if(bannerIterator.hasNext()) bannerIterator.next().imageUrl else ""
                        // A null or empty first URL, which includes an empty list, means no dialog
                        // is built at all, even if later banners have URLs.
                        if(!nextImageUr.isNullOrEmpty()) {
                            val builder = AlertDialog.Builder(this)
                            val dialogView = layoutInflater.inflate(R.layout.user_banner, null)
                            builder.setView(dialogView)
                            // The dialog is not cancelable, so back presses and outside touches
                            // leave it open and ivClose is what dismisses it.
                            val dialog = builder.create().apply {
                                setCancelable(false)
                                setCanceledOnTouchOutside(false)
                            }
                            val ivClose = dialogView.findViewById<ImageView>(R.id.ivClose)
                            val ivPrevious = dialogView.findViewById<ImageView>(R.id.ivPrevious)
                            val ivNext = dialogView.findViewById<ImageView>(R.id.ivNext)
                            val ivBanner = dialogView.findViewById<ImageView>(R.id.ivBanner)
                            Glide.with(this).load(nextImageUr).into(ivBanner)
                            ivBanner.isClickable = false
                            // Arrow walk with 3 banners: index 1 shows item 0. Next gives index 2
                            // (item 1, Previous shown), then index 3 (item 2, Next hidden because
                            // 3 >= count). Previous steps back the same way and hides itself at
                            // index 1. With a single banner Next is hidden and neither arrow gets
                            // a listener.
                            if(count>1) {
                                ivNext.visibility = View.VISIBLE
                                ivNext.setOnClickListener {
                                    index++
                                    Glide.with(this).load((t as List<PopUpBanner>)[index - 1].imageUrl).into(ivBanner)
                                    ivPrevious.visibility = View.VISIBLE
                                    ivNext.visibility = if (index >= count) View.GONE else View.VISIBLE
                                }
                                ivPrevious.setOnClickListener {
                                    index--
                                    Glide.with(this).load((t as List<PopUpBanner>)[index - 1].imageUrl).into(ivBanner)
                                    ivNext.visibility = View.VISIBLE
                                    ivPrevious.visibility = if (index <= 1) View.GONE else View.VISIBLE
                                }
                            } else ivNext.visibility = View.GONE
                            ivClose.setOnClickListener {
                                dialog.dismiss()
                            }

                            dialog.show()
                        }
                    }
                }
            }
            // Actions 8 and 11 show progress but skip the call with ?. instead of returning when
            // the view is null. The effect is the same because nothing follows.
            8->{
                (t as Disposable).also {
                    presenter.view?.apply { showProgress() }
                }
            }
            // A non-null string is parsed with toInt before being stored under app_version, so
            // non-numeric text throws NumberFormatException at that point.
            9-> {
                (t as String?)?.apply { Paper.book().write("app_version", toInt()) }
                (presenter.view as DashboardActivity?)?.let { activity ->
                    // prompt for an update once the stored app version is above the installed one
                    val appVersion = Paper.book().read<Int>("app_version")
                    // The comparison uses the installed versionCode: a stored 12 against an
                    // installed 10 shows the prompt, while a stored 10 does not. The read happens
                    // even when t was null, so a value stored earlier can still trigger the
                    // prompt.
                    if(appVersion != null && appVersion > activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode){
                        androidx.appcompat.app.AlertDialog.Builder(activity).apply {
                            setMessage(activity.getString(R.string.update))
                            setPositiveButton("OK",DialogButtonListener(activity,1))
                        }.create().apply {
                            show()
                            // Cancelability is switched off right after show(), so back presses
                            // and outside touches do not close the prompt.
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                        }
                    }
                }
            }
            10 ->{
                (t as Throwable).also {
                    presenter.view?.let { AppHelper.showToastShort(
                        it as DashboardActivity,
                        presenter.appContext.getString(R.string.something_wrong)) }
                }
            }
            11->{
                (t as Disposable).also {
                    presenter.view?.apply { showProgress() }
                }
            }
            12 -> {
                (t as User).also {
                    // The user is saved before the view check, so it is stored even with no
                    // activity attached. The fields below are read back from UserStore, not from
                    // t.
                    UserStore.saveUser(t)
                    (presenter.view as DashboardActivity?)?.apply {
                        with(UserStore.getUser()){
                            // A status of "D" or "R", ignoring case, logs the user out (fetchOffers is the logout request).
                            if(!status.isNullOrEmpty()) if (status.equals("D",true) || status.equals("R",true)) dashboardPresenter.fetchOffers()
                            // Only a profileUpdate of exactly 0 leads to profile update. Null or
                            // any other value fills the header views.
                            if(profileUpdate==null || profileUpdate!=0){
                                findViewById<TextView>(R.id.tvUser_name).text = name
                                findViewById<TextView>(R.id.tvSAPcode).text = mechId
                                findViewById<TextView>(R.id.tvlastLoggedIn).text = lastLogin
                                findViewById<TextView>(R.id.tvPoints).text = balancePoints
                                findViewById<TextView>(R.id.tvMemberType).text = garageName
                                Glide.with(this@apply).load("http://photos.example/images/personphoto/$photo").into(findViewById<CircularImageView>(R.id.ivProfile))
                            }else{
                                // The dashboard finishes before it starts ProfileUpdationActivity.
                                // The negative request code means no result is delivered back to
                                // onActivityResult.
                                finish()
                                // The current user is boxed in a Ref.ObjectRef and handed to
                                // SetDashboardConfigurer, which is applied to the Intent through
                                // also.
                                startActivityForResult(Intent(this@apply, ProfileUpdationActivity::class.java).also(SetDashboardConfigurer(Ref.ObjectRef<User>().also { it.element = this })), -1,null)
                            }
                        }
                    }
                }
            }
            else-> (t as Throwable).also {
                // Every unlisted action assumes a Throwable and only toasts. Any other value fails
                // the cast with ClassCastException.
                presenter.view?.let { AppHelper.showToastShort(
                    it as DashboardActivity,
                    presenter.appContext.getString(R.string.something_wrong)) }
            }
        }
    }

}
