/*
 * Forwards a click on a claim prompt button to its owning fragment. Kind 0 responds with accept,
 * and any other kind, such as 1, responds with reject.
 */
package app.ui;

import android.view.View;

/// Listens for claim response clicked on the claim response fragment
public final class ClaimClickListener implements View.OnClickListener {

    public final int kind;
    public final ClaimChoiceFragment owner;

    public ClaimClickListener(ClaimChoiceFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                owner.respond(true);
                break;
            default:
                owner.respond(false);
                break;
        }
    }
}
