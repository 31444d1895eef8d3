package com.lorbevia.merchant.api.checklist.data;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * 请求 商品收藏 参数类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Getter
public class CheckListData {

    /**
     * 商品ID
     */
    private String proId;

}
