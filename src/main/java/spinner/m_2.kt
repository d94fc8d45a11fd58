package spinner

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity base under its optimised name: AppCompatActivity (app.ui.base.BaseActivity extends it).
 */
open class m_2 : AppCompatActivity()

/** The alert-dialog builder and its parameters under the names the dashboard uses (see alert.AlertBuilder). */
typealias AlertBuilder = alert.AlertBuilder
typealias AlertParams = alert.AlertParams
