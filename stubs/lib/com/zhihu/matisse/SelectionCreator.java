// Stand-in for com.zhihu.matisse.SelectionCreator (Matisse picker library, not served by any
// registry): collects the choices of one pick and starts MatisseActivity for a result. The settings
// are kept in static fields that MatisseActivity reads, as only one picker shows at a time.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

    public static Set<MimeType> mimeTypes;
    public static boolean countable;
    public static int maxSelectable = 1;
    public static ImageEngine imageEngine;

    private final Activity activity;

    SelectionCreator(Activity activity, Set<MimeType> types) {
        this.activity = activity;
        mimeTypes = types;
        countable = false;
        maxSelectable = 1;
        imageEngine = null;
    }

    public SelectionCreator countable(boolean value) {
        countable = value;
        return this;
    }

    public SelectionCreator maxSelectable(int value) {
        maxSelectable = value;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
