package app.functions;

import q8.b_2;

/**
 * Single-argument form; T1 is the argument type and R the result.
 */
public interface Function1<T1,R> extends b_2<R> {
    R invoke(T1 t1);
}
