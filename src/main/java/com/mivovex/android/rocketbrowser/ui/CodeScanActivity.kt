/*
 * Hosts a QR code scanner view and returns the first non-blank decoded text to the caller as the
 * "scannedText" extra with RESULT_OK, then finishes. The activity registers itself as the view's
 * delegate in onCreate. It starts the camera in onStart and stops it in onStop and again in
 * onDestroy, where it also clears the delegate. A button opens the image-only photo picker through
 * pickMediaLauncher, whose result goes to a_2.
 */
package com.mivovex.android.rocketbrowser.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.constraintlayout.core.state.a_2
import com.bumptech.glide.c_2
import com.bumptech.glide.e
import com.mivovex.android.rocketbrowser.databinding.ActivityCodeScanBinding
import kotlin.jvm.internal.k_2
import cn.bingoogolapple.qrcode.core.QRCodeView.Delegate as ScanDelegate

class CodeScanActivity : BaseActivity(), ScanDelegate {
    /**
     * Set in onCreate; every later lifecycle callback reads it, so nothing may touch it before
     * setContentView runs.
     */
    lateinit var binding: ActivityCodeScanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        k_2.a = false
        binding = ActivityCodeScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.zxingview.setDelegate(this)
        e.R(binding.btnPickPhoto){
            pickMediaLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        binding.zxingview.stopCamera()
        binding.zxingview.delegate = null
    }

    override fun onStart() {
        super.onStart()
        binding.zxingview.startCamera()
        // enable spotting and show the scan box
        val scanView = binding.zxingview
        scanView.spotEnabled = true
        scanView.startCamera()
        // The one-shot preview callback is armed only when spotting is on and the preview is
        // running; an exception is printed and ignored so the scan box still becomes visible.
        if (scanView.spotEnabled && scanView.cameraPreview.isPreviewing()) {
            try {
                scanView.camera.setOneShotPreviewCallback(scanView)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        scanView.scanBoxView?.visibility = View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        binding.zxingview.stopCamera()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // With a null or blank result no result is set and the activity stays open; the fixed
        // message goes to c_2.O.
        if (result.isNullOrBlank()) {
            c_2.O(this, "未发现二维码")
            return
        }
        val resultIntent = Intent()
        resultIntent.putExtra("scannedText", result)
        setResult(RESULT_OK, resultIntent)
        finish()
    }
    /**
     * Registered as a property so registration happens during construction, before the activity
     * reaches STARTED, as the Activity Result API requires.
     */
    val pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), a_2<android.net.Uri?>(this, 5))

}
