/*
 * Shows a single image or GIF full screen with open, share, copy-link and download controls. The
 * url comes from the arguments bundle built by newInstance. When the view is made, the Media for
 * that url is fetched through ContentSource or restored from saved state. loadMedia then sends it
 * either to the SubsamplingScaleImageView path (loadImage, then ImageLoadedListener) or to the
 * PhotoView path (loadGif, then GifLoadedListener). Both paths download through the shared
 * ImageLoader, report progress to updateProgress and read the finished file back from the loader's
 * disk cache. The nested listeners hold the fragment and check its view fields for null, since g()
 * unbinds them while loads may still be running.
 */
package com.lornebex.reddit.dash.content;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.firebase.crash.FirebaseCrash;
import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.content.dialog.ConfirmCallback;
import com.lornebex.reddit.dash.content.dialog.DownloadDialog;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.content.source.ContentSource;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.services.DownloadFileService;
import com.lornebex.reddit.dash.ui.AppUtils;
import com.lornebex.reddit.dash.views.RapidImageDecoder;
import com.lornebex.reddit.dash.views.RapidRegionDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import uk.co.senab.photoview.PhotoView;

public class ImageOverlayFragment extends BaseOverlayFragment
        implements
        c.a.a.c_2,
        ConfirmCallback {
    private DashApplication app;
    private AppSettings preferences;
    ImageLoader imageLoader;
    private Handler handler;
    private ImageLoadingProgressListener imageLoadingListener;
    /**
     * One instance for the fragment's lifetime, created in the constructor, so its retried flag
     * covers every loadImage call.
     */
    private com.davemorrissey.labs.subscaleview.h imageEventListener;
    /**
     * Null until the fetch succeeds or saved state restores it; downloadWithPermission checks for
     * that, and e() saves whatever is here, null included.
     */
    Media media;
    /**
     * The link the overlay was opened with, read in b(Bundle); the open, share and copy controls
     * use this rather than the media's own url.
     */
    String url;
    private d.l mediaSubscription;

    @Bind(R.id.imageContainer)
    View imageContainer;

    @Bind(R.id.image)
    SubsamplingScaleImageView scaleImageView;

    @Bind(R.id.imageFallback)
    PhotoView photoView;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Bind(R.id.progressBarIndeterminate)
    ProgressBar progressBarIndeterminate;

    @Bind(R.id.controls)
    View controls;

    @Bind(R.id.external)
    ImageView external;

    @Bind(R.id.share)
    ImageView share;

    @Bind(R.id.copy_url)
    ImageView copyUrl;

    @Bind(R.id.download)
    ImageView download;

    /**
     * Kept so g() can call a() on it when the view goes away; it stays null for still images.
     */
    GifDrawable gifDrawable;

    /**
     * The Handler belongs to the thread that constructs the fragment and here only carries the
     * posted showDownloadDialog.
     */
    public ImageOverlayFragment() {
        app = DashApplication.getInstance();
        preferences = app.getPrefs();
        imageLoader = app.getImageLoader();
        handler = new Handler();
        imageLoadingListener = this::updateProgress;
        imageEventListener = new ScaleImageEventListener(this);
    }

    void onContainerClicked(View view) {
        m().finish();
    }

    void onImageClicked(View view) {
        m().finish();
    }

    void onOpenExternalClicked(View view) {
        Navigator.openUri(l(), url);
    }

    void onShareClicked(View view) {
        Navigator.shareText(l(), url, null);
    }

    void onCopyUrlClicked(View view) {
        AppUtils.copyToClipboard(l(), "image url", url);
        Toast.makeText(l(), R.string.link_copied, Toast.LENGTH_SHORT).show();
    }

    void onDownloadClicked(View view) {
        downloadWithPermission();
    }

    /**
     * The "url" key must match the one b(Bundle) reads back from what j() returns.
     */
    public static ImageOverlayFragment newInstance(String url) {
        ImageOverlayFragment fragment = new ImageOverlayFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.g(args);
        return fragment;
    }

    /**
     * Needs url to be set already by b(Bundle), since both the fetch and the click handlers use
     * it. Tap-to-close is wired only when the preference is on: here for the container, and later
     * in loadImage or loadGif for the image view itself.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_image_overlay, container, false);
        ButterKnife.bind(this, rootView);

        // On a fresh start, fetch the media for url. After recreation, reuse the Media that e()
        // wrote under "media_key", if any, instead of fetching it again.
        if (savedInstanceState == null || savedInstanceState.getParcelable("media_key") == null) {
            mediaSubscription = ContentSource.create(l(), url).getMedia()
                    .a(d.a.b.a_2.a())
                    .b(d.g.a_2.b())
                    .b(new MediaSubscriber(this));
        } else {
            media = savedInstanceState.getParcelable("media_key");
            loadMedia();
        }

        if (preferences.isTapCloseImageOverlay()) {
            imageContainer.setOnClickListener(this::onContainerClicked);
        }

        external.setOnClickListener(this::onOpenExternalClicked);
        share.setOnClickListener(this::onShareClicked);
        copyUrl.setOnClickListener(this::onCopyUrlClicked);
        download.setOnClickListener(this::onDownloadClicked);

        return rootView;
    }

    /**
     * Requires media to be non-null; it is called from MediaSubscriber's success callback and from
     * the restore branch in a(...).
     */
    final void loadMedia() {
        if (media.isGif()) {
            e.a.a_2.a("Showing GIF");
            loadGif();
        } else {
            e.a.a_2.a("Showing image");
            loadImage();
        }
    }

    /**
     * Also rerun by ScaleImageEventListener after it swaps decoders. The listeners are assigned
     * through setters rather than added, so a second run does not stack them. The target size is
     * the view's current width and height.
     */
    final void loadImage() {
        final String path = media.getUrl();
        scaleImageView.setVisibility(View.VISIBLE);
        scaleImageView.setOnImageEventListener(imageEventListener);

        if (preferences.isTapCloseImageOverlay()) {
            scaleImageView.setOnClickListener(this::onImageClicked);
        }

        scaleImageView.setMaxBitmapDimensions(1024);
        ImageSize targetSize = new ImageSize(scaleImageView.getWidth(), scaleImageView.getHeight());

        // The listener gets path itself so it can find the cached file, whatever imageUri the
        // loader passes back.
        imageLoader.loadImage(path, targetSize, null, new ImageLoadedListener(this, path), imageLoadingListener);
    }

    void onPhotoTap(View view, float x, float y) {
        m().finish();
    }

    /**
     * No target size or display options are passed, so the loader uses its defaults. The GIF is
     * later read from the disk cache rather than from the decoded bitmap.
     */
    private void loadGif() {
        final String path = media.getUrl();
        photoView.setVisibility(View.VISIBLE);

        if (preferences.isTapCloseImageOverlay()) {
            photoView.setOnViewTapListener(this::onPhotoTap);
        }

        imageLoader.loadImage(path, (ImageSize) null, (DisplayImageOptions) null,
                new GifLoadedListener(this, path), imageLoadingListener);
    }

    /**
     * Progress callback for both loads; it returns early once unbind has nulled the bars. The
     * first call swaps the indeterminate bar for the determinate one. The long cast keeps current
     * * 100 from overflowing int: for a 30,000,000-byte file, 30,000,000 * 100 is above
     * Integer.MAX_VALUE. Example: current 512 and total 2048 give 51200 / 2048 = 25.
     */
    void updateProgress(String imageUrl, View view, int current, int total) {
        if (progressBarIndeterminate == null || progressBar == null) {
            return;
        }

        progressBarIndeterminate.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        int progress = (int) ((long) current * 100 / total);
        progressBar.setProgress(progress);
    }

    /**
     * The annotation's value 123 is the same request code that is passed below when the permission
     * is requested.
     */
    @c.a.a.a_2(a = 123)
    private void downloadWithPermission() {
        // Taps that arrive before the media is fetched or restored do nothing.
        if (media == null) {
            return;
        }

        if (c.a.a.b_2.a(l(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Posted rather than shown at once; y() clears the handler, so a post still pending at
            // that point does not run.
            handler.post(this::showDownloadDialog);
        } else {
            c.a.a.b_2.a(this, a(R.string.external_storage_rationale), 123, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    final void showDownloadDialog() {
        FragmentManager fm = m().g();
        DownloadDialog.newInstance(this).a(fm, "dialog");
    }

    /**
     * Runs as the ConfirmCallback handed to DownloadDialog.newInstance. The service gets the
     * media's resolved url, not the url the overlay was opened with.
     */
    @Override
    public void onConfirm() {
        Intent service = new Intent(l(), DownloadFileService.class);
        service.putExtra("url", media.getUrl());
        m().startService(service);
    }

    /**
     * Reads url from the bundle j() returns. Without a bundle it calls m().finish(), and url stays
     * null.
     */
    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Bundle args = j();

        if (args != null) {
            url = args.getString("url");
        } else {
            m().finish();
        }

        e.a.a_2.a("Url: %s", url);
    }

    /**
     * media may still be null here if the fetch has not finished, which is why a(...) also checks
     * the restored value for null.
     */
    @Override
    public void e(Bundle outState) {
        super.e(outState);
        outState.putParcelable("media_key", media);
    }

    /**
     * scaleImageView is used before ButterKnife.unbind nulls it, so unbind has to stay last.
     */
    @Override
    public void g() {
        scaleImageView.a();

        if (gifDrawable != null) {
            gifDrawable.a();
        }

        // Only set when the view had to fetch the media.
        if (mediaSubscription != null) {
            mediaSubscription.b();
        }

        super.g();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result with this as the c.a.a.c_2 callback, whose a and b methods below are
        // empty.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        c.a.a.b_2.a(requestCode, permissions, grantResults, this);
    }

    @Override
    public void a(int requestCode, List<String> perms) {

    }

    @Override
    public void b(int requestCode, List<String> perms) {

    }

    @Override
    public void y() {
        super.y();
        // removeCallbacksAndMessages(null) drops every pending post on handler, including a queued
        // showDownloadDialog.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Receives the Media fetched when the fragment's view is created. On success it stores the Media
     * and shows it. On failure it reports the url and shows a long toast.
     */
    static class MediaSubscriber extends d.k<Media> {
        final ImageOverlayFragment fragment;

        MediaSubscriber(ImageOverlayFragment imageoverlayfragment) {
            fragment = imageoverlayfragment;
        }

        public void A_() {

        }

        public void a(Throwable e) {
            FirebaseCrash.a(new Exception((new StringBuilder()).append("ImageOverlay (getMedia): ").append(fragment.url).toString(), e));
            Toast.makeText(fragment.l(), R.string.image_overlay_error_message, Toast.LENGTH_LONG).show();
        }

        public void a(Media mediaresource) {
            fragment.media = mediaresource;
            fragment.loadMedia();
        }
    }

    /**
     * Completion handler for the GIF path. It stops without touching anything if any of the three
     * views is already null. It ignores the decoded bitmap and builds a GifDrawable from the
     * disk-cached file for path, storing it on the fragment so g() can release it. An IOException
     * while reading the file ends in a long error toast.
     */
    static class GifLoadedListener extends SimpleImageLoadingListener {
        final ImageOverlayFragment fragment;
        final String path;

        GifLoadedListener(ImageOverlayFragment imageoverlayfragment, String s) {
            fragment = imageoverlayfragment;
            path = s;
        }

        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ProgressBar progressbar;
            ProgressBar progressbar1;
            PhotoView photoview;
            progressbar = fragment.progressBarIndeterminate;
            if (progressbar == null) {
                return;
            }
            progressbar1 = fragment.progressBar;
            if (progressbar1 == null) {
                return;
            }
            photoview = fragment.photoView;
            if (photoview == null) {
                return;
            }
            fragment.progressBarIndeterminate.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.INVISIBLE);
            File imageFile = fragment.imageLoader.getDiskCache().get(path);
            try {
                fragment.gifDrawable = new GifDrawable(imageFile);
                fragment.photoView.setImageDrawable(fragment.gifDrawable);
                return;
            }
            catch (IOException ioexception) {
                Toast.makeText(fragment.l(), R.string.image_overlay_error_message, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    /**
     * Completion handler for the still-image path. After the same null checks, it decodes only the
     * cached file's bounds. It then gives scaleImageView.a an ImageSource for the file path with
     * that width and height, plus one wrapping the loader's bitmap.
     */
    static class ImageLoadedListener extends SimpleImageLoadingListener {
        final ImageOverlayFragment fragment;
        final String path;

        ImageLoadedListener(ImageOverlayFragment imageoverlayfragment, String s) {
            fragment = imageoverlayfragment;
            path = s;
        }

        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ProgressBar progressbar;
            ProgressBar progressbar1;
            SubsamplingScaleImageView subsamplingscaleimageview;
            progressbar = fragment.progressBarIndeterminate;
            if (progressbar == null) {
                return;
            }
            progressbar1 = fragment.progressBar;
            if (progressbar1 == null) {
                return;
            }
            subsamplingscaleimageview = fragment.scaleImageView;
            if (subsamplingscaleimageview == null) {
                return;
            }
            fragment.progressBarIndeterminate.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.INVISIBLE);
            File imageFile = fragment.imageLoader.getDiskCache().get(path);
            // Read only the image dimensions from the cached file
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            fragment.scaleImageView.a(ImageSource.b(imageFile.getAbsolutePath()).a(imageWidth, imageHeight), ImageSource.a(loadedImage));
        }
    }

    static class ScaleImageEventListener extends com.davemorrissey.labs.subscaleview.h {
        final ImageOverlayFragment fragment;
        private boolean retried;

        ScaleImageEventListener(ImageOverlayFragment imageoverlayfragment) {
            fragment = imageoverlayfragment;
        }

        /**
         * Limits zoom relative to the view's current scale. With a scale of 0.4, max scale becomes
         * 2.0 and double-tap zoom 0.8. Then b() is called on the view.
         */
        public void a() {
            if (fragment.scaleImageView != null) {
                float scale = fragment.scaleImageView.getScale();
                fragment.scaleImageView.setMaxScale(5F * scale);
                fragment.scaleImageView.setDoubleTapZoomScale(2F * scale);
                fragment.scaleImageView.b();
            }
        }

        public void b(Exception e) {
            // Only an IOException triggers the retry, and only once. The decoders are swapped before
            // loadImage runs again.
            if ((e instanceof IOException) && fragment.scaleImageView != null && !retried) {
                // retried is never reset, and this listener is the single instance made in the
                // constructor, so the fragment gets one retry in total.
                retried = true;
                // Retry loading with the app's own decoders
                fragment.scaleImageView.setBitmapDecoderClass(RapidImageDecoder.class);
                fragment.scaleImageView.setRegionDecoderClass(RapidRegionDecoder.class);
                fragment.loadImage();
            }
        }
    }
}
