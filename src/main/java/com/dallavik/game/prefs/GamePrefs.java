package com.dallavik.game.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallavik.game.util.PrefsStore;

public class GamePrefs {

	/**
	 * game stores two kinds of info in shared preferences.
	 * 
	 * 
	 * Game configuration: basically stuff like sound.
	 * 
	 * 
	 * User profile: user id, names, scores and ranks of the current player.
	 */
	Context context;

	/*
	 * prefs store
	 */
	PrefsStore prefs;

	/*
	 * spare key, not read or written by any method
	 */
	private final String spareKey = "asfj20394urxq-dxx,d";

	private final String authToken = "wsefcsc-w9ri9w34";
	private final String playerName = "SAcdwe309rwcm";
	private final String userName = "AdsiodD'SDF-0A";
	private final String userId = "qw/p[dzdf,wap";
	private final String bestScore = "WSKEWQOPa,pcsd";
	private final String bestRank = "zsMLKAKDWEO";
	private final String worldRank = "APWEDXM,LADM";
	private final String email = "sdamdfew.xasfaw";
	private final String country = "zxwppweqsd";
	private final String lastScore = "dsdfoecfwep";
	private final String soundEnabled = "xdwqepxmdoEM";
	private final String region = "dwaqdoPMXLa";
	private final String lastSyncTime = "asfopfascmxfdla";
	private final String avatarUrl = "dafd--sd.fsdfsdfsd";
	private final String profileType = "Profile_Type";
	private final String cachedRank = "ad.apwdkompf";
	private final String level = "zxasd.fqpwe";
	

	public GamePrefs(Context context) {
		this.context = context;
		prefs = PrefsStore.open(context, "dallavik", android.content.Context.MODE_PRIVATE);

	}

	public PrefsStore getStore() {
		return prefs;
	}

	public void setLastScore(int score) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putInt(lastScore, score);
		editor.commit();
	}

	public void setBestScore(Integer score) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putInt(bestScore, score);
		editor.commit();
	}

	public void setUserId(Long value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putLong(userId, value);
		editor.commit();
	}

	public void setAuthToken(String value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(authToken, value);
		editor.commit();
	}

	/**
	 * Sound is set false by default.
	 * 
	 * @param value
	 */
	public void setSoundEnabled(boolean value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putBoolean(soundEnabled, value);
		editor.commit();
	}

	public String getUserName() {

		return prefs.getString(userName, null);

	}

	public void setCachedRank(int rank) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putInt(cachedRank, rank);
		editor.commit();

	}

	public void setBestRank(Integer rank) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putInt(bestRank, rank);
		editor.commit();
	}

	public void setLastSyncTime(Long time) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putLong(lastSyncTime, time);
		editor.commit();
	}

	public void setPlayerName(String name) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(playerName, name);
		editor.commit();
	}

	public String getAuthToken() {
		return prefs.getString(authToken, null);
	}

	public void setLevel(int value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putInt(level, value);
		editor.commit();
	}

	public void setWorldRank(Integer rank) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putInt(worldRank, rank);
		editor.commit();
	}

	public void setUserName(String value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(userName, value);
		editor.commit();
	}

	public String getPlayerName() {

		return prefs.getString(playerName, null);
	}

	public void setRegion(String value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(region, value);
		editor.commit();
	}

	public Long getUserId() {
		return prefs.getLong(userId, -1);
	}

	public void setEmail(String value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(email, value);
		editor.commit();
	}

	public int getBestScore() {
		return prefs.getInt(bestScore, 0);
	}

	public void setCountry(String value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(country, value);
		editor.commit();
	}

	public int getBestRank() {
		return prefs.getInt(bestRank, Integer.MAX_VALUE);
	}

	public void setProfileType(String value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(profileType, value);
		editor.commit();
	}

	public int getWorldRank() {
		return prefs.getInt(worldRank, Integer.MAX_VALUE);
	}

	public void setAvatarUrl(String value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(avatarUrl, value);
		editor.commit();
	}

	public boolean isSoundEnabled() {
		return prefs.getBoolean(soundEnabled, false);
	}

	public String getRegion() {
		return prefs.getString(region, null);
	}

	public Long getLastSyncTime() {
		return prefs.getLong(lastSyncTime, 0);
	}

	public String getEmail() {
		return prefs.getString(email, null);
	}

	public String getCountry() {
		return prefs.getString(country, null);
	}

	public int getLastScore() {
		return prefs.getInt(lastScore, 0);
	}
	
	
	public String getProfileType(){
		return prefs.getString(profileType, "NA");
	}
	
	public String getAvatarUrl(){
		return prefs.getString(avatarUrl, null);
	}

	public int getCachedRank() {
		return prefs.getInt(cachedRank, Integer.MAX_VALUE);
	}
	
	public int getLevel(){
		return prefs.getInt(level, 0);
	}

	int count = 0;

}
