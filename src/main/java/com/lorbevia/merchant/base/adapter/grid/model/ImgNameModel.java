/*
 * Lombok data holder pairing an image resource id with a display name.
 */
package com.lorbevia.merchant.base.adapter.grid.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ImgNameModel {
    private int imgResId;
    private String name;
}
