/*
 * Supplies a ViewPager with one inflated page per entry in the banners list, adding each page to
 * the container when it is created and removing it when it is destroyed. The page view is also the
 * key object returned to the pager, so isViewFromObject compares by identity.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.valbelix.redconnect.App
import com.valbelix.redconnect.R
import com.valbelix.redconnect.models.Banner

class BannerPagerAdapter(
    app: App,
    @JvmField val banners: MutableList<Banner>,
    private val listener: (Banner) -> Unit,

    ) : PagerAdapter() {

    private val context: Context = app

    private val inflater: LayoutInflater = app.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * The count follows the mutable banners list, so anyone who changes that list must call
     * notifyDataSetChanged afterwards, as PagerAdapter requires.
     */
    override fun getCount(): Int = banners.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    /** The page's click (ItemClickListener) hands its banner to the listener. */
    @JvmField
    val itemListener: (Any?) -> Unit = { listener(it as Banner) }

    /**
     * A page shows its banner's drawable (fileName); a banner without one shows an empty page.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false so that the page is added to the container only once, by the
        // addView call below.
        val page = inflater.inflate(R.layout.item_banner_page, container, false)
        val image = page.findViewById<ImageView>(R.id.ivBannerPage)
        banners[position].fileName?.let { image.setImageResource(it) }
        // The click listener captures the position at creation time, not the banner itself.
        page.setOnClickListener(ItemClickListener(this, position))
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
