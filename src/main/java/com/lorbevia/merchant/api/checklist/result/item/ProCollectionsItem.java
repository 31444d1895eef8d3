/*
 * Holds one product entry from a collection list as parsed by fastjson, with each private field
 * bound through @JSONField to the JSON key of the same name. Lombok @Data generates the accessors,
 * equals and hashCode, and @ToString supplies a printable form. Only proSpecVO and proTagsLi are
 * read into typed nested classes, while fields declared as Object keep whatever structure fastjson
 * parsed for that key.
 */
package com.lorbevia.merchant.api.checklist.result.item;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ProCollectionsItem{

	@JSONField(name = "pid")
	private String pid;

	/**
	 * Because the type is Object, the value may arrive as a string, a number, a JSONObject or a
	 * JSONArray, so callers must check its runtime type before casting.
	 */
	@JSONField(name = "source")
	private Object source;

	/**
	 * Boxed Integer fields such as sales stay null when the key is absent, whereas the primitive
	 * int fields at the end default to 0.
	 */
	@JSONField(name = "sales")
	private Integer sales;

	@JSONField(name = "shopProId")
	private Object shopProId;

	@JSONField(name = "liveUrl")
	private Object liveUrl;

	@JSONField(name = "shopCollectionId")
	private String shopCollectionId;

	@JSONField(name = "id")
	private String id;

	@JSONField(name = "iconUrl")
	private Object iconUrl;

	@JSONField(name = "shopId")
	private Object shopId;

	@JSONField(name = "isFeatured")
	private Integer isFeatured;

	@JSONField(name = "iconId")
	private Object iconId;

	@JSONField(name = "detailPicLi")
	private Object detailPicLi;

	@JSONField(name = "qualPicLi")
	private Object qualPicLi;

	@JSONField(name = "pname")
	private Object pname;

	@JSONField(name = "pclassId")
	private String pclassId;

	@JSONField(name = "sort")
	private Integer sort;

	@JSONField(name = "descr")
	private Object descr;

	@JSONField(name = "name")
	private String name;

	@JSONField(name = "pclassName")
	private Object pclassName;

	@JSONField(name = "proIconVO")
	private Object proIconVO;

	@JSONField(name = "status")
	private Integer status;

	@JSONField(name = "supplierVO")
	private Object supplierVO;

	@JSONField(name = "updateDate")
	private String updateDate;

	@JSONField(name = "img")
	private String img;

	@JSONField(name = "totalCartNum")
	private Integer totalCartNum;

	@JSONField(name = "supplierId")
	private String supplierId;

	@JSONField(name = "proCode")
	private String proCode;

	/**
	 * Binds the nested object to ProSpecVO instead of leaving it as raw JSON.
	 */
	@JSONField(name = "proSpecVO")
	private ProSpecVO proSpecVO;

	@JSONField(name = "className")
	private Object className;

	@JSONField(name = "delFlag")
	private Object delFlag;

	@JSONField(name = "sampleName")
	private Object sampleName;

	@JSONField(name = "nowPrice")
	private Object nowPrice;

	@JSONField(name = "classId")
	private String classId;

	@JSONField(name = "common")
	private Object common;

	@JSONField(name = "updateBy")
	private Object updateBy;

	@JSONField(name = "rate")
	private Object rate;

	@JSONField(name = "trackPicLi")
	private Object trackPicLi;

	@JSONField(name = "proSpecList")
	private Object proSpecList;

	@JSONField(name = "productType")
	private Object productType;

	@JSONField(name = "createDate")
	private Object createDate;

	@JSONField(name = "supplierName")
	private Object supplierName;

	@JSONField(name = "buyCount")
	private Integer buyCount;

	@JSONField(name = "serSupplierVO")
	private Object serSupplierVO;

	@JSONField(name = "serSupplierId")
	private String serSupplierId;

	/**
	 * Each array element is bound to a ProTagsLiItem, and a missing key leaves the list null
	 * rather than empty.
	 */
	@JSONField(name = "proTagsLi")
	private List<ProTagsLiItem> proTagsLi;

	@JSONField(name = "dataScope")
	private Object dataScope;

	@JSONField(name = "childSize")
	private Object childSize;

	@JSONField(name = "createBy")
	private Object createBy;

	@JSONField(name = "isUsual")
	private Integer isUsual;

	@JSONField(name = "trackVideoLi")
	private Object trackVideoLi;

	@JSONField(name = "lastBuyNum")
	private Integer lastBuyNum;

	@JSONField(name = "isRec")
	private Integer isRec;

	@JSONField(name = "remarks")
	private Object remarks;

	@JSONField(name = "minorPicLi")
	private Object minorPicLi;


	public int tag;
	public int classPosition;
}
