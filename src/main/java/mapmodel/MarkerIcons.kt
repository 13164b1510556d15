/*
 * Turns a bitmap into a Google Maps BitmapDescriptor via BitmapDescriptorFactory, for use as a
 * marker icon.
 */
package mapmodel

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object MarkerIcons {
    fun fromColor(img: Bitmap): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(img)
}
