package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.watermark.GlideRequests;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/** 创建 GlideRequests 实例的工厂。 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    /**
     * Each call builds a new GlideRequests, passing all four arguments in the same order.
     */
    @NonNull
    @Override
    public RequestManager build(@NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
