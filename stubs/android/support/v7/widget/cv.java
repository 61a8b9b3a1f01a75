package android.support.v7.widget;

import android.view.ViewGroup;

/** Stand-in for RecyclerView.Adapter under its obfuscated name. */
public abstract class cv<VH extends du> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The app uses both names for one class (cv subclasses override onBindViewHolder(RecyclerView.ViewHolder, int)
    // as well as a(du, int)), so cv adapts RecyclerView.ViewHolder and its own parameter types a/b.

    /** onCreateViewHolder */
    @Override
    @SuppressWarnings("unchecked")
    public VH b(ViewGroup parent, int viewType) {
        return (VH) super.b(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(RecyclerView.ViewHolder holder, int position) {
        a((VH) holder, position);
    }

    /** onBindViewHolder */
    public void a(VH holder, int position) {
        super.a(holder, position);
    }
}
