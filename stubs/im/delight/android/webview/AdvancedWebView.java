// Stands in for AdvancedWebView (im.delight.android.webview): a WebView that fetches what it is
// asked to load itself (session cookie from CookieManager, redirects followed) and reports page
// start, finish, errors and downloads (answers with Content-Disposition: attachment, which start no
// page) to its listener, keeping the finished pages as its history and showing the last one's text.
// Its network reaches this machine only: other hosts fail as unresolved.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Unlike AdvancedWebView, where the WebView engine loads pages and reports through its
 * WebViewClient, DownloadListener and back-forward list, every listener call here comes from
 * loadUrl's own fetch, so pages reached by links or scripts report nothing.
 */
public class AdvancedWebView extends WebView {
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);
        void onPageFinished(String url);
        void onPageError(int errorCode, String description, String failingUrl);
        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                String contentDisposition, String userAgent);
        void onExternalPageRequest(String url);
    }

    public static final int REQUEST_CODE_FILE_PICKER = 51426;
    /** Waits for the file a page's chooser asked for. */
    public ValueCallback<Uri[]> fileCallback;
    private Listener listener;
    private final ArrayList<String> history = new ArrayList<>();

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(final Activity activity, Listener listener) {
        this.listener = listener;
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                fileCallback = callback;
                activity.startActivityForResult(params.createIntent(), REQUEST_CODE_FILE_PICKER);
                return true;
            }
        });
    }

    /** Hands the file picked for a page's chooser to the page. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_PICKER || fileCallback == null) return;
        Uri picked = intent == null ? null : intent.getData();
        fileCallback.onReceiveValue(resultCode == Activity.RESULT_OK && picked != null ? new Uri[] {picked} : null);
        fileCallback = null;
    }

    @Override
    public boolean canGoBack() {
        // Counts only pages that loadUrl finished, unlike WebView, whose back-forward list also
        // holds pages the page itself navigated to.
        return history.size() > 1;
    }

    /** Loads the page before the current one again. */
    @Override
    public void goBack() {
        if (!canGoBack()) return;
        history.remove(history.size() - 1);
        // Fetches the earlier page again, where WebView restores its back-forward entry; loadUrl
        // re-adds it, so goBack from [A, B] leaves [A], or [] if A fails to load.
        loadUrl(history.remove(history.size() - 1));
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        String page = url;
        String body = null;
        try {
            while (true) {
                if (!URLUtil.isNetworkUrl(page)) {
                    listener.onPageStarted(page, null);
                    break;
                }
                URL address = new URL(page);
                String host = address.getHost();
                if (!host.equals("localhost") && !host.startsWith("127.")) {
                    listener.onPageStarted(page, null);
                    listener.onPageError(WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", page);
                    return;
                }
                HttpURLConnection connection = (HttpURLConnection) address.openConnection();
                connection.setInstanceFollowRedirects(false);
                String cookie = CookieManager.getInstance().getCookie(page);
                if (cookie != null) connection.setRequestProperty("Cookie", cookie);
                int code;
                try {
                    code = connection.getResponseCode();
                } catch (IOException e) {
                    listener.onPageStarted(page, null);
                    throw e;
                }
                String location = connection.getHeaderField("Location");
                String disposition = connection.getHeaderField("Content-Disposition");
                // The answer is checked first: an attachment is reported as a download only, as a
                // real web view starts no page for it.
                if (code / 100 != 3 && disposition != null && disposition.startsWith("attachment")) {
                    String type = connection.getContentType();
                    listener.onDownloadRequested(page, URLUtil.guessFileName(page, disposition, type), type,
                            connection.getContentLengthLong(), disposition, getSettings().getUserAgentString());
                    connection.disconnect();
                    return;
                }
                listener.onPageStarted(page, null);
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                connection.disconnect();
                if (code / 100 == 3 && location != null) {
                    page = new URL(address, location).toString();
                } else {
                    break;
                }
            }
            if (body != null) super.loadDataWithBaseURL(page, body, "text/html", "UTF-8", null);
            history.add(page);
            listener.onPageFinished(page);
        } catch (IOException e) {
            listener.onPageError(WebViewClient.ERROR_CONNECT, e.toString(), page);
        }
    }
}
