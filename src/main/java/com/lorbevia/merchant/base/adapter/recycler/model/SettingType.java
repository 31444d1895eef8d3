package com.lorbevia.merchant.base.adapter.recycler.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One row of the account settings: its name, the value shown beside it, an image address (the
 * avatar row) and whether the row may be changed (it then shows the "more" icon).
 */
@Data
@AllArgsConstructor
public class SettingType {
    private String name;
    private String value;
    private String image;
    private Boolean change;
}
