package app.download;

import model.FileList;

/**
 * Takes the replies to the progress reports sent while one file downloads: keeps the give-way
 * flag, and marks the plan as moved when the core's plan token is no longer the one fetched.
 */
public final class ReplyHandler {
    public final f4.q_2 giveWay;
    public final FileList planned;
    public final f4.q_2 moved;

    public ReplyHandler(f4.q_2 giveWay, FileList planned, f4.q_2 moved) {
        this.giveWay = giveWay;
        this.planned = planned;
        this.moved = moved;
    }

    public final void onReply(SyncReply reply) {
        this.giveWay.d = reply.giveWay;
        if (!reply.token.equals(this.planned.token)) {
            this.moved.d = true;
        }
    }
}
