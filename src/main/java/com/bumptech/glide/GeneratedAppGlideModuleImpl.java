/*
 * Each override passes straight through to the one GlideModule created in the constructor, so the
 * app's module alone decides Glide's options, its component registrations and whether manifest
 * modules are parsed.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.elralor.fyb.utils.glide.GlideModule;

import java.util.Collections;
import java.util.Set;

import app.glide.AppRequestManager;

/**
 * What Glide's annotation processor generates for the app's GlideModule, written by hand: Glide
 * finds this class by name, applies the module's options and builds AppRequestManager for
 * Glide.with.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GlideModule();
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

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no library module is excluded from Glide's setup.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference serves as RequestManagerFactory.build, so every request
        // manager Glide makes is an AppRequestManager; its constructor must take build's arguments
        // in the same order.
        return AppRequestManager::new;
    }
}
