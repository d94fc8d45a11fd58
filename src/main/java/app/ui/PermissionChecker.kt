/*
 * Collects every permission in a fixed list that the splash activity has not been granted and asks
 * for all of them in one system permission request. requestMissingPermissions calls
 * checkPermission once per permission, and each call fills the shared deniedPermissions list as a
 * side effect. That list, in check order, becomes the array passed to
 * ActivityCompat.requestPermissions, whose result the activity receives.
 */
package app.ui

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.valbelix.redconnect.ui.components.timken.splash.SplashActivity
import java.util.ArrayList

class PermissionChecker(private val activity: SplashActivity) {

    fun requestMissingPermissions() {
        val missedPermissions = ArrayList<String>()
        val deniedPermissions = ArrayList<String>()
        // checkPermission returns false only for an ungranted permission with no rationale to
        // show, so only those labels go into missedPermissions, while deniedPermissions gets every
        // ungranted permission.
        if (!checkPermission(android.Manifest.permission.CAMERA, deniedPermissions))
            missedPermissions.add("CAMERA")
        if (!checkPermission(android.Manifest.permission.CALL_PHONE, deniedPermissions))
            missedPermissions.add("Call")
        if (!checkPermission(android.Manifest.permission.WAKE_LOCK, deniedPermissions))
            missedPermissions.add("WAKE_LOCK")
        if (!checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, deniedPermissions))
            missedPermissions.add("GPS")
        // Fine and coarse location share a label, so with both missing "GPS" is added twice.
        if (!checkPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION, deniedPermissions))
            missedPermissions.add("GPS")
        if (!checkPermission(android.Manifest.permission.WRITE_SETTINGS, deniedPermissions))
            missedPermissions.add("WRITE_SETTINGS")
        if (!checkPermission(android.Manifest.permission.READ_PHONE_STATE, deniedPermissions))
            missedPermissions.add("READ_PHONE_STATE")
        if (!checkPermission(android.Manifest.permission.SYSTEM_ALERT_WINDOW, deniedPermissions))
            missedPermissions.add("SYSTEM_ALERT_WINDOW")
        if (!checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE, deniedPermissions))
            missedPermissions.add("ACCESS_NETWORK_STATE")
        if (!checkPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE, deniedPermissions))
            missedPermissions.add("Read External Storage")
        if (!checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, deniedPermissions))
            missedPermissions.add("Write External Storage")
        if (!checkPermission(android.Manifest.permission.READ_SMS, deniedPermissions))
            missedPermissions.add("Read SMS")
        if (!checkPermission(android.Manifest.permission.RECEIVE_SMS, deniedPermissions))
            missedPermissions.add("Write SMS")

        // Order follows the checks above; with everything granted the array is empty.
        val list = deniedPermissions.toTypedArray()
        // The activity's permission-result callback receives 124 as the request code for this
        // request.
        ActivityCompat.requestPermissions(activity, list, 124)
    }

    /**
     * Returns true when the permission is granted. Otherwise the permission is recorded as denied
     * before shouldShowRequestPermissionRationale is called, and its result is returned, so a denied
     * entry is added whatever it returns.
     */
    fun checkPermission(permission: String, deniedPermissions: ArrayList<String>): Boolean {
        // Example: CAMERA not granted and never requested yet, so it is added to deniedPermissions
        // and the rationale call returns false.
        return if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(permission)
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        } else true
    }
}
