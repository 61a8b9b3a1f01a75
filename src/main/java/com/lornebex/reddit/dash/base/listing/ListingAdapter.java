/*
 * Keeps the rows of a paged list in one list of Value wrappers, plus a set of full names that
 * insert, add and remove keep in step, so a duplicate can be detected without a scan. Status rows
 * are appended as Value subclasses holding null. c maps each subclass to one of four view-type
 * codes, and b uses that code to inflate a layout and holder. The error, end and no-items holders
 * call the presenter's loadListing when clicked. Changes to the list are followed by calls to the
 * inherited a_, b_, c or f with the affected index or range.
 */
package com.lornebex.reddit.dash.base.listing;

import android.content.Context;
import android.support.v7.widget.cv;
import android.support.v7.widget.du;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.state.Identifiable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Adapter for a paged listing. Entries are stored as Value wrappers and keyed by getFullName(). A single
 * status row (loading, error, end or no items) may sit at the end. Adding an id already present
 * replaces the stored entry instead of adding a row.
 */
public abstract class ListingAdapter<P extends ListingPresenter, T extends Identifiable> extends cv<du> {

    public Context context;
    /**
     * View-type codes for the four status rows: c returns them and b compares against them to pick
     * a layout.
     */
    protected final int loadingViewType = 10000;
    protected final int errorViewType   = 10001;
    protected final int endViewType     = 10002;
    protected final int noItemsViewType = 10003;

    protected P presenter;
    /**
     * Rows in display order. Real entries wrap a T; status rows are ErrorValue, LoadingValue,
     * ItemValue or EmptyValue instances built with null.
     */
    private List<Value<T>> items;
    // ids of the entries currently in the listing, used to avoid duplicates
    private HashSet<String> ids;

    public ListingAdapter(Context context, P presenter) {
        this.context = context;
        this.presenter = presenter;
        this.items = new ArrayList<>();
        ids = new HashSet<String>();
    }
    
    /**
     * Replaces the value of the first row whose full name matches t, keeps its position, and calls
     * a_ with that index. If no row matches, nothing changes.
     */
    private void updateItem(T t) {
        String tid = t.getFullName();
        for (int i = 0; i < items.size(); i++) {
            Value<T> v = items.get(i);
            if( v == null )
                continue;
            String sid = v.getValue().getFullName();
            if( sid.equals(tid) ) {
                v.setValue(t);
                a_(i);
                return;
            }
        }
    }

    /**
     * Precondition: the list is not empty. Callers reach it only after a has*Footer check, which
     * requires size > 0. Since last is the size, 21 rows removes index 20.
     */
    private void removeLastItem() {
        int last = items.size();
        items.remove(last - 1);
        f(last - 1);
    }

    public T getItem(int position) {
        return items.get(position).getValue();
    }

    /**
     * A full name already in ids updates the existing row in place at its own index and ignores
     * position. Otherwise the row is inserted at position, its name is recorded, and position is
     * passed to b_.
     */
    public void insertItem(int position, T t) {
        if( ids.contains(t.getFullName()) ) {
            updateItem(t);
        }else{
            items.add(position, new Value<T>(t) );
            ids.add(t.getFullName());
            b_(position);
        }
    }

    /**
     * Matches by full name rather than equals and skips rows without a value. It removes only the
     * first match and drops its name from ids.
     */
    public void removeItem(T t) {
        final String tid = t.getFullName();
        for (int i = 0; i < items.size(); i++) {
            Value<T> v = items.get(i);
            if( v == null || v.getValue() == null )
                continue;
            String sid = v.getValue().getFullName();
            if( sid.equals(tid) ) {
                items.remove(i);
                ids.remove(tid);
                f(i);
                return;
            }
        }
    }

    /**
     * Matches with itemsToRemove.contains, so by T's equals and hashCode, not by full name.
     * Matching rows are collected and taken out of items in one removeAll after the loop.
     */
    public void removeItems(HashSet<T> itemsToRemove) {
        List<Value<T>> values = new ArrayList<Value<T>>();

        for (int i = 0; i < items.size(); i++) {
            Value<T> v = items.get(i);
            if( v == null )
                continue;

            T t = v.getValue();
            if( itemsToRemove.contains(t) ) {
                // Earlier matches are still in items but already counted as gone, so the index is
                // shifted by their count: matches at 2 and 5 give positions 2 and 4.
                int pos = i - values.size();
                values.add(v);
                ids.remove(v.getValue().getFullName());
                f(pos);
                // z_() still counts every row here, because nothing leaves items until after the
                // loop.
                b_(pos, z_() - values.size() - pos);
            }
        }

        items.removeAll(values);
    }

    /**
     * Names already present are updated in place; the rest are appended in input order and
     * recorded in ids.
     */
    public void addItems(List<T> data) {
        // The count is taken before appending, so new rows start at that index: 20 rows plus 5 new
        // entries gives c(20, 5).
        int prevCount = z_();
        List<Value<T>> values = new ArrayList<Value<T>>( data.size() );
        for( T t : data ) {
            if( ids.contains(t.getFullName()) ) {
                updateItem(t);
            } else {
                values.add(new Value<T>(t) );
                ids.add(t.getFullName());
            }
        }
        items.addAll( values );
        c(prevCount, values.size() );
    }

