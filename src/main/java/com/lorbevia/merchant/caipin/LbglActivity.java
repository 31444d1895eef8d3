/*
 * Lets a shop manage its dish categories: a background thread fetches the category list for the
 * shop id held in CpglActivity, and loadHandler hands that list to a CaitypeAdapter on the UI
 * thread. Adding a row appends a blank CaiType to ctList, which the adapter shows. Saving posts
 * every entry of ctList, one request each, from another worker thread, and saveHandler shows the
 * server's answer as a toast.
 */
package com.lorbevia.merchant.caipin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbevia.merchant.Adapter.CaitypeAdapter;
import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.CaiType;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.Util.StatusBarUtils;
import com.lorbevia.merchant.Util.StreamUtils;
import com.lorbevia.merchant.Util.UtilTool;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LbglActivity extends BaseActivity {

	ListView lvType;

	/**
	 * Shared by the click listeners, the save worker and the adapter; loadHandler swaps in the
	 * worker's list, so references to the old list stop seeing changes.
	 */
	List<CaiType> ctList = new ArrayList<CaiType>();

	CaitypeAdapter adapter;

	public LbglActivity(){
		Log.d("FGD", "qwewrwqrdsdgfvdgds");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_lbgl);
		setHeader(R.color.bcolor,"类别管理","",-1);
		StatusBarUtils.setWindowStatusBarColor(this, R.color.bcolor);
		Button btnTjlb = (Button) findViewById(R.id.btn_Tjlb);
		lvType = (ListView) findViewById(R.id.lv_type);
		getCaiType();
		btnTjlb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new row is refused while the last row has no name, so at most one blank row
				// sits at the end.
				if (ctList.size() > 0) {
					CaiType ct = ctList.get(ctList.size() - 1);
					if (ct.getName() == null || "".equals(ct.getName())) {
						UtilTool.toast(LbglActivity.this, "请输入内容");
						return;
					}
				}
				// Clicks before a load has answered do nothing, since the adapter is still null.
				if (adapter == null) {
					return;
				}
				EditText et = new EditText(LbglActivity.this);
				CaiType ct = new CaiType();
				ctList.add(ct);
				adapter.notifyDataSetChanged();
			}
		});
		TextView saveType = findViewById(R.id.tv_typesave);
		saveType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				saveType();
			}
		});
		Button btn_save = findViewById(R.id.btn_save);
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (ctList.size() == 0){
					UtilTool.toast(getApplicationContext(),"请输入类别名称");
					return;
				}
				// The first check already returned on an empty list, so here only the last row's
				// name matters.
				if (ctList.size() > 0 && TextUtils.isEmpty(ctList.get(ctList.size()-1).getName())){
					UtilTool.toast(getApplicationContext(),"请输入类别名称");
				}else{
					// saveType runs on its own thread, so the activity finishes without waiting
					// for the upload.
					saveType();
					LbglActivity.this.finish();
				}
			}
		});
		ImageView lbglBack = findViewById(R.id.lbgl_back);
		lbglBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LbglActivity.this.finish();
			}
		});
	}

	// 获取类别
	void getCaiType() {
		// The list is cleared before the worker loads a fresh one, so a reload does not add duplicates.
		ctList.clear();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					URL url = new URL(BaseUrl.Url
							+ "/app/supshop/menutypelist?shopid="
							+ CpglActivity.shopid);
					HttpURLConnection con = (HttpURLConnection) url
							.openConnection();
					// The request is a POST with no body; the shop id goes in the query string,
					// and getResponseCode below is what sends it.
					con.setRequestMethod("POST");
					con.setConnectTimeout(10000);
					int code = con.getResponseCode();
					// Any other status sends no message, so the list and adapter stay as they
					// were.
					if (code == 200) {
						InputStream in = con.getInputStream();
						String result = StreamUtils.streamToString(in);
						JSONObject json = new JSONObject(result);
						JSONArray ja = json.getJSONArray("data");
						// Rows are built into a fresh list and passed to the UI thread, so the
						// worker never touches ctList.
						List<CaiType> loaded = new ArrayList<CaiType>();
						for (int i = 0; i < ja.length(); i++) {
							CaiType ct = new CaiType(ja.getJSONObject(i)
									.getString("id"), ja.getJSONObject(i)
									.getString("name"));
							loaded.add(ct);
						}
						Message msg = Message.obtain();
						msg.obj = loaded;
						loadHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = Message.obtain();
					// what is 1 on failure and left at 0 on success; the handler uses it only to
					// decide whether to toast.
					msg.what = 1;
					msg.obj = new ArrayList<CaiType>();
					loadHandler.sendMessage(msg);
				}

			}
		}).start();

	}

	/**
	 * Created by the field initializer on the main thread, so handleMessage runs there and may
	 * touch the ListView.
	 */
	Handler loadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				UtilTool.toast(LbglActivity.this, "加载失败");
			}
			ctList = (List<CaiType>) msg.obj;
			// The adapter exists only after a load has answered 200 or failed with an error. Until
			// then adapter is null.
			adapter = new CaitypeAdapter(LbglActivity.this, ctList);
			lvType.setAdapter(adapter);
		}
	};

	// 保存类别
	void saveType() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String resd = "";
					// One connection per row. For rows A with id 5 and B with no id, the first
					// body is "&name=A&id=5" and the second "&name=B", so rows with an id send it
					// and new rows do not.
					for (int i = 0; i < ctList.size(); i++) {
						String id = ctList.get(i).getId();
						URL url = new URL(BaseUrl.Url + "/app/supshop/menutypesave?shopid="
								+ CpglActivity.shopid);
						HttpURLConnection con = (HttpURLConnection) url
								.openConnection();
						con.setRequestMethod("POST");
						con.setConnectTimeout(10000);
						con.setDoOutput(true);
						String temp = "";
						if (id != null && !"".equals(id)) {
							temp = "&name=" + URLEncoder.encode(ctList.get(i).getName(), "utf-8")+"&id="+ URLEncoder.encode(ctList.get(i).getId(), "utf-8");
						} else {
							temp = ctList.get(i).getName();
							temp = "&name=" + URLEncoder.encode(temp, "utf-8");
						}

						OutputStream out = con.getOutputStream();
						BufferedWriter br = new BufferedWriter(
								new OutputStreamWriter(out));
						br.write(temp);
						br.close();
						int code = con.getResponseCode();
						if (code == 200) {
							String result = StreamUtils
									.streamToString(con.getInputStream());
							JSONObject object = new JSONObject(result);
							String resCode = object.getString("resCode");
							// A resCode of "1" stops the loop and its resDesc is shown; otherwise
							// resd keeps the latest description, and rows answered with a non-200
							// status leave it unchanged.
							if ("1".equals(resCode)) {
								resd = object.getString("resDesc");
								break;
							}else{
								resd = object.getString("resDesc");
							}
						}
					}
					Message msg = Message.obtain();
					msg.obj = resd;
					saveHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = Message.obtain();
					// An exception at any row abandons the remaining rows and reports a fixed
					// failure text.
					msg.obj = "保存失败";
					saveHandler.sendMessage(msg);
				}

			}
		}).start();
	}

	Handler saveHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			UtilTool.toast(LbglActivity.this, msg.obj.toString());
			// Refreshes the list view when the adapter exists; nothing here reloads ids the server
			// may have assigned.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}

		}
	};

	void deleteType() {}

}
