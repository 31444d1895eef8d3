/*
 * Tests the older shop tools, each opened from its tile in HomeActivity's grid, and holds helpers
 * that OldToolsRecordsTest reuses. A test logs in by posting straight to the server and storing
 * the returned id as the token. It then opens a tool with tool, drives the screen, and checks both
 * its views and server.store. Web forms are never rendered: submit fetches the page's HTML,
 * scrapes its fields, overlays the given values, and posts to the form's action. On success it
 * calls the AndroidtoJs bridge as the page's script would. Pictures come from pickPicture, which
 * writes a small JPEG and returns it as the image picker's result.
 */
package com.lorbevia.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Ledger.LedgerActivity;
import com.lorbevia.merchant.Util.AndroidtoJs;
import com.lorbevia.merchant.advertisement.AdvertisementActivity;
import com.lorbevia.merchant.caipin.CpglActivity;
import com.lorbevia.merchant.introduction.ShopIntroActivity;
import com.lorbevia.merchant.staff.YgglActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The older version's shop tools against the stand-in server, each tool's screen opened from its tile
 * in the tool grid of HomeActivity's first tab: ads, introduction, purchase ledger, staff and positions, dishes and their
 * categories, and the checks these screens make themselves. The record forms are the server's web
 * pages, submitted here as their script posts them (OldToolsRecordsTest has the other lists).
 */
public class OldToolsTest extends AppTest {

    @Test
    public void shopAdsAreListedAPictureSavedIntoASlotAndDeleted() throws Exception {
        logIn();
        AdvertisementActivity ads = start(tool("广告管理"));
        TextView slot1 = ads.findViewById(R.id.advid1), slot2 = ads.findViewById(R.id.advid2);
        // The slot text reads "1" once the server's existing ad has been loaded into the first
        // slot.
        waitFor(() -> "1".equals(slot1.getText().toString()));
        assertEquals(View.VISIBLE, ads.findViewById(R.id.delad1).getVisibility());

        // addad2 opens the photo popup that pickPicture answers.
        ads.findViewById(R.id.addad2).performClick();
        pickPicture(ads);
        waitFor(() -> "2".equals(slot2.getText().toString()));
        assertEquals("保存成功", lastToast());
        // The saved ad's sort matches slot 2, and its resloc must name a stored file.
        assertEquals(2, record("oldAds", 2).getIntValue("sort"));
        assertTrue(server.store.getJSONObject("oldFiles").containsKey(record("oldAds", 2).getString("resloc")));

        ads.findViewById(R.id.delad1).performClick();
        waitFor(() -> "删除成功".equals(lastToast()));
        assertNull(record("oldAds", 1));
        // After the delete, the first slot shows its add control again.
        assertEquals(View.VISIBLE, ads.findViewById(R.id.addad1).getVisibility());
    }

    @Test
    public void shopIntroductionIsShownAndSavedWithAnAddedPicture() throws Exception {
        logIn();
        ShopIntroActivity intro = start(tool("店铺简介"));
        TextView desc = intro.findViewById(R.id.tv_desc);
        GridView pictures = intro.findViewById(R.id.futus);
        // The grid holds the one stored extra picture and one more cell; clicking position 1,
        // after the picture, opens the photo popup.
        waitFor(() -> pictures.getAdapter().getCount() == 2);
        assertEquals("本店主营家常菜，食材每日新鲜采购。", desc.getText().toString());

        pictures.performItemClick(pictures, 1, 1);
        pickPicture(intro);
        waitFor(() -> pictures.getAdapter().getCount() == 3);
        desc.setText("新增早茶点心");
        intro.findViewById(R.id.introductionsave).performClick();
        waitFor(() -> "保存成功".equals(lastToast()));
        JSONObject saved = server.store.getJSONArray("oldIntros").getJSONObject(0);
        assertEquals("新增早茶点心", saved.getString("desc"));
        // The main picture is not touched and stays at its stored path.
        assertEquals("/upload/intro-main.jpg", saved.getString("img"));
        // descpic is a "|"-separated list; split takes a regex, so the pipe is escaped.
        String[] paths = saved.getString("descpic").split("\\|");
        assertEquals("/upload/intro-1.jpg", paths[0]);
        assertTrue(server.store.getJSONObject("oldFiles").containsKey(paths[1]));
    }

