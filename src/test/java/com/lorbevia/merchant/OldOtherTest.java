package com.lorbevia.merchant;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lorbevia.merchant.Activity.Exclusive_sales;
import com.lorbevia.merchant.Order_activity.Order_details;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The older screens nothing in the app starts, started by the host with the extras they read,
 * shop 1 logged in the older way (its id under getSp() "token").
 */
public class OldOtherTest extends AppTest {

    @Before
    public void logIn() {
        ((MyApplication) RuntimeEnvironment.getApplication()).getSp().edit().putString("token", "1").commit();
        if (server.store.getJSONArray("oldOrders") == null) {
            server.store.put("oldOrders", new JSONArray());
        }
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void orderDetailsShowsTheOrder() {
        server.store.getJSONArray("oldOrders").add(JSON.parseObject("{\"id\": 91, \"orderno\": \"GR-T-91\", \"shopId\": 1,"
                + " \"supplierId\": 1, \"createDate\": \"2025-05-20 09:00:00\", \"amount\": \"25.00\", \"freight\": \"5.00\", \"count\": 2,"
                + " \"status\": 0, \"paytype\": \"\", \"paytime\": \"\", \"payamount\": \"\", \"remarks\": \"\","
                + " \"details\": [{\"productId\": 1, \"specId\": 1, \"count\": 2, \"price\": \"12.50\"}]}"));
        Order_details a = start(new Intent(RuntimeEnvironment.getApplication(), Order_details.class)
                .putExtra("id", "91").putExtra("orderId", "91").putExtra("superNo", "GR-T-91").putExtra("status", 0));
        waitFor(() -> text(a, R.id.mOrderno).contains("GR-T-91"));
        assertEquals("￥ 25.00", text(a, R.id.morder_Price));
    }

    @Test
    public void exclusiveSalesShowsTheStaff() {
        Exclusive_sales a = start(new Intent(RuntimeEnvironment.getApplication(), Exclusive_sales.class).putExtra("sid", "1"));
        waitFor(() -> text(a, R.id.mExcName).equals("王晓"));
        assertEquals("13900000001", text(a, R.id.mExcPhone));
    }
}
