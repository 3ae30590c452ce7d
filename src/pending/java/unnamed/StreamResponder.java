package unnamed;

/**
 * @param <ReqT> the request type
 * @param <RespT> the response type
 */
public interface StreamResponder<ReqT, RespT> extends ResponseObserver<RespT> {
	/**
	 * Called with the stream of incoming requests; responses go out through the inherited observer
	 * methods.
	 */
	void onRequest(RequestStream<ReqT> value);
}
