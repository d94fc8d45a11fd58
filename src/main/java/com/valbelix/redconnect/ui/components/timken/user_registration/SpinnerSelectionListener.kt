/*
 * Turns a spinner selection into a location lookup on the registration presenter. Each branch
 * reads the selected StringData, hides the soft keyboard for the focused view, skips a null or 0
 * id, and passes the id to the presenter fetch call chosen by mode. The four branches differ only
 * in that call. Any exception inside a branch, including a failed cast of the selected item, is
 * swallowed, so a bad selection does nothing.
 */
package com.valbelix.redconnect.ui.components.timken.user_registration

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import app.ui.ItemSelectedListener
import com.valbelix.redconnect.models.StringData

/**
 * Used by the registration spinners. The mode picks the presenter call made with the chosen id: 0
 * fetches states, 1 districts, 2 cities, and any other value fetches pincodes.
 */
class SpinnerSelectionListener(val activity: NewUserRegistrationActivity,
                               val mode: Int) : ItemSelectedListener() {
    /**
     * The item is read through parent.selectedItem; a null parent gives a null value and the
     * branch ends without a call.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (mode) {
            0 -> {
                try {
                    // The nullable cast yields null for a null item but throws for an item of
                    // another type, which the catch below swallows.
                    val value = parent?.selectedItem as StringData?
                    if (value != null) {
                        // currentFocus is null when no view in the activity has focus, and then
                        // the keyboard is left as it is.
                        val focus = activity.currentFocus
                        if (focus != null) {
                            val inMgr = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            // The keyboard is hidden twice for the same window token, once through
                            // the activity's input manager and once through the focused view's
                            // context.
                            inMgr.hideSoftInputFromWindow(focus.windowToken,
                                    InputMethodManager.RESULT_UNCHANGED_SHOWN)
                            val imm = focus.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as InputMethodManager
                            imm.hideSoftInputFromWindow(focus.windowToken, 0)
                        }
                        // Example: id 0 makes no call, a null id makes no call, and id 7 calls
                        // fetchStates(7).
                        if (value.id != null && value.id == 0) {
                            // id 0 is ignored
                        } else if (value.id != null) {
                            // The cast throws if id holds a non-Int value; the catch then hides it
                            // and no fetch happens.
                            val intVal = value.id as Int
                            activity.getRegistrationPresenter().fetchStates(intVal)

                        }
                    }


                } catch (e: Exception) {
                }
            }
            // Same steps as mode 0, except that the input manager is cast as nullable and
            // force-unwrapped, and the id goes to fetchDistricts.
            1 -> {
                try {
                    val value = parent?.selectedItem as StringData?
                    if (value != null) {
                        val focus = activity.currentFocus
                        if (focus != null) {
                            val inMgr = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                            inMgr!!.hideSoftInputFromWindow(focus.windowToken,
                                    InputMethodManager.RESULT_UNCHANGED_SHOWN)
                            val imm = focus.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as InputMethodManager
                            imm.hideSoftInputFromWindow(focus.windowToken, 0)
                        }
                        if (value.id != null && value.id == 0) {
                            // id 0 is ignored
                        } else if (value.id != null) {
                            val intVal = value.id as Int
                            activity.getRegistrationPresenter().fetchDistricts(intVal)
                        }
                    }


                } catch (e: Exception) {
                }
            }
            // Same steps again, with the id going to fetchCities.
            2 -> {
                try {
                    val value = parent?.selectedItem as StringData?
                    if (value != null) {
                        val focus = activity.currentFocus
                        if (focus != null) {
                            val inMgr = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                            inMgr!!.hideSoftInputFromWindow(focus.windowToken,
                                    InputMethodManager.RESULT_UNCHANGED_SHOWN)
                            val imm = focus.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as InputMethodManager
                            imm.hideSoftInputFromWindow(focus.windowToken, 0)
                        }
                        if (value.id != null && value.id == 0) {
                            // id 0 is ignored
                        } else if (value.id != null) {
                            val intVal = value.id as Int
                            activity.getRegistrationPresenter().fetchCities(intVal)
                        }
                    }


                } catch (e: Exception) {
                }
            }
            else -> {
                // Reached for every mode other than 0, 1 and 2; same steps, with the id going to
                // fetchPincodes.
                try {
                    val value = parent?.selectedItem as StringData?
                    if (value != null) {
                        val focus = activity.currentFocus
                        if (focus != null) {
                            val inMgr = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inMgr.hideSoftInputFromWindow(focus.windowToken,
                                    InputMethodManager.RESULT_UNCHANGED_SHOWN)
                            val imm = focus.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as InputMethodManager
                            imm.hideSoftInputFromWindow(focus.windowToken, 0)
                        }
                        if (value.id != null && value.id == 0) {
                            // id 0 is ignored
                        } else if (value.id != null) {
                            val intVal = value.id as Int
                            activity.getRegistrationPresenter().fetchPincodes(intVal)
                        }
                    }


                } catch (e: Exception) {
                }
            }
        }
    }
}
