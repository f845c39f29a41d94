// Stand-in for the AMap web map SDK: the web view that runs the map's JavaScript.
package com.amap.api.maps;

import android.webkit.WebViewClient;

public interface IAMapWebView {
    void addAMapJavascriptInterface(Object object, String name);

    void setWebViewClient(WebViewClient client);

    void evaluateJavascript(String script);

    void reload();
}
