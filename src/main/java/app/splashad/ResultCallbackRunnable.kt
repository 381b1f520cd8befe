/*
 * Turns a no-argument call into a call on callback: id 0 passes false, id 1 passes true and any
 * other id passes 200.
 */
package app.splashad

class ResultCallbackRunnable(val callback: (Any?) -> Any?, val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> callback(false)
            1 -> callback(true)
            else -> callback(200)
        }
    }
}
