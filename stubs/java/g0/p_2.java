// Stand-in for Compose's Composer (runtime), under the short name the app's shrunk code uses.
package g0;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

/**
 * Runs composable code once per composition, building Android views as it goes. Remembered values
 * live in slots keyed by the group path and the slot's place in its group; a new composition reads
 * the previous one's slots, so values survive recomposition and unvisited ones are dropped.
 */
public final class p_2 {
    /** Inserting: always true, every composition builds its views afresh. */
    public boolean O = true;
    /** Compound key hash of the current group. */
    public int P;

    private final Context context;
    private final Map<String, Object> old;
    private final Map<String, Object> cur = new HashMap<>();
    private final List<Function0> effects = new ArrayList<>();
    private final Frame root;
    private Frame top;
    private String lastSlot;

    private static final class Frame {
        final Frame up;
        final String path;
        final boolean node;
        int slots, nodes;
        final Map<Integer, Integer> keys = new HashMap<>();
        Map<Object, Object> locals;
        ViewGroup view;
        Object modifier;

        Frame(Frame up, String path, boolean node) {
            this.up = up;
            this.path = path;
            this.node = node;
            this.locals = up == null ? new HashMap<>() : up.locals;
        }
    }

    public p_2(Context context, ViewGroup rootView, Map<String, Object> slots, Map<Object, Object> locals) {
        this.context = context;
        this.old = slots;
        root = top = new Frame(null, "", true);
        root.view = rootView;
        root.locals = locals;
    }

    public Context context() {
        return context;
    }

    /** The view the composition fills (the ComposeView). */
    public ViewGroup root() {
        return root.view;
    }

    /** Ends the composition: checks the groups are balanced, runs side effects, returns the slots. */
    public Map<String, Object> finish() {
        if (top != root) throw new IllegalStateException("unbalanced groups at " + top.path);
        for (Function0 effect : effects) effect.invoke();
        return cur;
    }

    private void push(int key, boolean node) {
        lastSlot = null;
        String path;
        if (node) {
            path = top.path + "/n" + top.nodes++;
        } else {
            Integer n = top.keys.get(key);
            int count = n == null ? 0 : n;
            top.keys.put(key, count + 1);
            path = top.path + "/" + key + "." + count;
        }
        top = new Frame(top, path, node);
        P = path.hashCode();
    }

    private Frame pop(boolean node) {
        lastSlot = null;
        if (top == root || top.node != node) {
            throw new IllegalStateException((node ? "end of node" : "end of group") + " does not match the start at " + top.path);
        }
        Frame f = top;
        top = f.up;
        P = top.path.hashCode();
        return f;
    }

    /** The view that children are added to. */
    public ViewGroup container() {
        for (Frame f = top; ; f = f.up) {
            if (f.node) {
                if (f.view == null) f.view = new FrameLayout(context);
                return f.view;
            }
        }
    }

    /** Opens a node whose view is already known (library composables with content). */
    public void node(ViewGroup view, Object modifier) {
        push(125, true);
        top.view = view;
        top.modifier = modifier;
    }

    /** Provides a local to everything composed after this call in the current group. */
    public void provide(Object local, Object value) {
        top.locals = new HashMap<>(top.locals);
        top.locals.put(local, value);
    }

    /** Node updater: measure policy and modifier are what the views use. */
    public void apply(r1.h_2 setter, Object value) {
        if (setter == r1.i_2.e) {
            top.view = compose.Ui.viewFor(context, value);
        } else if (setter == r1.i_2.c) {
            top.modifier = value;
        }
    }

    public void addEffect(Function0 effect) {
        effects.add(effect);
    }

    public boolean D() {
        return false;
    }

    public void R() {
    }

    public Object k(Object local) {
        if (top.locals.containsKey(local)) return top.locals.get(local);
        return ((m2_2) local).a;
    }

    public l1_2 m() {
        return l1_2.a;
    }

    public void Z() {
        push(125, true);
    }

    public void l(r1.n_2 factory) {
    }

    public void i0() {
    }

    public void W(int key) {
        push(key, false);
    }

    public void X(int key) {
        push(key, false);
    }

    public void q(boolean node) {
        Frame f = pop(node);
        if (node) {
            ViewGroup v = f.view != null ? f.view : new FrameLayout(context);
            compose.Ui.add(this, v, f.modifier);
        }
    }

    public q1_2 u() {
        pop(false);
        return null;
    }

    private String slot() {
        lastSlot = null;
        return top.path + "#" + top.slots++;
    }

    private Object previous(String key) {
        return old.containsKey(key) ? old.get(key) : l_2.a;
    }

    public Object M() {
        String key = slot();
        Object v = previous(key);
        if (v != l_2.a) cur.put(key, v);
        lastSlot = key;
        return v;
    }

    public void f0(Object value) {
        String key = lastSlot != null ? lastSlot : slot();
        lastSlot = null;
        cur.put(key, value);
    }

    public boolean f(Object value) {
        String key = slot();
        Object before = previous(key);
        cur.put(key, value);
        return before == l_2.a || !Objects.equals(before, value);
    }

    public boolean g(boolean value) {
        return f(value);
    }

    public boolean h(Object value) {
        String key = slot();
        Object before = previous(key);
        cur.put(key, value);
        return before != value;
    }
}
