package com.lornebex.reddit.dash.comments;

import android.os.Bundle;
import android.support.v7.a.w;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.ui.MenuTinter;
import com.lornebex.reddit.dash.ui.ThemeUtil;

/**
 * The comments screen: the post and its comment tree under a toolbar showing the subreddit and the
 * sort. Plain web links in the thread open through Navigator.openLink.
 */
public class CommentsFragment extends BaseCommentsFragment {

    protected TextView title;
    protected TextView subtitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comments;
    }

    @Override
    public void a(final View view, final Bundle savedInstanceState) {
        title = (TextView) view.findViewById(R.id.title);
        subtitle = (TextView) view.findViewById(R.id.subtitle);
        super.a(view, savedInstanceState);

        w activity = (w) m();
        activity.a(toolbar);
        activity.m_().a(true);
        // The own title views replace the toolbar's title.
        activity.m_().b(false);
        if (subreddit != null) {
            setSubredditTitle(subreddit);
        }
        // Draws the cached sort and post, then loads the thread.
        ((CommentsPresenter) presenter).showCurrentState();
    }

    @Override
    public void a(final Menu menu, final MenuInflater inflater) {
        super.a(menu, inflater);
        inflater.inflate(R.menu.menu_comments, menu);
        MenuTinter.forMenu(menu)
                .setInitialValue(ThemeUtil.resolveAttrData(l(), R.attr.toolbarIconColor))
                .build(m());
    }

    @Override
    protected void setSubredditTitle(final String title) {
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    @Override
    protected void setSortSubtitle(final String title) {
        if (subtitle != null) {
            subtitle.setText(title);
        }
    }

    @Override
    public void onInput(final String url) {
        Navigator.openLink(m(), url);
    }
}
