/*
 * Shows the presenter's current sorting in the options menu and turns sort menu choices into
 * presenter calls. A click reaches a_, which calls the presenter's changeSorting. The presenter
 * reloads the listing and then calls onSortingChanged on this view, which calls updateMenu. In
 * a(Menu) the check marks come from the presenter's getSorting and getTimePeriod, not from the
 * item that was clicked.
 */
package com.lornebex.reddit.dash.base.listing;

import android.view.Menu;
import android.view.MenuItem;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.state.Identifiable;

import net.dean.jraw.paginators.Sorting;
import net.dean.jraw.paginators.TimePeriod;

/**
 * The type parameters tie the model, the view and a SortableListingPresenter together, so calls on
 * presenter here are typed without casts.
 */
public abstract class BaseListingFragment2<M extends Identifiable, V extends SortableListingView<M>, P extends SortableListingPresenter<V>>
        extends BaseListingFragment<M, V, P>
        implements SortableListingView<M>
{

    /**
     * Sets check marks for the current sorting and, for controversial and top, for the current
     * time period as well. It only checks items and never clears any here.
     */
    @Override
    public void a(Menu menu) {
        // The superclass step runs before the sort items are looked up. Those items must exist in
        // the menu, or findItem returns null.
        super.a(menu);

        // Only HOT, NEW, RISING, CONTROVERSIAL and TOP have cases; any other sorting leaves the
        // sort items as they were.
        switch( presenter.getSorting() ) {
            case HOT: {
                menu.findItem(R.id.sort_hot).setChecked(true);
                break;
            }
            case NEW: {
                menu.findItem(R.id.sort_new).setChecked(true);
                break;
            }
            case RISING: {
                menu.findItem(R.id.sort_rising).setChecked(true);
                break;
            }
            case CONTROVERSIAL: {
                // Controversial has two levels: the top-level item is checked, then the matching
                // time-period item. For example, CONTROVERSIAL with WEEK checks sort_controversial
                // and sort_controversial_timeperiod_week.
                menu.findItem(R.id.sort_controversial).setChecked(true);
                switch (presenter.getTimePeriod()) {
                    case HOUR: {
                        menu.findItem(R.id.sort_controversial_timeperiod_hour).setChecked(true);
                        break;
                    }
                    case DAY: {
                        menu.findItem(R.id.sort_controversial_timeperiod_day).setChecked(true);
                        break;
                    }
                    case WEEK: {
                        menu.findItem(R.id.sort_controversial_timeperiod_week).setChecked(true);
                        break;
                    }
                    case MONTH: {
                        menu.findItem(R.id.sort_controversial_timeperiod_month).setChecked(true);
                        break;
                    }
                    case YEAR: {
                        menu.findItem(R.id.sort_controversial_timeperiod_year).setChecked(true);
                        break;
                    }
                    case ALL: {
                        menu.findItem(R.id.sort_controversial_timeperiod_all).setChecked(true);
                        break;
                    }
                }
                break;
            }
            case TOP: {
                // Same two-level marking as controversial, using the sort_top time-period items.
                menu.findItem(R.id.sort_top).setChecked(true);
                switch (presenter.getTimePeriod()) {
                    case HOUR: {
                        menu.findItem(R.id.sort_top_timeperiod_hour).setChecked(true);
                        break;
                    }
                    case DAY: {
                        menu.findItem(R.id.sort_top_timeperiod_day).setChecked(true);
                        break;
                    }
                    case WEEK: {
                        menu.findItem(R.id.sort_top_timeperiod_week).setChecked(true);
                        break;
                    }
                    case MONTH: {
                        menu.findItem(R.id.sort_top_timeperiod_month).setChecked(true);
                        break;
                    }
                    case YEAR: {
                        menu.findItem(R.id.sort_top_timeperiod_year).setChecked(true);
                        break;
                    }
                    case ALL: {
                        menu.findItem(R.id.sort_top_timeperiod_all).setChecked(true);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Ignores both arguments and only calls updateMenu; a(Menu) takes the sorting and time period
     * from the presenter, not from this callback.
     */
    @Override
    public void onSortingChanged(Sorting sorting, TimePeriod timePeriod) {
        updateMenu();
    }

    /**
     * Maps each sort menu id to a changeSorting call, which in the presenter also reloads the
     * listing, and returns true for those ids. Any other id goes to the superclass, and its result
     * is returned.
     */
    @Override
    public boolean a_(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            // Hot, new and rising use the one-argument changeSorting, which keeps the paginator's
            // current time period and refreshes.
            case R.id.sort_hot: {
                presenter.changeSorting(Sorting.HOT);
                break;
            }
            case R.id.sort_new: {
                presenter.changeSorting(Sorting.NEW);
                break;
            }
            case R.id.sort_rising: {
                presenter.changeSorting(Sorting.RISING);
                break;
            }
            // Each time-period id sets sorting and period together. For example,
            // sort_top_timeperiod_day gives changeSorting(TOP, DAY) followed by a refresh.
            case R.id.sort_controversial_timeperiod_hour: {
                presenter.changeSorting(Sorting.CONTROVERSIAL, TimePeriod.HOUR);
                break;
            }
            case R.id.sort_controversial_timeperiod_day: {
                presenter.changeSorting(Sorting.CONTROVERSIAL, TimePeriod.DAY);
                break;
            }
            case R.id.sort_controversial_timeperiod_week: {
                presenter.changeSorting(Sorting.CONTROVERSIAL, TimePeriod.WEEK);
                break;
            }
            case R.id.sort_controversial_timeperiod_month: {
                presenter.changeSorting(Sorting.CONTROVERSIAL, TimePeriod.MONTH);
                break;
            }
            case R.id.sort_controversial_timeperiod_year: {
                presenter.changeSorting(Sorting.CONTROVERSIAL, TimePeriod.YEAR);
                break;
            }
            case R.id.sort_controversial_timeperiod_all: {
                presenter.changeSorting(Sorting.CONTROVERSIAL, TimePeriod.ALL);
                break;
            }
            case R.id.sort_top_timeperiod_hour: {
                presenter.changeSorting(Sorting.TOP, TimePeriod.HOUR);
                break;
            }
            case R.id.sort_top_timeperiod_day: {
                presenter.changeSorting(Sorting.TOP, TimePeriod.DAY);
                break;
            }
            case R.id.sort_top_timeperiod_week: {
                presenter.changeSorting(Sorting.TOP, TimePeriod.WEEK);
                break;
            }
            case R.id.sort_top_timeperiod_month: {
                presenter.changeSorting(Sorting.TOP, TimePeriod.MONTH);
                break;
            }
            case R.id.sort_top_timeperiod_year: {
                presenter.changeSorting(Sorting.TOP, TimePeriod.YEAR);
                break;
            }
            case R.id.sort_top_timeperiod_all: {
                presenter.changeSorting(Sorting.TOP, TimePeriod.ALL);
                break;
            }
            // sort_controversial and sort_top have no case of their own, so picking a parent item
            // alone changes no sorting here.
            default: {
                handled = super.a_(item);
            }
        }

        return handled;
    }
}
