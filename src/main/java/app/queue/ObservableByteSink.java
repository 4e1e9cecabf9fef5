package app.queue;

import io.reactivex.Observable;

import queue.QueueWorker;
import task.PriorityTask;

/**
 * A queued operation that runs as a stream on the queue's worker and takes the incoming data it
 * accepts (its reply).
 */
public interface ObservableByteSink<T, I> extends PriorityTask<T> {

    boolean accept(I data);

    void write(I data);

    Observable<T> toObservable(QueueWorker worker);
}
