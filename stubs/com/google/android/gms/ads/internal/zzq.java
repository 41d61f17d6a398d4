// Stand-in for a Play services ads internal type that ContextProvider and ListenerRemovalTask name; nothing runs it.
package com.google.android.gms.ads.internal;

import unnamed.AdServiceComponent;
import unnamed.ListenerRegistry;

public class zzq {
    public static AdServiceComponent zzku() {
        return null;
    }

    public static ListenerRegistry zzlm() {
        return null;
    }
}
