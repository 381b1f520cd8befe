package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for BGAQRCode's QRCodeView, which no registry here serves: opens the back camera into a
 * preview, hands each one-shot preview frame to {@link #processData} while spotting is on, and
 * reports a decoded text to the {@link Delegate}. A frame that holds no code re-arms the one-shot
 * callback for the next frame.
 */
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);
    }

    protected Camera camera;
    protected final CameraPreview cameraPreview;
    protected final View scanBoxView;
    protected Delegate delegate;
    protected boolean spotEnabled;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraPreview = new CameraPreview(context);
        addView(cameraPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBoxView = new View(context);
        scanBoxView.setBackgroundColor(Color.argb(0x40, 0x33, 0xAA, 0xFF));
        scanBoxView.setVisibility(View.GONE);
        int side = (int) (240 * context.getResources().getDisplayMetrics().density);
        LayoutParams boxParams = new LayoutParams(side, side);
        boxParams.gravity = android.view.Gravity.CENTER;
        addView(scanBoxView, boxParams);
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public boolean getSpotEnabled() {
        return spotEnabled;
    }

    public void setSpotEnabled(boolean spotEnabled) {
        this.spotEnabled = spotEnabled;
    }

    public Camera getCamera() {
        return camera;
    }

    public CameraPreview getCameraPreview() {
        return cameraPreview;
    }

    public View getScanBoxView() {
        return scanBoxView;
    }

    /** Opens the back camera and starts its preview; a second call while it runs does nothing. */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            cameraPreview.setCamera(camera);
        } catch (Exception e) {
            camera = null;
            if (kotlin.jvm.internal.k_2.a) Log.d("QRCodeView", "camera open failed", e);
        }
    }

    /** Stops spotting, hides the scan box and releases the camera. */
    public void stopCamera() {
        spotEnabled = false;
        scanBoxView.setVisibility(View.GONE);
        if (camera != null) {
            try {
                camera.setOneShotPreviewCallback(null);
            } catch (Exception ignored) {
            }
            cameraPreview.stopCameraPreview();
            cameraPreview.setCamera(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!spotEnabled || data == null || camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        String result = processData(data, size.width, size.height);
        if (result != null) {
            spotEnabled = false;
            post(result);
        } else if (spotEnabled && this.camera == camera) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /** Decodes a picture (a picked photo); the delegate gets the text, or null when none is found. */
    public void decodeQRCode(Bitmap bitmap) {
        post(bitmap == null ? null : processBitmapData(bitmap));
    }

    private void post(String result) {
        mainHandler.post(() -> {
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        });
    }

    /** The text of the code in an NV21 frame, or null. */
    protected abstract String processData(byte[] data, int width, int height);

    /** The text of the code in a picture, or null. */
    protected abstract String processBitmapData(Bitmap bitmap);
}
