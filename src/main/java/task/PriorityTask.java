package task;

import com.dorratec.device.internal.Priority;

/**
 * A task of a priority queue: higher priorities first; its name tells it in the logs.
 */
public interface PriorityTask<T> extends Comparable<PriorityTask<?>> {

    Priority getPriority();

    String name();
}
