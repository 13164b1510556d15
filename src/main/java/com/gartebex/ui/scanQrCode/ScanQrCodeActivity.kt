/*
 * Shows a full-screen back-camera preview, reads barcodes of any format with the Play Services
 * vision detector and returns the scanned value to the calling activity. onCreate builds the
 * detector, makes this activity its processor and builds the CameraSource. ScanSurfaceCallback
 * starts and stops that source as the preview surface appears and goes away. Detections and both
 * back paths end in finishWithResult, which always reports RESULT_OK with a "qrCode" extra.
 */
package com.gartebex.ui.scanQrCode

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import kotlinx.android.synthetic.main.activity_scan_qr_code.*
import md.taxiclub.client.R

class ScanQrCodeActivity : AppCompatActivity(), Detector.Processor<Barcode> {

    /**
     * Assigned once in onCreate and read by ScanSurfaceCallback, so the surface callback must be
     * added only after this is set, as it is below.
     */
    internal lateinit var cameraSource: CameraSource
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_qr_code)

        setSupportActionBar(toolbar) //toolbar из kotlin extensions для layout-а. Это синтаксический сахар
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        toolbar.setNavigationOnClickListener { onBackClicked() }

        val barcodeDetector: BarcodeDetector =
            BarcodeDetector.Builder(this).run {
                setBarcodeFormats(Barcode.ALL_FORMATS)
                this
            }.build()

//для чтения qr кода
        barcodeDetector.setProcessor(this)

        val dm = DisplayMetrics()
        windowManager.getDefaultDisplay().getMetrics(dm)
        // Width and height are passed swapped, in landscape order: a 1080x2340 portrait screen
        // requests a 2340x1080 preview.
        cameraSource = CameraSource.Builder(applicationContext, barcodeDetector)
            .setRequestedPreviewSize(dm.heightPixels, dm.widthPixels)
            .setAutoFocusEnabled(true)
            .setRequestedFps(15.0f)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .build()



        scanActivitySurfaceView.holder.addCallback(ScanSurfaceCallback(this))

    }

    // for toolbar
    private fun onBackClicked() {
        finishWithResult("")
    }


    /**
     * Each detected item plays a short tone and passes its displayValue to finishWithResult.
     */
    override fun receiveDetections(barcodes: Detector.Detections<Barcode>) {
        for (i in 0 until barcodes.getDetectedItems().size()) {
            val toneGen = ToneGenerator(AudioManager.STREAM_ALARM, 55)
            toneGen.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 50)
            val barcode: Barcode =
                barcodes.getDetectedItems().valueAt(i)
            val command = barcode.displayValue

            finishWithResult(command)

        }

    }


    override fun release() {

    }


    override fun onBackPressed() {
        finishWithResult("")
    }

    private fun finishWithResult(result: String) {
        // Keeps only the text after the last slash: "a/b/XYZ" gives "XYZ". Input without a slash
        // comes back unchanged, so the empty string from back navigation stays empty.
        val qrValue = result.split('/').last()
        val returnIntent = Intent()
        returnIntent.putExtra("qrCode", qrValue);
        // Cancelling also returns RESULT_OK, so the caller can tell it apart only by the empty
        // "qrCode" value.
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
