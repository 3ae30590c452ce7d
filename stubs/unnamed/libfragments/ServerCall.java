package unnamed;

/**
 * Stand-in for gRPC's ServerCallHandler under the name that ServerCalls gives it; the fragment's
 * call object implements none of its methods, so it declares none.
 */
public interface ServerCall<ReqT, RespT> {
}
