package app.functions;

import q8.b_2;

/**
 * Zero-argument form; R is the result type and also b_2's type argument.
 */
public interface Function0<R> extends b_2<R> {
    R invoke();
}
