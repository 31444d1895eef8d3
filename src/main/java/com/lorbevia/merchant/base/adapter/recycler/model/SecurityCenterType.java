package com.lorbevia.merchant.base.adapter.recycler.model;

import android.app.Activity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One row of the security centre: its icon resource, title, subtitle and the screen it opens.
 */
@Data
@AllArgsConstructor
public class SecurityCenterType {
    private int img;
    private String title;
    private String subtitle;
    private Class<? extends Activity> clz;
}
