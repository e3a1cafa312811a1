// Stand-in for Compose's HorizontalPager (foundation); no shrunk name exists, the screens call it by this one.
package t;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public final class HorizontalPager {
    private HorizontalPager() {
    }

    /**
     * Shows one page at a time, in a group of its own index; a horizontal swipe moves to the next or
     * the previous page. It starts on initialPage; the page shown is remembered as state. When a swipe
     * settles on another page, onPageSettled (a Function1 of Integer) runs with it, as an effect on
     * PagerState.settledPage would. pageContent is a Function4 of (t.t_2 scope, Integer page,
     * composer, Integer changed).
     */
    public static void a(int pageCount, int initialPage, Object modifier, Object pageContent, Object onPageSettled,
                         g0.p_2 composer, int changed) {
        Object remembered = composer.M();
        if (remembered == g0.l_2.a) {
            remembered = g0.d_2.J(initialPage, g0.u0_2.i);
            composer.f0(remembered);
        }
        g0.h1_2 current = (g0.h1_2) remembered;
        int page = Math.max(0, Math.min((Integer) current.getValue(), pageCount - 1));
        composer.node(new PagerView(composer.context(), page, pageCount, current, onPageSettled), modifier);
        composer.W(page);
        compose.Ui.call(pageContent, t_2.a, page, composer, 0);
        composer.q(false);
        composer.q(true);
    }

    /** The page's frame: it takes a horizontal drag from its children. */
    private static final class PagerView extends FrameLayout {
        private final int page, pageCount, slop;
        private final g0.h1_2 current;
        private final Object onPageSettled;
        private float downX, downY;

        PagerView(Context context, int page, int pageCount, g0.h1_2 current, Object onPageSettled) {
            super(context);
            this.page = page;
            this.pageCount = pageCount;
            this.current = current;
            this.onPageSettled = onPageSettled;
            slop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        private boolean horizontalDrag(MotionEvent event) {
            float dx = Math.abs(event.getX() - downX);
            return dx > slop && dx > Math.abs(event.getY() - downY);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                return false;
            }
            return event.getActionMasked() == MotionEvent.ACTION_MOVE && horizontalDrag(event);
        }

        /** Takes the gesture (its down was seen by onInterceptTouchEvent) and turns the page when it ends. */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && horizontalDrag(event)) {
                int to = Math.max(0, Math.min(page + (event.getX() < downX ? 1 : -1), pageCount - 1));
                if (to != page) {
                    current.setValue(to);
                    compose.Ui.call(onPageSettled, to);
                }
            }
            return true;
        }
    }
}
