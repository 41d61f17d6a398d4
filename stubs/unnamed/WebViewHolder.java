// Stand-in for a Play services ads type that WebViewDestroyer names; nothing runs it.
package unnamed;

import android.webkit.WebView;

public class WebViewHolder {
    public WebView webView;
}
