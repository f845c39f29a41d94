// Stand-in for the analytics SDK's debug helper (com.umeng.commonsdk.debug.UMLogUtils): the link
// it makes for a log line is the address itself.
package com.umeng.commonsdk.debug;

public class UMLogUtils {
    public static String makeUrl(String url) {
        return url;
    }
}
