package mapper

/** What a request's result keeps of the server's data. */
object ResultMappers {
    /** Nothing: only success or failure counts. */
    val cancelAccount: (Any?) -> Unit = {}
    /**
     * Likewise drops the data; callers see only success or failure.
     */
    val updateBirthday: (Any?) -> Unit = {}
}
