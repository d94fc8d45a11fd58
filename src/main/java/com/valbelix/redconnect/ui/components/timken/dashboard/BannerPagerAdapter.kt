package com.valbelix.redconnect.ui.components.timken.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.viewpager.widget.PagerAdapter

import com.valbelix.redconnect.App
import com.valbelix.redconnect.models.Banner

class BannerPagerAdapter(
    app: App,
    private val banners: ArrayList<Banner>,
    private val listener: (Banner) -> Unit,

    ) : PagerAdapter() {

    private val context: Context = app

    private val inflater: LayoutInflater = app.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * The page count always follows the current size of the banner list.
     */
    override fun getCount(): Int = banners.size

    /**
     * A page matches its key object only when both are the same view instance.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
}
