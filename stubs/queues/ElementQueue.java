// Stand-in for RxJava's SimplePlainQueue, the interface of the linked queue that R8 merged into
// actions.AppActions; RxJava is not part of this build and its queue node class is not public.
package queues;

public interface ElementQueue {
    boolean offer(Object value);

    Object poll();

    boolean isEmpty();

    void clear();
}
