/*
 * Delegates Glide's app-module hooks to a MyGlideModule made in the constructor. Option setup and
 * component registration go straight through, and manifest parsing follows that module's answer.
 * No modules are excluded, and each request for a manager factory gets a new
 * GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.vallelia.watermark.camera.util.MyGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's @GlideModule: it wraps MyGlideModule,
 * and its request managers come from GeneratedRequestManagerFactory, which builds GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyGlideModule();
        // The discovery line is written only when the Glide log tag is enabled at DEBUG level.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.vallelia.watermark.camera.util.MyGlideModule");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no library modules from registration.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A new factory is made on each call; request managers built through it are GlideRequests
        // instances.
        return new GeneratedRequestManagerFactory();
    }
}
