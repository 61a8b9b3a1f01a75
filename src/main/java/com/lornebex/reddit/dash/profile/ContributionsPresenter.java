/*
 * Fetches pages of one user's contributions and turns them into list items for a
 * ContributionsView. A single UserContributionPaginator, built from the client, where and
 * username, is used by loadListing and also returned by getPaginator. Each page goes through
 * ListingMapper, which calls toContributions to wrap Comment entries as CommentItem and every
 * other entry as SubmissionItem. Items reach the view through showItems, completion hides loading,
 * and errors go through showNoItems or hideError followed by showError.
 */
package com.lornebex.reddit.dash.profile;

import com.lornebex.reddit.dash.base.listing.SortableListingPresenter;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.remote.RedditApi;
import com.lornebex.reddit.dash.data.state.BaseItem;
import com.lornebex.reddit.dash.data.state.CommentItem;
import com.lornebex.reddit.dash.data.state.SubmissionItem;

import java.util.ArrayList;
import java.util.List;

import net.dean.jraw.RedditClient;
import net.dean.jraw.models.Comment;
import net.dean.jraw.models.Contribution;
import net.dean.jraw.models.Listing;
import net.dean.jraw.models.Submission;
import net.dean.jraw.paginators.Paginator;
import net.dean.jraw.paginators.UserContributionPaginator;

public class ContributionsPresenter extends SortableListingPresenter<ContributionsView<BaseItem>> {

    protected UserContributionPaginator paginator;

    public ContributionsPresenter(org.greenrobot.eventbus.EventBus eventBus,
                                  AccountManager2 repository,
                                  RedditClient redditClient,
                                  String username, String where) {
        super(eventBus, repository);
        // Note the argument order: where comes before username. Either may be null if the fragment
        // had no arguments.
        this.paginator = new UserContributionPaginator(redditClient, where, username);
    }

    static d.d_2<List<BaseItem>> toContributions(Listing<? extends Contribution> listing) {
        // Keeps the listing's order and presizes the list to the child count. A child that is
        // neither a Comment nor a Submission throws ClassCastException at the cast.
        List<BaseItem> contributions = new ArrayList<BaseItem>(listing.getChildren().size());
        for (Contribution item : listing.getChildren()) {
            if (item instanceof Comment) {
                contributions.add(new CommentItem((Comment) item));
            } else {
                contributions.add(new SubmissionItem((Submission) item));
            }
        }
        return d.d_2.a(contributions);
    }

    @Override
    public void loadListing(final boolean showLoading, final boolean refresh) {
        super.loadListing(showLoading, refresh);
        // hasMore is read after super.loadListing has run. Once it is false, no request is made
        // and none of the callbacks below fire.
        if (!hasMore) {
            return;
        }

        // load the next contribution page and map it to comment and submission items
        RedditApi.nextUserContributionPage(paginator)
                .a(ListingMapper.instance())
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .b(new d.k<List<BaseItem>>() {
            @Override
            public void A_() {
                // The page kind and username are logged even when b() is false; only hideLoading
                // waits for that check.
                e.a.a_2.a("Contributions page " + paginator.getWhere() + " obtained for " + paginator.getUsername());
                if (!ContributionsPresenter.this.b())
                    return;
                ContributionsPresenter.this.a().hideLoading();
            }

            @Override
            public void a(Throwable e) {
                if (!ContributionsPresenter.this.b())
                    return;

                // With refresh false, as on the fragment's first load, this calls showNoItems and
                // then showError(e, false). With refresh true, it calls hideError and then
                // showError(e, true).
                if (!refresh) {
                    ContributionsPresenter.this.a().showNoItems();
                } else {
                    ContributionsPresenter.this.a().hideError();
                }

                boolean noItems = refresh;
                ContributionsPresenter.this.a().showError(e, noItems);
            }

            @Override
            public void a(List<BaseItem> items) {
                if (!ContributionsPresenter.this.b()) {
                    return;
                }
                ContributionsPresenter.this.a().showItems(items);
            }
        });
    }

    @Override
    protected Paginator getPaginator() {
        // Returns the same instance loadListing pages through, so the superclass and this class
        // act on one paginator.
        return paginator;
    }
}
