/*
 * Reacts to a message carrying a "height" parameter by storing the parsed value as the view's
 * content height and requesting a new layout. The view is only changed when the height actually
 * differs.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public final class WebViewHeightListener implements GmsgListener
{
    public final AdView2 webView;

    public WebViewHeightListener(AdView2 webView)
    {
        this.webView = webView;
    }

    @Override
    public final void onMessage(Object source, Map params)
    {
        AdWebView wv = (AdWebView)source;

        if (params != null)

        {

            String heightString = (String)params.get("height");

            if (!TextUtils.isEmpty(heightString))

            {
                try
                {
                    int h = Integer.parseInt(heightString);

                    // Locking on the view keeps the compare and the store together, so two
                    // messages cannot both act on the old height.
                    synchronized (this.webView)
                    {
                        // For example, a second message with height 250 while 250 is stored does
                        // nothing.
                        if (webView.contentHeight != h)
                        {
                            webView.contentHeight = h;
                            webView.requestLayout();
                        }

                    }
                }
                catch (Exception exception)
                {

                    // A non-numeric value makes parseInt throw; it is logged here and the stored
                    // height stays as it was.
                    AdLogger
                            .error("Exception occurred while getting webview content height", exception);
                }

            }

        }

    }
}
