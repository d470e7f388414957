/*
 * Declares a coroutine context element that can wrap continuations and release wrapped ones, with
 * helpers that find it in a context or remove it from one by key. Lookups accept either the
 * companion `Key` or a polymorphic key that covers this element's key.
 */
@file:OptIn(ExperimentalStdlibApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.interceptor

import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface Interceptor : CoroutineContext.Element {
    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    fun releaseInterceptedContinuation(continuation: Continuation<*>)

    object InterceptorHelper {

        public fun <E : CoroutineContext.Element> getElement(
            thisInterceptor: Interceptor,
            key: CoroutineContext.Key<E>
        ): E? {
            // A polymorphic key matches only if it is a super-key of this element's key and its
            // cast accepts this element; otherwise the lookup yields null.
            if (key is AbstractCoroutineContextKey<*, *>) {
                @Suppress("UNCHECKED_CAST", "DEPRECATION_ERROR")
                return if (key.isSubKey(thisInterceptor.key)) key.tryCast(thisInterceptor) as? E else null
            }
            @Suppress("UNCHECKED_CAST")
            return if (Key === key) thisInterceptor as? E else null
        }

        public fun withoutKey(
            thisInterceptor: Interceptor,
            key: CoroutineContext.Key<*>
        ): CoroutineContext {
            if (key is AbstractCoroutineContextKey<*, *>) {
                return if (key.isSubKey(thisInterceptor.key) && key.tryCast(thisInterceptor) != null)
                    EmptyCoroutineContext else thisInterceptor
            }
            // A plain key matches only by identity with the companion `Key`. Removing it leaves an
            // empty context; any other key leaves the element in place.
            return if (Key === key) EmptyCoroutineContext else thisInterceptor
        }
    }

    companion object Key : CoroutineContext.Key<Interceptor>
}
