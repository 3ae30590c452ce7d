/*
 * Builds lazy iterators and sequences from a suspend block: the block becomes the iterator's
 * coroutine, and each new iteration of the sequence starts a fresh one.
 */
package unnamed

import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

public fun <T> buildIterator(@BuilderInference block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
    return SequenceBuilderIterator<T>().apply {
        nextStep = block.createCoroutineUnintercepted(receiver = this, completion = this)
    }
}

// Builds a stateless (i.e. re-iterable) sequence
public fun <T> buildSequence(@BuilderInference block: suspend SequenceScope<T>.() -> Unit): Sequence<T> = Sequence { buildIterator(block) }
