/*
 * Sends picture or web-page shares to WeChat and reports each outcome to one IShareResult
 * listener. The call order is: set WX_APP_ID in Constants, then Init (stores the context and
 * listener and builds the API object from that id), then RegisterWX, then ShareToWX. SetIntent
 * hands intents that come back from WeChat to the SDK, which calls onResp, and onResp maps the
 * response code to one of the four Notify methods. Images are read from the app's assets by
 * GetSharePic, scaled to a thumbnail and sent in a SendMessageToWX request aimed at a chat or at
 * the timeline. All state lives in the singleton, so every caller shares one context, listener and
 * API object.
 */
package com.GarreRen.Share;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.GarreRen.ShareData.ShareDataBase;
import com.GarreRen.ShareData.ShareForPic;
import com.GarreRen.ShareData.ShareForWebSite;
import com.GarreRen.Tools.CGameLogMsg;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 分享模块
 * 使用Init初始化后即可使用
 * 现在支持微信的分享
 */
public class ShareManager implements IWXAPIEventHandler {
	/**
	 * 分享给好友
	 */
	public static final int SHARE_TO_FRIENDS = 0;
	/**
	 * 分享到朋友圈
	 */
	public static final int SHARE_TO_TIMELINE = 1;
	
	/**
	 * 本模块的LOG前缀
	 */
	private static final String TAG = "Share-";
	
	/**
	 * 给微信图片最大的尺寸
	 */
    private static final int THUMB_SIZE = 80;
		
	/**
	 * 微信支持朋友圈的版本 
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	private static ShareManager mInstance = null;
	
	private Context mContext;
	/**
	 * Set by Init and may be null; in that case each Notify method only logs.
	 */
	private IShareResult mListener;
	
	/**
	 * Null until Init runs with a non-null context; RegisterWX, SetIntent and ShareToWX log and
	 * return early while it is null.
	 */
	private IWXAPI mApi;//微信的接口对象
	
	public static ShareManager Instance()
	{
		if(mInstance == null)
		{
			mInstance = new ShareManager();
		}
		return mInstance;
	}
	
	//通知上层分享成功
	public void NotifyShareSuccessed(int platFormType)
	{
		if(mListener == null)
		{
			CGameLogMsg.println(TAG + "Missing Listener!!!!!!!");
		}
		else
		{
			mListener.OnShareSuccessed(platFormType);
		}
	}
	
	//通知上层取消分享
	public void NotifyShareCancel(int platFormType)
	{
		if(mListener == null)
		{
			CGameLogMsg.println(TAG + "Missing Listener!!!!!!!");
		}
		else
		{
			mListener.OnShareCancel(platFormType);
		}
	}
	
	//通知上层拒绝分享
	public void NotifyShareRefused(int platFormType)
	{
		if(mListener == null)
		{
			CGameLogMsg.println(TAG + "Missing Listener!!!!!!!");
		}
		else
		{
			mListener.OnShareRefused(platFormType);
		}
	}
	
	//通知上层分享失败
	public void NotifyShareFailed(int platFormType)
	{
		if(mListener == null)
		{
			CGameLogMsg.println(TAG + "Missing Listener!!!!!!!");
		}
		else
		{
			mListener.OnShareFailed(platFormType);
		}
	}
	
	/**
	 * 初始化，放在配置活动的OnCreate中
	 * @param context 当前活动Context
	 * @param listener 回调接口
	 */
	public void Init(Context context, IShareResult listener)
	{
		// A null context leaves all earlier state unchanged, including any previous listener and
		// API object.
		if(context == null)
		{
			CGameLogMsg.println(TAG + "Missing Context!!!");
			return;
		}
		// GetSharePic later reads share images from this context's assets.
		mContext = context;
		mListener = listener;
		
		//进行微信api的初始化
		mApi = WXAPIFactory.createWXAPI(mContext, Constants.Instance().GetAppInfo(Constants.WX_APP_ID));
		CGameLogMsg.println(TAG + Constants.Instance().GetAppInfo(Constants.WX_APP_ID));
	}
	
	/**
	 * 初始化微信，放在配置活动的OnCreate中
	 */
	public void RegisterWX()
	{
		// Registration uses the same WX_APP_ID value as Init; its result is only logged and never
		// reaches the listener.
		if(mApi == null)
		{
			CGameLogMsg.println(TAG + "Register Error!!!");
			return;
		}
		
		//微信注册APP
		if(mApi.registerApp(Constants.Instance().GetAppInfo(Constants.WX_APP_ID)) )
		{
			CGameLogMsg.println(TAG + "registerApp Sccuessed");
		}else
		{
			CGameLogMsg.println(TAG + "registerApp failed");
		}
		CGameLogMsg.println(TAG + Constants.Instance().GetAppInfo(Constants.WX_APP_ID));
	}
	
	//设置由微信返回的数据
	public void SetIntent(Intent in)
	{
		if(mApi == null)
		{
			CGameLogMsg.println(TAG + "Set Intent Error!!!");
			return;
		}
		// handleIntent dispatches the returned result to onReq or onResp on this object.
		mApi.handleIntent(in, this);
	}
	
	public void onReq(BaseReq req)
	{
	}
	
