/*
 * Downloads an image or a video over HTTP on its own thread, following redirects by hand, and
 * saves the result in the app cache directory under a file named by an MD5 hex string. Starting
 * the thread takes one of two paths: the video path streams the body to a file and then signals
 * the callback with null; the bitmap path decodes the body, writes it as PNG and hands the bitmap
 * to the main thread through a shared Handler. On the main thread the bitmap is also put in
 * ImageCache's in-memory cache, keyed by the URL plus ImageCache.SUFFIX when keyWithSuffix is set,
 * the same string whose hash names the disk file. setCancelled can stop delivery up to the moment
 * the posted task runs.
 */
package com.igaworks.ssp.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.igaworks.ssp.common.util.internal.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;

/**
 * Each instance handles one URL, and run() does the whole job once when the thread is started.
 */
public class ImageLoader extends Thread {
	public String key;
	public String imageUrl; // 이미지 주소 저장
	private Context context;
	/**
	 * Held weakly so a pending download does not keep the view reachable; get() may return null by
	 * the time delivery runs.
	 */
	private WeakReference<ImageView> imageViewRef; // 이미지를 가져와서 보여줄 ImageView.

	/**
	 * Static and shared by every loader, and bound to the main looper, so posted tasks run on the
	 * UI thread where the ImageView may be touched.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean cancelled;

	private boolean isValid;
	/**
	 * Always this; it is compared with the loader the lookup reports, to tell whether this loader
	 * still owns the view.
	 */
	private ImageLoader currentLoader;
	private ImageCache.Lookup listener;
	private ImageCache.Callback callback;
	private boolean noCache;
	private boolean keyWithSuffix;

	private boolean downloadToFile;

	private boolean useOptions = true;

	/**
	 * Bitmap-path constructor: useOption selects the RGB_565 decode options, and keyWithSuffix
	 * appends ImageCache.SUFFIX to both the memory-cache key and the disk file name.
	 */
	public ImageLoader(final Context context, final String path, final ImageView imageView, final ImageCache.Callback callback, boolean useOption, boolean keyWithSuffix) {
		super();

		this.context = context;
		imageUrl = path;
		imageViewRef = new WeakReference<ImageView>(imageView);
		this.callback = callback;

		isValid = true;
		cancelled = false;
		currentLoader = this;

		this.useOptions = useOption;
		this.keyWithSuffix = keyWithSuffix;

		noCache = false;
		downloadToFile = false;

	}

	/**
	 * File-path constructor: there is no ImageView, keyWithSuffix stays false, and run() takes the
	 * video download path.
	 */
	public ImageLoader(final Context context, final String path, final ImageCache.Callback callback) {
		super();

		this.context = context;
		imageUrl = path;
		isValid = true;
		cancelled = false;
		currentLoader = this;

		downloadToFile = true;

		this.callback = callback;
	}

