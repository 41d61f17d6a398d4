// Stand-in for a Play services ads type that WebViewHeightListener names; nothing runs it.
package unnamed;

public class AdView2 {
    public int contentHeight;

    public void requestLayout() {
    }
}
