/*
 * An Rx Action run when a schemes or offers request ends; it keeps the kind it was built with, but
 * run does nothing at all.
 */
package schemes;

import io.reactivex.functions.Action;

/**
 * Runs when a schemes and offers request ends (kind 0 offers, 1 schemes). The screen shows no
 * progress for them, so there is nothing to hide.
 */
public final class SchemesAndOffersFinallyAction implements Action {
    public final int kind;

    public SchemesAndOffersFinallyAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
