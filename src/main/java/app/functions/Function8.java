package app.functions;

import q8.b_2;

/**
 * Carries eight argument type parameters plus R, which is passed to b_2.
 */
public interface Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> extends b_2<R> {
}
