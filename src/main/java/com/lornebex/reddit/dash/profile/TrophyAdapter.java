/*
 * Fills a list with trophy rows for an AccountFragment. Each row shows the trophy's icon through
 * the fragment's imageLoader, its full name and its description, and opens its about page when
 * tapped. Rows come from the list given to setTrophies, which starts empty, and getView builds
 * them on demand, reusing recycled views.
 */
package com.lornebex.reddit.dash.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.ui.TextStyler;

import java.util.ArrayList;
import java.util.List;

import net.dean.jraw.models.Trophy;

class TrophyAdapter extends BaseAdapter {

    final AccountFragment fragment;
    private LayoutInflater inflater;
    /**
     * The list starts empty, so getCount is 0 before setTrophies. A null passed to setTrophies
     * makes getCount throw.
     */
    private List<Trophy> trophies;

    public TrophyAdapter(AccountFragment owner, Context context) {
        fragment = owner;
        inflater = LayoutInflater.from(context);
        trophies = new ArrayList<>();
    }

    final void openTrophy(Trophy trophy, View v) {
        // The about URL is expanded by TextStyler.fullUrl before Navigator opens it, using the
        // fragment's l() as the context.
        Navigator.openLink(fragment.l(), TextStyler.fullUrl(trophy.getAboutUrl()));
    }

    public void setTrophies(List<Trophy> trophies) {
        // Stores the caller's list itself, so later changes by the caller affect getCount and
        // getView.
        this.trophies = trophies;
    }

    @Override
    public int getCount() {
        return trophies.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Trophy trophy = trophies.get(position);

        // find the view for reuse
        View view = convertView;
        // A view is inflated only when none is being reused, and parent gives its layout params
        // without it being attached.
        if (view == null) {
            view = inflater.inflate(R.layout.row_trophy, parent, false);
        }

        // find the row's child views
        final View trophyView = ButterKnife.findById(view, R.id.trophy);
        ImageView image = ButterKnife.findById(view, R.id.image);
        TextView name = ButterKnife.findById(view, R.id.name);
        TextView description = ButterKnife.findById(view, R.id.description);

        // setup click listener to open trophy page
        if (trophy.getAboutUrl() != null) {
            trophyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTrophy(trophy, v);
                }
            });
        } else {
            trophyView.setOnClickListener(null);
        }

        fragment.imageLoader.displayImage(trophy.getIcon(), image);

        // set text info
        name.setText(trophy.getFullName());
        description.setText(trophy.getDescription());
        return view;
    }
}
