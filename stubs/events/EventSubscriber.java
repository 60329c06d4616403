/* Stand-in for Firebase's event subscriber (not served here): the caller of getInstance hands one in. */
package events;

import java.util.concurrent.Executor;

public interface EventSubscriber {

    interface EventHandler<T> {
        void handle(T event);
    }

    <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler);
}
