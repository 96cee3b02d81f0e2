package v0;

import android.view.View;

/** A row of a list: the view it holds. */
public abstract class g0_2 {
    public final View itemView;

    public g0_2(View itemView) {
        this.itemView = itemView;
    }
}
