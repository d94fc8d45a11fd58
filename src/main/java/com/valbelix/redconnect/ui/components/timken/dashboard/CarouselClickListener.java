/*
 * Handles a tap on the carousel's previous or next control by moving a shared counter one step,
 * then refreshing the picture and both buttons from the new count. The counter picks the image
 * URL: exactly 2 selects urlOnTwo, and any other value selects urlOnOther. That URL is stored in
 * urls[0] and loaded with Glide into the image view. The counter also decides which of the two
 * buttons stay visible. counter and urls are one-element arrays written in place, so every holder
 * of the same arrays, such as a paired forward or backward listener, sees the updated values.
 */
package com.valbelix.redconnect.ui.components.timken.dashboard;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Moves the carousel one step forward (step 0) or back (any other step).
 */
public final class CarouselClickListener implements View.OnClickListener {
    /**
     * Zero increments the counter; every other value decrements it.
     */
    public final int step;
    /**
     * Only element 0 is read or written; it is changed in place on each click.
     */
    public final int[] counter;
    /**
     * Element 0 receives the URL chosen on each click, overwriting the previous one.
     */
    public final String[] urls;
    /**
     * Loaded only when the counter lands exactly on 2 after the step.
     */
    public final String urlOnTwo;
    public final ImageView imageView;
    /**
     * Loaded for every counter value other than 2, including values below zero or above limit.
     */
    public final String urlOnOther;
    public final DashboardActivity activity;
    /**
     * Second upper bound, next to the fixed bound 2, for showing prevButton.
     */
    public final int limit;
    public final ImageView prevButton;
    public final ImageView nextButton;

    public CarouselClickListener(int[] counter, String[] urls, String urlOnTwo, ImageView imageView, String urlOnOther,
            DashboardActivity activity, int limit, ImageView prevButton, ImageView nextButton, int step) {
        this.step = step;
        this.counter = counter;
        this.urls = urls;
        this.urlOnTwo = urlOnTwo;
        this.imageView = imageView;
        this.urlOnOther = urlOnOther;
        this.activity = activity;
        this.limit = limit;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
    }

    @Override
    public final void onClick(View view) {
        int step = this.step;
        ImageView nextButton = this.nextButton;
        int limit = this.limit;
        ImageView prevButton = this.prevButton;
        ImageView imageView = this.imageView;
        String urlOnTwo = this.urlOnTwo;
        String urlOnOther = this.urlOnOther;
        DashboardActivity activity = this.activity;
        String[] urls = this.urls;
        int[] counter = this.counter;
        switch (step) {
            case 0:
                {
                    // Pre-increment, so the new value is tested: 1 becomes 2 and picks urlOnTwo,
                    // while 2 becomes 3 and picks urlOnOther.
                    if (++counter[0] == 2) {
                        urls[0] = urlOnTwo;
                    } else {
                        urls[0] = urlOnOther;
                    }
                    // The image view is made non-clickable before the load starts; this method
                    // never makes it clickable again.
                    imageView.setClickable(false);
                    Glide.with(activity).load(urls[0]).into(imageView);
                    int index = counter[0];
                    // prevButton shows only when the counter is below both 2 and limit. With
                    // counter 1 and limit 3 it is visible; with counter 1 and limit 1 it is gone;
                    // at counter 2 it is gone whatever limit is.
                    if (index < 2 && index < limit) {
                        prevButton.setVisibility(View.VISIBLE);
                    } else {
                        prevButton.setVisibility(View.GONE);
                    }
                    // nextButton is hidden at 1 or below and shown from 2 upward.
                    if (counter[0] <= 1) {
                        nextButton.setVisibility(View.GONE);
                    } else {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            default:
                {
                    // Same choice after a pre-decrement: 3 becomes 2 and picks urlOnTwo, while 2
                    // becomes 1 and picks urlOnOther.
                    if (--counter[0] == 2) {
                        urls[0] = urlOnTwo;
                    } else {
                        urls[0] = urlOnOther;
                    }
                    imageView.setClickable(false);
                    Glide.with(activity).load(urls[0]).into(imageView);
                    int index = counter[0];
                    // The visibility rules match the forward branch and use the decremented value.
                    if (index < 2 && index < limit) {
                        prevButton.setVisibility(View.VISIBLE);
                    } else {
                        prevButton.setVisibility(View.GONE);
                    }
                    if (counter[0] <= 1) {
                        nextButton.setVisibility(View.GONE);
                    } else {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    return;
                }
        }
    }
}
