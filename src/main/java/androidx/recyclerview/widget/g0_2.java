package androidx.recyclerview.widget;

import android.view.ViewGroup;

/**
 * RecyclerView.Adapter under its optimised name: a() item count, b(int) item id, c(int) view type,
 * d(holder, position) bind, e(parent) create a holder; field a is its data observable, a.b()
 * telling the list that the data changed (notifyDataSetChanged).
 */
public abstract class g0_2 extends RecyclerView.Adapter<e1_2> {
    public final DataObservable a = new DataObservable();

    public abstract int a();

    public long b(int position) {
        return RecyclerView.NO_ID;
    }

    public int c(int position) {
        return 0;
    }

    public abstract void d(e1_2 holder, int position);

    public abstract e1_2 e(RecyclerView parent);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final long getItemId(int position) {
        return b(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final e1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        e1_2 holder = e((RecyclerView) parent);
        holder.r = (RecyclerView) parent;
        return holder;
    }

    @Override
    public final void onBindViewHolder(e1_2 holder, int position) {
        d(holder, position);
    }

    /** The adapter's data observable. */
    public final class DataObservable {
        public void b() {
            notifyDataSetChanged();
        }
    }
}
