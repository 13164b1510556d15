// Stand-in for the image cropper's CropImageView (com.theartofdev.edmodo.cropper), not served by any registry:
// only the crop shape this app names.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum CropShape {
        RECTANGLE,
        OVAL
    }
}
