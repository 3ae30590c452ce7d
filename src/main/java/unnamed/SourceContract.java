/*
 * Combines RxJava's QueueFuseable and Reactive Streams' Subscription into one type and adds no
 * members.
 */
package unnamed;

import io.reactivex.internal.fuseable.QueueFuseable;
import org.reactivestreams.Subscription;

public interface SourceContract<T> extends QueueFuseable<T>, Subscription {

}
