/*
 * Image view that, after its superclass draws, paints a coloured right triangle into the top-left
 * corner to mark the kind of linked content. setProvider or setUrl must run first: they store the
 * ContentSource and copy its type into linkType, which onDraw switches on. Without a provider,
 * onDraw draws only the superclass image. IMGUR and IMAGE share the image colour, and any other
 * type draws no triangle.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.b.a_2;
import android.util.AttributeSet;

import com.d.a.d_2;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.content.model.ContentType;
import com.lornebex.reddit.dash.content.source.ContentSource;

public class ThumbnailImageView extends d_2 {
    /**
     * Static and shared by every instance; onDraw sets its colour right before each triangle, so a
     * colour left from another view never carries into the next draw.
     */
    private static final Paint trianglePaint = new Paint();
    private final int albumColor;
    /**
     * Screen density, used to scale the triangle's 15-unit legs.
     */
    private final float density;
    private final int gifColor;
    private final int imageColor;
    private ContentType linkType;
    private ContentSource provider;
    private final int videoColor;
    private final int youtubeColor;

    public ThumbnailImageView(Context context) {
        super(context);
        this.density = getContext().getResources().getDisplayMetrics().density;
        // The five colours are taken once per instance in every constructor and kept as finals, so
        // onDraw only reads fields.
        this.imageColor = a_2.b(getContext(), R.color.linkTypeImageBackgroundColor);
        this.albumColor = a_2.b(getContext(), R.color.linkTypeAlbumBackgroundColor);
        this.gifColor = a_2.b(getContext(), R.color.linkTypeGifBackgroundColor);
        this.videoColor = a_2.b(getContext(), R.color.linkTypeVideoBackgroundColor);
        this.youtubeColor = a_2.b(getContext(), R.color.linkTypeYoutubeBackgroundColor);
    }

    public ThumbnailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.density = getContext().getResources().getDisplayMetrics().density;
        this.imageColor = a_2.b(getContext(), R.color.linkTypeImageBackgroundColor);
        this.albumColor = a_2.b(getContext(), R.color.linkTypeAlbumBackgroundColor);
        this.gifColor = a_2.b(getContext(), R.color.linkTypeGifBackgroundColor);
        this.videoColor = a_2.b(getContext(), R.color.linkTypeVideoBackgroundColor);
        this.youtubeColor = a_2.b(getContext(), R.color.linkTypeYoutubeBackgroundColor);
    }

    public ThumbnailImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.density = getContext().getResources().getDisplayMetrics().density;
        this.imageColor = a_2.b(getContext(), R.color.linkTypeImageBackgroundColor);
        this.albumColor = a_2.b(getContext(), R.color.linkTypeAlbumBackgroundColor);
        this.gifColor = a_2.b(getContext(), R.color.linkTypeGifBackgroundColor);
        this.videoColor = a_2.b(getContext(), R.color.linkTypeVideoBackgroundColor);
        this.youtubeColor = a_2.b(getContext(), R.color.linkTypeYoutubeBackgroundColor);
    }

    /**
     * Right triangle with its right angle at (offsetX, offsetY) and legs of length size along +x
     * and +y; at (0, 0) with size 30 the points are (0,0), (30,0) and (0,30).
     */
    private static Path createTrianglePath(int offsetX, int offsetY, int size) {
        Path p = new Path();
        p.moveTo((float) offsetX, (float) offsetY);
        p.lineTo((float) (offsetX + size), (float) offsetY);
        p.lineTo((float) offsetX, (float) (offsetY + size));
        return p;
    }

    private void drawTriangle(Canvas canvas) {
        // Leg length is 15 × density truncated to int: density 2.0 gives 30 px, and density 1.5
        // gives 22.
        canvas.drawPath(createTrianglePath(0, 0, (int) (15.0f * this.density)), trianglePaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.provider == null) {
            return;
        }
        switch (this.linkType) {
            case IMGUR:
            case IMAGE:
                trianglePaint.setColor(this.imageColor);
                drawTriangle(canvas);
                break;
            case VIDEO:
                trianglePaint.setColor(this.videoColor);
                drawTriangle(canvas);
                break;
            case ALBUM:
                trianglePaint.setColor(this.albumColor);
                drawTriangle(canvas);
                break;
            case GIF:
                trianglePaint.setColor(this.gifColor);
                drawTriangle(canvas);
                break;
            case YOUTUBE:
                trianglePaint.setColor(this.youtubeColor);
                drawTriangle(canvas);
                break;
            default:
                break;
        }
    }

    public void setProvider(ContentSource provider) {
        this.provider = provider;
        this.linkType = provider.getType();
    }

    public void setUrl(String url) {
        // linkType is copied once when the source is set, so onDraw reads the type as it was at
        // this call.
        this.provider = ContentSource.create(getContext(), url);
        this.linkType = this.provider.getType();
    }
}
