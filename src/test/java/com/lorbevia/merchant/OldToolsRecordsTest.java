/*
 * Exercises the older record lists opened from HomeActivity's tool grid. Each test logs in through
 * the shared helper and opens a list with tool. It waits until the list's adapter holds the
 * server's seeded rows, then adds or edits records through the web form with fillForm. fillForm
 * posts the fields the page would post and, on success, closes the form screen. Lists are reloaded
 * by pausing and resuming the ActivityController. Stored results are read with record, which
 * matches on each entry's "id" field.
 */
package com.lorbevia.merchant;

import static com.lorbevia.merchant.OldToolsTest.count;
import static com.lorbevia.merchant.OldToolsTest.fillForm;
import static com.lorbevia.merchant.OldToolsTest.logIn;
import static com.lorbevia.merchant.OldToolsTest.open;
import static com.lorbevia.merchant.OldToolsTest.picture;
import static com.lorbevia.merchant.OldToolsTest.post;
import static com.lorbevia.merchant.OldToolsTest.record;
import static com.lorbevia.merchant.OldToolsTest.row;
import static com.lorbevia.merchant.OldToolsTest.submit;
import static com.lorbevia.merchant.OldToolsTest.tool;
import static com.lorbevia.merchant.OldToolsTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lorbevia.merchant.checkSelf.CheckSelfActivity;
import com.lorbevia.merchant.poison.PoisonActivity;
import com.lorbevia.merchant.sample.SampleActivity;
import com.lorbevia.merchant.tjj.TjjglActivity;
import com.lorbevia.merchant.yuanfuliao.YflglActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

/**
 * The older version's record lists (food samples, additives, raw materials, poisoning reports,
 * self-inspections) and their web forms, each list opened as HomeActivity's tool grid opens it.
 */
public class OldToolsRecordsTest extends AppTest {

    @Test
    public void webFormTakesAPictureThroughTheAppAndSavesTheRecord() throws Exception {
        logIn();
        start(tool("食品留样")).findViewById(R.id.sampleadd).performClick();
        Activity web = start(nextStarted());
        WebView page = web.findViewById(R.id.webview);
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> input = uris -> chosen[0] = uris;
        // Calls the page's WebChromeClient directly, as a file input would, with a callback that
        // keeps the URIs it is given.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, input, null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.photo_album).performClick();
        File file = picture(web);
        // The album pick is answered by hand: the request intent, RESULT_OK and the file's Uri as
        // the data.
        shadowOf(web).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The WebView's callback must receive exactly the picked file's Uri.
        assertEquals(Uri.fromFile(file), chosen[0][0]);

        // the page reads the chosen file as a data URI, uploads it and keeps the stored path
        String uri = "data:image/jpeg;base64," + Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        // NO_WRAP keeps line breaks out of the data URI. URL-encoding keeps its "+", "/" and "="
        // intact in the form body, where a bare "+" would read as a space. The reply's desc holds
        // the stored path.
        String path = post("/grxy/upload", "base64context=" + URLEncoder.encode(uri, "UTF-8")).getString("desc");
        // The form's pic field carries the path returned by the upload.
        submit(web, "/html/view/getsplyjl?shopid=1", "sampletime", "2024-06-01T12:10", "foodname", "白切鸡", "pic", path);
        assertEquals("白切鸡", record("oldSamples", 2).getString("foodname"));
        assertTrue(server.store.getJSONObject("oldFiles").containsKey(record("oldSamples", 2).getString("pic")));
        // The toast is expected to be the reply's resDesc, which submit passes to the page bridge.
        assertEquals("保存成功", lastToast());
    }

    @Test
    public void foodSamplesAreListedAddedEditedAndDeleted() throws Exception {
        logIn();
        ActivityController<SampleActivity> c = open(tool("食品留样"));
        ListView rows = c.get().findViewById(R.id.ls_tjj);
        waitFor(() -> count(rows) == 1);
        // The row splits sampletime into date and time, and shows the sample type as a meal name.
        assertEquals("[2024-05-03, 11:30, 午餐]", texts(row(rows, 0)).toString());

        c.get().findViewById(R.id.sampleadd).performClick();
        // sampletype "3" shows as 晚餐 in the row below.
        fillForm(nextStarted(), "/html/view/getsplyjl?shopid=1", "sampletime", "2024-06-01T17:45", "sampletype", "3", "foodname", "清蒸鱼");
        // Pausing and resuming makes the list reload from the server; the added sample then
        // becomes row 0.
        c.pause().resume();
        waitFor(() -> count(rows) == 2);
        assertEquals("[2024-06-01, 17:45, 晚餐]", texts(row(rows, 0)).toString());

        row(rows, 0).findViewById(R.id.tjjedit).performClick();
        // The edit page loads record 2 with its stored values, so only sampletype is overridden;
        // foodname is re-sent from the page and stays 清蒸鱼.
        fillForm(nextStarted(), "/html/view/getsplyjl?shopid=1&id=2", "sampletype", "5");
        assertEquals("5", record("oldSamples", 2).getString("sampletype"));
        assertEquals("清蒸鱼", record("oldSamples", 2).getString("foodname"));

        // Row 1 is the seeded sample, because the added one sorts to row 0.
        row(rows, 1).findViewById(R.id.iv_delete).performClick();
        confirm();
        waitFor(() -> "食品留样删除成功".equals(lastToast()));
        assertEquals(1, server.store.getJSONArray("oldSamples").size());
        assertEquals(1, count(rows));
    }

