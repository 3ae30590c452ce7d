/*
 * Singleton that holds the application context, a global enabled flag and cache paths, and
 * downloads HTML dialogs to disk. fetchDialogs runs on its own thread and asks the dialog URL for
 * a campaign's dialog keys. For each key that is unknown or has no ready file it calls
 * requestDialog, which gets a download address and passes it through downloadDialog to
 * parseAndLoadDialog. That last step downloads the page asynchronously, and a main-looper handler
 * writes the filled-in page to dlg/<key>/ok, which isDialogReady and readDialogHtml check and
 * read. Failing steps clear enabled, and cleanupCacheAsync prunes old cache files by age.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkInfo
{
	public static SdkInfo instance = null;
	public Context context = null;
	public boolean initialized = false;


	/**
	 * Endpoint used by fetchDialogs and requestDialog. Each of them reads it when it starts.
	 */
	public String dialogUrl = null;
	/**
	 * Cleared by any failed download or parse step. fetchDialogs checks it before saving campaign
	 * preferences, and requestDialog checks it before saving the dialog.
	 */
	public boolean enabled = true;
	/**
	 * The host app's version code, filled by checkManifest. It is -1 when it could not be read.
	 */
	public int versionCode = -1;
	public String cachePath ;
	
	
	/**
	 * Maps ad_aid_<network name> to that network's numeric id string. loadAdIds fills it once,
	 * from the constructor.
	 */
	public Hashtable<String, String> adIdMap = new Hashtable<String, String>();

	public static synchronized SdkInfo getInstance()
	{
		if (instance == null)
			instance = new SdkInfo();
		return instance;
	}

	public SdkInfo()
	{
		loadAdIds();
	}
	

	
	public void setContext(Context context)
	{
		// Keeps the application context rather than the one passed in, so this process-wide
		// singleton does not hold on to a shorter-lived context.
		if (context != null)
			this.context = context.getApplicationContext();
	}

	public String getSdkVersion() { return "5.1.1.0"; }
	public void enable() { this.enabled = true; }

	/**
	 * Memoizes the dialog cache directory under the app's cache dir, with a trailing slash so
	 * callers can append dlg/ directly. It returns null without a context or when the directory
	 * cannot be created, and only a success is remembered.
	 */
	public String getCachePath()
	{
		if (cachePath!=null) return cachePath;
		
		Context ctx = this.context;
		if (ctx== null) return null;
		try
		{
			File cacheDir = ctx.getCacheDir();
			if (cacheDir == null) return null;

			String appSpecff = cacheDir.getAbsolutePath() + "/Adlib-data/";
			File file = new File(appSpecff);
			if (file.exists() == false)
			{
				if (file.mkdirs() == false)
				{
					cachePath= null;
					return null;
				}
			}
			cachePath =appSpecff;
			return cachePath;
		}
		catch (Exception localException)
		{
		}
		return null;
	}
	
	/**
	 * Same directory as getCachePath, but for the given context and without caching, so it does
	 * not depend on a stored context.
	 */
	public String getCacheDirFor(Context context)
	{
		if (context== null) return null;
		try
		{
			File cacheDir = context.getCacheDir();
			if (cacheDir == null) return null;

			String appSpecff = cacheDir.getAbsolutePath() + "/Adlib-data/";
			File file = new File(appSpecff);
			if (file.exists() == false)
			{
				if (file.mkdirs() == false)
					return null;
			}
			return appSpecff;
		}
		catch (Exception localException)
		{
		}
		return null;
	}
	
	public void downloadDialog(String key, String dlg, String dialogUrl)
	{
		try
		{
			// The dialog id is the only parameter. The response is the JSON resource list that
			// parseAndLoadDialog parses.
			Uri.Builder builder = new Uri.Builder().appendQueryParameter("id", dlg);
			
			String response = HttpRequest.send(dialogUrl, builder, HttpRequest.Method.POST);
			if (response == null)
				throw new Exception();
			parseAndLoadDialog(key, response, dlg);
		}
		catch (Exception localException)
		{
			// A null response is turned into an exception, so it ends up here just like a network
			// error and disables the instance.
			enabled = false;
		}
	}
	
	public void writeFile(String path, String data)
	{
		try
		{
			File file = new File(path);
			// Overwrites any existing content. Bytes use the platform default charset, and errors
			// are swallowed.
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data.getBytes());
			fos.close();
		}
		catch (Exception localException2)
		{
		}
	}
	public final void deleteRecursive(File f)
	{
		try
		{

			// Children are deleted first because File.delete fails on a non-empty directory. Any
			// error ends the walk silently and leaves the rest in place.
			if (f.isDirectory())
			{
				for (File child : f.listFiles())
					deleteRecursive(child);
				f.delete();
			}
			else
			{
				f.delete();
			}
		}
		catch(Throwable e)
		{

		}
	}
	public void cleanupCacheAsync(final Context context)
	{
		// Runs off the calling thread. Retention is 14 days for dialogs, 30 for images and 7 for
		// video thumbnails, and each pass is skipped when its directory is unavailable.
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					String cachePath = getCacheDirFor(context);
					// The cache path ends with a slash, so this gives .../dlg, the parent of every
					// dialog folder.
					String dlgPath = cachePath + "dlg";
									
					if(cachePath!=null)	cleanOldFiles(SdkInfo.this, dlgPath, 14L);
			
					cachePath = getImageDirPath(SdkInfo.this);
					if(cachePath!=null)	cleanOldFiles(SdkInfo.this, cachePath, 30L);
					
					cachePath = getVideoThumbDir();
					if(cachePath!=null)	cleanOldFiles(SdkInfo.this, cachePath, 7L);
					return;
				}
				catch (Exception ex)
				{
					
				}

			}
		}).start();
	}
	
	// Deletes entries of the directory that were last modified more than the given number of days ago
	public final void cleanFilesOf(String path, long days)
	{
		try
		{
			File parent = new File(path);
			// Converts days to milliseconds: 14 days gives 14 * 86,400,000 = 1,209,600,000 ms. An
			// entry whose lastModified is at or before now minus that is deleted.
			long day = days * 24 * 60 * 60 * 1000L;
			Date today = new Date();
			long now =today.getTime();
			
			if(parent.exists())
			{
				// Only the direct entries are checked. A stale one is removed together with
				// everything under it.
				File[] dirs = parent.listFiles();
				for (int i = 0; i < dirs.length; i++)
				{
					if (dirs[i].lastModified() <= now - day)
					{
						AdlibLogger.getInstance().log(getClass(), "delete files[" + i + "]:" + dirs[i]);
						deleteRecursive(dirs[i]);
					}
					else
					{
						AdlibLogger.getInstance().log(getClass(), "skip files[" + i + "]:" + dirs[i]);
					}

				}
			}
		}
		catch (Exception ex)
		{

		}
	}
	
	public boolean isDialogReady(String dialogKey)
	{
		String cachePath = getCachePath();
		// The ok file is written only after a dialog page has been filled in, so its presence
		// means the dialog is ready.
		String path = cachePath + "dlg/" + dialogKey + "/ok";
		try
		{
			// A key such as ../x resolves outside dlg/, so it is reported as not ready and no path
			// outside the folder is checked.
			if (!isInsideDir(cachePath + "dlg/", path))
				return false;
		}
		catch (IOException e)
		{
			return false;
		}
		if (new File(path).exists())
			return true;
		return false;
	}

	private boolean isInsideDir(String basePath, String childPath) throws IOException
	{
		// Canonical paths resolve .. and symbolic links before comparing. The appended separator
		// stops /c/dlg2 from counting as inside /c/dlg.
		String base = new File(basePath).getCanonicalPath();
		String child = new File(childPath).getCanonicalPath();
		return child.equals(base) || child.startsWith(base + File.separator);
	}
	
	public String readFile(String path) throws IOException
	{
		File f = new File(path);
		// The buffer is sized from the file length, and the bytes are decoded with the platform
		// default charset.
		byte[] buffer = new byte[(int) f.length()];
		FileInputStream fs = new FileInputStream(path);
		fs.read(buffer);
		String returnString = new String(buffer);
		fs.close();
		return returnString;
	}

	public void fetchDialogs(final String key, final String dlg)
	{
		// The URL is read before the thread starts, so later changes to dialogUrl do not affect
		// this fetch.
		final String url = this.dialogUrl;
		try
		{
			Thread t = new Thread(new Runnable()
			{
				public void run()
				{
					try
					{
						Uri.Builder builder = AdlibSettings.getInstance().buildQueryParams(getContext(SdkInfo.this));
						// type 1 asks for the campaign's dialog list, while requestDialog uses
						// type 2 for a single dialog.
						builder.appendQueryParameter("key", key).appendQueryParameter("dlg", dlg)
								.appendQueryParameter("type", "1");
						String response = HttpRequest.send(url, builder, HttpRequest.Method.POST);

						if (response == null)
							throw new Exception();
						JSONObject jb = new JSONObject(response);
						// The expected response is an object whose data field holds dlgs, an array
						// of dialog key strings.
						JSONObject json = jb.getJSONObject("data");
						JSONArray dlgArray = json.getJSONArray("dlgs");
						for (int i = 0; i < dlgArray.length(); i++)
						{
							String dialogKey = (String) dlgArray.get(i);
							// A dialog is requested again when the campaign manager does not know
							// it or its ok file is missing. requestDialog runs synchronously on
							// this thread, one key after another.
							if (AdlibCampaignManager.getInstance().getDialog(getContext(SdkInfo.this), dialogKey) == null || !isDialogReady(dialogKey))
							{
								requestDialog(key, dialogKey);
							}
						}

						// Preferences record the campaign and its dialog list only if no request
						// above disabled the instance.
						if (isEnabled(SdkInfo.this))
						{
							AdlibSettings.getInstance().savePrefString(getContext(SdkInfo.this), "campaign", key, dlg);
							AdlibSettings.getInstance().savePrefString(getContext(SdkInfo.this), "dialog", key,
									json.getString("dlgs"));

						}

						// Reached after every key is handled, whether or not enabled is still set.
						// An exception anywhere earlier ends the thread before this call.
						AdlibCampaignManager.getInstance().onCampaignLoaded(getContext(SdkInfo.this), key);

					}
					catch (Exception localException)
					{
						return;
					}
				}
			});
			t.start();
		}
		catch (Exception localException3)
		{
		}
	}

	public void requestDialog(String key, String dlg)
	{
		String url = this.dialogUrl;
		try
		{
			Uri.Builder builder = AdlibSettings.getInstance().buildQueryParams(context);
			builder.appendQueryParameter("key", key).appendQueryParameter("dlg", dlg).appendQueryParameter("type", "2");
			String response = HttpRequest.send(url, builder, HttpRequest.Method.POST);

			if (response == null)
				throw new Exception();
			try
			{
				JSONObject jb = new JSONObject(response);
				JSONObject json = jb.getJSONObject("data");
				// The type 2 response carries the address of the dialog's resource list in
				// data.url and the dialog record in data.dlg.
				String targetUrl = (String) json.get("url");

				downloadDialog(key, dlg, targetUrl);
				// The "ok" file is written later on the main looper, so readiness is not checked
				// here. The dialog is saved unless a download or parse step cleared enabled.
				if (enabled) AdlibCampaignManager.getInstance().saveDialog(context, dlg, json.getString("dlg"));
			}
			catch (Exception localException)
			{
				AdlibLogger.getInstance().logException(getClass(), localException);
				enabled = false;
			}

		}
		catch (Exception localException1)
		{
			AdlibLogger.getInstance().logException(SdkInfo.class, localException1);
			enabled = false;
		}
	}
	
	
	/**
	 * Returns the path unchanged when the directory exists or was created, and null otherwise.
	 */
	public final String ensureDir(String versionPath)
	{
		try
		{
			File file = new File(versionPath);
			if (file.exists() == false)
			{
				if (file.mkdirs() == false)
					return null;
			}
			return versionPath;
		}
		catch (Exception localException)
		{

		}
		return null;
	}
	public final String getImageDir()
	{
		try
		{
			String adlibPath = AdlibSettings.getInstance().getStoragePath(context);
			// The image, common and video thumbnail directories all sit under the storage path
			// from the settings singleton and are created on demand.
			return ensureDir(adlibPath + "/image");
		}
		catch (Exception localException)
		{
		}
		return null;
	}
	
	
	public static void cleanOldFiles(SdkInfo info, String path, long days)
	{
		info.cleanFilesOf(path, days);
	}
	public static boolean setEnabled(SdkInfo info,boolean enabled)
	{
		info.enabled=enabled;
		// Returns the value it stored, not the previous one.
		return enabled;
	}
	public static boolean isEnabled(SdkInfo info)
	{
		return info.enabled;
	}
	public static String getImageDirPath(SdkInfo info)
	{
		return info.getImageDir();
	}
	public static Context getContext(SdkInfo info)
	{
		return info.context;
	}
	public String getCommonDir()
	{
		try
		{
			String adlibPath = AdlibSettings.getInstance().getStoragePath(context);
			return ensureDir(adlibPath + "/common");
		}
		catch (Exception localException)
		{
		}
		return null;
	}
	
	
	public String getVideoThumbDir()
	{
		try
		{
			String adlibPath = AdlibSettings.getInstance().getStoragePath(context);
			return ensureDir(adlibPath + "/video/thumb");
		}
		catch (Exception localException)
		{
		}
		return null;
	}

	public String readDialogHtml(String dialogKey)
	{

		// Returns an empty string when the key resolves outside dlg/ or the file cannot be read.
		String html = "";
		BufferedReader bufferedReader;

		FileReader fileReader;
		try
		{
			String cachePath = getCachePath();
			String path =cachePath + "dlg/" + dialogKey + "/ok";
			if (!isInsideDir(cachePath + "dlg/", path))
				return html;

			fileReader = new FileReader(path);

			bufferedReader = new BufferedReader(fileReader);

			String s;
			while ((s = bufferedReader.readLine()) != null)
			{
				// Each line is prefixed with a newline, so lines a and b give \na\nb. The result
				// starts with a newline, and the original line endings are normalized.
				html += "\n" + s;
			}

			bufferedReader.close();
			fileReader.close();
			return html;
		}
		catch (Exception localException1)
		{
		}
		return html;
	}
	
	public final void loadAdIds()
	{
		
		// Tries ids 0 to 30. Ids with no name, such as 5, are skipped, and ids above 30 are not
		// loaded.
		for(int i = 0; i < 31; i++)
		{
			String adname = getAdNetworkName(""+i);
			if(adname!=null && !adname.equals(""))
				adIdMap.put("ad_aid_"+adname, ""+i);
		}
	}
	
	public String getAdNetworkName(String aidStr) {

		// Maps a numeric id string to a network name. Any id not listed, or one written
		// differently such as "05", gives an empty string, and a null id throws.
		String adNetworkName = "";
		
		if (aidStr.equals("0"))
			adNetworkName += "ADAM";

		else if (aidStr.equals("1"))
			adNetworkName += "ADCUBE";

		else if (aidStr.equals("2"))
			adNetworkName += "ADMOB";

		else if (aidStr.equals("3"))
			adNetworkName += "CAULY";

		else if (aidStr.equals("4"))
			adNetworkName += "TAD";

		else if (aidStr.equals("6"))
			adNetworkName += "INMOBI";

		else if (aidStr.equals("7"))
			adNetworkName += "ADLIB";

		else if (aidStr.equals("9"))
			adNetworkName += "NAVER";

		else if (aidStr.equals("10"))
			adNetworkName += "MM";

		else if (aidStr.equals("11"))
			adNetworkName += "MOJIVA";

		else if (aidStr.equals("12"))
			adNetworkName += "SHALLWEAD";

		else if (aidStr.equals("13"))
			adNetworkName += "ADHUB";

		else if (aidStr.equals("14"))
			adNetworkName += "AROUNDERS";

		else if (aidStr.equals("15"))
			adNetworkName += "ADSQUARE";

		else if (aidStr.equals("16"))
			adNetworkName += "ADMIXER";

		else if (aidStr.equals("20"))
			adNetworkName += "MMEDIA";

		else if (aidStr.equals("21"))
			adNetworkName += "MOPUB";

		else if (aidStr.equals("22"))
			adNetworkName += "MOBCLIX";

		else if (aidStr.equals("23"))
			adNetworkName += "AMOAD";

		else if (aidStr.equals("24"))
			adNetworkName += "MEDIBAAD";

		else if (aidStr.equals("25"))
			adNetworkName += "MEZZO";

		else if (aidStr.equals("26"))
			adNetworkName += "GOOGLEMED";

		else if (aidStr.equals("27"))
			adNetworkName += "ADMOBECPM";

		else if (aidStr.equals("29"))
			adNetworkName += "UPLUSAD";

		else if (aidStr.equals("30"))
			adNetworkName += "AMAZON";

		else if (aidStr.equals("31"))
			adNetworkName += "MOBFOX";

		else if (aidStr.equals("32"))
			adNetworkName += "TNK";
		
		else if (aidStr.equals("33"))
			adNetworkName += "FACEBOOK";
		
		else if (aidStr.equals("700"))
			adNetworkName += "CUSTOM0";
		
		else if (aidStr.equals("701"))
			adNetworkName += "CUSTOM1";
		
		else if (aidStr.equals("702"))
			adNetworkName += "CUSTOM2";
		
		else if (aidStr.equals("703"))
			adNetworkName += "CUSTOM3";
		
		else if (aidStr.equals("704"))
			adNetworkName += "CUSTOM4";
		
		else if (aidStr.equals("711"))
			adNetworkName += "HOUSE";

		return adNetworkName;
	}
	
	public String getPlatform(String aidStr)
	{
		AdlibLogger.getInstance().log(SdkInfo.class,"getPlatform - aid : " + aidStr +  ",_m_context : "+context);
		try
		{
			
			// These three ids, including -1, resolve to the built-in banner class without any
			// lookup.
			if(aidStr.equals("7") || 
			   aidStr.equals("-1") ||
			   aidStr.equals("711"))
				return "com.mocoplex.adlib.platform.banner.AdViewBanner";
			
			String adKey = "";
			String adname = getAdNetworkName(aidStr);
			
			{
				// An unmapped id gives the key ad_class_ with an empty name.
				adKey="ad_class_"+adname;
			}
			
			// Looks in the in-memory map first, then in the app's shared preferences. It returns
			// an empty string when neither has the key or any step throws.
			if(adIdMap.containsKey(adKey))
				return adIdMap.get(adKey);
			
			if (context != null)
			{
				return context.
					getSharedPreferences("com.adlibr", Context.MODE_PRIVATE).getString(adKey, "");
			}
		} catch (Exception e) { }
		return "";
	}

	
	public void checkManifest(Context context)
	{
		if(context != null) this.context = context.getApplicationContext();
		
		// The checks run once. If the package info cannot be read, the method returns before
		// initialized is set, so the next call tries again.
		if (this.initialized == false)
		{
			try
			{
				PackageManager pm = context.getPackageManager();
				PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				versionCode = packageInfo.versionCode;
			}
			catch (Exception e)
			{
				versionCode = -1;
				return;
			}
			try
			{
				Intent mainIntent = new Intent(Intent.ACTION_MAIN);
				mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

				PackageManager pm = context.getPackageManager();
				PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

				ActivityInfo[] list = packageInfo.activities;

				boolean dialogActFound = false;
				// Only logs a warning when the dialog activity is not declared; initialization
				// still completes.
				for (ActivityInfo info : list)
				{
					if (info.name.equals("com.mocoplex.adlib.AdlibDialogActivity"))
					{
						dialogActFound = true;
					}
				}
				if (dialogActFound == false)
				{
					AdlibLogger.getInstance().log(getClass(), "== Pay Attention!! ==");
					AdlibLogger.getInstance().log(getClass(), "ACTIVITY DECLARAITION IS MISSING!! check AndoridManifest.xml [com.mocoplex.adlib.AdlibDialogActivity]");
					AdlibLogger.getInstance().log(getClass(), "== Pay Attention!! ==");
				}

			}
			catch (Exception e)
			{
			}
		}
		this.initialized = true;
	}
	
	public void parseAndLoadDialog(final String key, String dialogHtmlSource, final String dialog)
	{
		try
		{
			AdlibLogger.getInstance().log(getClass(), "parseAndLoadDialog");
			// Same containment check as isDialogReady, so a key containing .. cannot create or
			// write anything outside dlg/.
			String cachePath = getCachePath() + "dlg/";
			final String path = cachePath + dialog + "/";
			if (!isInsideDir(cachePath, path))
				throw new IOException("Invalid dialog key: " + dialog);
			File f = new File(path);
			// Created before the download so that path + m.html has a parent directory when the
			// file arrives.
			f.mkdirs();

			// dialogHtmlSource is a JSON array of {id, url} entries. The m.html entry is the page
			// to download, and the others are resources whose URLs are substituted into it.
			final JSONArray json = new JSONArray(dialogHtmlSource);
			// Called when the download of m.html ends: 4 on success, -4 on failure
			Handler handler = new Handler(Looper.getMainLooper())
			{
				public void handleMessage(Message paramMessage)
				{
					switch (paramMessage.what)
					{
					case 4:

						FileOutputStream fos = null;
						File okfile = null;
						try
						{
							String html = readFile(path + "m.html");

							for (int i = 0; i < json.length(); i++)
							{
								JSONObject item = (JSONObject) json.get(i);
								String resid = (String) item.get("id");
								String url = (String) item.get("url");
								// Each #id# placeholder in the page is replaced with that
								// resource's URL.
								html = html.replace("#" + resid + "#", url);
							}
							if (!key.equals(""))
								html = html.replace("#APPID#", key);
							String uid = AdlibSettings.getInstance().getAdvertisingIdValue();
							String cc = getContext(SdkInfo.this).getResources().getConfiguration().locale.getLanguage();
							// Query string substituted for ##smart_banner##. Only the SDK version
							// is URL-encoded.
							String param = "key=" + key + "&udid=" + uid + "&cc=" + cc + "&dlg=" + dialog + "&ver=" + URLEncoder.encode(getSdkVersion(),"utf-8");
							html = html.replace("##smart_banner##", param);

							// The "ok" file holds the finished dialog and marks it as ready
							okfile = new File(path + "ok");
							okfile.createNewFile();
							fos = new FileOutputStream(okfile);
							fos.write(html.getBytes());
							fos.close();
							AdlibLogger.getInstance().log(getClass(), "dialog DIALOG_LOADING_SUCCESS");
						}
						catch (Exception e)
						{
							// Any failure disables the instance and deletes a partly written ok
							// file, so the dialog is not reported ready.
							SdkInfo.setEnabled(SdkInfo.this,false);
							AdlibLogger.getInstance().logException(getClass(), e);
							try
							{
								if (okfile != null)
									okfile.delete();
							}
							catch (Exception e1)
							{
							}
						}
						finally
						{
							try
							{
								if (fos != null)
									fos.close();
							}
							catch (Exception e)
							{
							}
						}
						break;
					case -4:
						AdlibLogger.getInstance().log(getClass(), "dialog DIALOG_LOADING_FAILED");
						SdkInfo.setEnabled(SdkInfo.this,false);
						break;
					}
				}
			};
			for (int i = 0; i < json.length(); i++)
			{
				JSONObject item = (JSONObject) json.get(i);
				String resid = (String) item.get("id");
				String url = (String) item.get("url");
				if (resid.equals("m.html"))
				{
					// Appends the SDK version as a query parameter. .../m.html becomes
					// .../m.html?ver=V, and .../m.html?a=1 becomes .../m.html?a=1&ver=V.
					if(url.indexOf("?")<0)url+="?";

					if(url.lastIndexOf("?")==url.length()-1)
						url+="ver="+this.getSdkVersion();
					else
						url+="&ver="+this.getSdkVersion();
					
					// The download completes asynchronously and reports through handler, so this
					// method returns before the ok file exists.
					new FileDownloader().download(url, path + resid, handler);
				}				
			}
		}
		catch (Exception e)
		{
			AdlibLogger.getInstance().logException(SdkInfo.class, e);
			enabled = false;
		}
	}
}
