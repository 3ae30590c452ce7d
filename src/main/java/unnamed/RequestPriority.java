package unnamed;

/**
 * How urgently an HttpClient request runs: the thread priority of its worker.
 */
public enum RequestPriority {
    LOW(Thread.MIN_PRIORITY), MEDIUM(Thread.NORM_PRIORITY), HIGH(Thread.MAX_PRIORITY);

    public final int threadPriority;

    RequestPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
