/*
 * Runs the hide, save and vote actions optimistically. Each changes the local item first, tells
 * the view through a() when b() is true, then sends the request through RedditApi, chained through
 * the d.* calls to a subscriber. On completion the subscriber posts an event carrying the new
 * state on the shared EventBus. On error it restores the old state, posts an event carrying that,
 * and reports to the view with the requested value so a retry can resend it. When the session is
 * not logged in and b() is true, only a().onNotLoggedIn() runs.
 */
package com.lornebex.reddit.dash.base;

import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.data.event.ItemFlag;
import com.lornebex.reddit.dash.data.event.SubmissionFlag;
import com.lornebex.reddit.dash.data.event.VoteHolder;
import com.lornebex.reddit.dash.data.remote.RedditApi;
import com.lornebex.reddit.dash.data.state.ContributionHolder;
import com.lornebex.reddit.dash.data.state.SubmissionItem;
import com.lornebex.reddit.dash.data.state.VotableItem;
import com.lornebex.reddit.dash.ui.Refreshable;

import net.dean.jraw.models.Submission;
import net.dean.jraw.models.VoteDirection;

import org.greenrobot.eventbus.EventBus;

public abstract class ItemActionPresenter<V extends ItemActionView> extends BaseMvpPresenter<V> {

    /**
     * Receives SubmissionFlag, ItemFlag and VoteHolder events after each finished request, whether
     * it succeeded or was rolled back.
     */
    protected EventBus eventBus;
    protected AccountManager2 session;

    public ItemActionPresenter(EventBus eventBus, AccountManager2 session) {
        this.eventBus = eventBus;
        this.session = session;
    }

    public void setHidden(SubmissionItem item, boolean hidden,  final Refreshable callback) {
        // The request path runs when session.isLoggedIn() is true or b() is false. Every other
        // case ends in onNotLoggedIn().
        if(session.isLoggedIn() || !b()) {
            item.setHidden(hidden);
            if(b()) {
                a().setHidden(item, hidden, callback);
            }
            // The empty array passes no further submissions alongside item's own.
            RedditApi.hideSubmissions(hidden, item.getSubmission(), new Submission[0])
                    .a(d.a.b.a_2.a())
                    .b(d.g.a_2.b())
                    .a(new d.c_2() {
                        @Override
                        public void a(d.l subscription) {

                        }

                        @Override
                        public void a() {
                            eventBus.d(new SubmissionFlag(item, hidden));
                        }

                        @Override
                        public void a(Throwable e) {
                            // roll back the optimistic change
                            item.setHidden(!hidden);
                            // Example: a hide with hidden = true that fails leaves the item
                            // unhidden and posts SubmissionFlag(item, false). onSubmissionError
                            // still receives true, the value to retry.
                            eventBus.d(new SubmissionFlag(item, !hidden));
                            if(b()) {
                                ItemActionPresenter.this.a().onSubmissionError(item, hidden, callback);
                            }
                        }
                    });
        }
        else {
            a().onNotLoggedIn();
        }
    }

    /**
     * Follows the same optimistic pattern as setHidden. The saved flag picks the call: true uses
     * performContributionAction and false uses setContributionState, both on the holder's
     * contribution.
     */
    public void setSaved(ContributionHolder holder, boolean saved, final Refreshable callback) {
        if(session.isLoggedIn() || !b()) {
            holder.setSaved(saved);
            if(b()) {
                a().setSaved(holder, saved, callback);
            }
            (saved
                    ? RedditApi.performContributionAction(holder.getContribution())
                    : RedditApi.setContributionState(holder.getContribution()))
                    .a(d.a.b.a_2.a())
                    .b(d.g.a_2.b())
                    .a(new d.c_2() {
                        @Override
                        public void a(d.l subscription) {

                        }

                        @Override
                        public void a() {
                            eventBus.d(new ItemFlag(holder, saved));
                        }

                        @Override
                        public void a(Throwable e) {
                            // On rollback the holder and the posted ItemFlag take !saved, while
                            // onSaveError gets saved, the value to retry.
                            holder.setSaved(!saved);
                            eventBus.d(new ItemFlag(holder, !saved));
                            if(b()) {
                                ItemActionPresenter.this.a().onSaveError(holder, saved, callback);
                            }
                        }
                    });
        }
        else {
            a().onNotLoggedIn();
        }

    }

    public void vote(VotableItem votable, VoteDirection direction, final Refreshable callback) {
        if(session.isLoggedIn() || !b()) {

            // The earlier vote is kept so an error can restore it exactly. A vote has more than
            // two states, so the old one can't be derived by negating direction.
            VoteDirection previous = votable.getVote();
            votable.setVote(direction);
            if(b()) {
                a().vote(votable, direction, callback);
            }
            RedditApi.vote(votable.getThing(), direction).a(d.a.b.a_2.a())
                    .b(d.g.a_2.b())
                    .a(new d.c_2() {
                        @Override
                        public void a(d.l subscription) {

                        }

                        @Override
                        public void a() {
                            eventBus.d(new VoteHolder(votable, direction));
                        }

                        @Override
                        public void a(Throwable e) {
                            // Example: changing an upvote to a downvote that fails sets the vote
                            // back to the upvote and posts VoteHolder with it, while onVoteError
                            // receives the downvote.
                            votable.setVote(previous);
                            eventBus.d(new VoteHolder(votable, previous));
                            if (b()) {
                                ItemActionPresenter.this.a().onVoteError(votable, direction, callback);
                            }
                        }
                    });
        }
        else {
            a().onNotLoggedIn();
        }
    }
}
