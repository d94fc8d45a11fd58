/*
 * Shows a list of StringData in a spinner, drawing both the closed view and each drop-down row
 * from spinner_value_layout, with the item's name in spinnerTextView. The overrides read the items
 * list passed in directly, and each row is inflated fresh rather than recycled.
 */
package spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.valbelix.redconnect.R
import com.valbelix.redconnect.models.StringData

class SpinnerValueAdapter(
    private val context: Context,
    private val items: ArrayList<StringData>
) : ArrayAdapter<StringData>(
    context, R.layout.spinner_value_layout, R.id.spinnerTextView, items
) {

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): StringData {
        return items[position]
    }

    /**
     * The id is simply the position, not any id held by the item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * convertView is not reused; every call inflates a new view through createView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, parent)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return createView(position, parent)
    }

    /**
     * Shared by getView and getDropDownView, so the selected view and the drop-down rows look the
     * same.
     */
    fun createView(position: Int, parent: ViewGroup): View {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(
            R.layout.spinner_value_layout, parent, false
        )
        val value = view.findViewById<View?>(R.id.spinnerTextView) as TextView
        value.text = items[position].name

        return view
    }
}
