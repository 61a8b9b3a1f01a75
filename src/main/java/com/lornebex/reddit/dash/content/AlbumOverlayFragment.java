package com.lornebex.reddit.dash.content;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.dm;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.firebase.crash.FirebaseCrash;
import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.content.model.Album;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.content.source.ContentSource;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows an album (the "url" argument): one page per media item, swiped in a pager, and a grid of
 * square thumbnails to jump to an item. The album is fetched on first creation and restored from
 * saved state afterwards. Only the selected page's video plays.
 */
public class AlbumOverlayFragment extends BaseOverlayFragment implements dm {
    int selectedIndex;
    ImageLoader imageLoader;
    String url;
    Album album;

    private final Handler handler = new Handler();
    private AlbumPagerAdapter pagerAdapter;
    private AlbumGridAdapter gridAdapter;
    private d.l albumSubscription;

    ViewPager viewPager;
    GridView gridView;
    ProgressBar progressBar;
    View gridToggle;

    public AlbumOverlayFragment() {
        imageLoader = DashApplication.getInstance().getImageLoader();
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Bundle args = j();

        // Without arguments there is no album to show.
        if (args != null) {
            url = args.getString("url");
        } else {
            m().finish();
        }

        e.a.a_2.a("Url: %s", url);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_album_overlay, container, false);
        viewPager = ButterKnife.findById(rootView, R.id.viewPager);
        gridView = ButterKnife.findById(rootView, R.id.gridView);
        progressBar = ButterKnife.findById(rootView, R.id.progressBar);
        gridToggle = ButterKnife.findById(rootView, R.id.gridToggle);

        gridView.setOnItemClickListener(AlbumItemClickListener.create(this));
        gridToggle.setOnClickListener(AlbumOverlayClickListener.create(this));

        if (savedInstanceState != null && savedInstanceState.getParcelable("album_key") != null) {
            selectedIndex = savedInstanceState.getInt("selected_index");
            showAlbum(savedInstanceState.getParcelable("album_key"));
        } else {
            albumSubscription = ContentSource.create(l(), url).getAlbums()
                    .a(d.a.b.a_2.a())
                    .b(d.g.a_2.b())
                    .b(new d.k<Album>() {
                        @Override
                        public void A_() {
                        }

                        @Override
                        public void a(Throwable e) {
                            FirebaseCrash.a(new Exception("AlbumOverlay (getAlbums): " + url, e));
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            Toast.makeText(l(), R.string.general_connection_error, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void a(Album result) {
                            if (viewPager != null) {
                                showAlbum(result);
                            }
                        }
                    });
        }

        return rootView;
    }

    private void showAlbum(Album result) {
        album = result;
        progressBar.setVisibility(View.GONE);

        // Pages are children of the activity's fragment manager, as in the app's other pagers.
        pagerAdapter = new AlbumPagerAdapter(this, m().g(), album);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        gridAdapter = new AlbumGridAdapter(this, l(), album);
        gridView.setAdapter(gridAdapter);
        gridToggle.setVisibility(album.getMedia().size() > 1 ? View.VISIBLE : View.GONE);

        viewPager.a(selectedIndex, false);
        // The pager reports no selection for the page it starts on, so it is reported once it is laid
        // out.
        viewPager.post(AlbumPageRunnable.create(this, this));
    }

    /** Reports the pager's current page to the given listener. */
    final void dispatchPageSelected(dm page) {
        if (viewPager != null && album != null) {
            page.onPageSelected(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        Media media = album.getMedia().get(position);

        OverlayActivity activity = (OverlayActivity) m();
        activity.setTitleText(media.getTitle() != null ? media.getTitle() : "");
        activity.setSubtitle((position + 1) + " / " + album.getMedia().size());
        activity.setCaption(media.getUrl(), media.getDescription() != null ? media.getDescription() : "");

        gridAdapter.notifyDataSetChanged();
        // Run after the pager has settled its pages.
        handler.post(VideoStopRunnable.create(this));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Only the selected page, and only while the pager is shown, is visible: a video page resumes
     * when it becomes visible and pauses otherwise.
     */
    final void syncSelectedPage() {
        if (pagerAdapter == null || gridView == null) {
            return;
        }

        boolean pagerShown = gridView.getVisibility() != View.VISIBLE;
        for (int i = 0; i < pagerAdapter.b(); i++) {
            Fragment page = pagerAdapter.getFragment(i);
            // A page whose view is not created yet has no player to resume or pause.
            if (page != null && page.v() != null) {
                page.h(pagerShown && i == selectedIndex);
            }
        }
    }

    final void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        showGrid(false);
        viewPager.a(position, false);
    }

    /** The grid button switches between the grid and the pager. */
    final void onBackClicked(View view) {
        showGrid(gridView.getVisibility() != View.VISIBLE);
    }

    private void showGrid(boolean show) {
        gridView.setVisibility(show ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        if (show) {
            gridView.setSelection(selectedIndex);
        }
        syncSelectedPage();
    }

    /** Back leaves the grid first, then closes the overlay. */
    @Override
    public void finishActivity() {
        if (gridView != null && gridView.getVisibility() == View.VISIBLE) {
            showGrid(false);
        } else {
            super.finishActivity();
        }
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        outState.putParcelable("album_key", album);
        outState.putInt("selected_index", selectedIndex);
    }

    @Override
    public void g() {
        if (albumSubscription != null) {
            albumSubscription.b();
        }
        handler.removeCallbacksAndMessages(null);
        super.g();
        viewPager = null;
        gridView = null;
        progressBar = null;
        gridToggle = null;
    }
}
