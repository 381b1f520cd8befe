package u7

import java.io.File

/** Stops a recursive copy when its error handler answers TERMINATE (kotlin.io's terminate signal). */
class l_2(file: File) : FileSystemException(file)
