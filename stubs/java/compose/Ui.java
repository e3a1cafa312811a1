// Internal helpers of the Compose stand-in: calls into function objects, and the views that nodes and leaves become.
package compose;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class Ui {
    /** LocalContentColor: the colour Text uses when none is given (16 = unspecified). */
    public static final g0.m2_2 CONTENT_COLOR = new g0.m2_2(16L);
    public static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

    private Ui() {
    }

    /** Invokes a function object (kotlin FunctionN) or a composable lambda. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object call(Object f, Object... a) {
        if (f == null) return null;
        if (f instanceof o0.a_2) return ((o0.a_2) f).call(a);
        switch (a.length) {
            case 0:
                if (f instanceof Function0) return ((Function0) f).invoke();
                break;
            case 1:
                if (f instanceof Function1) return ((Function1) f).invoke(a[0]);
                break;
            case 2:
                if (f instanceof Function2) return ((Function2) f).invoke(a[0], a[1]);
                break;
            case 3:
                if (f instanceof Function3) return ((Function3) f).invoke(a[0], a[1], a[2]);
                break;
            case 4:
                if (f instanceof Function4) return ((Function4) f).invoke(a[0], a[1], a[2], a[3]);
                break;
            default:
                break;
        }
        throw new IllegalArgumentException(f.getClass().getName() + " takes no " + a.length + " arguments");
    }

    public static int px(Context context, float dp) {
        return Float.isNaN(dp) ? 0 : Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int argb(long color) {
        // Compose packs sRGB colours with ARGB in the upper 32 bits, and this reads every colour
        // that way, whereas Compose converts colours from other colour spaces.
        return (int) (color >>> 32);
    }

    public static d0.t_2 scheme(g0.p_2 c) {
        return (d0.t_2) c.k(d0.v_2.a);
    }

    /** The view a layout node becomes: Column and Row a LinearLayout, Box a FrameLayout. */
    public static ViewGroup viewFor(Context context, Object policy) {
        ViewGroup v;
        if (policy instanceof p1.f0_2 && ((p1.f0_2) policy).kind != 0) {
            p1.f0_2 p = (p1.f0_2) policy;
            LinearLayout l = new LinearLayout(context);
            l.setOrientation(p.kind == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            if (p.gravity != 0) l.setGravity(p.gravity);
            v = l;
        } else {
            v = new FrameLayout(context);
        }
        v.setTag(policy);
        return v;
    }

    /** Opens a node for a library composable, runs its content with the given leading arguments, closes it. */
    public static void content(g0.p_2 c, ViewGroup view, Object modifier, Object body, Object... scope) {
        c.node(view, modifier);
        Object[] args = new Object[scope.length + 2];
        System.arraycopy(scope, 0, args, 0, scope.length);
        args[scope.length] = c;
        args[scope.length + 1] = 0;
        call(body, args);
        c.q(true);
    }

    /** What a modifier chain asks of a view. */
    private static final class Look {
        int w = WRAP, h = WRAP, minH, pl, pt, pr, pb, gravity;
        boolean wSet, hSet, scroll, clickEnabled;
        float weight, borderWidth;
        Long background, border;
        Object click;
    }

    private static Look look(Context ctx, Object modifier) {
        Look k = new Look();
        if (!(modifier instanceof s0.Mod)) return k;
        ((s0.Mod) modifier).each(m -> {
            switch (m.kind) {
                // The padding from every PAD entry is summed and put on the view itself, so its
                // place in the chain is lost. In Compose a background after padding sits inside
                // it; here the background always fills the padded view.
                case s0.Mod.PAD:
                    k.pl += px(ctx, m.a);
                    k.pt += px(ctx, m.b);
                    k.pr += px(ctx, m.c);
                    k.pb += px(ctx, m.d);
                    break;
                case s0.Mod.FILL:
                    if (m.a != 0 && !k.wSet) { k.w = MATCH; k.wSet = true; }
                    if (m.b != 0 && !k.hSet) { k.h = MATCH; k.hSet = true; }
                    break;
                case s0.Mod.WIDTH:
                    if (!k.wSet) { k.w = px(ctx, m.a); k.wSet = true; }
                    break;
                case s0.Mod.HEIGHT:
                    if (!k.hSet) { k.h = px(ctx, m.a); k.hSet = true; }
                    break;
                case s0.Mod.MIN_HEIGHT:
                    k.minH = px(ctx, m.a);
                    break;
                case s0.Mod.WEIGHT:
                    k.weight = m.a;
                    break;
                case s0.Mod.BACKGROUND:
                    k.background = colorOf(m.o);
                    break;
                case s0.Mod.BORDER:
                    k.borderWidth = m.a;
                    k.border = colorOf(m.o);
                    break;
                case s0.Mod.CLICK:
                    k.click = m.o;
                    k.clickEnabled = m.a != 0;
                    break;
                case s0.Mod.ALIGN:
                    // Any ALIGN entry centres horizontally, whatever alignment it carries, while
                    // Compose's align places the child by the alignment given.
                    k.gravity = Gravity.CENTER_HORIZONTAL;
                    break;
                case s0.Mod.SCROLL:
                    k.scroll = true;
                    break;
                default:
                    break;
            }
        });
        return k;
    }

    /** A colour long from a boxed Long, a boxed Color or a SolidColor brush; null when none. */
    public static Long colorOf(Object o) {
        if (o instanceof Long) return (Long) o;
        if (o instanceof z0.u_2) return ((z0.u_2) o).a;
        if (o instanceof z0.p0_2) return ((z0.p0_2) o).a;
        return null;
    }

    public static void click(View v, Object onClick, boolean enabled) {
        v.setEnabled(enabled);
        v.setClickable(true);
        v.setOnClickListener(x -> {
            if (x.isEnabled()) call(onClick);
        });
    }

    public static void border(View v, Long fill, float width, Long stroke, float radiusDp) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(px(v.getContext(), radiusDp));
        d.setColor(fill != null && fill != 16L ? argb(fill) : 0);
        if (stroke != null) d.setStroke(Math.max(1, px(v.getContext(), width)), argb(stroke));
        v.setBackground(d);
    }

    /** Adds a finished view to the current container, with what its modifier asks for. */
    public static void add(g0.p_2 c, View v, Object modifier) {
        ViewGroup parent = c.container();
        Context ctx = v.getContext();
        Look k = look(ctx, modifier);
        if (k.pl + k.pt + k.pr + k.pb != 0) {
            v.setPadding(v.getPaddingLeft() + k.pl, v.getPaddingTop() + k.pt, v.getPaddingRight() + k.pr, v.getPaddingBottom() + k.pb);
        }
        if (k.border != null) border(v, k.background, k.borderWidth, k.border, 0);
        else if (k.background != null && k.background != 16L) v.setBackgroundColor(argb(k.background));
        if (k.click != null) click(v, k.click, k.clickEnabled);
        if (k.minH > 0) v.setMinimumHeight(k.minH);
        Object policy = parent.getTag();
        ViewGroup.LayoutParams lp;
        if (parent instanceof LinearLayout) {
            boolean vertical = ((LinearLayout) parent).getOrientation() == LinearLayout.VERTICAL;
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(k.w, k.h);
            if (k.weight > 0) {
                p.weight = k.weight;
                if (vertical) p.height = 0;
                else p.width = 0;
            }
            if (policy instanceof p1.f0_2 && parent.getChildCount() > 0) {
                int gap = px(ctx, ((p1.f0_2) policy).spacing);
                if (vertical) p.topMargin = gap;
                else p.leftMargin = gap;
            }
            if (k.gravity != 0) p.gravity = k.gravity;
            lp = p;
        } else {
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(k.w, k.h);
            p.gravity = k.gravity != 0 ? k.gravity : policy instanceof p1.f0_2 ? ((p1.f0_2) policy).gravity : Gravity.NO_GRAVITY;
            lp = p;
        }
        if (k.scroll) {
            ScrollView scroll = new ScrollView(ctx);
            scroll.addView(v, new FrameLayout.LayoutParams(MATCH, WRAP));
            v = scroll;
        }
        parent.addView(v, lp);
    }

    /** Text: a TextView with text, colour and size; mask bits follow the composable's parameters. */
    public static void text(Object text, Object modifier, long color, long size, int overflow, int maxLines, Object style, g0.p_2 c, int mask) {
        TextView tv = new TextView(c.context());
        tv.setText(text instanceof CharSequence ? (CharSequence) text : text == null ? "" : String.valueOf(text));
        a2.k0_2 st = (mask & 0x10000) == 0 && style instanceof a2.k0_2 ? (a2.k0_2) style : null;
        long col = (mask & 4) == 0 ? color : 16L;
        if (col == 16L && st != null) col = st.color;
        if (col == 16L) col = (Long) c.k(CONTENT_COLOR);
        if (col == 16L && scheme(c) != null) col = scheme(c).c[16];
        if (col != 16L) tv.setTextColor(argb(col));
        long sz = (mask & 8) == 0 ? size : 0L;
        if ((sz & 0xFF00000000L) == 0 && st != null) sz = st.a.b_3;
        float value = Float.intBitsToFloat((int) sz);
        if ((sz & 0xFF00000000L) == 0x100000000L) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
        else if ((sz & 0xFF00000000L) == 0x200000000L) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, value * 14);
        if ((mask & 0x2000) == 0 && maxLines > 0) tv.setMaxLines(maxLines);
        if ((mask & 0x800) == 0 && overflow == 2) tv.setEllipsize(TextUtils.TruncateAt.END);
        add(c, tv, (mask & 2) == 0 ? modifier : null);
    }

    /** Buttons: a clickable row that runs onClick and holds its content (a RowScope lambda). */
    public static void button(g0.p_2 c, Object onClick, Object modifier, boolean enabled, long container, long content, Object border, Object body) {
        Context ctx = c.context();
        LinearLayout v = new LinearLayout(ctx);
        v.setOrientation(LinearLayout.HORIZONTAL);
        v.setGravity(Gravity.CENTER);
        v.setMinimumHeight(px(ctx, 40));
        v.setPadding(px(ctx, 16), px(ctx, 8), px(ctx, 16), px(ctx, 8));
        s0.Mod b = border instanceof s0.Mod ? (s0.Mod) border : null;
        if (b != null || container != 16L) border(v, container, b == null ? 0 : b.a, b == null ? null : colorOf(b.o), 20);
        click(v, onClick, enabled);
        c.node(v, modifier);
        if (content != 16L) c.provide(CONTENT_COLOR, content);
        call(body, r.m0_2.c, c, 0);
        c.q(true);
        v.setContentDescription(texts(v, new StringBuilder()).toString().trim());
    }

    private static StringBuilder texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
