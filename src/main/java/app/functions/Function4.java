package app.functions;

import q8.b_2;

/**
 * Carries four argument type parameters plus R, which is passed to b_2.
 */
public interface Function4<T1, T2, T3, T4, R> extends b_2<R> {
}
