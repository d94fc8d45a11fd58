/*
 * Forwards a tap on a banner page to the adapter's item listener, passing the banner at the
 * position fixed when this listener was created.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final BannerPagerAdapter owner;
    public final int position;

    public ItemClickListener(BannerPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        BannerPagerAdapter owner = this.owner;
        // position is captured at creation, so if the adapter's banner list shrinks afterwards
        // this lookup can throw IndexOutOfBoundsException.
        Object openBanner = owner.banners.get(position);
        owner.itemListener.invoke(openBanner);
    }
}
