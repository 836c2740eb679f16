// A replacement of ImagePicker's CropImageView: only the crop frame style the app sets (no cropping here).
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
