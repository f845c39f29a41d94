// Stand-in for the network library's response type (network.model.NetResponse).
package network.model

class NetResponse<T>(val body: T?, val message: String?)
