/*
 * Callable taking five typed arguments T1 to T5, returning R.
 */
package app.functions;

import kotlin.Function;

public interface Function5<T1, T2, T3, T4, T5, R> extends Function<R> {
    R invoke(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
}
