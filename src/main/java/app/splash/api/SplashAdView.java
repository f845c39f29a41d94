package app.splash.api;

import android.content.Context;

/**
 * A splash page that the fallback can drive: it loads an ad or an image and reports its end.
 */
public interface SplashAdView {
    void loadImage(String url, String id);

    void bindDownloadClick(String fileUrl, String titleName, String packageName, String iconUrl, int index, String id);

    void bindWebClick(String url, int index, String id);

    void loadSdk(String flag);

    void showError(String msg);

    Context getContext();
}
