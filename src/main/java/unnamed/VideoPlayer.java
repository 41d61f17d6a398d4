/*
 * Contract for a video player: lifecycle calls, loading a source by Uri, muting, looping, sizing
 * with optional animation, and listener and controller wiring. initialize takes the collaborators
 * the player works with, and two getters return the zzc and the PlaybackController.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.overlay.zzt;
import com.google.android.gms.ads.internal.zzc;

public interface VideoPlayer {
  void dispose();
  void loadUri(Uri uri);
  void setMuted(boolean isMuted);
  void setSize(int width, int height);
  void setSizeAnimated(int width, int height, boolean animate);
  void setListener(VideoPlaybackListener videoPlaybackListener);
  void setController(PlayerController controller);
  void initialize(RequestListener request, ExternalInfoHandler externalInfo, zzo overlayListener,
                  ObserverManager scionObserverManager, zzt videoEventsOwner, boolean inlineConstraints, ActionHandler actionHandler,
                  zzc overlay, DecisionHandler decisionHandler, PlaybackController pbc);
  void start();
  void setLooping(boolean shouldLoop);
  void stop();
  void reset();
  zzc getOverlayController();
  PlaybackController getPlaybackController();
  boolean isPlaying();
  void finish();
}
