/*
 * Creates threads from the JDK default factory, gives each one the same fixed name, and wraps its
 * task so it runs at Android's default thread priority.
 */
package app.concurrent;

import android.os.Process;

import com.google.common.base.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String name) {
        Preconditions.checkNotNull(name, "Name must not be null");
        this.threadName = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Every thread from this factory gets the same name with no counter, so threads from one
        // factory cannot be told apart by name.
        Thread newThread = this.defaultFactory.newThread(new PriorityRunnable(runnable, Process.THREAD_PRIORITY_DEFAULT));
        newThread.setName(this.threadName);
        return newThread;
    }
}
