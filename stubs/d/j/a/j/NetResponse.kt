// Stand-in for the app's network library (d.j.a): one answer of the server.
package d.j.a.j

class NetResponse<T>(val data: T?, val code: Int = 200, val message: String? = null) {
    val body: T? get() = data
}
