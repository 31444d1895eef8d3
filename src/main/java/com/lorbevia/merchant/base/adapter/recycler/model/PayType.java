package com.lorbevia.merchant.base.adapter.recycler.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A way to pay: its icon, type (1 Alipay, 2 WeChat, 3 balance, 4 bill), name, and whether it is
 * chosen and may be chosen.
 */
@Data
@AllArgsConstructor
public class PayType {
    private int icon;
    private int type;
    private String name;
    private Boolean select;
    private Boolean enable;
}
