/*
 * Lombok data holder pairing a feedback option name with a selection flag defaulting to false.
 */
package com.lorbevia.merchant.base.adapter.grid.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class FeedbackModel {
    private String name;
    private Boolean select = false;
}
