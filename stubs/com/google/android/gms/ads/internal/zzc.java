// Stand-in for a Play services ads internal type that AdOverlayComponent and VideoPlayer name; nothing runs it.
package com.google.android.gms.ads.internal;

public interface zzc {
}
