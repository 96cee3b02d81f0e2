// Stands in for AdvancedWebView's listener under its shrunk name: started (h), finished (j),
// error (d), download (k, URL and file name) and external page (i).
package im.delight.android.webview;

public interface b_2 {
    void h(String url);
    void j(String url);
    void d(int errorCode, String description, String failingUrl);
    void k(String url, String suggestedFilename);
    void i(String url);
}
