/*
 * Holds a one-time decision for an atomic action. decide computes a result from the affected value
 * only while no decision is stored, and stores it with a compare-and-set. It then passes the
 * stored result to complete and returns it, so every caller, racing or later, gets the first
 * stored result.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal abstract class ConsensusValue<T : Any> : AtomicAction() {

    @Volatile
    private var _consensus: Any? = DecisionMarkers.NO_DECISION

    override val current: ConsensusValue<*> get() = this

    open val priority: Long get() = 0L

    abstract fun compute(value: T): Any?

    abstract fun complete(value: T, current: Any?)

    final override fun decide(affected: Any?): Any? {
        @Suppress("unchecked_cast") val value = affected as T
        val current = this._consensus.let {
            if (it === DecisionMarkers.NO_DECISION) decideOnce(compute(value)) else it
        }
        complete(value, current)
        return current
    }

    fun decideOnce(value: Any?): Any? {
        if (DebugAssertions.isEnabled() && value === DecisionMarkers.NO_DECISION) {
            throw AssertionError()
        }
        _consensus.let {
            if (it !== DecisionMarkers.NO_DECISION) return it
        }
        if (consensusUpdater.compareAndSet(this, DecisionMarkers.NO_DECISION, value)) return value
        return _consensus
    }

    private companion object {
        val consensusUpdater = AtomicReferenceFieldUpdater.newUpdater<ConsensusValue<*>, Any>(
            ConsensusValue::class.java,
            Any::class.java,
            "_consensus"
        )
    }
}