    @Test
    public void purchaseLedgerShowsRecordsWithTheirSuppliersAndAddsThroughItsForms() throws Exception {
        logIn();
        LedgerActivity menu = start(tool("进货台账"));
        menu.findViewById(R.id.jhtz).performClick();
        // open keeps the ActivityController, so the list can be reloaded with pause and resume
        // later on.
        ActivityController<Activity> records = open(nextStarted());
        ListView days = records.get().findViewById(R.id.ls_tjj);
        waitFor(() -> count(days) == 1);
        assertEquals("2024-05-01", ((TextView) row(days, 0).findViewById(R.id.comeindate)).getText().toString());

        row(days, 0).findViewById(R.id.detail).performClick();
        ListView entries = start(nextStarted()).findViewById(R.id.ls_tjj);
        waitFor(() -> count(entries) == 2);
        // Each entry row joins the supplier's name to the product and quantity.
        assertEquals("[鲜肉供应站, 猪肉, 15斤]", texts(row(entries, 0)).toString());
        assertEquals("[绿源蔬菜批发, 青菜, 20斤]", texts(row(entries, 1)).toString());

        menu.findViewById(R.id.gysgl).performClick();
        Activity suppliers = start(nextStarted());
        waitFor(() -> count(suppliers.findViewById(R.id.ls_tjj)) == 2);
        suppliers.findViewById(R.id.sampleadd).performClick();
        // The new supplier gets id 3, after the two seeded ones.
        fillForm(nextStarted(), "/html/view/gettjgys?shopid=1", "sname", "南北干货行");
        assertEquals("南北干货行", record("oldLedgerSuppliers", 3).getString("sname"));

        records.get().findViewById(R.id.sampleadd).performClick();
        fillForm(nextStarted(), "/html/view/gettztj?shopid=1",
                "intime", "2024-06-02", "supplierid", "3", "proname", "香菇", "itemcount", "5斤");
        // supplierid 3 links the new entry to the supplier just added.
        assertEquals(3, record("oldLedgerItems", 3).getIntValue("supplierid"));
        records.pause().resume();
        waitFor(() -> count(days) == 2);
        assertEquals("2024-06-02", ((TextView) row(days, 0).findViewById(R.id.comeindate)).getText().toString());

        // a supplier the server no longer has: the day's entries still show, its one without a name
        server.store.getJSONArray("oldLedgerSuppliers").remove(0);
        // Row 1 is now the older day, since the added 2024-06-02 day is row 0.
        row(days, 1).findViewById(R.id.detail).performClick();
        ListView again = start(nextStarted()).findViewById(R.id.ls_tjj);
        waitFor(() -> count(again) == 2);
        assertEquals("[鲜肉供应站, 猪肉, 15斤]", texts(row(again, 0)).toString());
        // An entry whose supplier is missing still shows, with only product and quantity.
        assertEquals("[青菜, 20斤]", texts(row(again, 1)).toString());
    }

    @Test
    public void staffAreListedAddedEditedAndDeleted() throws Exception {
        logIn();
        ActivityController<YgglActivity> c = open(tool("员工管理"));
        ListView staff = c.get().findViewById(R.id.lv_staff);
        waitFor(() -> count(staff) == 1);
        assertEquals("[王大厨, 厨师]", texts(row(staff, 0)).subList(0, 2).toString());

        c.get().findViewById(R.id.tjyg).performClick();
        // positionid "2" shows as 服务员 in the staff row.
        fillForm(nextStarted(), "/html/view/getrygl?shopid=1", "name", "小李", "positionid", "2", "positiontime", "2024-06-01");
        c.pause().resume();
        waitFor(() -> count(staff) == 2);
        // Unlike the record lists, the new staff member is listed after the existing one.
        assertEquals("[小李, 服务员]", texts(row(staff, 1)).subList(0, 2).toString());

        row(staff, 1).findViewById(R.id.iv_edit).performClick();
        // Only no is overridden; name is re-sent from the edit page and stays 小李.
        fillForm(nextStarted(), "/html/view/getrygl?shopid=1&id=2", "no", "007");
        assertEquals("007", record("oldStaff", 2).getString("no"));
        assertEquals("小李", record("oldStaff", 2).getString("name"));

        row(staff, 0).findViewById(R.id.iv_del).performClick();
        confirm();
        waitFor(() -> "删除成功".equals(lastToast()));
        // Row 0 is staff 1, which is removed after the delete is confirmed.
        assertNull(record("oldStaff", 1));
    }

