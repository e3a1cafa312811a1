package app.download;

import kotlin.jvm.internal.Ref;
import model.FileList;

/**
 * Takes the replies to the progress reports sent while one file downloads: keeps the give-way
 * flag, and marks the plan as moved when the core's plan token is no longer the one fetched.
 */
public final class ReplyHandler {
    public final Ref.BooleanRef giveWay;
    public final FileList planned;
    public final Ref.BooleanRef moved;

    public ReplyHandler(Ref.BooleanRef giveWay, FileList planned, Ref.BooleanRef moved) {
        this.giveWay = giveWay;
        this.planned = planned;
        this.moved = moved;
    }

    public final void onReply(SyncReply reply) {
        this.giveWay.element = reply.giveWay;
        if (!reply.token.equals(this.planned.token)) {
            this.moved.element = true;
        }
    }
}
