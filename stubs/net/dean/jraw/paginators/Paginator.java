package net.dean.jraw.paginators;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Listing;
import net.dean.jraw.util.JrawUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Stand-in for JRAW 0.9's Paginator: walks a listing page by page with limit/after; next() fetches
 * the next page and advances, reset() goes back to the first page.
 */
public abstract class Paginator<T> {
    protected final RedditClient reddit;
    protected Sorting sorting = Sorting.HOT;
    protected TimePeriod timePeriod = TimePeriod.DAY;
    protected int limit = 25;
    private Listing<T> current;
    private int pageIndex;

    protected Paginator(RedditClient reddit) {
        this.reddit = reddit;
    }

    /** The listing's path on oauth.reddit.com. */
    protected abstract String getBaseUri();

    /** Query arguments besides limit/after/t. */
    protected Map<String, String> getExtraQueryArgs() {
        return new LinkedHashMap<>();
    }

    static String lower(Enum<?> e) {
        return e.name().toLowerCase(Locale.ROOT);
    }

    public Listing<T> next() {
        return next(false);
    }

    public Listing<T> next(boolean forceNetwork) {
        if (!hasNext()) throw new NoSuchElementException("No more pages");
        Map<String, String> args = new LinkedHashMap<>();
        args.put("limit", String.valueOf(limit));
        if (current != null) args.put("after", current.getAfter());
        if (sorting != null && sorting.requiresTimePeriod() && timePeriod != null) args.put("t", lower(timePeriod));
        args.putAll(getExtraQueryArgs());
        current = JrawUtils.listing(reddit.request("GET", getBaseUri(), args));
        pageIndex++;
        return current;
    }

    public boolean hasNext() {
        return current == null || current.getAfter() != null;
    }

    public void reset() {
        current = null;
        pageIndex = 0;
    }

    /** How many pages next() has fetched since the start or the last reset. */
    public int getPageIndex() {
        return pageIndex;
    }

    public Sorting getSorting() {
        return sorting;
    }

    public void setSorting(Sorting sorting) {
        this.sorting = sorting;
    }

    public TimePeriod getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(TimePeriod timePeriod) {
        this.timePeriod = timePeriod;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** Every remaining page merged into one list. */
    protected List<T> accumulateMergedAll() {
        List<T> all = new ArrayList<>();
        while (hasNext()) all.addAll(next());
        return all;
    }
}
