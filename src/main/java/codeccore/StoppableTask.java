package codeccore;

/** A loop run once on a worker thread; requestStop asks it to leave at its next pass. */
public abstract class StoppableTask implements Runnable {
    public volatile boolean stopped;

    public void requestStop() {
        stopped = true;
    }
}
