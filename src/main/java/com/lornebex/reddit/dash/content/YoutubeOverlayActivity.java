/*
 * Hosts the YouTube player fragment declared in the layout and plays the video whose id arrives in
 * the intent extras. onCreate sizes that fragment from settings and starts its initialisation with
 * this activity as listener. On success the video id is loaded unless the player was restored. On
 * failure, either the object from result.a(this, 1) is shown or the result text is toasted.
 * Request code 1 coming back to onActivityResult starts the initialisation again.
 */
package com.lornebex.reddit.dash.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.android.youtube.player.b;
import com.google.android.youtube.player.d;
import com.google.android.youtube.player.f;
import com.google.android.youtube.player.g;
import com.google.android.youtube.player.h;
import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AppSettings;

public class YoutubeOverlayActivity extends b implements g {
  @Bind(R.id.container) View container;
  protected YouTubePlayerFragment playerFragment;

  private DashApplication app = DashApplication.getInstance();
  private AppSettings settings = app.getPrefs();
  private String videoId;

  final void closeOnClick(View v) {
    finish();
  }

  protected h getPlayerFragment() {
    return playerFragment;
  }

  /**
   * The 1 passed here must match the request code that onActivityResult checks before it retries
   * initialisation.
   */
  @Override
  public void a(h provider, d result) {
    if (result.a()) {
      result.a(YoutubeOverlayActivity.this, 1).show();
    } else {
      Toast.makeText(YoutubeOverlayActivity.this, result.toString(), Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void a(h provider, f player, boolean wasRestored) {
    // Only a fresh player gets the video id; a restored one is not given it again.
    if (!wasRestored) {
      player.a(videoId);
    }
  }

  @Override
  public void finish() {
    super.finish();
    // Every finish goes through here, including tap-to-close and missing extras, so all of them
    // use the close animations.
    overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 1 starts initialisation again, with this activity as listener; other codes
    // do nothing.
    if (requestCode == 1) {
      getPlayerFragment().a("YOUR_YOUTUBE_API_KEY", this);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_youtube);
    ButterKnife.bind(this);

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      videoId = extras.getString("video_id");
    } else {
      // finish() does not return from onCreate, so the fragment lookup and initialisation below
      // still run with a null videoId.
      finish();
    }

    playerFragment = (YouTubePlayerFragment)getFragmentManager().findFragmentById(R.id.youtubeFragment);
    // Fullscreen makes the player fill its parent and leaves tap-to-close unset. Otherwise the
    // player wraps its content, and the container closes the activity on tap if that setting is
    // on.
    if (settings.isFullscreenYoutubePlayer()) {
      playerFragment.getView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    } else {
      playerFragment.getView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

      if (settings.isTapCloseYoutubeOverlay()) {
        container.setOnClickListener(this::closeOnClick);
      }
    }

    playerFragment.a("YOUR_YOUTUBE_API_KEY", this);
  }
}
