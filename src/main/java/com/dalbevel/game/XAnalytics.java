/*
 * Provides a lazily created shared instance whose analytics calls only log their method name
 * through XLog at debug level. Apart from init, which also logs the channel, none of the arguments
 * are used.
 */
package com.dalbevel.game;

import com.dalbevel.util.XLog;

public class XAnalytics {
    static String TAG = "XAnalytics";

    // Singleton
    static XAnalytics m_instance = null;
    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static XAnalytics Instance() {
        if (m_instance == null) {
            m_instance = new XAnalytics();
        }
        return m_instance;
    }
	
    /**
     * Only the channel reaches the log; app_id and testing are ignored.
     */
    void init(String app_id, String channel, boolean testing) {
        XLog.d(TAG, "init." + "channel " + channel);
    }

    void setUser(String userId,String name, int level, int gender, String other) {
        XLog.d(TAG, "serUsuer");
    }

    void setLevel(int level) {
        XLog.d(TAG, "setLevel");
    }

    void levelStart(String level_id, String mode) {
        XLog.d(TAG, "levelStart");
    }

    void levelFinish(String level_id) {
        XLog.d(TAG, "levelFinish");
    }

    void levelFail(String level_id, String reason) {
        XLog.d(TAG, "levelFail");
    }

	void purchaseAppsFlyer(float revenue, String currency, String status, String signdata) {
        XLog.d(TAG, "purchaseAppsFlyer");
    }

	void loginAppsFlyer(String strInfo) {
        XLog.d(TAG, "loginAppsFlyer");
    }

	void initAppsFlyer(String strDevKey, String strAppID) {
        XLog.d(TAG, "initAppsFlyer");
    }

	void eventAppsFlyer(String strEvent, String strEventValue) {
        XLog.d(TAG, "eventAppsFlyer");
    }
}
