/*
 * Gives the user search list a filter class of its own; the constructor passes adapter and kind to
 * ListFilter unchanged.
 */
package filter;

import com.valbelix.redconnect.ui.components.timken.apmScan.UserListAdapter;

/** The user search list's filter: ListFilter over UserListAdapter.items (kind 1). */
public final class UserFilter extends ListFilter {
    public UserFilter(UserListAdapter adapter, int kind) {
        super(adapter, kind);
    }
}
