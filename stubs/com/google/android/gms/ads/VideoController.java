// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package com.google.android.gms.ads;

public class VideoController {

    public interface VideoLifecycleCallbacks {
    }
}
