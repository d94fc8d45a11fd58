package com.bumptech.glide

import androidx.appcompat.app.ActionBar

/**
 * Not Glide: AppCompat's ActionBar under an optimised name (what the support screen's o() gives):
 * L(Boolean) = setDisplayHomeAsUpEnabled, M() = show().
 */
class f_2(@JvmField val actionBar: ActionBar) {
    fun L(showHomeAsUp: Boolean) = actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp)

    fun M() = actionBar.show()
}
