/*
 * Marker view type for the PAN update screen; it adds nothing to BaseView.
 */
package com.valbelix.redconnect.ui.components.timken.updatePAN;

import app.ui.base.BaseView;

public interface UpdatePANView extends BaseView {
}
