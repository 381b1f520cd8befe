package app.result

/** Result transformers shared by the requests that only report success or failure. */
object ResultLambdas {
    /**
     * Ignores its argument, for callers that need a handler but no result.
     */
    val RESULT_HANDLER: (Any?) -> Unit = {}
}