    @Test
    public void additivesAreListedAddedAndEdited() throws Exception {
        logIn();
        ActivityController<TjjglActivity> c = open(tool("添加剂管理"));
        ListView rows = c.get().findViewById(R.id.lv_tjj);
        waitFor(() -> count(rows) == 1);
        // The list shows the date with slashes.
        assertEquals("[馒头, 酵母, 2024/04/01]", texts(row(rows, 0)).toString());

        c.get().findViewById(R.id.tjtjj).performClick();
        fillForm(nextStarted(), "/html/view/gettjjba?shopid=1", "zzspmc", "油条", "tjjmc", "泡打粉");
        c.pause().resume();
        waitFor(() -> count(rows) == 2);
        // Only the first two texts are compared; the new row's date comes from the server.
        assertEquals("[油条, 泡打粉]", texts(row(rows, 0)).subList(0, 2).toString());

        row(rows, 1).findViewById(R.id.tjjedit).performClick();
        // Only zdsyl is changed, and the other fields come from the page, so tjjmc keeps its
        // stored value.
        fillForm(nextStarted(), "/html/view/gettjjba?shopid=1&id=1", "zdsyl", "10g/kg");
        assertEquals("10g/kg", record("oldAdditives", 1).getString("zdsyl"));
        assertEquals("酵母", record("oldAdditives", 1).getString("tjjmc"));
    }

    @Test
    public void rawMaterialUsesAreListedAndAdded() throws Exception {
        logIn();
        ActivityController<YflglActivity> c = open(tool("原辅料管理"));
        ListView rows = c.get().findViewById(R.id.lv_yfl);
        waitFor(() -> count(rows) == 1);
        // The row shows the date with slashes, although the form sends it with dashes (2024-06-03
        // shows as 2024/06/03).
        assertEquals("[2024/05/03, 面粉, 10kg]", texts(row(rows, 0)).toString());

        c.get().findViewById(R.id.tv_add).performClick();
        fillForm(nextStarted(), "/html/view/getyfllyjl?shopid=1", "lyrq", "2024-06-03", "yflmc", "大米", "lyl", "25kg");
        assertEquals("大米", record("oldAccessories", 2).getString("yflmc"));
        c.pause().resume();
        waitFor(() -> count(rows) == 2);
        assertEquals("[2024/06/03, 大米, 25kg]", texts(row(rows, 0)).toString());
    }

    @Test
    public void poisoningReportsAreListedAndAdded() throws Exception {
        logIn();
        ActivityController<PoisonActivity> c = open(tool("食物中毒报告"));
        ListView rows = c.get().findViewById(R.id.ls_tjj);
        waitFor(() -> count(rows) == 1);
        assertEquals("2024-03-10", texts(row(rows, 0)).get(0));

        c.get().findViewById(R.id.sampleadd).performClick();
        fillForm(nextStarted(), "/html/view/getspzdjl?shopid=1", "happentime", "2024-06-04T12:30", "persons", "2", "symptom", "腹泻");
        assertEquals("腹泻", record("oldPoisonReports", 2).getString("symptom"));
        c.pause().resume();
        waitFor(() -> count(rows) == 2);
        // The row shows the record's createDate, set by the server, not happentime; split(" ")[0]
        // keeps the text before the first space.
        assertEquals(record("oldPoisonReports", 2).getString("createDate").split(" ")[0], texts(row(rows, 0)).get(0));
    }

    @Test
    public void selfInspectionsAreListedAndAdded() throws Exception {
        logIn();
        ActivityController<CheckSelfActivity> c = open(tool("自查自纠"));
        ListView rows = c.get().findViewById(R.id.ls_tjj);
        waitFor(() -> count(rows) == 1);
        assertEquals("2024-05-01", texts(row(rows, 0)).get(0));

        c.get().findViewById(R.id.sampleadd).performClick();
        fillForm(nextStarted(), "/html/view/getzjzc?shopid=1", "checktime", "2024-06-05", "checker", "店长", "content", "餐具消毒");
        assertEquals("餐具消毒", record("oldSelfChecks", 2).getString("content"));
        c.pause().resume();
        waitFor(() -> count(rows) == 2);
        assertEquals("2024-06-05", texts(row(rows, 0)).get(0));
    }

    @Test
    public void aFormLeftIncompleteStaysOpenWithTheServersReason() throws Exception {
        logIn();
        start(tool("食品留样")).findViewById(R.id.sampleadd).performClick();
        Activity web = start(nextStarted());
        // An empty foodname makes the server answer with a non-"0" resCode, so submit skips the
        // bridge and the form screen stays open.
        JSONObject reply = submit(web, "/html/view/getsplyjl?shopid=1", "sampletime", "2024-06-01T12:00", "foodname", "");
        assertEquals("请填写留样食品", reply.getString("resDesc"));
        assertFalse(web.isFinishing());
        // The refused form adds no sample.
        assertEquals(1, server.store.getJSONArray("oldSamples").size());
    }
}
