/*
 * Callback contract testing one value and answering true or false.
 */
package function;

public interface Predicate<T> {
    boolean test(T t);
}
