// Stand-in for the image cropper's CropImageActivity (com.theartofdev.edmodo.cropper), not served by any registry.
// It shows nothing: it decodes the source image, crops it (OVAL: the centred circle, transparent around it, as a PNG;
// RECTANGLE: the whole image, as a JPEG), writes the crop to a file in the cache and returns its uri, the way
// CropImage's callers read the result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        CropImageView.CropShape shape =
            (CropImageView.CropShape) getIntent().getSerializableExtra(CropImage.CROP_IMAGE_EXTRA_SHAPE);
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) throw new IOException("Can't decode the image " + source);
            boolean oval = shape == CropImageView.CropShape.OVAL;
            File output = File.createTempFile("cropped", oval ? ".png" : ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(output)) {
                if (oval) {
                    toOval(bitmap).compress(Bitmap.CompressFormat.PNG, 100, out);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            setResult(RESULT_OK, new Intent()
                .putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(output))));
        } catch (IOException | RuntimeException e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent()
                .putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(null)));
        }
        finish();
    }

    /** The largest centred square of the bitmap, with the pixels outside its inscribed circle made transparent. */
    private static Bitmap toOval(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int[] pixels = new int[size * size];
        bitmap.getPixels(pixels, 0, size, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        float r = size / 2f;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x + 0.5f - r;
                float dy = y + 0.5f - r;
                if (dx * dx + dy * dy > r * r) pixels[y * size + x] = 0;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
