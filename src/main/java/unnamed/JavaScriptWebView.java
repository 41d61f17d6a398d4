/*
 * Switches JavaScript on for a WebView and then attaches it to the helper.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.webkit.WebView;

public final class JavaScriptWebView extends WebViewHelper
{
    @SuppressLint ("SetJavaScriptEnabled")
    public JavaScriptWebView(WebView view)
    {
        // A null view skips the settings change but is still passed to attachWebView.
        if (view != null && !view.getSettings().getJavaScriptEnabled())
        {
            view.getSettings().setJavaScriptEnabled(true);
        }
        this.attachWebView(view);
    }
}