    @Test
    public void positionsAreAddedRenamedAndSaved() throws Exception {
        logIn();
        start(tool("员工管理")).findViewById(R.id.zwgl).performClick();
        Activity positions = start(nextStarted());
        ListView rows = positions.findViewById(R.id.lv_type2);
        waitFor(() -> count(rows) == 2);
        ((EditText) row(rows, 0).findViewById(R.id.et_caitype)).setText("主厨");
        // Adding a position appends an empty row at index 2, which is then named.
        positions.findViewById(R.id.btn_Tjzw).performClick();
        ((EditText) row(rows, 2).findViewById(R.id.et_caitype)).setText("店长");
        positions.findViewById(R.id.tv_typesave2).performClick();
        // Waits for both the new position record and the save toast.
        waitFor(() -> record("oldPositions", 3) != null && "保存成功".equals(lastToast()));
        assertEquals("主厨", record("oldPositions", 1).getString("name"));
        assertEquals("店长", record("oldPositions", 3).getString("name"));
    }

    @Test
    public void dishesAreListedByCategoryDeletedTogetherAndAdded() throws Exception {
        logIn();
        ActivityController<CpglActivity> c = open(tool("菜品管理"));
        ExpandableListView list = c.get().findViewById(R.id.ls_caipin);
        waitFor(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter first = list.getExpandableListAdapter();
        // The dishes are grouped by category, two groups in all.
        assertEquals(2, first.getGroupCount());
        assertEquals("[红烧肉, ￥38.50]", texts(first.getChildView(0, 0, false, null, list)).toString());

        // Checking group 0 selects all of its dishes, so a single delete removes dishes 1 and 2.
        first.getGroupView(0, true, null, list).findViewById(R.id.group_check).performClick();
        c.get().findViewById(R.id.go_delete).performClick();
        waitFor(() -> "删除成功".equals(lastToast()));
        assertNull(record("oldMenus", 1));
        assertNull(record("oldMenus", 2));
        // A reload installs a new adapter, so the identity check against first shows the list was
        // refreshed, now with one group.
        waitFor(() -> list.getExpandableListAdapter() != first && list.getExpandableListAdapter().getGroupCount() == 1);

        c.get().findViewById(R.id.tjxgcp).performClick();
        Activity add = start(nextStarted());
        Spinner types = add.findViewById(R.id.sp_cplb);
        // The category spinner must be loaded with both categories before the dish is saved.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        ((EditText) add.findViewById(R.id.et_cpmc)).setText("水煮鱼");
        ((EditText) add.findViewById(R.id.et_cpjg)).setText("58");
        add.findViewById(R.id.cb_spicy).performClick();
        add.findViewById(R.id.btn_savecp).performClick();
        waitFor(add::isFinishing);
        assertEquals("水煮鱼", record("oldMenus", 4).getString("name"));
        // Ticking cb_spicy stores spicy as "1".
        assertEquals("1", record("oldMenus", 4).getString("spicy"));
        c.pause().resume();
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
    }

    @Test
    public void dishCategoriesAreDeletedWithTheirDishesRenamedAddedAndSaved() throws Exception {
        logIn();
        start(tool("菜品管理")).findViewById(R.id.lbgl).performClick();
        Activity types = start(nextStarted());
        ListView rows = types.findViewById(R.id.lv_type);
        waitFor(() -> count(rows) == 2);
        row(rows, 1).findViewById(R.id.deletetype).performClick();
        confirm();
        waitFor(() -> "删除成功".equals(lastToast()));
        assertNull(record("oldMenuTypes", 2));
        // Deleting category 2 also removes dish 3, which belonged to it.
        assertNull(record("oldMenus", 3));

        waitFor(() -> count(rows) == 1);
        ((EditText) row(rows, 0).findViewById(R.id.et_caitype)).setText("招牌热菜");
        types.findViewById(R.id.btn_Tjlb).performClick();
        ((EditText) row(rows, 1).findViewById(R.id.et_caitype)).setText("汤羹");
        types.findViewById(R.id.btn_save).performClick();
        // Waits for both the added category and the renamed first one before checking the rest.
        waitFor(() -> record("oldMenuTypes", 3) != null && "招牌热菜".equals(record("oldMenuTypes", 1).getString("name")));
        assertEquals("汤羹", record("oldMenuTypes", 3).getString("name"));
        assertTrue(types.isFinishing());
    }

    @Test
    public void namesMustBeFilledSomethingChosenToDeleteAndTheMainPictureKept() throws Exception {
        logIn();
        CpglActivity dishes = start(tool("菜品管理"));
        waitFor(() -> ((ExpandableListView) dishes.findViewById(R.id.ls_caipin)).getExpandableListAdapter() != null);
        dishes.findViewById(R.id.go_delete).performClick();
        // With nothing checked, the delete is refused on the screen.
        assertEquals("请选择要删除的菜品", lastToast());

        dishes.findViewById(R.id.lbgl).performClick();
        Activity types = start(nextStarted());
        waitFor(() -> count(types.findViewById(R.id.lv_type)) == 2);
        // The second add is refused because the row added by the first is still empty.
        types.findViewById(R.id.btn_Tjlb).performClick();
        types.findViewById(R.id.btn_Tjlb).performClick();
        assertEquals("请输入内容", lastToast());
        types.findViewById(R.id.btn_save).performClick();
        // Saving with that empty row is refused as well, and nothing is sent, as the unchanged
        // sizes below show.
        assertEquals("请输入类别名称", lastToast());
        assertFalse(types.isFinishing());

        start(tool("员工管理")).findViewById(R.id.zwgl).performClick();
        Activity positions = start(nextStarted());
        waitFor(() -> count(positions.findViewById(R.id.lv_type2)) == 2);
        positions.findViewById(R.id.btn_Tjzw).performClick();
        positions.findViewById(R.id.btn_Tjzw).performClick();
        assertEquals("请输入内容", lastToast());
        positions.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入职务类别名称", lastToast());
        assertFalse(positions.isFinishing());
        assertEquals(2, server.store.getJSONArray("oldMenuTypes").size());
        assertEquals(2, server.store.getJSONArray("oldPositions").size());

        ShopIntroActivity intro = start(tool("店铺简介"));
        waitFor(() -> intro.findViewById(R.id.delzhutu).getVisibility() == View.VISIBLE);
        intro.findViewById(R.id.delzhutu).performClick();
        intro.findViewById(R.id.btn_save).performClick();
        // Once the main picture is removed, saving is refused and the screen stays open.
        assertEquals("请上传主图", lastToast());
        assertFalse(intro.isFinishing());
    }

    // ---- helpers (OldToolsRecordsTest uses them too) ------------------------------------------

    /** Logs in as the older Login does: userlogin's data.id kept as getSp() "token". */
    static void logIn() throws Exception {
        // Logs in without the UI: it sends the seeded shop's account with an empty deviceinfo and
        // osType 1.
        JSONObject r = post("/grxy/app/supshop/userlogin", "logininfo=13800000001&password=123456&deviceinfo=&osType=1");
        ((MyApplication) RuntimeEnvironment.getApplication()).getSp().edit()
                .putString("token", r.getJSONObject("data").getString("id")).commit();
    }

    /** The tool's screen as a user opens it: HomeActivity's first tab, its grid's tile of that title tapped. */
    static Intent tool(String title) {
        // Grants the storage permissions before HomeActivity starts, so its checks for them pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS);
        GridView grid = start(HomeActivity.class).findViewById(R.id.mGridView);
        // A one-element array lets the lambda report the tile it found.
        int[] tile = {-1};
        waitFor(() -> {
            // The loop re-checks for an adapter on each pass, so the wait keeps polling until the
            // grid is filled. The loop does not break, so if several tiles match, the last one
            // wins.
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                if (texts(grid.getAdapter().getView(i, null, grid)).contains(title)) {
                    tile[0] = i;
                }
            }
            return tile[0] >= 0;
        });
        // Clicks the tile by position with a null view; the grid's listener then starts the tool's
        // screen.
        grid.performItemClick(null, tile[0], tile[0]);
        return nextStarted();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
        // Resolves the activity class from the intent's component name. The unchecked cast means a
        // mismatch with T shows up only where the result is used as T.
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate and resume; visible() attaches the window, so
        // views are laid out and clickable.
        return Robolectric.buildActivity(c, intent).setup().visible();
    }

