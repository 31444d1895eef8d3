package com.lorbevia.stub;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Helpers the stand-in server's routes of the older API share: amounts, times, pages and ids of store rows. */
final class OldApi {

    private OldApi() {
    }

    /** An amount as the older API sends it; empty is zero. */
    static BigDecimal num(String v) {
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The page the request asks for (pageNo from 1, pageSize 15 unless given). */
    static <T> List<T> page(List<T> rows, StandInServer.Req req) {
        int size = Integer.parseInt(req.params.getOrDefault("pageSize", "15"));
        int from = Math.min(rows.size(), (Integer.parseInt(req.params.getOrDefault("pageNo", "1")) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** One above the highest id of the rows. */
    static int nextId(List<?> rows) {
        int max = 0;
        for (Object o : rows) {
            max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        }
        return max + 1;
    }
}
