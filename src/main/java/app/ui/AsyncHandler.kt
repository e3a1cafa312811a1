package app.ui

import android.os.Handler

/** Holds the asynchronous main-thread [Handler] that HandlerFactory creates. */
internal class AsyncHandler(val handler: Handler)
