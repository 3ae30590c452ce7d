package unnamed;

import com.google.common.base.Preconditions;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;

public final class ServerCalls {
  /**
   * Creates a {@link ServerCall} that wraps a {@link UnaryHandler}.
   */
  public static <ReqT, RespT> ServerCall<ReqT, RespT> unaryServerCall(
      UnaryHandler<ReqT, RespT> handler) {
    // The false flag asks for a non-streaming server side; the handler is passed through
    // unchanged.
    return new UnaryServerCall<>(handler, false);
  }

  /**
   * Fails the given observer with an UNIMPLEMENTED error naming the method.
   */
  public static void asyncUnimplementedUnaryCall(
      MethodDescriptor<?, ?> methodDescriptor, StreamObserver<?> responseObserver) {
    // Both arguments are checked before use, so a null fails here with a named message instead of
    // later.
    Preconditions.checkNotNull(methodDescriptor, "methodDescriptor");
    Preconditions.checkNotNull(responseObserver, "responseObserver");
    // The failure is reported through the observer rather than thrown, so the caller's thread
    // never sees it.
    responseObserver.onError(
        Status.UNIMPLEMENTED.withDescription(
                String.format("Method %s is unimplemented", methodDescriptor.getFullMethodName()))
            .asException());
  }

  /**
   * A {@link ServerCall} built from a {@link Handler2}.
   */
  public static final class UnaryServerCall<ReqT, RespT> implements ServerCall<ReqT, RespT> {

    /**
     * Both arguments are accepted but not kept by this constructor.
     */
    public UnaryServerCall(
        Handler2<ReqT, RespT> handler, boolean serverShouldStream) {
    }

  }

  public interface Handler2<ReqT, RespT> {
  }

  public interface UnaryHandler<ReqT, RespT> extends Handler2<ReqT, RespT> {
  }
}
