package app.dialog

import java.io.File

/** Stops a recursive copy when its error handler answers TERMINATE (kotlin.io's terminate signal). */
class TerminateException(file: File) : FileSystemException(file)
