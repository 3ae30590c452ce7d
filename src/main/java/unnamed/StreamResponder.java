package unnamed;

import io.grpc.stub.ClientCallStreamObserver;
import io.grpc.stub.StreamObserver;

/**
 * @param <ReqT> the request type
 * @param <RespT> the response type
 */
public interface StreamResponder<ReqT, RespT> extends StreamObserver<RespT> {
	/**
	 * Called with the stream of incoming requests; responses go out through the inherited observer
	 * methods.
	 */
	void onRequest(ClientCallStreamObserver<ReqT> value);
}
