/*
 * Declares the remote score operations: registering a player from a token, submitting or syncing a
 * score with its hops and time, and fetching one player's rank or the world list.
 */
package com.dallavik.game.remote;

import com.dallavik.model.LeaderBoard;
import com.dallavik.model.UserDetail;

import java.util.List;

public interface ScoreService {
	public LeaderBoard fetchWorldRank( Long userId ) throws Exception;
	
	/**
	 * Sync calls take time before hops, unlike the submit calls, and HttpScoreService reorders
	 * them.
	 */
	public LeaderBoard syncScore( Long userId,String authToken, int score, int time, int hops) throws Exception ;

	public Integer submitScore( String pass, String token, int score, int hops, int time ) throws Exception ;
	
	public Long registerUser( String token ) throws Exception ;
	
	public Long registerCustomProfile( String token ,String name ,String email) throws Exception ;
	
	public List<UserDetail> fetchWorldRankings() throws Exception;
	
	public LeaderBoard syncCustomScore( Long userId,String authToken, int score, int time, int hops) throws Exception ;

	public Integer submitCustomScore( String pass, String token, int score, int hops, int time ) throws Exception ;
}
