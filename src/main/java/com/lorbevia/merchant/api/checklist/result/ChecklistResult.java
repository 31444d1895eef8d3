/*
 * Holds one group of the collection query: a first-level class and the collected products under
 * it. Fastjson fills both fields from the JSON keys named in @JSONField.
 */
package com.lorbevia.merchant.api.checklist.result;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorbevia.merchant.api.checklist.result.item.FirstClassVO;
import com.lorbevia.merchant.api.checklist.result.item.ProCollectionsItem;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ChecklistResult {

      @JSONField(name = "firstClassVO")
      private FirstClassVO firstClassVO;

      @JSONField(name = "proCollections")
      private List<ProCollectionsItem> proCollections;

}
