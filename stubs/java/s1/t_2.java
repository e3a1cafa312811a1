// Stand-in for Compose's AndroidComposeView resend-motion-event members, under the short name the app's shrunk code uses.
package s1;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class t_2 extends View {
    /** the last motion event seen */
    public MotionEvent p0;
    /** its time */
    public long q0_3;

    public t_2(Context context) {
        super(context);
    }

    /** Sends a copy of the event with another action and time. */
    public void G(MotionEvent event, int action, long eventTime, boolean forceHover) {
        MotionEvent copy = MotionEvent.obtain(event);
        copy.setAction(action);
        copy.setLocation(event.getX(), event.getY());
        if (action == MotionEvent.ACTION_HOVER_MOVE || forceHover) dispatchGenericMotionEvent(copy);
        else dispatchTouchEvent(copy);
        copy.recycle();
    }
}
