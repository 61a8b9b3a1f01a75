/*
 * Supplies one square thumbnail cell per media item of an album to a grid. getView reuses the cell
 * it is given, tints the cell whose position equals the fragment's selectedIndex, and has the
 * fragment's image loader fill the cell from that item's SQUARE_BIG URL. The selection is stored
 * on the fragment, so the tint only moves when the grid redraws its cells.
 */
package com.lornebex.reddit.dash.content;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.content.model.Album;
import com.lornebex.reddit.dash.content.model.VideoFormat;

class AlbumGridAdapter extends BaseAdapter {
    final AlbumOverlayFragment fragment;
    private Context context;
    private Album album;

    public AlbumGridAdapter(AlbumOverlayFragment fragment, Context context, Album album) {
        this.fragment = fragment;
        this.context = context;
        this.album = album;
    }

    @Override
    public int getCount() {
        return album.getMedia().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        if (convertView == null) {
            image = new SquareImageView(fragment, context);
        } else {
            // The cast assumes the grid only hands back views that this adapter created.
            image = (ImageView) convertView;
        }

        if (fragment.selectedIndex == position) {
            image.setColorFilter(android.support.v4.b.a_2.b(fragment.l(), R.color.albumGridSelectedOverlay),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            // A reused cell may still carry the tint from the position it showed before, so the
            // filter is cleared here.
            image.clearColorFilter();
        }
        String url = album.getMedia().get(position).getUrl(VideoFormat.SQUARE_BIG);
        fragment.imageLoader.displayImage(url, image);

        return image;
    }
}
