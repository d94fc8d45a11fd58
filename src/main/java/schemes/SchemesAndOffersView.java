package schemes;

import app.ui.base.BaseView;

/**
 * Marker view for the schemes and offers screen. Its presenter and consumers cast it to
 * SchemesAndOffersActivity.
 */
public interface SchemesAndOffersView extends BaseView {
}
