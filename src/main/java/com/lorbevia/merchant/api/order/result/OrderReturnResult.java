/*
 * Holds one order-level record and its nested per-product rows as plain data, with no logic of its
 * own. Lombok's @Data generates getters, setters, equals, hashCode, toString and a constructor, so
 * every field shown is exposed through those accessors.
 */
package com.lorbevia.merchant.api.order.result;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class OrderReturnResult {

    private String account;

    private String address;

    private Date applyDate;

    private String applyRemarks;

    private String applyType;

    private String applyUserId;

    private String charge;

    /**
     * Kept as a String, unlike the Date-typed applyDate, endDate and handleDate, so equals and
     * toString treat it as text.
     */
    private String createDate;

    private Date endDate;

    private Integer freight;

    private String handelUserId;

    private Date handleDate;

    private String id;

    private Integer isRefund;

    private String orderId;

    private String orderNo;

    private Integer orderStatus;

    private String orderStatusName;

    private Integer payAmount;

    private String payTime;

    private Integer payType;

    private String payTypeName;

    private String phone;

    private List<ReProLiDTO> reProLi;

    private String receiptStatus;

    private String shopId;

    private String shopName;

    /**
     * BigDecimal here, while each nested row's solveAmount is Integer, so combining the two needs
     * an explicit conversion.
     */
    private BigDecimal solveAmount;

    private Integer solveAmountToSupplier;

    private String solveRemarks;

    private Integer status;

    private String statusName;

    private String supplierName;

    private String supplierType;

    private Integer thirdPayAmount;

    private Integer typeHandle;

    @Data
    public static class ReProLiDTO {

        private Integer amount;

        private Integer applyAmount;

        private Integer applyNum;

        private String commodityCategoryName;

        private String commoditySecondaryCategoryName;

        private Integer count;

        private String id;

        /**
         * Boxed Boolean, so it may be null and Lombok names its getter getIsActive.
         */
        private Boolean isActive;

        private Integer isPromo;

        private String orderDetailId;

        private Integer originalPrice;

        private Integer proFreight;

        private String proImg;

        private String proName;

        private Integer proPayAmount;

        private Integer proPrice;

        private Integer proPurchCount;

        private Integer proTagPrice;

        private Integer proTotalNum;

        private Integer proTuhaoRate;

        private String productId;

        private Integer redEnvelopeAmount;

        private String refundId;

        private String secondarySupplierName;

        private Integer solveAmount;

        private Integer solveAmountToSupplier;

        private Integer solveNum;

        private String specName;

        private String startingBatch;

        private String unit;

        private Integer val;

    }
}
