// Stand-in for com.lzy.imagepicker.bean.ImageItem (image picker library, not served by any registry):
// one chosen image file, passed between the picker and its callers as a Serializable extra.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
