// Stand-in for a Play services ads type that RequestInterceptingClient names; nothing runs it.
package unnamed;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.util.Map;

public class AdWebViewClient extends WebViewClient {
    public AdWebViewClient(AdWebView adWebView, RequestTracker requestTracker, boolean flag) {
    }

    public WebResourceResponse interceptRequest(WebView view, String url, Map<String, String> headers) {
        return null;
    }
}
