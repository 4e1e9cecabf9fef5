package queue;

/**
 * The worker running a queue's tasks one at a time: a task releases it when done, and the next
 * one runs.
 */
public interface QueueWorker {

    void release();
}
