// Stand-in for a Play services ads type that JavaScriptWebView names; nothing runs it.
package unnamed;

import android.webkit.WebView;

public class WebViewHelper {
    public void attachWebView(WebView view) {
    }
}
