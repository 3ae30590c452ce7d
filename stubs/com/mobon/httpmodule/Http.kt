// Stand-in for the Mobon SDK's bundled HTTP client (package com.httpmodule, a vendor SDK that no
// registry reachable here serves): a call, its callback and its response, with the members that the
// SDK's code calls. ApiRequestFactory makes the calls; none of them reaches a network.
package com.httpmodule

import java.io.IOException

interface Call {
    fun enqueue(callback: Callback)
}

interface Callback {
    fun onFailure(call: Call, e: IOException)
    fun onResponse(call: Call, response: MobonResponse)
}

class MobonResponse(private val code: Int, private val message: String, private val body: ResponseBody?) {
    fun isSuccessful(): Boolean = code in 200..299
    fun body(): ResponseBody? = body
    fun message(): String = message
    fun close() {}
}

class ResponseBody(private val text: String) {
    fun string(): String = text
}
