/*
 * Plays a single video in an overlay page. b(Bundle) reads the url from the arguments, and a(...)
 * inflates and binds the layout, then builds a player controller over the bound views. Once media
 * is available, loadMedia gives the player a chosen stream url. Lifecycle callbacks resume, pause
 * and release that same player. A download request goes through a storage permission check and
 * then a format dialog or a confirm dialog. It ends by starting the download service with the
 * chosen url.
 */
package com.lornebex.reddit.dash.content;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.firebase.crash.FirebaseCrash;
import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.content.dialog.ConfirmCallback;
import com.lornebex.reddit.dash.content.dialog.DownloadDialog;
import com.lornebex.reddit.dash.content.dialog.DownloadFormatDialog;
import com.lornebex.reddit.dash.content.dialog.FormatCallback;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.content.model.VideoFormat;
import com.lornebex.reddit.dash.content.source.ContentSource;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.player.PlayerEventListener;
import com.lornebex.reddit.dash.player.PlayerStateListener;
import com.lornebex.reddit.dash.player.VideoPlayerController;
import com.lornebex.reddit.dash.services.DownloadFileService;
import com.lornebex.reddit.dash.ui.AppUtils;

import java.util.List;

/**
 * Plays one video from the url in its arguments. Media is fetched on first creation, or when none
 * was saved, and restored from saved state otherwise; loadMedia runs only once media has been set.
 */
