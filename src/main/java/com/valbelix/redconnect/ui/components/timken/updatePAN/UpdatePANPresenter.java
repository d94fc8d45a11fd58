/*
 * Presenter for the PAN update screen: once a view is attached, onStart gives the activity its
 * loading dialog, toolbar and title, and both button listeners. The view is cast directly to
 * UpdatePANActivity, so it must be that activity.
 */
package com.valbelix.redconnect.ui.components.timken.updatePAN;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.measurement.internal.r3_2;
import com.valbelix.redconnect.R;
import com.valbelix.redconnect.ui.base.BasePresenter;

import navigation.ApmRepository;
import widgets.LoadingDialog;

public final class UpdatePANPresenter extends BasePresenter<UpdatePANView> {
    public final Context context;
    public final ApmRepository interactor;

    public UpdatePANPresenter(Context context, ApmRepository interactor) {
        super();
        r3_2.j(context, "context");
        this.context = context;
        this.interactor = interactor;
    }

    @Override
    public final void onStart() {
        // Initialize UI and register listeners when the view is ready
        UpdatePANView view = getView();
        // With no attached view, onStart does nothing, so the buttons only respond after a view
        // exists when this runs.
        if (view != null) {
            UpdatePANActivity activity = (UpdatePANActivity) view;  // Cast view to UpdatePANActivity

            // Initialize the LoadingDialog with the actual Activity context
            activity.progress = new LoadingDialog(activity);

            // Set up the toolbar
            activity.setSupportActionBar((Toolbar) activity.findCachedView(R.id.toolbar_main));
            TextView tvTitle = (TextView) activity.findCachedView(R.id.toolbar_title);
            tvTitle.setText(activity.getString(R.string.update_pan));

            // Set listeners on UI components
            ImageView ivBack = (ImageView) activity.findCachedView(R.id.ivBack);
            // Code 0 makes the back icon finish the activity; code 1 below makes the button
            // validate and submit the PAN.
            ivBack.setOnClickListener(new UpdatePANClickListener(activity, 0));

            Button btnSubmit = (Button) activity.findCachedView(R.id.btnSubmit);
            btnSubmit.setOnClickListener(new UpdatePANClickListener(activity, 1));
        }
    }
}
