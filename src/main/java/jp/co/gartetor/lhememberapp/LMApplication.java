/*
 * Builds the app-wide objects once per process, which screens reach through getInstance or
 * BaseActivity.getApp: a Settings store, a PreferenceStore, and a Repository. The Repository's
 * member API client is built here, but its layout stays null until the splash screen loads it.
 * After these exist, onCreate starts the push SDK with the app key and service token from
 * resources. It then sets the push switch from the stored notificationFlg, which reads true when
 * it was never saved.
 */
package jp.co.gartetor.lhememberapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import jp.co.gartetor.lhememberapp.network.ApiCallerService;
import jp.co.gartetor.lhememberapp.network.models.AppSettingsModel;
import jp.co.gartetor.lhememberapp.network.models.LayoutSettingModel;
import jp.elberel.sdk.ElbeRel;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Starts the push SDK and holds the app's settings, the member's account store and the
 * repository of the member API and its layout settings.
 */
public class LMApplication extends Application {
    /**
     * Set in onCreate, so it is null until the process has run it.
     */
    private static LMApplication instance;

    private Settings settings;
    private PreferenceStore preferenceStore;
    private Repository repository;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the stores are built, so getInstance already returns this object to
        // anything that runs during the rest of onCreate.
        instance = this;
        settings = new Settings(this);
        preferenceStore = new PreferenceStore(this);
        repository = new Repository(this);
        ElbeRel.onCreate(this, getString(R.string.elberel_app_key), getString(R.string.elberel_service_token));
        ElbeRel.enablePushNotification(this, settings.preferences.getBoolean("notificationFlg", true));
    }

    public static LMApplication getInstance() {
        return instance;
    }

    public Settings getSettings() {
        return settings;
    }

    public PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    public Repository getRepository() {
        return repository;
    }

    /**
     * The app's own switches: notification, sound, vibration, web button, questionnaire done.
     */
    public static final class Settings {
        public final SharedPreferences preferences;

        Settings(Context context) {
            preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        }
    }

    /**
     * The member API and the layout settings it gave at start.
     */
    public static final class Repository {
        public final ApiCallerService apiCallerService;
        /**
         * Written by SplashActivity once the layout settings arrive; HomeActivity leaves for the
         * splash screen when it finds this still null.
         */
        public LayoutSettingModel layout;

        Repository(Context context) {
            apiCallerService = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.member_api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiCallerService.class);
        }

        /**
         * Reads through layout, so calling it before the layout settings are loaded throws
         * NullPointerException.
         */
        public AppSettingsModel getAppSettings() {
            return layout.appSettings;
        }
    }
}
