/*
 * Site entry parsed from the findSiteList and getSiteById replies; as an IPickerViewData it can
 * fill a picker, which shows siteName as each row's label.
 */
package com.lorbevia.merchant.api.common.result;

import com.contrarywind.interfaces.IPickerViewData;

import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Getter
@Data
@ToString
public class SiteResult implements IPickerViewData {
    private Integer id;
    private String code;
    private String siteName;
    private String mobileUrl;
    private String adminUrl;


    @Override
    public String getPickerViewText() {
        return this.siteName;
    }
}
