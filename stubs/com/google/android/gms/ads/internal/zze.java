// Stand-in for a Play services ads internal type that AdEventForwarder names; nothing runs it.
package com.google.android.gms.ads.internal;

import android.view.View;

public interface zze {
    void zzjr();
    void zzjs();
    void zzg(View view);
}
