package data

import com.valbelix.redconnect.models.Status
import com.valbelix.redconnect.models.User
import io.reactivex.Observable

/**
 * Every repository method a screen calls. navigation.ApmRepository is the one class that does the
 * work; this and data.PaperStore, data.AppDependencies and repository.AppActions are the names it
 * is passed under. Results arrive on the caller's schedulers (wrap them in RxSchedulers.ioToMain).
 */
interface ApmRepository {
    /** Kind 5 (schemes repository): List<Schemes>. Any other kind (splash, kind 0): the app version String. */
    fun getData(): Observable<Any>

    /** The app version, e.g. "5" (dashboard's version check). */
    fun getAccount(): Observable<String>

    /** The app version, e.g. "5" (APM dashboard's version check). */
    fun getAppVersion(): Observable<String>

    /** Kind 4 (the component's mainRepository()): List<Notification> of the logged-in user. Any other kind: the logged-in User. */
    fun getNotifications(): Observable<Any>

    /** The logged-in User (the profile form). */
    fun fetchStates(): Observable<User>

    /** Stores the user on the server (profile photo); Status code 0 on success. */
    fun saveUser(user: User): Observable<Status>

    /** Registers a new user; Status code 0 on success. */
    fun registerUser(user: User): Observable<Status>

    /** Sends the redemption OTP ("Bank"); Status whose message goes to handleBankStatus. */
    fun fetchUserBank(type: String): Observable<Status>

    /** Users matching the text (APM scan search). */
    fun searchApm(text: String): Observable<List<User>>

    /** Sends a login OTP to the number; Status code 200 when sent. */
    fun login(mobileNo: String): Observable<Status>

    /** Checks a login OTP; Status code 1 with userType when right. */
    fun verifyOtp(mobileNo: String, otp: String): Observable<Status>
}

/** The repository under the name the APM dashboard presenter takes. */
interface PaperStore : ApmRepository

/** The repository under the name the registration presenter takes. */
interface AppDependencies : ApmRepository
