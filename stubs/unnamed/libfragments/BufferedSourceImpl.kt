package unnamed

import okio.BufferedSource
import okio.Okio
import okio.Source

/** Stand-in for okio's internal RealBufferedSource that OkioKt names: okio's buffered source over [source]. */
class BufferedSourceImpl(source: Source) : BufferedSource by Okio.buffer(source)
