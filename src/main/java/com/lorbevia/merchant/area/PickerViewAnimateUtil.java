package com.lorbevia.merchant.area;

import android.view.Gravity;

import com.lorbevia.merchant.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Get default animation resource when not defined by the user
     *
     * @param position     the dialog position
     * @param isInAnimation  determine if is in or out animator
     * @return       resource the resource id of the animator
     */
    public static int getAnimationResource(int position, boolean isInAnimation) {
        // Only Gravity.BOTTOM has animations. Any other position returns INVALID (-1), which
        // callers must check before using it as a resource id.
        switch (position) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;

            default:
                return INVALID;
        }
    }
}
