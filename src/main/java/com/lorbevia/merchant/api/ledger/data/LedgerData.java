/*
 * Lombok-generated bean holding ledger filters, with paging defaulting to page 1 of 20 rows.
 */
package com.lorbevia.merchant.api.ledger.data;

import java.util.List;

import lombok.Data;

@Data
public class LedgerData {

    private List<String> categoryIdList;
    private Integer current = 1;
    private String endDate;
    private Integer size = 20;
    private String startDate;
    private String supplierName;
}