public class VideoOverlayFragment extends BaseOverlayFragment implements c.a.a.c, PlayerStateListener, PlayerEventListener,
    ConfirmCallback, FormatCallback {
  @Bind(R.id.videoContainer) View videoContainer;
  @Bind(R.id.video_frame) AspectRatioFrameLayout videoFrame;
  @Bind(R.id.surface_view) SurfaceView surfaceView;
  @Bind(R.id.shutter) View shutterView;
  @Bind(R.id.external) ImageView external;
  @Bind(R.id.controls) ImageView controls;
  @Bind(R.id.share) ImageView share;
  @Bind(R.id.copy_url) ImageView copyUrl;
  @Bind(R.id.download) ImageView download;
  @Bind(R.id.progressBar) ProgressBar progressBar;

  /**
   * Used for fetching, logging, sharing, copying and opening externally; media stays null until a
   * fetch succeeds or saved state supplies it.
   */
  String url;
  Media media;
  /**
   * Created in setupPlayer during view creation; w, x, y and h call it without a null check, so
   * they assume the view has been created.
   */
  VideoPlayerController player;

  private DashApplication app = DashApplication.getInstance();
  private com.a.a.f analytics = app.getAppHelper();
  private AppSettings settings = app.getPrefs();
  /**
   * Posts the download dialog; y() clears its queue after releasing the player.
   */
  private Handler handler = new Handler();
  /**
   * Kept so that g() can call b() on it; it stays null when media came from saved state.
   */
  private d.l subscription;

  /**
   * Needs both media and player set; it is called only after a fetch delivers media or after media
   * is restored. The chosen url passes through analytics.a before it reaches the player.
   */
  final void loadMedia() {
    String videoUrl = chooseUrl(media);
    player.setSource(analytics.a(videoUrl));

    // The controls button is wired only here, so it has no click handler until media has loaded.
    controls.setOnClickListener(this::stopPlayback);
  }

  private void setupPlayer() {
    player = new VideoPlayerController(l(), videoContainer, videoFrame, surfaceView, shutterView);
    player.setStateListener(this);
    player.setEventListener(this);
    videoContainer.setOnKeyListener(new View.OnKeyListener() {
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back, escape and menu are left to the activity; other keys go to the player.
        if (keyCode == KeyEvent.KEYCODE_BACK
            || keyCode == KeyEvent.KEYCODE_MENU
            || keyCode == KeyEvent.KEYCODE_ESCAPE) {
          return false;
        }
        // Any other key is passed to the dispatchKeyEvent of what player.getPlayer() returns, and
        // that result tells the view whether the key was consumed.
        return player.getPlayer().dispatchKeyEvent(event);
      }
    });
  }

  /**
   * Uses the same request code 123 that the permission request below passes.
   */
  @c.a.a.a(a = 123)
  private void requestStoragePermission() {
    // Does nothing while media is still null, so a download tap before the fetch finishes is
    // ignored.
    if (media != null) {
      if (c.a.a.b.a(l(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // The dialog is posted rather than shown directly, and y() removes any post that is still
        // pending.
        handler.post(this::showDownloadDialog);
      } else {
        c.a.a.b.a(VideoOverlayFragment.this, a(R.string.external_storage_rationale), 123, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
    }
  }

  final void showDownloadDialog() {
    android.support.v4.app.ae manager = m().g();
    // The format choice is offered only when both GIF and MP4 exist. Otherwise the confirm dialog
    // is shown, whose onConfirm downloads media.getUrl().
    if (media.hasFormat(VideoFormat.GIF) && media.hasFormat(VideoFormat.MP4)) {
      DownloadFormatDialog.newInstance(this).a(manager, "dialog");
    } else {
      DownloadDialog.newInstance(this).a(manager, "dialog");
    }
  }

  /**
   * Tries MP4, then WEBM, then mobile MP4, then mobile WEBM. For media with only WEBM_MOBILE,
   * three checks fail and that url is returned. With none of the four, the failure is reported and
   * the plain url is used.
   */
  private String chooseUrl(Media media) {
    if (media.hasFormat(VideoFormat.MP4)) {
      return media.getUrl(VideoFormat.MP4);
    } else if (media.hasFormat(VideoFormat.WEBM)) {
      return media.getUrl(VideoFormat.WEBM);
    } else if (media.hasFormat(VideoFormat.MP4_MOBILE)) {
      return media.getUrl(VideoFormat.MP4_MOBILE);
    } else if (media.hasFormat(VideoFormat.WEBM_MOBILE)) {
      return media.getUrl(VideoFormat.WEBM_MOBILE);
    } else {
      FirebaseCrash.a(new Exception("VideoOverlay (chooseUrl): " + media.getUrl()));
      return media.getUrl();
    }
  }

  void stopPlayback(View v) {
    player.stop();
  }

  private void onDownloadClick(View v) {
    requestStoragePermission();
  }

  /**
   * The url travels in the arguments bundle under "url", which b(Bundle) reads back on creation.
   */
  public static VideoOverlayFragment newInstance(String url) {
    VideoOverlayFragment fragment = new VideoOverlayFragment();
    Bundle args = new Bundle();
    args.putString("url", url);
    fragment.g(args);
    return fragment;
  }

  void copyUrl(View v) {
    AppUtils.copyToClipboard(l(), "video url", url);
    Toast.makeText(l(), R.string.link_copied, Toast.LENGTH_SHORT).show();
  }

  private void shareUrl(View v) {
    Navigator.shareText(l(), url, null);
  }

  private void openExternal(View v) {
    Navigator.openUri(l(), url);
  }

  void closeActivity(View v) {
    m().finish();
  }

  /**
   * Called through the state listener set in setupPlayer; playback begins only on this signal.
   */
  @Override public void onPlayerReady() {
    player.play();
  }

  @Override public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_video_overlay, container, false);
    ButterKnife.bind(this, view);

    // The player must exist before media is loaded, because both the fetch callback and the
    // restore branch call loadMedia, which uses it.
    setupPlayer();
    // On fresh creation, or when no media was saved, media is fetched. Otherwise the media saved in
    // e() is reused without refetching.
    if (savedInstanceState == null || savedInstanceState.getParcelable("media_key") == null) {
      ContentSource bridge = ContentSource.create(l(), url);
      // On a value, media is set and loaded. On an error, the failure is reported with the url and
      // a long toast is shown, and media stays null.
      subscription = bridge.getMedia()
          .a(d.a.b.a.a())
          .b(d.g.a.b())
          .b(new d.k<Media>() {
            @Override public void A_() {}

            @Override public void a(Media m) {
              media = m;
              loadMedia();
            }

            @Override public void a(Throwable e) {
              FirebaseCrash.a(new Exception("VideoOverlay (getMedia): " + url, e));
              Toast.makeText(VideoOverlayFragment.this.l(), R.string.video_overlay_error_message, Toast.LENGTH_LONG).show();
            }
          });
    } else {
      // Restored media skips the fetch entirely, so subscription stays null on this path.
      media = savedInstanceState.getParcelable("media_key");
      loadMedia();
    }

    // Tap-to-close covers the whole video container and is decided once, at view creation.
    if (settings.isTapCloseVideoOverlay()) {
      videoContainer.setOnClickListener(this::closeActivity);
    }
    external.setOnClickListener(this::openExternal);
    share.setOnClickListener(this::shareUrl);
    copyUrl.setOnClickListener(this::copyUrl);
    download.setOnClickListener(this::onDownloadClick);

    return view;
  }

  @Override public void a(int requestCode, List<String> perms) {
    // empty
  }

  /**
   * Reached from the confirm dialog; it downloads the plain media url.
   */
  @Override public void onConfirm() {
    Intent intent = new Intent(l(), DownloadFileService.class);
    intent.putExtra("url", media.getUrl());
    m().startService(intent);
  }

  /**
   * Index 0 downloads the GIF url and 1 the MP4 url; any other index returns without starting a
   * download.
   */
  @Override public void onFormatSelected(int which) {
    // This local shadows the url field, so the shared url is left unchanged.
    String url;
    switch (which) {
      case 0:
        url = media.getUrl(VideoFormat.GIF);
        break;
      case 1:
        url = media.getUrl(VideoFormat.MP4);
        break;
      default:
        return;
    }

    Intent intent = new Intent(l(), DownloadFileService.class);
    intent.putExtra("url", url);
    m().startService(intent);
  }

  @Override public void b(int requestCode, List<String> perms) {
    // empty
  }

  @Override public void b(Bundle savedInstanceState) {
    super.b(savedInstanceState);

    // Without arguments the host is finished and url stays null, which the log line below prints.
    Bundle args = j();
    if (args != null) {
      url = args.getString("url");
    } else {
      m().finish();
    }

    e.a.a.a("Url: %s", url);
  }

  @Override public void hideProgress() {
    progressBar.setVisibility(View.GONE);
  }

  @Override public void e(Bundle outState) {
    super.e(outState);
    // Media may still be null if the fetch hadn't finished; a null entry makes the next view
    // creation fetch again.
    outState.putParcelable("media_key", media);
  }

  /**
   * Unbinds the views, then calls b() on the fetch subscription when one was made.
   */
  @Override public void g() {
    super.g();
    ButterKnife.unbind(this);

    if (subscription != null) subscription.b();
  }

  @Override public void h(boolean isVisibleToUser) {
    super.h(isVisibleToUser);

    // When s() holds, a true visibility resumes the player and a false one pauses it.
    if (s()) {
      if (isVisibleToUser) {
        player.resume();
      } else {
        player.pause();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    c.a.a.b.a(requestCode, permissions, grantResults, this);
  }

  @Override public void w() {
    super.w();
    player.resume();
  }

  @Override public void x() {
    super.x();
    player.pause();
  }

  /**
   * Releases the player and drops every posted callback, so a pending download dialog is never
   * shown afterwards.
   */
  @Override public void y() {
    super.y();
    player.release();
    handler.removeCallbacksAndMessages(null);
  }
}
