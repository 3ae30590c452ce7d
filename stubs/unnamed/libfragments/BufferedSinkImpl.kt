package unnamed

import okio.BufferedSink
import okio.Okio
import okio.Sink

/** Stand-in for okio's internal RealBufferedSink that OkioKt names: okio's buffered sink over [sink]. */
class BufferedSinkImpl(sink: Sink) : BufferedSink by Okio.buffer(sink)
