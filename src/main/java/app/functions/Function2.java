package app.functions;

import q8.b_2;

/**
 * Two-argument form; arguments are passed in T1, T2 order.
 */
public interface Function2<T1, T2, R> extends b_2<R> {
    R invoke(T1 t1, T2 t2);
}
