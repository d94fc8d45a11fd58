/*
 * Marker view type for the profile-updating screen; it adds nothing to BaseView.
 */
package com.valbelix.redconnect.ui.components.timken.userProfileUpdation;

import app.ui.base.BaseView;

public interface ProfileUpdationView extends BaseView {
}
