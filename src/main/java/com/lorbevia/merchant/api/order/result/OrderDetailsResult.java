/*
 * Holds the details of one order as a fastjson binding target. Each field is tied to the JSON key
 * named in its @JSONField, so renaming a Java field does not change the key it reads or writes.
 * Lombok's @Data generates the getters, setters, equals, hashCode and toString, and the class has
 * no other logic. Line items nest as a list of OrderDetailListItem. Many fields are typed Object
 * and keep whatever value the parser produces, and keys missing from the input leave their fields
 * null.
 */
package com.lorbevia.merchant.api.order.result;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorbevia.merchant.api.order.result.item.OrderDetailListItem;
import lombok.Data;

import java.util.List;

/**
 * The generated equals and hashCode cover every field here, including the Object and List fields,
 * so two results compare equal only when all of those values are equal by their own equals.
 */
@Data
public class OrderDetailsResult {
    /**
     * 申请退款时间
     */
    @JSONField(name = "applyRefundDate")
    private Object applyRefundDate;

    /**
     * 付款时间
     */
    @JSONField(name = "payTime")
    private String payTime;

    /**
     * Unlike promoAmount and the other Double amounts, this is typed Object, so it holds whatever
     * value type the parser produced for the key. Callers must check that type before doing
     * arithmetic with it.
     */
    @JSONField(name = "bsbxAmount")
    private Object bsbxAmount;

    /**
     * 活动优惠金额
     */
    @JSONField(name = "promoAmount")
    private Double promoAmount;

    /**
     * Typed Object, so no conversion to a number or string happens on binding, and the value stays
     * as parsed.
     */
    @JSONField(name = "supplierJStatus")
    private Object supplierJStatus;

    /**
     * 订单处理情况名称
     */
    @JSONField(name = "typeHandleName")
    private Object typeHandleName;

    /**
     * 红包优惠金额
     */
    @JSONField(name = "redEnvelopeAmount")
    private Double redEnvelopeAmount;

    /**
     * 活动id
     */
    @JSONField(name = "activityId")
    private Object activityId;

    /**
     * Kept as the raw string received, with no format check on binding.
     */
    @JSONField(name = "url")
    private String url;

    /**
     * Plain string, copied from the JSON key of the same name.
     */
    @JSONField(name = "zslCode")
    private String zslCode;

    /**
     * 付款金额
     */
    @JSONField(name = "payAmount")
    private Double payAmount;

    /**
     * 支付方式
     */
    @JSONField(name = "payType")
    private Object payType;

    /**
     * 售价
     */
    @JSONField(name = "price")
    private Double price;

    /**
     * 主键id
     */
    @JSONField(name = "id")
    private String id;

    /**
     * 支付方式名称
     */
    @JSONField(name = "paymentName")
    private String paymentName;

    /**
     * Typed Object, so it can hold any JSON value, including a nested object or array, depending
     * on the input.
     */
    @JSONField(name = "val")
    private Object val;

    /**
     * 订单编号
     */
    @JSONField(name = "orderNo")
    private String orderNo;

    /**
     * 商品id
     */
    @JSONField(name = "productId")
    private Object productId;

    /**
     * 红包名称
     */
    @JSONField(name = "redEnvelopeName")
    private Object redEnvelopeName;

    /**
     * 活动名称
     */
    @JSONField(name = "activityName")
    private Object activityName;

    /**
     * 数目
     */
    @JSONField(name = "count")
    private Integer count;

    /**
     * 退款金额
     */
    @JSONField(name = "refundMoney")
    private Object refundMoney;

    /**
     * Typed Object like the other refund dates, while payTime and createDate are String. Code
     * reading several date fields therefore cannot treat them all the same way.
     */
    @JSONField(name = "endRefundDate")
    private Object endRefundDate;

    /**
     * 处理完成时间
     */
    @JSONField(name = "processingCompletionTime")
    private Object processingCompletionTime;

    /**
     * 配货时间
     */
    @JSONField(name = "assembleTime")
    private String assembleTime;

    /**
     * 总金额
     */
    @JSONField(name = "totalAmount")
    private Double totalAmount;

    /**
     * 单位
     */
    @JSONField(name = "unit")
    private Object unit;

    /**
     * 规格名称
     */
    @JSONField(name = "specName")
    private Object specName;

    /**
     * 电话
     */
    @JSONField(name = "phone")
    private String phone;

    /**
     * Boxed Double, so it is null when the key is absent. Unboxing it into a double in that case
     * throws a NullPointerException.
     */
    @JSONField(name = "superPayAmount")
    private Double superPayAmount;

    /**
     * 名称
     */
    @JSONField(name = "name")
    private Object name;

