// Stand-in for a Play services ads internal type that OverlayDismissTask names; nothing runs it.
package com.google.android.gms.ads.internal.overlay;

public interface zzc {
    void zztn();
}
