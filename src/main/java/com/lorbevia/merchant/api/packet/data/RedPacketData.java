/*
 * Paging request for the my-red-packets query, starting at page 1.
 */
package com.lorbevia.merchant.api.packet.data;

import lombok.Data;

@Data
public class RedPacketData {

    private Integer current=1;
    private Integer size;
}
