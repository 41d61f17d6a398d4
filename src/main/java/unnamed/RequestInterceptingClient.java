/*
 * WebView client for API 21 and later that unpacks a WebResourceRequest into its URL string and
 * headers, then passes them to the shared interceptRequest logic.
 */
package unnamed;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

@TargetApi(value = 21)
public final class RequestInterceptingClient extends AdWebViewClient {
    public RequestInterceptingClient(AdWebView adWebView, RequestTracker requestTracker, boolean flag) {
        super(adWebView, requestTracker, flag);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Returning null tells WebView to load the resource itself, without interception.
        if (request == null || request.getUrl() == null) {
            return null;
        }
        return this.interceptRequest(view, request.getUrl().toString(), request.getRequestHeaders());
    }
}
