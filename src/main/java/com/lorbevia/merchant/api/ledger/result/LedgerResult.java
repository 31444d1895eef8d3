/*
 * Lombok data bean carrying three ledger amounts plus one page of records, nested inside a paging
 * wrapper class that itself nests the row type.
 */
package com.lorbevia.merchant.api.ledger.result;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class LedgerResult {

    private BigDecimal cumulativeAmount;
    private BigDecimal cumulativeDiscountAmount;
    private BigDecimal currentPurchaseAmount;
    private PurchaseLedgerDetailsDTO purchaseLedgerDetails;

    /**
     * Page wrapper whose counts (current, pages, size, total) arrive already set; nothing here
     * computes them.
     */
    @Data
    public static class PurchaseLedgerDetailsDTO {
        private Integer current;
        private Integer pages;
        private List<RecordsDTO> records;
        private Boolean searchCount;
        private Integer size;
        private Integer total;

        /**
         * One record row; amount, count and price are stored independently, with no arithmetic
         * linking them.
         */
        @Data
        public static class RecordsDTO {
            private BigDecimal amount;
            private Integer count;
            private String name;
            private String payTime;
            private BigDecimal price;
            private String specName;
            private String specUnit;
        }
    }
}
