/*
 * Receives WeChat payment results and decides where the user goes next. onCreate and onNewIntent
 * both pass their intent to the SDK handle, which calls back onReq or onResp. On a successful
 * payment, two shared-preference flags are read and cleared to tell a billing or a recharge
 * payment apart, and that flow's screen is closed. Otherwise a lottery request runs, its data is
 * cached briefly, and the order list opens.
 */
package com.lorbevia.merchant.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorbevia.merchant.R;
import com.lorbevia.merchant.activity.BillingActivity;
import com.lorbevia.merchant.activity.OrderListActivity;
import com.lorbevia.merchant.activity.PayOrderActivity;
import com.lorbevia.merchant.activity.RechargeActivity;
import com.lorbevia.merchant.api.lottery.LotteryApi;
import com.lorbevia.merchant.common.StaticSP;
import com.lorbevia.merchant.utils.okgo.JsonCallback;
import com.lorbevia.merchant.utils.okgo.QiQiResponse;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{
	
	/**
	 * Created in onCreate; onNewIntent relies on it already being set.
	 */
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() current before the SDK dispatches the new intent to onResp.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	/**
	 * Incoming requests from WeChat are ignored.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp)
	{
		// Only pay responses are acted on; any other type leaves this screen open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
		{
			// Zero means success; every other code takes the failure branch.
			if (resp.errCode == 0)
			{
				ToastUtils.showShort("支付成功");
				boolean isBilling = SPStaticUtils.getBoolean(StaticSP.isPayBilling, false);
				// Each flag is removed right after it is read, so a later payment starts without
				// it. Billing is checked first, so if both flags are set only BillingActivity is
				// finished.
				SPStaticUtils.remove(StaticSP.isPayBilling);
				boolean isRecharge = SPStaticUtils.getBoolean(StaticSP.isPayRecharge, false);
				SPStaticUtils.remove(StaticSP.isPayRecharge);
				if (isBilling) {
					ActivityUtils.finishActivity(BillingActivity.class);
					finish();
				} else if (isRecharge) {
					ActivityUtils.finishActivity(RechargeActivity.class);
					finish();
				} else {
					LotteryApi.lottery (new JsonCallback<QiQiResponse<String>>() {
						@Override
						public void onSuccess(Response<QiQiResponse<String>> response) {
							if (!StringUtils.isTrimEmpty(response.body().data))
								CacheDiskStaticUtils.put("Lottery", response.body().data, 60);
							ActivityUtils.startActivity(OrderListActivity.class);
							WXPayEntryActivity.this.finish();
						}
						@Override
						public void onError(Response<QiQiResponse<String>> response) {
							// On error the order list still opens, just without cached lottery
							// data.
							ActivityUtils.startActivity(OrderListActivity.class);
							WXPayEntryActivity.this.finish();
						}
						@Override
						public void onFinish() {
							super.onFinish();
							// onFinish runs after either outcome, so PayOrderActivity is closed in
							// both cases.
							ActivityUtils.finishActivity(PayOrderActivity.class);
						}
					});
				}
			} else {
				// Failure closes this screen and leaves both payment flags as they are.
				ToastUtils.showShort("支付失败");
				finish();
			}
		}
	}
}
