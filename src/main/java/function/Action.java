/*
 * Callback contract for a no-argument action run for its side effects.
 */
package function;

public interface Action {
    void run();
}
