package com.vallelia.watermark.camera.util

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module: Glide reaches it through com.bumptech.glide.GeneratedAppGlideModuleImpl,
 * the class Glide's annotation processor writes for it.
 */
@GlideModule
class MyGlideModule : AppGlideModule()
