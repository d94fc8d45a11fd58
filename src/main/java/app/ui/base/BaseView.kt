package app.ui.base

/**
 * The view side of a presenter. It declares nothing: each screen's own view interface declares
 * what its presenter calls (showToast, showProgress, ...).
 */
interface BaseView
