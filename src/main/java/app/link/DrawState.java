package app.link;

/** Whether the activity has reported itself fully drawn, guarded by lock. */
public final class DrawState {
    public final Object lock = new Object();
    public boolean ready;
}
