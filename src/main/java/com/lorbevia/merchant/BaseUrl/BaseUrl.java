/*
 * Holds the server endpoints for the app in one table. Url holds the base, and every field from
 * userreg through findordereven is built by string concatenation when the class is first loaded,
 * so each holds a complete address fixed at that moment. The fields from findcollect down hold
 * only a path, and callers join them with Url at the call site. Every field is public, static and
 * non-final, so any code can reassign one. Reassigning Url later does not rebuild the addresses
 * already composed.
 */
package com.lorbevia.merchant.BaseUrl;

public class BaseUrl {

    /**
     * The base comes from the JVM system property merchant.oldUrl when it is set, otherwise from
     * the default shown. For example, with the property set to a base B, userreg becomes B +
     * "/app/supshop/userreg". The property must be set before this class loads to have any effect.
     */
    public static String Url= System.getProperty("merchant.oldUrl", "http://203.0.113.10:8080/grxy");
    //注册商家
    public static String userreg=Url+"/app/supshop/userreg";
    //登录商家
    public static String userlogin=Url+"/app/supshop/userlogin";
    //修改商家信息
    public static String edituser=Url+"/app/supshop/edituser";
    //图片上传
    public static String upload=Url+"/upload";
    //推荐版块
    public static String recommend=Url+"/app/supshop/recommend";
    //新增进货单
    public static String addbill=Url+"/app/shopofpurch/addbill";
    //我的进货单
    public static String findbill=Url+"/app/shopofpurch/findbill";
    //分类查询商品
    public static String findproclassnew=Url+"/app/shopofpurch/findproclassnew";
    //查询商品名
    public static String findproducts=Url+"/app/shopofpurch/findproducts";
    //删除单个进货单
    public static String delbill=Url+"/app/shopofpurch/delbill";
    //修改进货单数量
    public static String editbillnum=Url+"/app/shopofpurch/editbillnum";
    /**
     * Built with the same base as its neighbours, so it shares their host and context path;
     * changing the base means setting it before load, not editing this line.
     */
    public static String findorderbystatus=Url+"/app/shopofpurch/findorderbystatus";
    //取消订单
    public static String cancelorder=Url+"/app/shopofpurch/cancelorder";
    //确认收货
    public static String signorder=Url+"/app/shopofpurch/signorder";
    //支付订单成功
    public static String orderpayofsuccess=Url+"/app/shopofpurch/orderpayofsuccess";
    //提交订单
    public static String applyorder=Url+"/app/shopofpurch/applyorder";
    //获取验证码
    public static String getckeckcode=Url+"/app/utils/getckeckcode";
    //获取提现利率
    public static String getcashrate=Url+"/app/utils/getcashrate";
    //删除多个进货单
    public static String delbills=Url+"/app/shopofpurch/delbills";
    //获取软件信息
    public static String getcompanyinfo=Url+"/app/utils/getcompanyinfo";
    //手机号检测
    public static String checkmobile=Url+"/app/supshop/checkmobile";
    //更换手机号
    public static String changeaccount=Url+"/app/supshop/changeaccount";
    //重设密码
    public static String resetpassword=Url+"/app/supshop/resetpassword";
    //修改账户密码
    public static String changeaccountpassword=Url+"/app/supshop/changeaccountpassword";
    /**
     * Sits under /app/supshop beside the account calls above, and its path differs from edituser,
     * so the two are separate server calls.
     */
    public static String modifyuser=Url+"/app/supshop/modifyuser";
    //发送提现请求
    public static String createcash=Url+"/app/supshop/createcash";
    /**
     * Unlike the /app calls, this and getregisteragreement point under /html/view on the same
     * base.
     */
    public static String gethelpcenter=Url+"/html/view/gethelpcenter";
    //获取注册协议
    public static String getregisteragreement=Url+"/html/view/getregisteragreement";
    //获取当前用户
    public static String getuser=Url+"/app/supshop/getuser";
    //设置账户支付密码
    public static String addaccountpassword=Url+"/app/supshop/addaccountpassword";
    //银行卡类型查询接口
    public static String getbanktype=Url+"/app/utils/getbanktype";
    //所在城市地区查询接口
    public static String findregion=Url+"/app/utils/findregion";
    //开户银行查询接口
    public static String findbank=Url+"/app/utils/findbank";
    //修改银行卡信息
    public static String changebank=Url+"/app/supshop/changebank";
    //查询消息管理
    public static String findmsg=Url+"/app/supshop/findmsg";
    //查询供货商
    public static String findsupplier=Url+"/app/shopofpurch/findsuplier";
    //查询钱包信息
    public static String findaccount=Url+"/app/supshop/findaccount";
    //获取钱包流水
    public static String findrecord=Url+"/app/supshop/findrecord";
    //查询可提现金额
    public static String accountcount=Url+"/app/supshop/accountcount";
    //分地区查供货商
    public static String findtosuppler=Url+"/app/shopofpurch/findtosuppler";
    //查询商品分类
    public static String findclass=Url+"/app/shopofpurch/findclass";
    //获取推广海报
    public static String findspreadcontent=Url+"/app/shopofpurch/findspreadcontent";
    //供货商上一层
    public static String firstsuplier=Url+"/app/shopofpurch/firstsuplier";
    //商品上一层
    public static String firstclass=Url+"/app/shopofpurch/firstclass";
    //获取供货商图集
    public static String findProductalbum=Url+"/app/shopofpurch/findProductalbum";
    //供货商商品
    public static String findprobysupid=Url+"/app/shopofpurch/findprobysupid";
    //获取未读消息数量
    public static String unreadmsgnum=Url+"/app/supshop/unreadmsgnum";
    //所有消息已读
    public static String readallmsg=Url+"/app/supshop/readallmsg";
    //获取待支付订单及还款金额
    public static String payamount=Url+"/app/shopofpurch/payamount";
    //支付待支付订单及还款金额
    public static String repayment=Url+"/app/shopofpurch/repayment";
    //发送请求获取JsApi支付需要的参数
    public  static String pay=Url+"/tenpay/pay";
    //重设账户密码
    public static String resetaccountpassword=Url+"/app/supshop/resetaccountpassword";
    //app版本更新
    public static String getnewverison=Url+"/app/utils/getnewverison";
    //清空未提交进货单
    public static String emptyunbill=Url+"/app/shopofpurch/emptyunbill";
    //检验账户密码
    public static String checkaccountpassword=Url+"/app/supshop/checkaccountpassword";
    //订单角标
    public static String ordercorner=Url+"/app/supshop/ordercorner";
    //获取进货单数量
    public static String getbillnum=Url+"/app/shopofpurch/getbillnum";
    //获取广告信息
    public static String findappad=Url+"/app/appad/findappad";
    //红包预估
    public static String findredeven=Url+"/app/supshop/findredeven";
    //积分预估
    public static String findordereven=Url+"/app/supshop/findordereven";
    //以下为相对路径，调用处写作 Url + 字段
    public static String findcollect="/app/shopofpurch/findcollect";
    /**
     * These relative fields store no base, so a call site writing Url + changcollect picks up
     * whatever Url holds at call time, even after a reassignment. The absolute fields above keep
     * the base they had at load.
     */
    public static String changcollect="/app/shopofpurch/changcollect";
    public static String getrights="/app/supshop/getrights";
    public static String refundorder="/app/shopofpurch/refundorder";
    public static String getapplytypeli="/app/utils/getapplytypeli";
    /**
     * getorderdetails and getorderdetailsnew are two distinct paths; which one a screen uses is
     * decided at its call site.
     */
    public static String getorderdetails="/app/shopofpurch/getorderdetails";
    public static String getorderdetailsnew="/app/shopofpurch/getorderdetailsnew";
    /**
     * cancelordernew is relative while cancelorder above is absolute, so only this one needs Url
     * prepended before use.
     */
    public static String cancelordernew="/app/shopofpurch/cancelordernew";
    public static String payamountnew="/app/shopofpurch/payamountnew";
    public static String isSatisfy="/app/shopofpurch/isSatisfy";
    public static String getrefundorder="/app/shopofpurch/getrefundorder";
    public static String getstaff="/app/supshop/getstaff";
    public static String getproposaltype="/app/utils/getproposaltype";
    public static String saveproposal="/app/supshop/saveproposal";
    public static String getPromo="/app/shopofpurch/getPromo";
    public static String findClassToPromo="/app/shopofpurch/findClassToPromo";
    public static String findProductsToPromo="/app/shopofpurch/findProductsToPromo";
    public static String gettotalaccount="/app/supshop/gettotalaccount";
    public static String getaccounts="/app/supshop/getaccounts";
    public static String getchargemoneylist="/app/supshop/getchargemoneylist";
    /**
     * This is the last relative path; Cj_Url below is set from Url at load and so holds the full
     * base, not a path.
     */
    public static String chargemoney="/app/supshop/chargemoney";
    //抽奖页面
    public static String Cj_Url=Url;
}
