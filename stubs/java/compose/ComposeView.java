// Stand-in for Compose's ComposeView (ui), under the name the app's code uses.
package compose;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds a composition as ordinary views. Each composition rebuilds the children from scratch;
 * remembered slots persist by their keys. A state write anywhere schedules one recomposition of
 * every live ComposeView on the main looper.
 */
public class ComposeView extends FrameLayout {
    private static final Set<ComposeView> live = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    // The queued recomposition, if any: a queue that is cleared (a test's end) leaves none behind.
    private static Handler handler;
    private static Runnable queued;

    private Object content;
    private Map<String, Object> slots = new HashMap<>();
    private int composedWidth = -1;

    public ComposeView(Context context) {
        super(context);
    }

    public void setParentCompositionContext(Object parent) {
    }

    public void setContent(composable.Marker content) {
        this.content = content;
        live.add(this);
        compose();
    }

    /** Runs the content again and replaces the views it made. */
    public void compose() {
        if (content == null) return;
        composedWidth = getWidth();
        removeAllViews();
        Map<Object, Object> locals = new HashMap<>();
        locals.put(s1.q0_2.b, getContext());
        locals.put(s1.j1_2.l, getLayoutDirection() == LAYOUT_DIRECTION_RTL ? m2.k_2.Rtl : m2.k_2.Ltr);
        locals.put(s1.j1_2.f, new androidx.compose.ui.focus.b_2(this));
        g0.p_2 composer = new g0.p_2(getContext(), this, slots, locals);
        Ui.call(content, composer, 0);
        Map<String, Object> kept = composer.finish();
        // A window (a sheet's Dialog) that the composition no longer holds has left it: it closes.
        for (Map.Entry<String, Object> slot : slots.entrySet()) {
            if (slot.getValue() instanceof Dialog && kept.get(slot.getKey()) != slot.getValue()) {
                ((Dialog) slot.getValue()).dismiss();
            }
        }
        slots = kept;
    }

    /** Schedules (once) a recomposition of every live ComposeView on the main looper. */
    public static synchronized void invalidateAll() {
        if (live.isEmpty() || queued != null && handler.getLooper() == Looper.getMainLooper() && handler.hasCallbacks(queued)) return;
        handler = new Handler(Looper.getMainLooper());
        handler.post(queued = () -> {
            synchronized (ComposeView.class) {
                queued = null;
            }
            ArrayList<ComposeView> views;
            synchronized (live) {
                views = new ArrayList<>(live);
            }
            for (ComposeView view : views) view.compose();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content != null) live.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A screen that is gone is composed no more.
        live.remove(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Content that depends on its constraints is composed again with the real width.
        if (content != null && w != composedWidth) post(this::compose);
    }
}
