// Stand-in for the app's network library (d.j.a): the callback of one request.
package d.j.a.d

import d.j.a.j.NetResponse

abstract class ResponseCallback {
    open fun onError(response: NetResponse<String>?) {}

    abstract fun onSuccess(response: NetResponse<String>?)
}
