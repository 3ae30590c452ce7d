// Stand-in for the Taboola SDK's HTTP response (served only from Taboola's own repository, not
// reachable here): the body of an answer as bytes.
package com.taboola.lightnetwork.protocols.http;

public class HttpResponse {
    public byte[] mMessageAsBytes;

    public HttpResponse(byte[] messageAsBytes) {
        mMessageAsBytes = messageAsBytes;
    }
}
