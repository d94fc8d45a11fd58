package mvp

import app.ui.base.BasePresenter2
import app.ui.base.BaseView

/** The presenter contract that com.valbelix.redconnect.ui.base.BasePresenter implements. */
interface PresenterContract : BasePresenter2<BaseView>

/** Another name for a screen's presenter (UpdatePANActivity, ProfileUpdationActivity). */
typealias MvpPresenter = BasePresenter2<*>
