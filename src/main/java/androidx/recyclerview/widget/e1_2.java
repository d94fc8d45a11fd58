package androidx.recyclerview.widget;

import android.view.View;

/** RecyclerView.ViewHolder under its optimised name: a is the row's view, r the list it belongs to. */
public class e1_2 extends RecyclerView.ViewHolder {
    public final View a;
    public RecyclerView r;

    public e1_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }
}
