/*
 * Receives WeChat SDK results: onCreate hands the launching intent to the shared API object with
 * this activity as handler, which dispatches to onReq or onResp. onResp toasts for denied or
 * cancelled requests and for successful shares, then finishes; a successful login only reads the
 * authorization code. The static instance field keeps the latest created activity.
 */
package com.elsavel.smartcity.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.elsavel.smartcity.Application;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	public static WXEntryActivity instance = null;
	
    private final static int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private final static int RETURN_MSG_TYPE_SHARE = 2; //分享
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Application.getWxApi().handleIntent(getIntent(), this);
        instance = this;
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            // Any reply type other than share, login included, gets the login-failure toast.
            if(RETURN_MSG_TYPE_SHARE == resp.getType()){
            	Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
            }else{
            	Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
            }
            this.finish();
            break;
        case BaseResp.ErrCode.ERR_OK:
            switch (resp.getType()) {
            case RETURN_MSG_TYPE_LOGIN:
                //微信返回的授权code
                String code = ((SendAuth.Resp) resp).code;
                break;
            case RETURN_MSG_TYPE_SHARE:
            	Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                this.finish();
                break;
            default:
                break;
            }
            break;
        // Other error codes leave the activity open without a toast.
        default:
            break;
        }
	}

}
