/*
 * Tests a minimal Interceptor whose get and minusKey delegate to Interceptor.InterceptorHelper. It
 * checks lookup and removal by the interceptor's own key, by an unrelated key, and by a
 * polymorphic sub-key built with AbstractCoroutineContextKey. Special differs from Plain only in
 * its type, so the sub-key cases show that matching depends on the key's cast function, not on
 * getKey.
 */
package app.interceptor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import org.junit.Test;

/** Job 26: the interceptor's context lookups, for its own key and for sub-keys. */
public class InterceptorTest {
    /**
     * Only the context-element methods matter here; interceptContinuation returns null because no
     * coroutine is ever run.
     */
    static class Plain implements Interceptor {
        public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) { return null; }
        public void releaseInterceptedContinuation(Continuation<?> continuation) { }
        public CoroutineContext.Key<?> getKey() { return Interceptor.Key; }
        public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
            return Interceptor.InterceptorHelper.INSTANCE.getElement(this, key);
        }
        public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
            return Interceptor.InterceptorHelper.INSTANCE.withoutKey(this, key);
        }
        /**
         * A single element folds by applying op once to itself.
         */
        public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> op) {
            return op.invoke(initial, this);
        }
        public CoroutineContext plus(CoroutineContext context) {
            // Calls the Kotlin interface's DefaultImpls body, because a Java class does not
            // inherit it as a default method.
            return CoroutineContext.Element.DefaultImpls.plus(this, context);
        }
    }

    static class Special extends Plain { }

    /**
     * Names Interceptor.Key as its base and casts only Special elements, returning null for any
     * other, which is what hides Plain from it.
     */
    static final CoroutineContext.Key<Special> SPECIAL = new AbstractCoroutineContextKey<Interceptor, Special>(
            Interceptor.Key, element -> element instanceof Special ? (Special) element : null) { };
    /**
     * A key no element carries, for lookups that must miss.
     */
    static final CoroutineContext.Key<CoroutineContext.Element> OTHER = new CoroutineContext.Key<CoroutineContext.Element>() { };

    @Test
    public void ownKeyFindsAndRemovesTheInterceptor() {
        Plain plain = new Plain();
        assertSame(plain, plain.get(Interceptor.Key));
        // Removing the only element leaves the empty context, not null.
        assertSame(EmptyCoroutineContext.INSTANCE, plain.minusKey(Interceptor.Key));
        assertNull(plain.get(OTHER));
        // minusKey with a non-matching key returns the same instance unchanged.
        assertSame(plain, plain.minusKey(OTHER));
    }

    @Test
    public void subKeyMatchesOnlyInterceptorsOfItsType() {
        Special special = new Special();
        assertSame(special, special.get(SPECIAL));
        assertSame(EmptyCoroutineContext.INSTANCE, special.minusKey(SPECIAL));
        Plain plain = new Plain();
        // Plain carries the base key but fails the cast, so the sub-key misses and removal leaves
        // it in place.
        assertNull(plain.get(SPECIAL));
        assertSame(plain, plain.minusKey(SPECIAL));
    }
}
