package com.lorbevia.merchant.api.shop.result;

import lombok.Data;

/**
 * Lombok derives accessors and equality from all fields; unset flags are null.
 */
@Data
public class VersionInfoResult {

    //更新时间
    private Long recordTime;
    //版本名称
    private String versionNo;
    //版本更新记录
    private Object remark;
    //强制更新,1:强制更新,其他:非强制更新
    private Integer forceUpdate;
    //1:android ,2:ios
    private Integer type;
    //下载地址
    private String url;
}