    /**
     * Linear scan by full name that skips status rows; -1 means no row matches.
     */
    public int indexOf(T t) {
        String tid = t.getFullName();
        for(int i = 0; i < items.size(); i++) {
            Value<T> v = items.get(i);
            if( v == null || v.getValue() == null )
                continue;
            String sid = v.getValue().getFullName();
            if( sid.equals(tid) )
                return i;
        }
        return -1;
    }

    @Override
    public du b(ViewGroup parent, int viewType) {
        du viewHolder = null;

        if( viewType == loadingViewType ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_listing_loading, parent, false);
            viewHolder = new ListingViewHolder(this, view);
        } else if( viewType == errorViewType ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_listing_error, parent, false);
            viewHolder = new ErrorViewHolder(this, view);
        } else if( viewType == endViewType ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_listing_end, parent, false);
            viewHolder = new EndViewHolder(this, view);
        } else if( viewType == noItemsViewType ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_listing_no_items, parent, false);
            viewHolder = new NoItemsViewHolder(this, view);
        }

        return viewHolder;
    }

    @Override
    public int c(int position) {
        Value<T> value = items.get(position);

        if( value instanceof ErrorValue) {
            return loadingViewType;
        } else if( value instanceof LoadingValue ) {
            return errorViewType;
        } else if( value instanceof ItemValue ) {
            return endViewType;
        } else if( value instanceof EmptyValue ) {
            return noItemsViewType;
        }

        return -1;
    }

    /**
     * Holder for the error row: a click on listingError continues from the current page through
     * loadNextPage.
     */
    public class ErrorViewHolder extends du {

        final ListingAdapter adapter;
        @Bind(R.id.listingError) View listingError;

        public ErrorViewHolder(ListingAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            listingError.setOnClickListener(ErrorClickListener.create(this));
        }

        /**
         * No paginator reset, so an attached view is told it is loading more.
         */
        void loadNextPage(View v) {
            adapter.presenter.loadListing(false, false);
        }

    }

    /**
     * Holder for the end row: a click restarts the listing through EndClickListener and reload.
     */
    public class EndViewHolder extends du {

        final ListingAdapter adapter;
        @Bind(R.id.listingEnd) View listingEnd;

        public EndViewHolder(ListingAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            listingEnd.setOnClickListener(EndClickListener.create(this));
        }

        /**
         * Resets the paginator and shows refreshing, while the existing entries are kept.
         */
        void reload(View v) {
            adapter.presenter.loadListing(true, false);
        }

    }

    /**
     * Same reload as the end row, wired with a method reference instead of a listener class.
     */
    public class NoItemsViewHolder extends du {

        final ListingAdapter adapter;
        @Bind(R.id.listingNoItems) View listingNoItems;

        public NoItemsViewHolder(final ListingAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            listingNoItems.setOnClickListener(this::reload);
        }

        void reload(View v) {
            adapter.presenter.loadListing(true, false);
        }

    }

    /**
     * Adders append only when the last row is not already that footer, so repeated calls leave
     * one. Only the last row is checked, so a different footer there does not stop this one being
     * added below it.
     */
    public void addLoadingFooter() {
        if( !hasLoadingFooter() ) {
            items.add(new ErrorValue<T>(null));
            b_( items.size() - 1 );
        }
    }

    /**
     * Removes the loading footer only when it is the last row.
     */
    public void removeLoadingFooter() {
        if( hasLoadingFooter() )
            removeLastItem();
    }

    public boolean hasLoadingFooter() {
        return items.size() > 0 && items.get(items.size() - 1) instanceof ErrorValue;
    }

    /**
     * The error footer is stored as LoadingValue; c maps that class to errorViewType.
     */
    public void addErrorFooter() {
        if( !hasErrorFooter() ) {
            items.add(new LoadingValue<T>(null));
            b_( items.size() - 1 );
        }
    }

    public void removeErrorFooter() {
        if( hasErrorFooter() )
            removeLastItem();
    }

    public boolean hasErrorFooter() {
        return items.size() > 0 && items.get(items.size() - 1) instanceof LoadingValue;
    }

    /**
     * The end footer is stored as ItemValue.
     */
    public void addEndFooter() {
        if( !hasEndFooter() ) {
            items.add(new ItemValue<T>(null));
            b_( items.size() - 1 );
        }
    }

    public boolean hasEndFooter() {
        return items.size() > 0 && items.get(items.size() - 1) instanceof ItemValue;
    }

    public void addNoItemsFooter() {
        if( !hasNoItemsFooter() ) {
            items.add(new EmptyValue<T>(null));
            b_( items.size() - 1 );
        }
    }

    public boolean hasNoItemsFooter() {
        return items.size() > 0 && items.get(items.size() - 1) instanceof EmptyValue;
    }

    /**
     * Returns a new list with one entry per row, with status rows included as null entries.
     */
    public List<T> getItems() {
        List<T> TList = new ArrayList<>(items.size());
        for(Value<T> value : items)
        {
            T t = value.getValue();
            TList.add(t);
        }

        return TList;
    }

    /**
     * Clears rows and ids together, so names added later are not treated as duplicates.
     */
    public void clearItems() {
        items.clear();
        ids.clear();
    }

    @Override
    public int z_() {
        return items.size();
    }



}
