/*
 * Acts as a client transport whose streams can only fail. It is built with a non-OK status, and
 * each newStream call returns an ErrorStream carrying that status, the tracer factory and the
 * given tracers, ignoring the method, options and context.
 */
package unnamed;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

public class ErrorTransport implements ClientTransport {
    @VisibleForTesting
    public final Status status;
    public final TransportOptions.TransportFactory tracerFactory;

    public ErrorTransport(Status error, TransportOptions.TransportFactory tracerFactory) {
        // An OK status is rejected here with an IllegalArgumentException.
        Preconditions.checkArgument(!error.isOk(), "error must not be OK");
        this.status = error;
        this.tracerFactory = tracerFactory;
    }

    @Override
    public LogId getLogId() {
        throw new UnsupportedOperationException("Not a real transport");
    }

    @Override
    public ClientStream newStream(MethodDescriptor<?, ?> method, CallOptions callOptions, CallContext callContext, StreamTracer[] tracers) {
        return new ErrorStream(this.status, this.tracerFactory, tracers);
    }
}
