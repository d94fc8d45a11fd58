package androidx.recyclerview.widget;

/** A vertical LinearLayoutManager under its optimised name (it needs no context). */
public class h0_2 extends LinearLayoutManager {
    public h0_2() {
        super(null);
    }
}
