package app.concurrent;

import android.os.Process;

/* Runs the wrapped task at the default thread priority. */
public final class PriorityRunnable implements Runnable {
    public final Runnable delegate;

    public PriorityRunnable(Runnable runnable, int priority) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        // 0 is the default Android thread priority. It is set on the running thread before the
        // task starts.
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        this.delegate.run();
    }
}
