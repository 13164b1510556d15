/*
 * Ties the scanner's CameraSource to the lifetime of the preview surface, starting the camera into
 * that surface when the surface is created and stopping it when the surface is destroyed.
 */
package com.gartebex.ui.scanQrCode

import android.annotation.SuppressLint
import android.view.SurfaceHolder
import android.view.SurfaceView
import logging.ErrorLogger
import md.taxiclub.client.R
import java.io.IOException

class ScanSurfaceCallback(private val activity: ScanQrCodeActivity) : SurfaceHolder.Callback {

    @SuppressLint("MissingPermission")
    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            val cameraSource = activity.cameraSource
            // The camera permission lint check is suppressed, so the permission must already be
            // granted; an IOException from start is reported, not rethrown.
            cameraSource.start(activity.findViewById<SurfaceView>(R.id.scanActivitySurfaceView).holder)
        } catch (e: IOException) {
            ErrorLogger.report(e)
        }
    }


    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        val cameraSource = activity.cameraSource
        cameraSource.stop()    }
}
