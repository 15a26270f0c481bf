/*
 * Wraps one private preferences store, opened through PrefsStore under the name "dallavik", and
 * exposes typed getters and setters for game settings and for the player's profile, scores, ranks
 * and login tokens. Each setter takes a fresh editor from the store, puts one value and calls
 * commit, which writes synchronously before returning. Getters read back with a default per key,
 * chosen so that an unset value can be told apart: null for strings, -1 for the user id, 0 for
 * counts and the token expiry, Integer.MAX_VALUE for best hops, best time and cached rank, and
 * "NA" for the profile type.
 */
package com.dallavik.game.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallavik.game.util.PrefsStore;

public class GamePrefs {

	/**
	 * game stores two kinds of info in shared preferences.
	 * 
	 * 
	 * Game configuration: basically stuff like the launch count.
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

	/**
	 * Key strings under which each value is stored; changing one makes the value saved under the
	 * old key unreachable, because reads and writes then use the new key.
	 */
	private final String firstName = "wsefcsc-w9ri9w34";
	private final String lastName = "SAcdwe309rwcm";
	private final String email = "AdsiodD'SDF-0A";
	private final String userId = "qw/p[dzdf,wap";
	private final String bestScore = "WSKEWQOPa,pcsd";
	private final String bestHops = "zsMLKAKDWEO";
	private final String bestTime = "APWEDXM,LADM";
	private final String birthday = "sdamdfew.xasfaw";
	private final String gender = "zxwppweqsd";
	private final String launchCount = "dsdfoecfwep";
	private final String loggedIn = "xdwqepxmdoEM";
	private final String accessToken = "dwaqdoPMXLa";
	private final String tokenExpiry = "asfopfascmxfdla";
	private final String customToken = "dafd--sd.fsdfsdfsd";
	private final String profileType = "Profile_Type";
	private final String cachedRank = "ad.apwdkompf";
	private final String rankTie = "zxasd.fqpwe";
	

	/**
	 * Opens the store once per instance in MODE_PRIVATE; every accessor below shares this handle.
	 */
	public GamePrefs(Context context) {
		this.context = context;
		prefs = PrefsStore.open(context, "dallavik", android.content.Context.MODE_PRIVATE);

	}

	public PrefsStore getStore() {
		return prefs;
	}

	/**
	 * Stores whatever count the caller passes; nothing here increments it, so the caller must
	 * read, add and write back.
	 */
	public void setLaunchCount(int count) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putInt(launchCount, count);
		editor.commit();
	}

	/**
	 * The Integer is unboxed for putInt, so passing null throws NullPointerException before
	 * anything is written; the same holds for the other boxed setters.
	 */
	public void setBestScore(Integer score) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putInt(bestScore, score);
		editor.commit();
	}

	/**
	 * The user id is stored as a long; getUserId reads it back with -1 as the unset marker.
	 */
	public void setUserId(Long value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putLong(userId, value);
		editor.commit();
	}

	public void setFirstName(String value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(firstName, value);
		editor.commit();
	}

	/**
	 * Logged out by default.
	 * 
	 * @param value
	 */
	public void setLoggedIn(boolean value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putBoolean(loggedIn, value);
		editor.commit();
	}

	public String getEmail() {

		return prefs.getString(email, null);

	}

	public void setCachedRank(int rank) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putInt(cachedRank, rank);
		editor.commit();

	}

	public void setBestHops(Integer hops) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putInt(bestHops, hops);
		editor.commit();
	}

	public void setTokenExpiry(Long time) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putLong(tokenExpiry, time);
		editor.commit();
	}

	public void setLastName(String name) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(lastName, name);
		editor.commit();
	}

	public String getFirstName() {
		return prefs.getString(firstName, null);
	}

	public void setRankTie(int ties) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putInt(rankTie, ties);
		editor.commit();
	}

	public void setBestTime(Integer time) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putInt(bestTime, time);
		editor.commit();
	}

	public void setEmail(String value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(email, value);
		editor.commit();
	}

	public String getLastName() {

		return prefs.getString(lastName, null);
	}

	public void setAccessToken(String value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(accessToken, value);
		editor.commit();
	}

	/**
	 * Returns -1 when no id has been stored, so the boxed result is never null.
	 */
	public Long getUserId() {
		return prefs.getLong(userId, -1);
	}

	public void setBirthday(String value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(birthday, value);
		editor.commit();
	}

	/**
	 * An unset best score reads as 0.
	 */
	public int getBestScore() {
		return prefs.getInt(bestScore, 0);
	}

	public void setGender(String value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(gender, value);
		editor.commit();
	}

	/**
	 * An unset best hops reads as Integer.MAX_VALUE, so any real stored value compares smaller.
	 */
	public int getBestHops() {
		return prefs.getInt(bestHops, Integer.MAX_VALUE);
	}

	public void setProfileType(String value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(profileType, value);
		editor.commit();
	}

	/**
	 * An unset best time reads as Integer.MAX_VALUE, like best hops.
	 */
	public int getBestTime() {
		return prefs.getInt(bestTime, Integer.MAX_VALUE);
	}

	public void setCustomToken(String value) {
		SharedPreferences.Editor editor = prefs.editor();
		editor.putString(customToken, value);
		editor.commit();
	}

	public boolean isLoggedIn() {
		return prefs.getBoolean(loggedIn, false);
	}

	public String getAccessToken() {
		return prefs.getString(accessToken, null);
	}

	/**
	 * Returns 0 when no expiry has been stored.
	 */
	public Long getTokenExpiry() {
		return prefs.getLong(tokenExpiry, 0);
	}

	public String getBirthday() {
		return prefs.getString(birthday, null);
	}

	public String getGender() {
		return prefs.getString(gender, null);
	}

	public int getLaunchCount() {
		return prefs.getInt(launchCount, 0);
	}
	
	
	public String getProfileType(){
		// Returns "NA" rather than null when no profile type has been stored.
		return prefs.getString(profileType, "NA");
	}
	
	public String getCustomToken(){
		return prefs.getString(customToken, null);
	}

	/**
	 * Returns Integer.MAX_VALUE when no rank has been cached.
	 */
	public int getCachedRank() {
		return prefs.getInt(cachedRank, Integer.MAX_VALUE);
	}
	
	public int getRankTie(){
		return prefs.getInt(rankTie, 0);
	}

	int count = 0;

}
