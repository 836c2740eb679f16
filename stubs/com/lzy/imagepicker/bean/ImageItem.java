// A replacement of ImagePicker's ImageItem: one picked image file.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * No equals in this stub, so two items match only when they are the same object; ImagePicker's
 * ImageItem compares path and time.
 */
public class ImageItem implements Serializable {
    public String path;
}