	public void deliverBitmap(final Bitmap bitmap) {

		try {

			if (mainHandler == null) {
				mainHandler = new Handler(Looper.getMainLooper());
			}

			// The Runnable reads cancelled when it runs, not when it is posted, so a cancel issued
			// between post and run still suppresses delivery.
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					try {
						if (cancelled) {
							return;
						}

						// When the loader is not valid, the bitmap reaches the view only if the
						// lookup still names this loader as the view's current one.
						if (!isValid) {
							if (imageViewRef != null) {

								ImageView imageView = imageViewRef.get();
								ImageLoader loader = getLoaderFor(ImageLoader.this, imageView);

								if (currentLoader == loader) {
									// 현재 ImageView 에 연결된 ImageLoader 가 이 객체라면 ImageView 에 전달

									if (!noCache) {
										if (keyWithSuffix) {
											ImageCache.cache.put(imageUrl + ImageCache.SUFFIX, bitmap);
										} else {
											ImageCache.cache.put(imageUrl, bitmap);
										}

									}

									// The null check guards only the view update; the cache put
									// above runs first.
									if (bitmap != null) {
										imageView.setImageBitmap(bitmap);
									}
								} else {

									// A loader that no longer owns the view still caches a
									// non-null bitmap, so a later request for the same URL can hit
									// the cache, but it leaves the view to the loader the lookup
									// returned.
									if ((bitmap != null) && !noCache) {
										if (keyWithSuffix) {
											ImageCache.cache.put(imageUrl + ImageCache.SUFFIX, bitmap);
										} else {
											ImageCache.cache.put(imageUrl, bitmap);
										}

									}


								}
							}

						} else {
							// When valid, a non-null bitmap is cached and the callback always gets
							// onLoaded, with null when download or decode failed.
							if (bitmap != null) {
								if (!noCache) {
									if (keyWithSuffix) {
										ImageCache.cache.put(imageUrl + ImageCache.SUFFIX, bitmap);
									} else {
										ImageCache.cache.put(imageUrl, bitmap);
									}

								}
							}

							if (callback != null) {
								callback.onLoaded(bitmap);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		} catch (Exception e) {
			Logger2.log(Thread.currentThread(), e);
		}

	}

	public void setListener(final ImageCache.Lookup listener) {
		this.listener = listener;
	}

	/**
	 * The imageView argument only gates the call, since find() takes no argument; setListener must
	 * have been called first or this throws NullPointerException.
	 */
	private ImageLoader findLoaderFor(final ImageView imageView) {
		if (imageView != null) {
			return listener.find();
		}
		return null;
	}

	public static ImageLoader getLoaderFor(final ImageLoader loader, final ImageView imageView) {
		return loader.findLoaderFor(imageView);
	}

	public void setCancelled(final boolean cancelled) {
		this.cancelled = cancelled;
	}

	public static class ForceSkipInputStream extends FilterInputStream {
		public ForceSkipInputStream(final InputStream inStream) {
			super(inStream);
		}

		/**
		 * Loops until the full count is skipped. When the wrapped skip returns 0, one byte is read
		 * to force progress, and end of stream stops the loop. For skip(10): skip returns 4, then
		 * 0, a byte is read (5), then skip(5) returns 5, giving 10.
		 */
		@Override
		public long skip(final long skip) throws IOException {
			long has = 0;
			while (has < skip) {
				long length = 0;
				length = in.skip(skip - has);

				if (length == 0) {
					if (read() < 0) {
						break;
					}
					length = 1;
				}
				has += length;
			}
			return has;
		}
	}

	/**
	 * Returns null for any failure: bad URL, no stream, decode error or OutOfMemoryError.
	 */
	public static Bitmap downloadBitmap(final Context context, final String url, final boolean useOptions, final boolean keyWithSuffix) {
		try {

			URL getUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) getUrl.openConnection();

			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			// Timeouts are in milliseconds: 3 s to connect, 5 s per read.
			conn.setReadTimeout(5000);
			conn.setConnectTimeout(3000);


			Logger2.log(Thread.currentThread(), "downloadBitmap" + " : " + url);

			InputStream inStream = openStream(conn);

			if (inStream == null) {
				return null;
			}

			Bitmap ret = null;

			try {
				try {

					if (useOptions) {
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a 1000x1000
						// image takes about 2 MB instead of 4 MB.
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						// Sample size 1 decodes at full resolution.
						opts.inSampleSize = 1;
						opts.inTempStorage = new byte[32768];
						opts.inDither = true;

						ret = BitmapFactory.decodeStream(new ForceSkipInputStream(inStream), null, opts);

						// The disk copy is written on this worker thread, before the bitmap is
						// posted for delivery.
						saveBitmapToCache(context, url, ret, keyWithSuffix);
					} else {
						ret = BitmapFactory.decodeStream(new ForceSkipInputStream(inStream));

						saveBitmapToCache(context, url, ret, keyWithSuffix);
					}

				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					System.gc();
					ret = null;
				} finally {
					try {
						inStream.close();
					} catch (IOException e) {
						Logger2.log(Thread.currentThread(), e);
					}
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				System.gc();
				ret = null;
			} finally {
				try {
					inStream.close();
				} catch (IOException e) {
					Logger2.log(Thread.currentThread(), e);
				}

				// Below SDK level 8, connection reuse is switched off for the whole process
				// through the http.keepAlive system property.
				if (Build.VERSION.SDK_INT < 8) {
					System.setProperty("http.keepAlive", "false");
				}

				conn.disconnect();
			}

			return ret;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Follows up to five http/https redirects manually.
	private static InputStream openStream(URLConnection conn) {
		boolean redirect = false;

		int retry = 0;

		InputStream inStream = null;

		try {
			do {
				// Automatic following is turned off on every hop, so each 3xx comes back here to
				// be checked and counted.
				if (conn instanceof HttpURLConnection) {
					((HttpURLConnection) conn).setInstanceFollowRedirects(false);
				}

				inStream = conn.getInputStream();

				if (conn instanceof HttpURLConnection) {
					HttpURLConnection httpConn = (HttpURLConnection) conn;

					int statusCode = httpConn.getResponseCode();
					// 300, 301, 302, 303, 305 and 307 count as redirects; 304 Not Modified and the
					// unused 306 do not, and 308 falls outside the range, so its body is returned
					// as is.
					if (statusCode >= 300 && statusCode <= 307 && statusCode != 306 && statusCode != 304) {
						URL base = httpConn.getURL();

						String location = httpConn.getHeaderField("Location");

						URL target = null;

						if (location != null) {
							// A relative Location, such as a path alone, is resolved against the
							// URL of the response that sent it.
							target = new URL(base, location);
						}

						httpConn.disconnect();

						// retry is checked before it is incremented, so hops with retry 0 to 4 are
						// followed and a sixth redirect in a row yields null.
						if (target != null && (target.getProtocol().equals("http") || target.getProtocol().equals("https"))
								&& retry < 5) {

							conn = target.openConnection();
							retry++;
							redirect = true;

						} else {
							// A redirect without Location, to a protocol other than http or https,
							// or past the hop limit makes the caller see a failed download.
							return null;
						}

					} else {
						redirect = false;
					}

				} else {
					redirect = false;
				}

			} while (redirect);

		} catch (Exception e) {
			// An error status makes getInputStream throw, as does a timeout; the last stream
			// obtained is returned, which is null on the first pass.
			Logger2.log(Thread.currentThread(), e);
		}

		return inStream;
	}

	// Writes the bitmap as PNG into the image cache directory, named by the MD5 of the url.
	private static void saveBitmapToCache(Context context, final String url, final Bitmap bitmap, boolean keyWithSuffix) {

		OutputStream outStream = null;
		String fileName = "";

		try {

			File cacheDir = new File(context.getCacheDir() + "/igaw/image");
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}

			// Hashing the same string as the memory-cache key keeps the disk file and the cache
			// entry paired.
			if (keyWithSuffix) {
				fileName = md5Hex(url + ImageCache.SUFFIX);
			} else {
				fileName = md5Hex(url);
			}

			if (fileName != null && fileName.length() > 0) {
				File cacheFile = new File(cacheDir, fileName);

				// An existing file for this URL is replaced by the new image.
				if (cacheFile.exists()) {
					cacheFile.delete();
					cacheFile.createNewFile();
				}

				outStream = new FileOutputStream(cacheFile);

				// PNG is lossless, so the quality value 100 is ignored.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			}

		} catch (Exception e) {
		} finally {
			try {
				if (outStream != null) {
					outStream.close();
				}
			} catch (Exception e1) {
			}
		}

	}

	/**
	 * Video files are always named by the hash of the bare URL, with no suffix variant.
	 */
	private void saveVideoToCache(String url, InputStream in, int contentLength) {

		File cacheFile = null;

		OutputStream out = null;

		try {
			File cacheDir = new File(context.getCacheDir() + "/igaw/video");
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			String fileName = md5Hex(url);
			if (fileName != null && fileName.length() > 0) {
				cacheFile = new File(cacheDir, fileName);
				if (cacheFile.exists()) {
					cacheFile.delete();
				}
				out = new FileOutputStream(cacheFile);

				byte[] buf = new byte[1024];
				int read = 0;
				// read returns -1 at end of stream, which ends the copy.
				while ((read = in.read(buf)) > 0) {

					out.write(buf, 0, read); // save file!
				}
			}

			// Drop a file whose size differs from the reported content length.
			if (cacheFile != null && contentLength >= 0 && cacheFile.length() != contentLength) {
				// For example, a reported length of 2048 with only 1500 bytes copied deletes the
				// file; -1, meaning unknown, skips this check.
				cacheFile.delete();
			}

		} catch (Exception e) {
			e.printStackTrace();

			// A partial file left by a failed copy is removed.
			if (cacheFile != null) {
				cacheFile.delete();
			}

		} finally {
			try {
				if (out != null) {
					out.flush();
					out.close();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	/**
	 * The callback always gets onLoaded(null), on success or failure, so it only signals
	 * completion and the caller must look for the file itself.
	 */
	public void downloadVideo(String url) {
		try {
			URL getUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) getUrl.openConnection();

			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.setReadTimeout(5000);
			conn.setConnectTimeout(3000);

			InputStream inStream = null;

			inStream = openStream(conn);
			// The length is trusted only for a 200 response and is read from the first connection
			// opened here, not from any redirect target openStream moved to; otherwise -1 disables
			// the size check.
			int contentLength = conn.getResponseCode() == HttpURLConnection.HTTP_OK ? conn.getContentLength() : -1;

			if (inStream != null) {

				try {
					try {
						saveVideoToCache(url, inStream, contentLength);

					} catch (OutOfMemoryError e) {
						e.printStackTrace();
						System.gc();

					} finally {
						if (inStream != null) {
							inStream.close();
						}
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					System.gc();

				} finally {
					if (inStream != null) {
						inStream.close();
					}

					conn.disconnect();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (callback != null) {
			callback.onLoaded(null);
		}

	}

	/**
	 * Formats the 16 digest bytes as 32 uppercase hex characters; %02X prints a negative byte as
	 * its unsigned value, for example -1 as FF. Bytes come from the platform default charset, and
	 * null is returned on failure, which callers check before naming a file.
	 */
	private static String md5Hex(final String string) {

		try {

			MessageDigest digest = null;
			digest = MessageDigest.getInstance("MD5");

			digest.update(string.getBytes());
			byte messageDigest[] = digest.digest();

			String md5 = String.format("%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X", messageDigest[0], messageDigest[1],
					messageDigest[2], messageDigest[3], messageDigest[4], messageDigest[5], messageDigest[6], messageDigest[7], messageDigest[8],
					messageDigest[9], messageDigest[10], messageDigest[11], messageDigest[12], messageDigest[13], messageDigest[14], messageDigest[15]);

			return md5;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void run() {
		// Does nothing here, because no Runnable target was given to Thread.
		super.run();


		if (downloadToFile) {
			downloadVideo(imageUrl);
		} else {
			final Bitmap bitmap = downloadBitmap(context, imageUrl, useOptions, keyWithSuffix);

			deliverBitmap(bitmap);
		}

	}

	/**
	 * These static accessors give read-only access to private state that has no getters of its
	 * own.
	 */
	public static boolean isCancelled(ImageLoader imageLoader) {
		return imageLoader.cancelled;
	}

	public static boolean isValid(ImageLoader imageLoader) {
		return imageLoader.isValid;
	}

	public static WeakReference getImageViewRef(ImageLoader imageLoader) {
		return imageLoader.imageViewRef;
	}

	public static ImageLoader getCurrentLoader(ImageLoader imageLoader) {
		return imageLoader.currentLoader;
	}

	public static boolean isNoCache(ImageLoader imageLoader) {
		return imageLoader.noCache;
	}

	public static boolean isKeyWithSuffix(ImageLoader imageLoader) {
		return imageLoader.keyWithSuffix;
	}

	public static ImageCache.Callback getCallback(ImageLoader imageLoader) {
		return imageLoader.callback;
	}
}