    static int count(View list) {
        // Returns -1 when there is no adapter yet, so a wait for a count of 0 cannot pass before
        // the list is loaded.
        return ((ListView) list).getAdapter() == null ? -1 : ((ListView) list).getAdapter().getCount();
    }

    /** The row the list shows at the position, with the listeners it has on screen. */
    static View row(ListView list, int position) {
        // getView with a null convertView inflates a new row on each call, so edits to one
        // returned row reach the screen only through listeners the adapter attaches.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Scans the array for an entry whose "id" equals the given id and returns null if none does.
     * getIntValue gives 0 for a missing id, so id 0 would match an entry without one.
     */
    static JSONObject record(String key, int id) {
        for (Object o : server.store.getJSONArray(key)) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Answers the open "delete?" dialog with its confirm button. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The screen's photo popup → 相册; the picker answers with one picture file. */
    static void pickPicture(Activity screen) throws Exception {
        // Clicks the album item in the screen's latest photo popup, then answers the picker's
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.photo_album).performClick();
        Intent picker = nextStarted();
        // The result carries an ArrayList of ImageItem under EXTRA_RESULT_ITEMS with
        // RESULT_CODE_ITEMS, the form the picker uses to return its choices.
        ImageItem item = new ImageItem();
        item.path = picture(screen).getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(screen).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    static File picture(Activity screen) throws Exception {
        // Every call writes the same file in the screen's cache directory, overwriting the
        // previous picture.
        File file = new File(screen.getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Opens the web form the intent names and submits it (see {@link #submit}). */
    static JSONObject fillForm(Intent intent, String page, String... values) throws Exception {
        // Starts the form screen from the intent, then submits its page.
        return submit(start(intent), page, values);
    }

    /**
     * Checks the page the form screen loads, submits the page's form as its script does (its fields,
     * with the values given changed) and, when saved, answers through the page bridge "test" as the
     * page does, which closes the screen.
     */
    static JSONObject submit(Activity web, String page, String... values) throws Exception {
        WebView view = web.findViewById(R.id.webview);
        // The screen must have loaded BaseUrl.Url plus the given page; the same address is then
        // fetched here to read the form.
        assertEquals(BaseUrl.Url + page, shadowOf(view).getLastLoadedUrl());
        String html = get(shadowOf(view).getLastLoadedUrl());
        Map<String, String> fields = new LinkedHashMap<>();
        // Has three alternatives: inputs with name before value (groups 1–2), textareas (3–4) and
        // selects (5–6). An input whose value comes before its name, or that has no value, is
        // skipped. For example, name="foodname" value="" yields foodname with an empty value.
        Matcher m = Pattern.compile("<input [^>]*name=\"([^\"]+)\" value=\"([^\"]*)\"|<textarea name=\"([^\"]+)\">([^<]*)<"
                + "|<select name=\"([^\"]+)\">(.*?)</select>").matcher(html);
        while (m.find()) {
            if (m.group(5) != null) {
                // Takes the selected option, else the first option, else an empty string. Because
                // "." does not match line breaks, a select is read only if it sits on one line.
                Matcher chosen = Pattern.compile("value=\"([^\"]*)\" selected").matcher(m.group(6));
                Matcher first = Pattern.compile("value=\"([^\"]*)\"").matcher(m.group(6));
                fields.put(m.group(5), chosen.find() ? chosen.group(1) : first.find() ? first.group(1) : "");
            } else {
                fields.put(m.group(1) != null ? m.group(1) : m.group(3), m.group(1) != null ? m.group(2) : m.group(4));
            }
        }
        // Values come in name, value pairs; an odd count throws. The LinkedHashMap keeps page
        // order, and a name the page lacks is appended at the end.
        for (int i = 0; i < values.length; i += 2) {
            fields.put(values[i], values[i + 1]);
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Only the values are URL-encoded; the field names are sent as they stand.
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        // The body is posted to the first form action in the page.
        Matcher action = Pattern.compile("<form action=\"([^\"]+)\"").matcher(html);
        assertTrue(action.find());
        JSONObject reply = post(action.group(1), body.toString());
        // A resCode of "0" means saved: only then is the bridge called with resDesc, and the
        // screen must finish. Otherwise the reply is returned with the screen still open.
        if ("0".equals(reply.getString("resCode"))) {
            ((AndroidtoJs) shadowOf(view).getJavascriptInterface("test")).hello(reply.getString("resDesc"));
            waitFor(web::isFinishing);
        }
        return reply;
    }

    static JSONObject post(String path, String form) throws Exception {
        // The request goes to server.url() plus the path, with a UTF-8 form body.
        HttpURLConnection con = (HttpURLConnection) new URL(server.url() + path).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = con.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an HTTP error status, so a failing request ends the test
        // instead of returning a reply.
        return JSON.parseObject(read(con.getInputStream()));
    }

    private static String get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read returns -1 (or 0). Bytes are decoded only at the end, so a multi-byte
        // character split across buffers stays intact.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
