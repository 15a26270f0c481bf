package com.dallavik.game.remote;

import com.dallavik.game.headers.HttpConstants;
import com.dallavik.game.http.ClientFactory;
import com.dallavik.game.http.ClientType;
import com.dallavik.game.http.HttpRequester;
import com.dallavik.game.util.ResponseParser;
import com.dallavik.game.util.ScoreEncoder;
import com.dallavik.model.LeaderBoard;
import com.dallavik.model.UserDetail;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

public class HttpScoreService extends HttpConstants implements ScoreService{
	
	HttpRequester httpClient = ClientFactory.create(ClientType.DEFAULT);

	
	private Integer postScore( String pass, String name, int extremeMode, int playMode,
			int num,String path ) throws Exception {
		ScoreEncoder coder = new ScoreEncoder( pass );
		Map<String, String> requestHeader = new HashMap<String, String>();
		requestHeader.put( "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8;" );
		try {
			String extremeModeStr = coder.encode( extremeMode );
			String playModeStr = coder.encode( playMode );
			String numStr = coder.encode( num );
			String body = "adfs=" + URLEncoder.encode( name, "UTF-8" )
					+ "&sdaf=" + URLEncoder.encode( extremeModeStr, "UTF-8" )
					+ "&zakj=" + URLEncoder.encode( playModeStr, "UTF-8" )
					+ "&aqwq=" + URLEncoder.encode( numStr, "UTF-8" );
			String url = serverUrl + path;
			 
			 Map<String, Object> u =  ResponseParser.parse( httpClient.post( url, requestHeader, body ) );
			if( u.get( "score" ) != null ){
				String fromJson = u.get( "score" ).toString();
				return Integer.valueOf( fromJson );
			}
			throw new Exception( "unable to update score at server :(");
		} catch( Exception e ){
			// any failure is reported as the generic error below
		}
		throw new Exception( "unexpected error");
	
	}
	
	@Override
	public LeaderBoard fetchWorldRank( Long userId ) throws Exception {
		Map<String, String> requestHeader = new HashMap<String, String>();
		requestHeader.put( "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8;" );
		try {
			String url = serverUrl + "/worldRank";
			Map<String, String> params= new HashMap<String, String>();
			params.put( "userId", String.valueOf(userId)  );
			Map<String, Object> u =  ResponseParser.parse(  httpClient.get( url, requestHeader, params) );
			if( u.get( "score" ) != null ){
				LeaderBoard lb = new ObjectMapper().convertValue(u.get("score"), new WorldRankType());
				return lb;
			}
			throw new Exception( "Error getting list");
		} catch( Exception e ){
			e.printStackTrace();
			throw new Exception( "unexpected error " + e.getMessage());
		}
	
	}


	@Override
	public LeaderBoard syncScore(Long userId, String authToken, int extremeMode, int playMode, int num) throws Exception {
		String passWord = String.valueOf( userId );
		return postSyncScore( passWord, authToken, extremeMode, num, playMode, "/sync" );	
	}
	
	
	public LeaderBoard postSyncScore( String pass, String name, int extremeMode, int playMode,
			int num,String path ) throws Exception {
		ScoreEncoder coder = new ScoreEncoder( pass );
		Map<String, String> requestHeader = new HashMap<String, String>();
		requestHeader.put( "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8;" );
		try {
			String extremeModeStr = coder.encode( extremeMode );
			String playModeStr = coder.encode( playMode );
			String numStr = coder.encode( num );
			String body = "adfs=" + URLEncoder.encode( name, "UTF-8" )
					+ "&sdaf=" + URLEncoder.encode( extremeModeStr, "UTF-8" )
					+ "&zakj=" + URLEncoder.encode( playModeStr, "UTF-8" )
					+ "&aqwq=" + URLEncoder.encode( numStr, "UTF-8" );
			String url = serverUrl + path;
			Map<String, Object> u =  ResponseParser.parse(  httpClient.post( url, requestHeader, body ) );
			if( u.get( "score" ) != null ){
				LeaderBoard lb = new ObjectMapper().convertValue(u.get("score"), new SyncResultType());
				return lb;
			}
			throw new Exception( "unexpected error");
		} catch( Exception e ){
			// any failure is reported as the generic error below
		}
		throw new Exception( "unable to update score at server :(");
	
	}

	@Override
	public Integer submitScore(String pass, String name, int extremeMode,
			int playMode, int num) throws Exception {
		return postScore( pass, name, extremeMode, playMode, num, "/submitScore" );
	}


	@Override
	public Long registerUser( String name)
			throws Exception {
		Map<String, String> requestHeader = new HashMap<String, String>();
		requestHeader.put( "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8;" );
		try {
			String body = "zczv=" + URLEncoder.encode( name, "UTF-8" );
			String url = serverUrl + "/register";
			Map<String, Object> u =  ResponseParser.parse(  httpClient.post( url, requestHeader, body ) );
			if( u.get( "userId" ) != null ){
				String fromJson = u.get( "userId" ).toString();
				return Long.valueOf( fromJson );
			}
			throw new Exception( "unable to fetch user id" );
		} catch( Exception e ){
			throw new Exception( "unexpected error " + e.getMessage());
		}
	
	}
	
	@Override
	public Long registerCustomProfile( String name,String profileType,String avatarUrl)
			throws Exception {
		Map<String, String> requestHeader = new HashMap<String, String>();
		requestHeader.put( "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8;" );
		try {
			String body = "zczv=" + URLEncoder.encode( name, "UTF-8" )
					+ "&" + "polk=" + URLEncoder.encode( profileType, "UTF-8" )
					+ "&" + "zsll=" + URLEncoder.encode( avatarUrl, "UTF-8" );
			String url = serverUrl + "/registerCustomProfile";
			Map<String, Object> u =  ResponseParser.parse(  httpClient.post( url, requestHeader, body ) );
			if( u.get( "userId" ) != null ){
				String fromJson = u.get( "userId" ).toString();
				return Long.valueOf( fromJson );
			}
			throw new Exception( "unable to fetch user id" );
		} catch( Exception e ){
			throw new Exception( "unexpected error " + e.getMessage());
		}
	
	}


	@Override
	public List<UserDetail> fetchWorldRankings() throws Exception {
		Map<String, String> requestHeader = new HashMap<String, String>();
		requestHeader.put( "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8;" );
		try {
			String url = serverUrl + "/worldRankings";
			Map<String, Object> u =  ResponseParser.parse(  httpClient.get( url, requestHeader,null) );
			if( u.get( "users" ) != null ){
				List<UserDetail> lb = new ObjectMapper().convertValue(u.get("users"), new UserListType());
				return lb;
			}
			throw new Exception( "Error getting list");
		} catch( Exception e ){
			e.printStackTrace();
			throw new Exception( "unexpected error " + e.getMessage());
		}
	
	}


	
	@Override
	public LeaderBoard syncCustomScore(Long userId, String authToken, int extremeMode, int playMode, int num) throws Exception {
		String passWord = String.valueOf( userId );
		return postSyncScore( passWord, authToken, extremeMode, num, playMode, "/syncCustom" );	
	}


	@Override
	public Integer submitCustomScore(String pass, String name, int extremeMode,
			int playMode, int num) throws Exception {
		return postScore( pass, name, extremeMode, playMode, num, "/submitScoreCustom" );
	}

	

}
