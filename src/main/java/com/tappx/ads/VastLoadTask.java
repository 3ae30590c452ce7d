/*
 * Loads a VAST video ad off the main thread and reports the outcome to a listener. onPreExecute
 * shows a loading indicator, and doInBackground gives the request config to the parser, parses the
 * ad from the options' URL and lays option values over the result. onPostExecute or onCancelled
 * then hides the indicator and calls the listener. Any exception while parsing becomes a null
 * result, which reaches the listener as onFailure.
 */
package com.tappx.ads;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import unnamed.VastParser;
import unnamed.VastResourceLoader;

public class VastLoadTask extends AsyncTask<VastAdOptions, Void, VastAd2> {
    @NonNull
    private final WeakReference<Listener> listenerRef;
    @NonNull
    private final LoadingIndicator loadingIndicator;
    private final VastParser vastParser;

    public VastLoadTask(@NonNull Listener listener, VideoConfig videoUrl, @NonNull Context context) {
        // Builds the parser and its resource loader from the same context and config.
        this(context, new VastParser(context, videoUrl, new VastResourceLoader(context, videoUrl)), listener);
    }

    public VastLoadTask(@NonNull Context context, VastParser vastParser, @NonNull Listener listener) {
        this.listenerRef = new WeakReference<Listener>(listener);
        this.loadingIndicator = new LoadingIndicator(context);
        this.vastParser = vastParser;
    }

    @Override
    public VastAd2 doInBackground(@Nullable VastAdOptions... params) {

        //Check if the options are valid
        if(params == null || params.length == 0){
            return null;
        }

        final VastAdOptions vastAdOptions = params[0];

        //Check if the options are valid
        if(vastAdOptions == null){
            return null;
        }

        // The config is set before parse so that parsing uses the request settings.
        this.vastParser.setRequestConfig(vastAdOptions.getRequestConfig());

        try{

            //Obtain the VAST url and load it
            String vastUrl = vastAdOptions.getVastUrl();

            //Parse VAST Url and get VastAd
            VastAd2 loadedAd = this.vastParser.parse(vastUrl, new ArrayList<>());

            if (loadedAd != null) {
                //Apply the request options to the parsed ad
                applyOptions(loadedAd, vastAdOptions);
            }
            return loadedAd;

        }catch(Exception exception){
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public void onCancelled(){
        // AsyncTask calls this instead of onPostExecute after cancellation, so the indicator is
        // hidden and failure is reported here too.
        this.loadingIndicator.hide();
        Listener listener = this.getListener();

        if (listener != null) {
            listener.onFailure();
        }
    }

    private void applyOptions(VastAd2 ambVastAd, VastAdOptions options) {
        // Fills the skip offset only when the parsed ad has none, so a value from the VAST
        // document wins. Duration, by contrast, is always overwritten when given.
        if (options.getSkipOffsetMs() != null && ambVastAd.getSkipOffset() == null) {
            ambVastAd.setSkipOffset(this.formatTime(options.getSkipOffsetMs().intValue()));
        }

        if (options.getDuration() != null) {
            ambVastAd.setDuration(options.getDuration().intValue());
        }

        ambVastAd.setFinished(options.isFinished());
        ambVastAd.setSkippable(options.isSkippable());
    }

    private String formatTime(int milliseconds) {
        // Renders milliseconds as HH:MM:SS with fractions of a second dropped, e.g. 3723500 gives
        // hours 1, minutes 62 % 60 = 2, seconds 3723 % 60 = 3, so "01:02:03".
        return String.format("%02d:%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours((long)milliseconds)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long)milliseconds)) % TimeUnit.HOURS.toMinutes(1L), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long)milliseconds)) % TimeUnit.MINUTES.toSeconds(1L)});
    }

    @Override
    public void onPostExecute(@Nullable VastAd2 resultVastAd) {
        // Hidden before the listener check, so it is hidden even when no one is notified.
        this.loadingIndicator.hide();
        Listener listener = this.getListener();
        if (listener == null) {
            return;
        }

        if (resultVastAd != null) {
            listener.onSuccess(resultVastAd);
        } else {
            listener.onFailure();
        }
    }

    @Override
    public void onPreExecute() {
        this.loadingIndicator.show();
    }

    private Listener getListener() {
        return (Listener)this.listenerRef.get();
    }

    public interface Listener {
        void onSuccess(@NonNull VastAd2 ambVastAd);

        void onFailure();
    }
}
