package com.dallavik.game.remote;

import com.dallavik.model.LeaderBoard;
import com.dallavik.model.UserDetail;

import java.util.List;

public interface ScoreService {
	public LeaderBoard fetchWorldRank( Long WorldRank ) throws Exception;
	
	public LeaderBoard syncScore( Long userId,String authToken, int extremeMode, int playMode, int num) throws Exception ;

	public Integer submitScore( String pass, String name, int extremeMode, int playMode, int num ) throws Exception ;
	
	public Long registerUser( String name ) throws Exception ;
	
	public Long registerCustomProfile( String name ,String profileType ,String avatarUrl) throws Exception ;
	
	public List<UserDetail> fetchWorldRankings() throws Exception;
	
	public LeaderBoard syncCustomScore( Long userId,String authToken, int extremeMode, int playMode, int num) throws Exception ;

	public Integer submitCustomScore( String pass, String name, int extremeMode, int playMode, int num ) throws Exception ;
}
