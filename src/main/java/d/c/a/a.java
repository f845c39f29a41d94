package d.c.a;

import android.content.Context;

import androidx.annotation.NonNull;

import app.watermark.ViewRenderer;
import d.c.a.o.l;
import d.c.a.o.p;
import d.c.a.o.q;

/** 创建 ViewRenderer 实例的工厂。 */
public final class a implements p.b_2 {
    /**
     * Each call builds a new ViewRenderer, passing all four arguments in the same order.
     */
    @NonNull
    @Override
    public j a(@NonNull c targetView,
            @NonNull l config,
            @NonNull q settings,
            @NonNull Context context) {
        return new ViewRenderer(targetView, config, settings, context);
    }
}
