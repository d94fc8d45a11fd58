package splashscreen;

import app.ui.base.BaseView;

/**
 * Marker view for the splash screen (SplashActivity). It declares no methods of its own.
 */
public interface SplashView extends BaseView {
}
