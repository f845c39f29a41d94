// Stand-in for the ad SDK's in-app web page (api.webview.API_WebView): not present, so
// getInstance() answers null and the caller opens the link instead.
package api.webview;

import android.content.Context;

public class API_WebView {
    public static API_WebView getInstance() {
        return null;
    }

    public void startWebViewActivity(Context context, String url) {
    }
}
