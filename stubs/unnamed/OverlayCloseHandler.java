// Stand-in for a Play services ads type that OverlayDismissTask names; nothing runs it.
package unnamed;

public class OverlayCloseHandler {
    public AdWebView host;
}
