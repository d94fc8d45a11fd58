package alert;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * AlertDialog.Builder under its optimised name. Callers set the message through {@link #params}
 * (an {@link AlertParams}); create() hands it to the real builder.
 */
public class AlertBuilder extends AlertDialog.Builder {
    public final Object params = new AlertParams();

    public AlertBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        setMessage(((AlertParams) params).message);
        return super.create();
    }
}
