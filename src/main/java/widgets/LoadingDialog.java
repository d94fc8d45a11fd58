/*
 * A dialog with no title that cannot be cancelled and holds only a spinning ProgressBar; the alias
 * methods all map to show or dismiss.
 */
package widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The progress dialog the screens show while a request runs (not cancelable). Other names of it:
 * dialogs.LoadingDialog, helpers.ActivityHelper; showLoading/showProgress and
 * hideLoading/hideProgress are the names some screens call show and dismiss by.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView adds content, because the
        // platform refuses window features requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // Back presses leave it showing, so only dismiss or the hide aliases can close it.
        setCancelable(false);
    }

    public void showLoading() {
        show();
    }

    public void showProgress() {
        show();
    }

    public void hideLoading() {
        dismiss();
    }

    public void hideProgress() {
        dismiss();
    }
}
