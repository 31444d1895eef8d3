/*
 * Shows a merchant's messages in a pull-to-refresh list, fetched 15 at a time from the findmsg
 * endpoint with the stored token sent as shopId. Opening the screen and pulling down both call
 * findmsg, which makes page 1 the whole list. Pulling up calls findmsg1, which appends the page
 * held in the page field, and that field then advances. Both callbacks fill the one ArrayList the
 * inner adapter wraps, so each ends with notifyDataSetChanged and onRefreshComplete. The pull mode
 * doubles as the end-of-data flag: an empty page allows pull-down only, and a page 1 with rows
 * turns pull-up back on.
 */
package com.lorbevia.merchant.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.merchant.BaseActivity.BaseActivity;
import com.lorbevia.merchant.BaseUrl.BaseUrl;
import com.lorbevia.merchant.Entity.Message_Entity;
import com.lorbevia.merchant.MyApplication;
import com.lorbevia.merchant.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message extends BaseActivity {
    @BindView(R.id.mMess_refresh)
    PullToRefreshScrollView mMess_refresh;
    @BindView(R.id.mMessage_Listview)
    ListView mMessage_Listview;
    @BindView(R.id.mNull_Message)
    TextView mNull_Message;
    MyApplication myApplication;
    /**
     * The single list shown on screen. The adapter keeps this same instance, so the callbacks
     * change it in place and must never replace it with a new list.
     */
    ArrayList<Message_Entity> arrayList = new ArrayList<>();
    Message_adpter messageAdpter;
    /**
     * Next page a pull-up will ask for. It starts at 2 because the first load already fetched page
     * 1. Pull-down resets it to 2, and the failure paths in findmsg1 roll it back.
     */
    int page = 2;
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_old);
        setHeader(R.color.bcolor, "消息中心", "", -1);
        // Binding has to follow setContentView so the IDs can be found, and has to precede
        // initView, which uses the bound fields at once.
        ButterKnife.bind(this);
        initView();
    }
    public void initView(){
        myApplication=(MyApplication)getApplication();
        messageAdpter=new Message_adpter(this,arrayList);
        mMessage_Listview.setAdapter(messageAdpter);
        // First load with type 1, so whatever the reply holds becomes the whole list.
        findmsg(1,1);
        // Both directions stay enabled until the first reply decides whether pull-up still makes
        // sense.
        mMess_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        mMess_refresh.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        Log.i("test","ACTION_DOWN: ");
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i("test","ACTION_UP: ");
                        // Loading is left to the pull listeners below.
                        break;
                }
                // Returning false leaves the touch unconsumed, so the pull-to-refresh view still
                // handles the gesture itself.
                return false;
            }
        });
        mMess_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The counter is reset before page 1 is fetched again, so the next pull-up
                // continues at page 2 rather than past the old end.
                page = 2;
                findmsg(1,1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The request is asynchronous and the counter moves on before the reply arrives.
                // With page at 2, this asks for page 2 and leaves the field at 3. A failed request
                // sets it back to 2.
                findmsg1(page,0);
                page++;
            }
        });
    }
    /**
     * Loads one page and, when type is 1, makes it the whole list. Every JSON read uses a get
     * method, so a reply without a "data" array, or with any row missing a field, throws
     * JSONException, and then no row of that reply is added. The page parameter hides the field of
     * the same name, and nothing here changes the field.
     */
    public void findmsg(Integer page,int type){
        // The token is read from getSp under "token", with "" passed as the fallback argument.
        String token=myApplication.getSp().getString("token","");
        OkHttpUtils.post(BaseUrl.findmsg)
                .params("shopId",token)
                .params("pageNo",page.toString())
                .params("pageSize","15")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","获取指定用户消息: "+s);
                        // The list is cleared only once the whole response has parsed, so the old
                        // rows stay visible while the request is in flight.
                        if(type==1){
                            // Pull-up is re-enabled as soon as any reply arrives. If parsing
                            // fails, the mode stays at BOTH; otherwise the empty check below sets
                            // the final mode.
                            mMess_refresh.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            JSONArray jsonArray=jsonObject.getJSONArray("data");
                            // An empty page 1 shows the empty-state text and allows only
                            // pull-down, since there is nothing further to page through.
                            if(jsonArray.length()==0){
                                mMess_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                mNull_Message.setVisibility(View.VISIBLE);
                            }else{
                                mNull_Message.setVisibility(View.GONE);
                                mMess_refresh.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                            // Rows are gathered apart from arrayList. If, say, the third row lacks
                            // "content", the exception skips both the clear and the addAll, and
                            // the list stays exactly as it was.
                            ArrayList<Message_Entity> parsed = new ArrayList<>();
                            for (int i=0;i<jsonArray.length(); i++){
                                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                String id=jsonObject1.getString("id");
                                String updateDate=jsonObject1.getString("createDate");
                                // This local holds the message kind and hides the method parameter
                                // here. The clear below uses the parameter.
                                int type=jsonObject1.getInt("type");
                                String content=jsonObject1.getString("content");
                                Message_Entity message_entity=new Message_Entity(id,type, updateDate, content);
                                parsed.add(message_entity);
                            }
                            // Here type is the method parameter again, because the loop's local
                            // went out of scope when the loop ended.
                            if(type==1){
                                arrayList.clear();
                            }
                            arrayList.addAll(parsed);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs even after a parse failure, so the refresh indicator always
                        // stops. The rows shown before are kept.
                        messageAdpter.notifyDataSetChanged();
                        mMess_refresh.onRefreshComplete();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // On a network error only the indicator is stopped. The list and the pull
                        // mode stay unchanged.
                        mMess_refresh.onRefreshComplete();
                    }
                });
    }
    /**
     * Appends one page for pull-up. Unlike findmsg, rows go straight into arrayList as they parse,
     * so a failure partway keeps the rows read before it. The clear, done only for type 1, runs
     * before parsing. The page parameter hides the counter field, so reaching the counter needs
     * Message.this.page.
     */
    public void findmsg1(Integer page,int type){
        String token=myApplication.getSp().getString("token","");
        OkHttpUtils.post(BaseUrl.findmsg)
                .params("shopId",token)
                .params("pageNo",page.toString())
                .params("pageSize","15")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Log.i("test","获取指定用户消息: "+s);
                        if(type==1){
                            arrayList.clear();
                        }
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            JSONArray jsonArray=jsonObject.getJSONArray("data");
                            // An empty page marks the end. Pull-up stays off until a findmsg
                            // reply, after a pull-down, turns it back on.
                            if(jsonArray.length()==0){
                                mMess_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            for (int i=0;i<jsonArray.length(); i++){
                                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                String id=jsonObject1.getString("id");
                                String updateDate=jsonObject1.getString("createDate");
                                int type=jsonObject1.getInt("type");
                                String content=jsonObject1.getString("content");
                                Message_Entity message_entity=new Message_Entity(id,type, updateDate, content);
                                arrayList.add(message_entity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Rolls the counter back to the page this request asked for, so the
                            // next pull-up asks for that page again instead of skipping it.
                            Message.this.page = page;
                        }
                        messageAdpter.notifyDataSetChanged();
                        mMess_refresh.onRefreshComplete();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Same rollback on a network error. For example, if the request for page 3
                        // fails while the field is already 4, the field becomes 3.
                        Message.this.page = page;
                        mMess_refresh.onRefreshComplete();
                    }
                });
    }
    /**
     * Adapter over the list it is given. getItemId returns the position because rows carry no
     * numeric id used here.
     */
    public class Message_adpter extends BaseAdapter{
        Context context;
        ArrayList<Message_Entity> arrayList;
        LayoutInflater inflater;
        public Message_adpter(Context context, ArrayList<Message_Entity> arrayList1){
            this.context=context;
            this.arrayList=arrayList1;
            inflater= LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PageMsg pageMsg;
            // View-holder pattern: a new row is inflated once and its three TextViews are stored
            // as its tag. A recycled row reuses the tag, so the code below sets all three texts
            // each time to overwrite the values left from the old row.
            if(convertView==null) {
                pageMsg = new PageMsg();
                // Inflated with no parent and attachToRoot false, because the ListView attaches
                // the returned row itself.
                convertView = inflater.inflate(R.layout.message, null, false);
                pageMsg.name = (TextView) convertView.findViewById(R.id.mMess_name);
                pageMsg.time = (TextView) convertView.findViewById(R.id.mMess_time);
                pageMsg.content = (TextView) convertView.findViewById(R.id.mMess_content);
                convertView.setTag(pageMsg);
            }else {
                pageMsg = (PageMsg) convertView.getTag();
            }
            // Type codes 1 through 4 each get a fixed title. Any other code, including 0, falls
            // through to the generic title.
            if(arrayList.get(position).getType()==1){
                pageMsg.name.setText("审核消息");
            }else if(arrayList.get(position).getType()==2){
                pageMsg.name.setText("订单消息");
            }else if(arrayList.get(position).getType()==3){
                pageMsg.name.setText("评论消息");
            }else if(arrayList.get(position).getType()==4){
                pageMsg.name.setText("过期消息");
            }
            else {
                pageMsg.name.setText("其他消息");
            }
            pageMsg.time.setText(arrayList.get(position).getTime());
            pageMsg.content.setText(arrayList.get(position).getContent());
            return convertView;
        }
        class PageMsg{
            TextView name,time,content;
        }
    }
}
