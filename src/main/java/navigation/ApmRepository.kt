/*
 * Turns each repository method into one request on the data source's api(), returning that
 * request's Observable without caching or altering the values. Only getData and getNotifications
 * choose their request by the kind given at construction, so one instance answers those two
 * differently depending on kind; every other method ignores kind. The subclasses and aliases
 * declared elsewhere all lead to this same behaviour.
 */
package navigation

import com.valbelix.redconnect.models.Status
import com.valbelix.redconnect.models.User
import datasource.ApmVisitDataSource
import io.reactivex.Observable

/**
 * The app's repository: each method does its work through the data source's API (paths and the
 * stand-in routes that serve them: app.network.ApiService, core section). `kind` tells the
 * merged repositories apart where one method name means two calls: getData (5 = schemes, other =
 * app version) and getNotifications (4 = notification list, other = the user).
 *
 * Names it goes by: navigation.AppDependencies, repositories.AppRepository, repository.ApmRepository
 * (subclasses); repository.RemoteRepository, repository.AppDependencies, repositories.ApmRepository,
 * repositories.AppDependencies, domain.ApmRepository, domain.AppDependencies (type aliases);
 * data.ApmRepository, data.PaperStore, data.AppDependencies, repository.AppActions (interfaces).
 */
open class ApmRepository(
    @JvmField val dataSource: ApmVisitDataSource,
    @JvmField val kind: Int
) : data.ApmRepository, data.PaperStore, data.AppDependencies, repository.AppActions {

    /**
     * KIND_SCHEMES (5) yields the schemes, and any other kind the app-version string; map { it }
     * only widens each element to Any so both branches share one type.
     */
    override fun getData(): Observable<Any> =
        if (kind == KIND_SCHEMES) dataSource.api().getSchemes().map { it } else dataSource.api().getAppVersion().map { it }

    override fun getAccount(): Observable<String> = dataSource.api().getAppVersion()

    override fun getAppVersion(): Observable<String> = dataSource.api().getAppVersion()

    /**
     * KIND_NOTIFICATIONS (4) yields the notification list; any other kind, 5 included, yields the
     * user profile.
     */
    override fun getNotifications(): Observable<Any> =
        if (kind == KIND_NOTIFICATIONS) dataSource.api().getNotificationList().map { it } else dataSource.api().getUserProfile().map { it }

    override fun fetchStates(): Observable<User> = dataSource.api().getUserProfile()

    override fun saveUser(user: User): Observable<Status> = dataSource.api().saveUser(user)

    override fun registerUser(user: User): Observable<Status> = dataSource.api().registerUser(user)

    /**
     * The type string goes unchanged to sendRedemptionOtp, and the Status emitted is that
     * request's.
     */
    override fun fetchUserBank(type: String): Observable<Status> = dataSource.api().sendRedemptionOtp(type)

    override fun searchApm(text: String): Observable<List<User>> = dataSource.api().searchApm(text)

    override fun login(mobileNo: String): Observable<Status> = dataSource.api().requestLoginOtp(mobileNo)

    override fun verifyOtp(mobileNo: String, otp: String): Observable<Status> = dataSource.api().verifyLoginOtp(mobileNo, otp)

    /**
     * No other kind value is tested in this class.
     */
    companion object {
        const val KIND_NOTIFICATIONS = 4
        const val KIND_SCHEMES = 5
    }
}

/** The repository under the name the notification, OTP and APM-scan presenters take. */
open class AppDependencies(dataSource: ApmVisitDataSource, kind: Int) : ApmRepository(dataSource, kind)
