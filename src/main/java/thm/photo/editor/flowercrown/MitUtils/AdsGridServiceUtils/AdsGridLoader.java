/*
 * Fetches cross-promotion ad lists over Volley and sorts them into four place lists for the host
 * activity. The constructor reads the network country ISO and takes the endpoint base from
 * LoadMakSekure. It then creates the four empty lists and adopts the activity as LoadListener if
 * it implements that interface. It calls start() only when AdsConfig.isEnabled() is true. start()
 * posts a download_app request on the first launch only, then always posts a display_ads request;
 * parseAds turns a JSON reply into AdItem entries and calls onAdsLoaded once per matching place.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import com.android.volley.Request;
import android.app.Activity;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import thm.photo.editor.flowercrown.MitUtils.LoadMakSekure;

public class AdsGridLoader {

    /**
     * Key of the boolean, stored in the preferences file named after the app package, that marks
     * the app as launched before.
     */
    private static String PREFS_NAME = "install_pref";
    String baseUrl = "";
    /**
     * Base for the ad endpoints taken from adsService; each request URL is this value with the
     * endpoint name appended, as base + "display_ads".
     */
    private String adURL = "";
    Activity activity;
    /**
     * Network country ISO read once in the constructor; in this class it is only written to the
     * log.
     */
    String countryIso;
    private LoadMakSekure adsService;
    public LoadListener listener;
    /**
     * Filled by parseAds, one list per place id: placeOneAds for "1", placeTwoAds for "2",
     * placeFourAds for "4", placeSevenAds for "7"; public so the activities' click listeners can
     * index them by grid position.
     */
    public ArrayList<AdItem> placeFourAds;
    public ArrayList<AdItem> placeOneAds;
    public ArrayList<AdItem> placeSevenAds;
    public ArrayList<AdItem> placeTwoAds;
    private int retryCount = 0;
    private String extraText = "";

    /**
     * Called from parseAds each time a place with id 1, 2, 4 or 7 has been read.
     */
    public interface LoadListener {
        void onAdsLoaded();
    }

    public AdsGridLoader(Activity activity) {
        this.activity = activity;
        this.countryIso = ((TelephonyManager) activity.getSystemService("phone")).getNetworkCountryIso();
        Log.e("TAG", "Country Code: " + this.countryIso);
        this.adsService = new LoadMakSekure(this.activity);
        this.adURL = this.adsService.MitAdsService();
        // The lists exist before start() runs so parseAds can append to them; they start empty and
        // only grow.
        this.placeOneAds = new ArrayList();
        this.placeFourAds = new ArrayList();
        this.placeTwoAds = new ArrayList();
        this.placeSevenAds = new ArrayList();
        setListener(this.listener);
        Activity activity2 = this.activity;
        // An activity that implements LoadListener becomes the listener here; otherwise
        // setListener has to supply one before the display_ads reply is parsed, since the notify
        // methods call the listener directly.
        if (activity2 instanceof LoadListener) {
            this.listener = (LoadListener) activity2;
        }
        // With ads disabled nothing is requested and the lists stay empty; the public start() can
        // still be called later.
        if (!AdsConfig.isEnabled()) {
            return;
        }
        start();
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * The one-time download_app post is queued before display_ads, both on the same AppController
     * queue.
     */
    public void start() {
        if (!wasLaunchedBefore()) {
            loadDownloadApp();
        }
        loadDisplayAds();
    }

    // Returns whether the install flag was already stored, storing it if it was not
    private boolean wasLaunchedBefore() {
        // Mode 0 is MODE_PRIVATE; the file is named after the app package.
        SharedPreferences prefs = this.activity.getSharedPreferences(this.activity.getPackageName(), 0);
        boolean wasLaunchedBefore = prefs.getBoolean(PREFS_NAME, false);
        if (!wasLaunchedBefore) {
            // apply() writes in the background but updates the in-memory value at once, so on the
            // first run this returns false and start() posts download_app, while every later call
            // returns true.
            prefs.edit().putBoolean(PREFS_NAME, true).apply();
        }
        return wasLaunchedBefore;
    }

    private void loadDownloadApp() {
        try {
            // Sent as a form-encoded POST by DownloadAppRequest; an exception while building or
            // queuing it is only printed, so start() still goes on to display_ads.
            String url = this.adURL + "download_app";
            int requestMethod = Request.Method.POST;
            AppController.getInstance().addToRequestQueue(new DownloadAppRequest(this, requestMethod, url, new DownloadAppResponseListener(this), new DownloadAppErrorListener(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDisplayAds() {
        try {
            // The reply goes to DisplayAdsResponseListener and failures to
            // DisplayAdsErrorListener, both given this loader.
            String url = this.adURL + "display_ads";
            int requestMethod = Request.Method.POST;
            AppController.getInstance().addToRequestQueue(new DisplayAdsRequest(this, requestMethod, url, new DisplayAdsResponseListener(this), new DisplayAdsErrorListener(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Expects {"places":[{"id":"1","ads":[{"name":..,"package_name":..,"icon":..}]}]}; ids are
     * compared as strings ignoring case, and places with other ids are skipped. Ads are appended,
     * not replaced, so parsing the same reply twice duplicates every entry.
     */
    void parseAds(String response) {
        try {
            JSONArray places = new JSONObject(response).getJSONArray("places");
            for (int i = 0; i < places.length(); i++) {
                JSONObject jObj = places.getJSONObject(i);
                String pid = jObj.getString("id");
                JSONArray ads;
                int j;
                JSONObject jObj_ads;
                AdItem ai;
                String name;
                String packageName;
                String icon;

                if (pid.equalsIgnoreCase("1")) {
                    ads = jObj.getJSONArray("ads");
                    for (j = 0; j < ads.length(); j++) {
                        jObj_ads = ads.getJSONObject(j);
                        name = jObj_ads.getString("name");
                        packageName = jObj_ads.getString("package_name");
                        icon = jObj_ads.getString("icon");
                        ai = new AdItem();
                        ai.setName(name);
                        // The ad's package_name is stored as the item link, which the click
                        // listeners turn into a store URL.
                        ai.setLink(packageName);
                        ai.setImageUrl(icon);
                        this.placeOneAds.add(ai);
                    }
                    notifyPlaceOne();
                }

                if (pid.equalsIgnoreCase("2")) {
                    ads = jObj.getJSONArray("ads");
                    for (j = 0; j < ads.length(); j++) {
                        jObj_ads = ads.getJSONObject(j);
                        name = jObj_ads.getString("name");
                        packageName = jObj_ads.getString("package_name");
                        icon = jObj_ads.getString("icon");
                        ai = new AdItem();
                        ai.setName(name);
                        ai.setLink(packageName);
                        ai.setImageUrl(icon);
                        this.placeTwoAds.add(ai);
                    }
                    notifyPlaceTwo();
                }

                if (pid.equalsIgnoreCase("4")) {
                    ads = jObj.getJSONArray("ads");
                    for (j = 0; j < ads.length(); j++) {
                        jObj_ads = ads.getJSONObject(j);
                        name = jObj_ads.getString("name");
                        packageName = jObj_ads.getString("package_name");
                        icon = jObj_ads.getString("icon");
                        ai = new AdItem();
                        ai.setName(name);
                        ai.setLink(packageName);
                        ai.setImageUrl(icon);
                        this.placeFourAds.add(ai);
                    }
                    notifyPlaceFour();
                }

                if (pid.equalsIgnoreCase("7")) {
                    ads = jObj.getJSONArray("ads");
                    for (j = 0; j < ads.length(); j++) {
                        jObj_ads = ads.getJSONObject(j);
                        name = jObj_ads.getString("name");
                        packageName = jObj_ads.getString("package_name");
                        icon = jObj_ads.getString("icon");
                        ai = new AdItem();
                        ai.setName(name);
                        ai.setLink(packageName);
                        ai.setImageUrl(icon);
                        this.placeSevenAds.add(ai);
                    }
                    notifyPlaceSeven();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs once after each matched place, so a reply with places 1 and 7 triggers onAdsLoaded
     * twice, the first time with only placeOneAds filled.
     */
    private void notifyPlaceOne() {
        if (this.placeOneAds != null) {
            this.listener.onAdsLoaded();
        }
    }

    private void notifyPlaceTwo() {
        if (this.placeTwoAds != null) {
            this.listener.onAdsLoaded();
        }
    }

    private void notifyPlaceFour() {
        if (this.placeFourAds != null) {
            this.listener.onAdsLoaded();
        }
    }

    private void notifyPlaceSeven() {
        if (this.placeSevenAds != null) {
            this.listener.onAdsLoaded();
        }
    }
}
