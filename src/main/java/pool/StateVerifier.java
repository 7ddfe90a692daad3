package pool;

/**
 * Released flag of a pooled object, so a use after release can be detected.
 */
public class StateVerifier {
    /**
     * Volatile so a release on one thread is seen by a check on another.
     */
    public volatile boolean released;

    public void setReleased(boolean released) {
        this.released = released;
    }
}
