/*
 * JSON body for a return application, listing each order detail line and the quantity asked for;
 * applyOrder serializes it directly.
 */
package com.lorbevia.merchant.api.order.data;

import java.util.List;

import lombok.Data;

@Data
public class ReturnData {

    private String applyReMarks;//退货理由
    private String applyType;//申请类型
    private String orderId;//订单id
    private List<RefundProductDTO> refundProduct;//申请退货商品

    @Data
    public static class RefundProductDTO {

        private String orderDetailId;//订单明细id
        private Integer applyNum;//申请数量

        public RefundProductDTO() {
        }

        /**
         * Builds one returned line, for example detail d1 with applyNum 2 asks to return two units
         * of that line.
         */
        public RefundProductDTO( String orderDetailId, Integer applyNum) {
            this.orderDetailId = orderDetailId;
            this.applyNum = applyNum;
        }
    }
}
