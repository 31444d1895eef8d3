// Stand-in for com.contrarywind.interfaces.IPickerViewData (Android-PickerView wheel library, not
// served by any registry): an option that gives its own display text.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
