/*
 * Top-level functions that pass each argument unchanged to the matching ToastUtils helper and
 * return its result, plus a LoadingDialog subclass that adds no behaviour; none of it holds state.
 */
package helpers

import android.content.Context
import app.platform.ToastUtils

// The dashboard's names for ToastUtils' helpers.

fun getPathFromUri(context: Context, uri: String): String? = ToastUtils.getPathFromUri(context, uri)

fun storePhotoPath(requestCode: Int, path: String) = ToastUtils.storePhotoPath(requestCode, path)

fun showToast(context: Context, message: String) = ToastUtils.showToast(context, message)

/** The progress dialog under the name the registration screen holds it by. */
class ActivityHelper(context: Context) : widgets.LoadingDialog(context)