	//微信返回的分享结果
	public void onResp(BaseResp resp)
	{
		// Any code other than the three listed below is reported to the listener as a failure for
		// PLATFORM_WX.
		switch(resp.errCode)
		{
			case BaseResp.ErrCode.ERR_OK: NotifyShareSuccessed(IShareResult.PLATFORM_WX); break;
			case BaseResp.ErrCode.ERR_USER_CANCEL: NotifyShareCancel(IShareResult.PLATFORM_WX); break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED: NotifyShareRefused(IShareResult.PLATFORM_WX); break;
			default: NotifyShareFailed(IShareResult.PLATFORM_WX); break;
		}
	}
	
	//分享数据到微信
	//要分享的类型，要分享的数据
	public void ShareToWX(int type, ShareDataBase data)
	{
		// When the API object or the data is missing, the call is only logged and the listener
		// hears nothing.
		if(mApi == null || data == null)
		{
			CGameLogMsg.println(TAG + "Share Error!!!");
			return;
		}
		
		//判断当前版本是否支持分享
		if(mApi.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION)
		{
			// An installed WeChat that reports an API level below TIMELINE_SUPPORTED_VERSION is
			// reported as failed straight to the listener; with no listener, nothing is logged.
			if(mListener != null)
			{
				mListener.OnShareFailed(IShareResult.PLATFORM_WX);
			}
			return;
		}
		
		try
		{
			// Routing uses the ShareType field, which the ShareForPic and ShareForWebSite
			// constructors set; an unknown type sends nothing and notifies no one.
			switch(data.ShareType)
			{
				case IShareResult.SHARE_TYPE_PIC:
				{
					SharePicFromLocalPath(type, data);
					break;
				}
				case IShareResult.SHARE_TYPE_WEB:
				{
					ShareWebUrl(type, data);
					break;
				}
				default:break;
			}
		}
		catch(Exception ex)
		{
			// Exceptions from building or sending, such as a ClassCastException when ShareType
			// does not match the subclass, are only printed and the listener is not told.
			ex.printStackTrace();
		}
	}
	
	//分享网页
	private void ShareWebUrl(int type, ShareDataBase data)
	{
		ShareForWebSite wdata = (ShareForWebSite)data;
		if(wdata == null)
		{
			CGameLogMsg.println(TAG + "Cast data to website failed!!!");
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = wdata.GetUrl();
        
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = wdata.GetTitle();
        msg.description = wdata.GetDesc();
        
        // If the thumbnail asset can't be loaded, nothing is sent and the listener is not
        // notified.
        Bitmap bmp = GetSharePic(wdata.GetPic());//获取图片
        if(bmp == null)
        {
        	CGameLogMsg.println(TAG + "Failed To Get Pic " + wdata.GetPic());
        	return;
        }
        
        // The thumbnail is always 80x80 whatever the source's aspect ratio, and the full bitmap is
        // recycled right after, so it must not be used past this point.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is the prefix followed by the current millisecond count, so two shares started in
        // the same millisecond get equal ids.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Only SHARE_TO_TIMELINE selects the timeline; any other value, SHARE_TO_FRIENDS included,
        // sends to a chat session.
        req.scene = (type == SHARE_TO_TIMELINE) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        
        // The return value only says whether the request was handed over; the real outcome arrives
        // later through SetIntent and onResp.
        if(mApi.sendReq(req))
        {
        	CGameLogMsg.println(TAG + "WX Share web Successed");
        }else
        {
        	CGameLogMsg.println(TAG + "WX Share web Failed");
        }
	}
	
	//从本地路径分享图片
	private void SharePicFromLocalPath(int type, ShareDataBase data)
	{
		ShareForPic pdata = (ShareForPic)data;
		if(pdata == null)
		{
			CGameLogMsg.println(TAG + "Cast data to pic failed!!!");
			return;
		}
		
		Bitmap bmp = GetSharePic(pdata.GetPicPath());//获取图片
		if(bmp == null)
        {
        	CGameLogMsg.println(TAG + "Failed To Get Pic " + pdata.GetPicPath());
        	return;
        }
		
		//初始化WXImageObject和WXMediaMessage对象
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        // Recycled only after both the image object and the thumbnail have been built from it.
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        //发送数据
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = (type == SHARE_TO_TIMELINE) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        
        if(mApi.sendReq(req))
        {
        	CGameLogMsg.println(TAG + "WX Share pic Successed");
        }else
        {
        	CGameLogMsg.println(TAG + "WX Share pic Failed");
        }
	}
	
	//从assets中获取本地图片
	private Bitmap GetSharePic(String shareImgPath)
	{
		// Returns null before Init has stored a context, and also when the asset can't be opened
		// or decoded.
		if(mContext == null)
		{
			return null;
		}
		
		AssetManager am = mContext.getResources().getAssets();
		Bitmap image = null;
		
        try 
        {
    	   InputStream is = am.open(shareImgPath);
    	    image = BitmapFactory.decodeStream(is);    
    	    is.close(); 
    	    CGameLogMsg.println(TAG + shareImgPath);
        } 
        catch (IOException e) 
        { 
        	e.printStackTrace();
        	CGameLogMsg.println(TAG + e.getMessage());
        }
        
		return image;
	}
	
	private String buildTransaction(final String type) 
	{
		// A null prefix yields only the millisecond count.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
