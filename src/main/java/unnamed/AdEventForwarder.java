/*
 * Relays zze callbacks to an AdController: zzjr reports a click to its click listener; zzjs fires
 * two notifiers, so the owner must also be an AdSessionHolder or the cast throws.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.internal.zze;

public final class AdEventForwarder implements zze {
  public final  AdController owner;

  public AdEventForwarder(AdController owner) {
    this.owner = owner;
  }

  @Override
  public final void zzjr() {
    AdController owner = this.owner;
    owner.getClickListener().onAdClicked();
  }

  @Override
  public final void zzjs() {
    AdController owner = this.owner;
    owner.getEventNotifier().notifyEvent();
    ((AdSessionHolder) owner).notifierProvider.get().notifyEvent();
  }

  @Override
  public final void zzg(View view) {

  }
}
