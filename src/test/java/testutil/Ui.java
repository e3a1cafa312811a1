package testutil;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Finds what the screen and the windows over it (sheets) show, and presses controls by their text, as a user would. */
public final class Ui {
    private Ui() {}

    /** Runs what is due on the main looper (recompositions included). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The windows shown: the sheets and dialogs over the screen, the topmost first, then the screen. */
    public static List<View> windows(Activity activity) {
        List<View> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) out.add(0, dialog.getWindow().getDecorView());
        }
        out.add(root(activity));
        return out;
    }

    /** Every visible view of the given type in the windows shown. */
    public static <T extends View> List<T> all(Activity activity, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (View window : windows(activity)) collect(window, type, out);
        return out;
    }

    /** Every visible view of the given type, in screen order. */
    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(view, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, out);
        }
    }

    /** The texts the screen shows. */
    public static List<String> texts(Activity activity) {
        idle();
        List<String> out = new ArrayList<>();
        for (TextView view : all(activity, TextView.class)) {
            if (!(view instanceof EditText) && view.getText() != null && view.getText().length() > 0) {
                out.add(view.getText().toString());
            }
        }
        return out;
    }

    public static boolean shows(Activity activity, String text) {
        for (String shown : texts(activity)) if (shown.contains(text)) return true;
        return false;
    }

    /** The first visible text view whose text is (or, failing that, contains) the given text. */
    public static TextView find(Activity activity, String text) {
        idle();
        List<TextView> views = all(activity, TextView.class);
        for (TextView view : views) if (text.contentEquals(view.getText())) return view;
        for (TextView view : views) if (view.getText().toString().contains(text)) return view;
        throw new AssertionError("no \"" + text + "\" on the screen: " + texts(activity));
    }

    /** Presses the control that shows the given text: the text itself or the nearest clickable view around it. */
    public static void click(Activity activity, String text) {
        View view = find(activity, text);
        while (!(view instanceof CompoundButton) && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Flips the switch (or check box) in the row that shows the given text. */
    public static void toggle(Activity activity, String text) {
        View view = find(activity, text);
        while (view.getParent() instanceof ViewGroup) {
            view = (View) view.getParent();
            List<CompoundButton> buttons = all(view, CompoundButton.class);
            if (!buttons.isEmpty()) {
                buttons.get(0).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no switch by \"" + text + "\": " + texts(activity));
    }

    /** Presses the control around the visible view (an icon) whose content description is the given text. */
    public static void clickDescribed(Activity activity, String description) {
        idle();
        for (View view : all(activity, View.class)) {
            if (!description.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())) continue;
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
            idle();
            return;
        }
        throw new AssertionError("nothing described as \"" + description + "\" on the screen: " + texts(activity));
    }

    /** Swipes a finger leftwards across the view that shows the given text, as to a pager's next page. */
    public static void swipeLeft(Activity activity, String text) {
        View view = find(activity, text);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth(), y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 6; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            root(activity).dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, action, x - step * 40, y, 0));
        }
        idle();
    }

    /** Presses Back: the topmost window shown (a sheet, or the screen) takes it. */
    public static void back(Activity activity) {
        View top = windows(activity).get(0);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Types into the n-th text field of the screen. */
    public static void type(Activity activity, int index, String text) {
        idle();
        all(activity, EditText.class).get(index).setText(text);
        idle();
    }

    /**
     * Waits up to 15 s for what the app's threads do. Between looks the main looper runs and the
     * app's clock moves on a quarter second, so that delayed work (the service's poll) runs too.
     */
    public static void await(String what, Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 15_000; !Boolean.TRUE.equals(done.call()); Thread.sleep(50)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + what + " within 15 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }
}
