package com.vallelia.watermark.camera.util

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide's annotation processor picks up this class to generate the app-wide Glide API.
 */
@GlideModule
class MyGlideModule : AppGlideModule()
