package com.selroNex.sdk.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.selroNex.sdk.ObfuscatedStrings;
import com.selroNex.sdk.R;
import com.selroNex.sdk.analytics.AppUtils;
import com.selroNex.sdk.analytics.Constants;
import com.selroNex.sdk.analytics.ToastUtil;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class FacebookHelper {
	 static final String TAG = Constants.TAG;
	
	private ArrayList<String> permissions;
	private Activity activity;
	private static FacebookHelper _instance;
	public static FacebookHelper getInstance()
	{
		if (_instance == null)
			_instance = new FacebookHelper();
		return _instance;
	}
	
	public FacebookHelper() {
		permissions = new ArrayList<String>();
	}
	
	public void init(Activity activity) {
		FacebookSdk.sdkInitialize(activity.getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		AppEventsLogger.activateApp(activity.getApplication());
	}
	
	private class ButtonClickListener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
		}
	}
	
	public void logIn(Button loginButton, Activity activity, FacebookCallback<LoginResult> fbCallBack) {
		
		if (permissions.size() == 0) {
			permissions.add(ObfuscatedStrings.decrypt(""));
			permissions.add(ObfuscatedStrings.decrypt(""));
		}
		this.activity = activity;
			
		LoginManager.getInstance().registerCallback(callbackManager, fbCallBack);
		
		if (loginButton != null) 
		{
			logOut();
			LoginManager.getInstance().logInWithReadPermissions(this.activity, permissions);
		}
	}
	
	public class UserProfile {
        public String id;
        public String name;
        public String email;
        public String gender;
        public String birthday;
        public String link;
        public String locale;
        public String picture;
        public String timezone;
        public String updatedTime;
        
        @Override
		public String toString() {
			return new StringBuffer(ObfuscatedStrings.decrypt(""))
			.append(ObfuscatedStrings.decrypt(""))                  .append(id).append('\'')
			.append(ObfuscatedStrings.decrypt(""))       .append(name).append('\'')
			.append(ObfuscatedStrings.decrypt(""))       .append(email).append('\'')
			.append(ObfuscatedStrings.decrypt(""))       .append(gender).append('\'')
			.append(ObfuscatedStrings.decrypt(""))    .append(birthday).append('\'')
			.append(ObfuscatedStrings.decrypt(""))        .append(link).append('\'')
			.append(ObfuscatedStrings.decrypt(""))      .append(locale).append('\'')
			.append(ObfuscatedStrings.decrypt(""))     .append(picture).append('\'')
			.append(ObfuscatedStrings.decrypt(""))    .append(timezone).append('\'')
			.append(ObfuscatedStrings.decrypt(""))   .append(updatedTime).append('\'')
			.append('}')
				.toString();
		}
    }
	
	public interface ProfileListener 
	{
		public void onProfile(UserProfile profile);
		public void onProfileError(String msg);
	}
	
	/**
	 * Requests the current user's profile asynchronously.
	 * 
	 * @param listener
	 */
	public void fetchProfile(final ProfileListener listener) {
		AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
		if (listener == null)
			return;
		
		GraphRequest request = GraphRequest.newMeRequest( 
				AccessToken.getCurrentAccessToken(),  	
				new GraphRequest.GraphJSONObjectCallback()
				{
					public void onCompleted(JSONObject object, GraphResponse response) 
					{
						
						if (response == null) 
						{
							listener.onProfileError(ObfuscatedStrings.decrypt(""));
							return;
						}
						AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + object);
						
						JSONObject meData = response.getJSONObject();
						
						AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + meData);
						
						if (meData == null) 
						{
							listener.onProfileError(ObfuscatedStrings.decrypt("") + response.getError().getErrorType() +"   "+ response.getError().getErrorMessage());
							return;
						}
						
						UserProfile profile = new UserProfile();
			            profile.id = getJsonString(meData, ObfuscatedStrings.decrypt(""));
			            profile.name = getJsonString(meData, ObfuscatedStrings.decrypt(""));
			            profile.email = getJsonString(meData, ObfuscatedStrings.decrypt(""));
			            profile.gender = getJsonString(meData, ObfuscatedStrings.decrypt(""));
			            profile.picture = getJsonString(meData, ObfuscatedStrings.decrypt(""));
			            
			            
			            listener.onProfile(profile);
					}
		}); 
		
		 
		Bundle parameters = new Bundle();
		parameters.putString(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
		request.setParameters(parameters);
		request.executeAsync();
	}
	
	private String getJsonString(JSONObject json, String attrString) 
	{
		String outStr = "";
		try 
		{
			outStr = json.getString(attrString);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + attrString + ObfuscatedStrings.decrypt("") + outStr);
		return outStr;
	}
	
	
	public interface PictureUrlListener 
	{
		public void onPictureUrl(String pictureUrl);
		public void onPictureError(String msg);
	}
	
	 /**
     * Fetches a URL for the given user asynchronously.
     * 
     * @param userId
     * @param listener
     */
    public void fetchPictureUrl(String userId, final PictureUrlListener listener) 
    {
    	AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
    	
    	if (listener == null || userId == null || userId.length() == 0)
    		return;
    	
    	Bundle params = new Bundle();
    	params.putBoolean(ObfuscatedStrings.decrypt(""), false);
    	params.putString(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
    	params.putString(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
    	params.putString(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt(""));
    	
    	GraphRequest request = new GraphRequest(
    		    AccessToken.getCurrentAccessToken(),
    		    ObfuscatedStrings.decrypt("") + userId + ObfuscatedStrings.decrypt(""),
    		    params,
    		    HttpMethod.GET,
    		    new GraphRequest.Callback() {
    		        public void onCompleted(GraphResponse response) 
    		        {
    		        	if (response == null) 
    	        		{
    	        			listener.onPictureError(ObfuscatedStrings.decrypt(""));
    	        			return;
    	        		}
    		        	FacebookRequestError error = response.getError();
    		        	
    		        	if (error != null) 
    		        	{
    		        		listener.onPictureError(ObfuscatedStrings.decrypt("") + error.getErrorMessage());
    		        		return;
		        		}
    		        	JSONObject meData = response.getJSONObject();
    		        	
	            		if (meData == null) 
	            		{
	            			listener.onPictureError(ObfuscatedStrings.decrypt(""));
	            			return;
	            		}
	            		
	            		AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + meData.toString());
        
            			String pictureUrl = "";
	            		
	            		try 
            			{
            				pictureUrl = meData.getJSONObject(ObfuscatedStrings.decrypt("")).getString(ObfuscatedStrings.decrypt(""));
            				pictureUrl = URLEncoder.encode(pictureUrl, ObfuscatedStrings.decrypt(""));
            				
            				AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + pictureUrl);
            			} 
            			catch (Exception e) 
            			{
            				listener.onPictureError(ObfuscatedStrings.decrypt("")+getStackTraceString(e));
            			}
            			listener.onPictureUrl(pictureUrl);
    		        }
    		    }
    		); 

    	AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + request.getVersion());
    	
    	request.executeAsync();
    }
    
  //logout
    public void logOut() 
	{
    	AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
		try 
		{
			if (AccessToken.getCurrentAccessToken() != null) 
			{
				LoginManager.getInstance().logOut();
            }
		}
		catch (Exception e) 
		{
			AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
		}
	}
	
    public CallbackManager callbackManager;
    public interface ShareListener 
	{
		public void onCancel();
		public void onSuccess(String msg);
		public void onError(String error);
	}

    public void shareLink(Activity activityContext, String linkUrl, String quote, final ShareListener listener) 
    {
    	
    	if (activityContext == null) 
    	{
    		if (listener != null)
    			listener.onError(ObfuscatedStrings.decrypt(""));
    		return ;
    	}
		
		boolean canShow = ShareDialog.canShow(ShareLinkContent.class);
		if (!canShow) {
			if (listener != null)
    			listener.onError(ObfuscatedStrings.decrypt(""));
			return;
		}
		
		try {
			ApplicationInfo ai = activityContext.getPackageManager().getApplicationInfo(ObfuscatedStrings.decrypt(""), 0);
			
			AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + ai.toString());
			
			ShareDialog shareDialog = new ShareDialog(activityContext);
			
			shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() 
			{
				public void onSuccess(Sharer.Result result) 
				{
					AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + result.toString());
					if (listener != null)
					listener.onSuccess(ObfuscatedStrings.decrypt(""));
				}

				public void onCancel() 
				{
					AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
					if (listener != null)
					listener.onCancel();
				}

				public void onError(FacebookException error) 
				{
					AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + error);
					if (listener != null)
					listener.onError(ObfuscatedStrings.decrypt(""));
				}
			}, 997); 
			
			AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + linkUrl);
			AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + quote);
			
			ShareLinkContent.Builder contentb = new ShareLinkContent.Builder();
			
			if (!TextUtils.isEmpty(linkUrl)) {
				
				contentb.setContentUrl(Uri.parse(linkUrl));
			}
			
			if (!TextUtils.isEmpty(quote)) {
				
				contentb.setQuote(quote);
			}
			ShareLinkContent content = contentb.build();
			shareDialog.show(content);

		} 
		catch (Exception e) 
		{
			AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
			if (listener != null) 
				listener.onError(getStackTraceString(e));
			
			e.printStackTrace();
			
			ToastUtil.showMessage(activityContext, R.string.sdk_facebook_not_installed);
		}

		
	}
    
    public void sharePhoto(Activity activity, Bitmap bitmap, final ShareListener listener)
    {
    	ShareDialog shareDialog = new ShareDialog(activity);

		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() 
		{
			public void onSuccess(Sharer.Result result) 
			{
				AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + result.toString());
				if (listener != null)
				listener.onSuccess(ObfuscatedStrings.decrypt("") + result.toString());
			}

			public void onCancel() 
			{
				AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
				if (listener != null)
				listener.onCancel();
			}

			public void onError(FacebookException error) 
			{
				AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + error);
				if (listener != null)
				listener.onError(ObfuscatedStrings.decrypt("") + error);
			}
		}, 997); 
		
		try 
		{
			SharePhoto photo = new SharePhoto.Builder()
			.setBitmap(bitmap)
			.build();
		
			SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
		
			shareDialog.show(content);
		}
	 	catch(Exception e) 
		{
	 		if (listener != null) 
	 			listener.onError(getStackTraceString(e));
	 
	 	}
    }
    
    public void shareVideo(Activity activity, Uri uri, final ShareListener listener) {
    	ShareDialog shareDialog = new ShareDialog(activity);

		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() 
		{
			public void onSuccess(Sharer.Result result) 
			{
				AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + result.toString());
				if (listener != null)
				listener.onSuccess(ObfuscatedStrings.decrypt("") + result.toString());
			}

			public void onCancel() 
			{
				AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt(""));
				if (listener != null)
				listener.onCancel();
			}

			public void onError(FacebookException error) 
			{
				AppUtils.logDebug(TAG, ObfuscatedStrings.decrypt("") + error.getMessage());
				if (listener != null)
				listener.onError(ObfuscatedStrings.decrypt("") + error.getMessage());
			}
		}, 997); 
		try {
        	ShareVideo video = new ShareVideo.Builder()
        	      .setLocalUrl(uri)
        	      .build();
        	ShareVideoContent content = new ShareVideoContent.Builder()
        	      .setVideo(video)
        	      .build();

        	shareDialog.show(content);
        }
    	catch(Exception e)
    	{
    		if (listener != null) 
    			listener.onError(getStackTraceString(e));

    	}
    }
    
    private static String getStackTraceString(Throwable t) {

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw, true);
		t.printStackTrace(pw);
		pw.flush();
		sw.flush();
		return sw.toString();
	}
    
    private Bitmap loadAssetBitmap(Context context, String fileName)
	{
		AssetManager assetManager = context.getResources().getAssets();
	 
	    InputStream istr = null;
	    Bitmap bitmap = null;
	    try 
	    {
	        istr = assetManager.open(fileName);
	        bitmap = BitmapFactory.decodeStream(istr);
	        istr.close();

	    } 
	    catch (IOException e) 
	    {
	    	e.printStackTrace();
	    } 
	    
	    return bitmap;
	}
    
    public void handleActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	if (callbackManager != null)
    		callbackManager.onActivityResult(requestCode, resultCode, data);
    }
	
    
    private Bitmap loadBitmapFromFile(String filePath)
    {
    	Log.d(ObfuscatedStrings.decrypt(""), ObfuscatedStrings.decrypt("") + filePath);
    	
    	Bitmap bitmap = null;
    	BufferedInputStream buf = null;
    	FileInputStream fis = null;
    	try
    	{
	    	fis = new FileInputStream(filePath);
	    	buf = new BufferedInputStream(fis);
			bitmap = BitmapFactory.decodeStream(buf);
    	}
    	catch(IOException e)
    	{
    		
    	}
    	finally
    	{
    		try
    		{
    			if (buf != null)
    				buf.close();
    	    	if (fis != null)
    	    		fis.close();
    		}
    		catch(IOException e)
    		{
    			// a failed close discards the decoded bitmap
    			bitmap = null;
    		}
    	}
    	
    	return bitmap;
    }
}
