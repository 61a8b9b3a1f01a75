/*
 * Label that shows the kind of content a URL points to. setUrl classifies the URL through
 * ContentSource.create. For album, GIF, video, URL and YouTube types, it shows the label with
 * matching text and either a type-specific background or the shared default one. Any other type
 * hides it with GONE. init pads the sides, sets bold all-caps text and turns coloring on.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.content.source.ContentSource;

public class LinkTypeView extends a.a.a.a.a_2 {

    /**
     * Chooses between the type-specific and default backgrounds, and is read only inside setUrl.
     */
    private boolean colored;

    public LinkTypeView(Context context) {
        super(context);

        init();
    }

    public LinkTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        int horizontalPadding = getContext().getResources().getDimensionPixelSize(R.dimen.info_tag_type_margin);
        // Runs after super has applied the attributes, so only the left and right padding are
        // replaced; top and bottom keep their values.
        setPadding(horizontalPadding, getPaddingTop(), horizontalPadding, getPaddingBottom());
        setTypeface(getTypeface(), Typeface.BOLD);
        setAllCaps(true);
        colored = true;
    }

    public void setColored(boolean colored) {
        // Changing this does not redraw the current label; setUrl must be called again for it to
        // apply.
        this.colored = colored;
    }

    public void setUrl(String url) {
        int defaultBackground = R.drawable.link_type_background;
        ContentSource source = ContentSource.create(getContext(), url);

        switch (source.getType()) {
            case ALBUM:
                // Each visible case sets visibility itself, since an earlier call may have left
                // the view GONE.
                setVisibility(View.VISIBLE);
                setBackgroundResource(colored
                        ? R.drawable.link_type_album_background
                        : defaultBackground);
                setText(R.string.album);
                break;
            case GIF:
                setVisibility(View.VISIBLE);
                setBackgroundResource(colored
                        ? R.drawable.link_type_gif_background
                        : defaultBackground);
                setText(R.string.gif);
                break;
            case VIDEO:
                setVisibility(View.VISIBLE);
                setBackgroundResource(colored
                        ? R.drawable.link_type_video_background
                        : defaultBackground);
                setText(R.string.video);
                break;
            case URL:
                setVisibility(View.VISIBLE);
                setBackgroundResource(colored
                        ? R.drawable.link_type_url_background
                        : defaultBackground);
                setText(R.string.link);
                break;
            case YOUTUBE:
                setVisibility(View.VISIBLE);
                setBackgroundResource(colored
                        ? R.drawable.link_type_youtube_background
                        : defaultBackground);
                setText(R.string.youtube);
                break;
            default:
                // Text and background keep their last values while the label is hidden.
                setVisibility(View.GONE);
                break;
        }
    }
}