    /**
     * 退货处理方式
     */
    @JSONField(name = "returnProcessingMethod")
    private Object returnProcessingMethod;

    /**
     * 退款状态名称
     */
    @JSONField(name = "refundStatusName")
    private Object refundStatusName;

    /**
     * 第三方支付金额
     */
    @JSONField(name = "thirdPayAmount")
    private Double thirdPayAmount;

    /**
     * 订单状态
     */
    @JSONField(name = "status")
    private Integer status;

    /**
     * Kept as Object, although freight is a Double. Code that sums the two must convert this value
     * first.
     */
    @JSONField(name = "superFreight")
    private Object superFreight;

    /**
     * 更新日期
     */
    @JSONField(name = "updateDate")
    private Object updateDate;

    /**
     * 供应商id
     */
    @JSONField(name = "supplierId")
    private String supplierId;

    /**
     * 送货时间
     */
    @JSONField(name = "deliveryTime")
    private String deliveryTime;

    /**
     * 原价
     */
    @JSONField(name = "originalPrice")
    private Object originalPrice;

    /**
     * 商品退款状态名称
     */
    @JSONField(name = "refundProductStatusName")
    private Object refundProductStatusName;

    /**
     * Typed Object and never checked or verified in this class; it holds only what was parsed.
     */
    @JSONField(name = "signature")
    private Object signature;

    /**
     * Boxed Double, so it can be null. Like superPayAmount, it needs a null check before it is
     * unboxed.
     */
    @JSONField(name = "solveAmount")
    private Double solveAmount;

    /**
     * 运费
     */
    @JSONField(name = "freight")
    private Double freight;

    /**
     * Typed Object, so its shape, whether a flag, id or nested object, depends on the input.
     */
    @JSONField(name = "activeProduct")
    private Object activeProduct;

    /**
     * 退款状态
     */
    @JSONField(name = "refundStatus")
    private Integer refundStatus;

    /**
     * 店铺名称
     */
    @JSONField(name = "shopName")
    private Object shopName;

    /**
     * 商品所属分类名称
     */
    @JSONField(name = "commodityCategoryName")
    private Object commodityCategoryName;

    /**
     * Bound separately from payAmount under its own key. Nothing here checks that the two agree or
     * fills one from the other.
     */
    @JSONField(name = "paymentAmount")
    private Double paymentAmount;

    /**
     * 商品图片
     */
    @JSONField(name = "proImg")
    private Object proImg;

    /**
     * 起售批次
     */
    @JSONField(name = "startingBatch")
    private Object startingBatch;

    /**
     * 提交退款时间
     */
    @JSONField(name = "submitRefundTime")
    private Object submitRefundTime;

    /**
     * 商品退款状态
     */
    @JSONField(name = "refundProductStatus")
    private Object refundProductStatus;

    /**
     * 订单状态名称
     */
    @JSONField(name = "statusName")
    private String statusName;

    /**
     * 商品名称
     */
    @JSONField(name = "proName")
    private Object proName;

    /**
     * 创建时间
     */
    @JSONField(name = "createDate")
    private String createDate;

    /**
     * 退款金额
     */
    @JSONField(name = "refundAmount")
    private Double refundAmount;

    /**
     * 供应商名称
     */
    @JSONField(name = "supplierName")
    private String supplierName;

    /**
     * 金额
     */
    @JSONField(name = "amount")
    private Double amount;

    /**
     * 订单处理情况
     */
    @JSONField(name = "typeHandle")
    private Object typeHandle;

    /**
     * 收货地址
     */
    @JSONField(name = "address")
    private String address;

    /**
     * 手续费
     */
    @JSONField(name = "charge")
    private String charge;

    /**
     * 支付订单列表
     */
    @JSONField(name = "payOrderList")
    private List<Object> payOrderList;

    /**
     * 二级供应商名称
     */
    @JSONField(name = "secondarySupplierName")
    private Object secondarySupplierName;

    /**
     * 订单详情列表
     */
    @JSONField(name = "orderDetailList")
    private List<OrderDetailListItem> orderDetailList;

    /**
     * String identifier, read as given with no check on its format. The per-item data for this
     * order sits in orderDetailList, not in these top-level fields.
     */
    @JSONField(name = "superOrderId")
    private String superOrderId;

    /**
     * 取消时间
     */
    @JSONField(name = "cancelTime")
    private Object cancelTime;

    /**
     * 商品所属二级分类名称
     */
    @JSONField(name = "commoditySecondaryCategoryName")
    private Object commoditySecondaryCategoryName;

    /**
     * 账户
     */
    @JSONField(name = "account")
    private Object account;
}
