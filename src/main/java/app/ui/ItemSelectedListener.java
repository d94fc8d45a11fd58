/*
 * Selection base class; subclasses supply onItemSelected, and an empty selection is ignored.
 */
package app.ui;

import android.widget.AdapterView;

public abstract class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
