package d.c.a;

import android.content.Context;

import androidx.annotation.NonNull;

import app.watermark.ViewRenderer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/** 创建 ViewRenderer 实例的工厂。 */
public final class a implements RequestManagerRetriever.RequestManagerFactory {
    /**
     * Each call builds a new ViewRenderer, passing all four arguments in the same order.
     */
    @NonNull
    @Override
    public RequestManager build(@NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        return new ViewRenderer(glide, lifecycle, treeNode, context);
    }
}
