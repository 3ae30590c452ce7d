/*
 * Top-level helpers that create an Okio Buffer and wrap sinks and sources in buffered
 * implementations.
 */
package unnamed

import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source

fun newBuffer(): Sink = Buffer()
fun Sink.buffer(): BufferedSink = BufferedSinkImpl(this)
fun Source.buffer(): BufferedSource = BufferedSourceImpl(this)
