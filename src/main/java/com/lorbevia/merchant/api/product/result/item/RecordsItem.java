/*
 * Holds one product record as a flat bean whose fields fastjson reads from or writes to JSON, with
 * Lombok generating the accessors. Nested supplier, spec, tag and image types carry the structured
 * parts, while the fields typed Object take whatever JSON shape arrives.
 */
package com.lorbevia.merchant.api.product.result.item;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class RecordsItem {

    private String id;
    private String name;
    /**
     * Maps the JSON key pid onto pId, so the key stays lowercase whatever accessor name Lombok
     * derives.
     */
    @JSONField(name = "pid")
    private String pId;
    @JSONField(name = "pname")
    private Object pName;
    private SupplierVO supplierVO;
    private String img;
    private String supplierId;
    private Integer totalCartNum;
    private String proCode;
    private ProSpecVO proSpecVO;
    private String source;
    private Integer sales;
    private String sampleName;
    private String pclassId;
    private String pclassName;
    private String classId;
    private String className;
    private List<ProTagsLiItem> proTagsLi;
    private Integer childSize;
    private String descr;
    @JSONField(name = "common")
    private Boolean common;
    /**
     * The JSON keys carry an is prefix that the fields drop, so these Boolean flags read and write
     * as isUsual, isRec and isFeatured.
     */
    @JSONField(name = "isUsual")
    private Boolean usual;
    @JSONField(name = "isRec")
    private Boolean rec;
    @JSONField(name = "isFeatured")
    private Boolean featured;
    private Integer dataScope;
    private Integer productType;
    private Object trackPicLi;
    private Object trackVideoLi;
    private Object liveUrl;
    private String shopCollectionId;
    private Object iconUrl;
    private List<ProSpecListItem> proSpecList;
    private Object iconId;
    private Object supplierName;
    private List<ProductImgItem> detailPicLi;
    private Object qualPicLi;
    private String serSupplierId;
    private Object serSupplierVO;
    private Integer sort;
    private String remarks;
    private Integer status;
    private List<ProductImgItem> minorPicLi;
    private Object proIconVO;
    private Date updateDate;
    private String createBy;
    private Object delFlag;
    private Date createDate;
    private String updateBy;
}
