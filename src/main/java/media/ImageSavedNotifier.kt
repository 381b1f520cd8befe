package media

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import java.io.File

/** Tells the media store about an image written to shared storage, so galleries list it; connects on creation. */
class ImageSavedNotifier(context: Context, private val file: File, private val mimeType: String) :
    MediaScannerConnection.MediaScannerConnectionClient {
    private val connection = MediaScannerConnection(context, this)

    init {
        // Connecting in init means creating the object starts the scan; nothing else is needed.
        connection.connect()
    }

    override fun onMediaScannerConnected() {
        connection.scanFile(file.absolutePath, mimeType)
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        // Disconnects after the one scan, so the connection is not kept.
        connection.disconnect()
    }
}
