/*
 * Runnable that calls destroy() on the WebView held by the given WebViewHolder.
 */
package unnamed;

public final class WebViewDestroyer implements Runnable {
    public final WebViewHolder holder;

    public WebViewDestroyer(WebViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.webView.destroy();
    }
}
