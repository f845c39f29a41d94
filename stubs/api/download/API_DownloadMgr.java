// Stand-in for the ad SDK's download manager (api.download.API_DownloadMgr): not present, so
// getInstance() answers null and the caller opens the link instead.
package api.download;

import android.content.Context;

public class API_DownloadMgr {
    public enum DL_TYPE { Flash }

    public static API_DownloadMgr getInstance() {
        return null;
    }

    public void addNewDownload(String url, String title, String path, String packageName, String iconUrl, boolean notify, Object extra, DL_TYPE type, Context context) {
    }
}
