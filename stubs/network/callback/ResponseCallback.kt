// Stand-in for the network library's callback type (network.callback.ResponseCallback).
package network.callback

import network.model.NetResponse

open class ResponseCallback {
    open fun onError(netResponse: NetResponse<String>?) {}

    open fun onSuccess(netResponse: NetResponse<String>?) {}
}
