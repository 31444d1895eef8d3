// Stand-in for com.lzy.imagepicker.view.CropImageView (image picker library, not served by any
// registry): only the crop frame style the app sets is used.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
