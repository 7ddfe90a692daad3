/*
 * Callback contract taking one value for its side effects, returning nothing.
 */
package function;

public interface Consumer<T> {
    void accept(T v);
}
