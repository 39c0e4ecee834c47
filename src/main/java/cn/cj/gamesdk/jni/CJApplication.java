/*
 * Keeps a process-wide reference to the application and a small store of player details that the
 * setters fill in. onSaved reads the stored id, name, level and server fields and passes them to
 * UCGameSdk.submitExtendData, so the setters must run first for the submitted values to be
 * current. onSaved is the only method that sends data onward, and the stored fields start as 0 or
 * empty strings.
 */
package cn.cj.gamesdk.jni;

import android.app.Application;

import cn.uc.gamesdk.jni.UCGameSdk;

public class CJApplication extends Application {

	/**
	 * Set in onCreate, so getApp returns null until the framework has created the application.
	 */
	private static CJApplication App;

	private int m_level = 0;
	private int m_gender = 0;
	private int m_age = 0;

	private String m_gameServer = "";
	private String m_gameServerName = "";
	private String m_uName = "";
	private String m_uId = "";

	@Override
	public void onCreate() {
		App = this;

		super.onCreate();
	
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * Returns Object, so callers must cast to CJApplication to reach the setters.
	 */
	public static Object getApp() {
		return App;
	}

	public void enableLog(boolean enableCtroLog, boolean enableFileLog) {

	}

	public void onFinishLoaded(long t) {

	}

	public void onEnterRegisterPage() {
	
	}

	public void onEnterLoginPage() {

	}

	public void onLoginSuccess(String uID) {

	}

	public void setLevel(int level) {
		try {
			m_level = level;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public void setGender(int gender) {
		try {
			m_gender = gender;

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setAge(int age) {
		try {
			m_age = age;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setGameServer(String gameServer) {
		try {
			m_gameServer = gameServer;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public void setGameServerName(String gameServerName) {
		try {
			m_gameServerName = gameServerName;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onSetAcountID(String uID) {
		try {
			m_uId = uID;
	
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onSaved() {
		try {
			int nGameServer = 0;
			// An empty server string maps to zone 0; otherwise it must be a decimal integer, e.g.
			// "12" becomes 12. A non-numeric or null value throws inside the try, the catch prints
			// it, and nothing is submitted.
			if (!m_gameServer.isEmpty())
				 nGameServer = Integer.parseInt(m_gameServer);
			
			 // The level is sent as text, e.g. level 5 becomes "5"; gender and age are not part of
			 // this submission.
			 UCGameSdk.submitExtendData(
					m_uId,
					m_uName,
					Integer.toString(m_level),
					nGameServer,
					m_gameServerName);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public void onBeginPlay(){

	}

	public void onEndPlay() {

	}

	public void onSwitchUser() {

	}

	public void onEnterBackground() {

	}

	public void onSelectRole(String str) {

	}

	public void onEnterChargePage(String str) {

	}

	public void onChargeCallBack(String str, String str1, int nValue,
			String str2, float f, String str3, int nValue1) {

	}

	public void onPurchase(String str, int nValue, double dValue) {

	}

	public void onUse(String str, int nValue, double dValue) {

	}

	public void onMissionCallBack(String str, int nValue) {

	
	}


	public void setUName(String uName) {
		try {
			m_uName = uName;

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
