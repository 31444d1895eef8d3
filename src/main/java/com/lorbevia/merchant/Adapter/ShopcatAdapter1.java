/*
 * Holds only listener interfaces: one for line check clicks, one for count changes and deletion,
 * and one for a group's edit switch; unlike ShopcatAdapter's check interface, this one has no
 * group callback.
 */
package com.lorbevia.merchant.Adapter;

import android.view.View;

/**
 * The listener types of the order-confirmation goods list (the ShopcatAdapter1 inside SureOrder
 * names them).
 */
public class ShopcatAdapter1 {

    public interface CheckInterface {
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    public interface ModifyCountInterface {
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doUpdate(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void childDelete(int groupPosition, int childPosition);
    }

    public interface GroupEditorListener {
        void groupEditor(int groupPosition);
    }
}
