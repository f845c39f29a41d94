package app.map.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Authenticates the map and asks for the latest JS. There is no auth server here: its answer
 * (js_version, auth_code, configs_version) is read from the map settings.
 */
public final class AuthThread extends Thread {
    private final Context context;
    private final MapDelegateImpl delegate;

    public AuthThread(Context context, MapDelegateImpl delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        SharedPreferences config = context.getSharedPreferences(MapWebViewClient.CONFIG, Context.MODE_PRIVATE);
        delegate.updateJsVersion(config.getString("js_version", "1"), config.getString("auth_code", ""), config.getInt("configs_version", 0));
    }
}
