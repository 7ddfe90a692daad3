/*
 * Callback contract mapping one input value to one result value.
 */
package function;

public interface Function<T, R> {
    R apply(T t);
}
