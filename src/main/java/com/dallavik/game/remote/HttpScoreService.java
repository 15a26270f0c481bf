/*
 * Implements ScoreService over HTTP: each method builds a form-urlencoded POST body or a GET
 * parameter map, sends it with one shared HttpRequester to the inherited serverUrl plus an
 * endpoint path, parses the reply into a map with ResponseParser and pulls out a single field
 * ("score", "userId" or "users"). Score uploads go through two helpers: postScore returns an
 * Integer for the submit calls, and postSyncScore returns a LeaderBoard for the sync calls. Both
 * encode score, hops and time with a ScoreEncoder keyed by a pass string, which the sync calls
 * take from the user id. Jackson's ObjectMapper turns nested reply values into model types through
 * the TypeReference subclasses, and every failure surfaces as a plain Exception.
 */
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
	
	/**
	 * Created once per service instance and reused for every request.
	 */
	HttpRequester httpClient = ClientFactory.create(ClientType.DEFAULT);

	
	/**
	 * Argument order is score, hops, time, and the submit methods pass them through in that order.
	 */
	private Integer postScore( String pass, String token, int score, int hops,
			int time,String path ) throws Exception {
		ScoreEncoder coder = new ScoreEncoder( pass );
		Map<String, String> requestHeader = new HashMap<String, String>();
		requestHeader.put( "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8;" );
		try {
			String scoreStr = coder.encode( score );
			String hopsStr = coder.encode( hops );
			String timeStr = coder.encode( time );
			// Each value is URL-encoded as UTF-8 so that characters in the token or in the encoded
			// numbers cannot break the form body; a null token throws here and ends in the generic
			// error.
			String body = "adfs=" + URLEncoder.encode( token, "UTF-8" )
					+ "&sdaf=" + URLEncoder.encode( scoreStr, "UTF-8" )
					+ "&zakj=" + URLEncoder.encode( hopsStr, "UTF-8" )
					+ "&aqwq=" + URLEncoder.encode( timeStr, "UTF-8" );
			String url = serverUrl + path;
			 
			 Map<String, Object> response =  ResponseParser.parse( httpClient.post( url, requestHeader, body ) );
			// The "score" value is read through toString and Integer.valueOf, so a parsed number
			// 42 and the text "42" both give 42; non-numeric text throws NumberFormatException.
			if( response.get( "score" ) != null ){
				String fromJson = response.get( "score" ).toString();
				return Integer.valueOf( fromJson );
			}
			throw new Exception( "unable to update score at server :(");
		} catch( Exception e ){
			// any failure is reported as the generic error below
		}
		// The caught exception is not chained, so its message and cause do not reach the caller.
		throw new Exception( "unexpected error");
	
	}
	
	/**
	 * Sends the user id as a GET parameter; String.valueOf turns a null id into the text "null".
	 */
	@Override
	public LeaderBoard fetchWorldRank( Long userId ) throws Exception {
		Map<String, String> requestHeader = new HashMap<String, String>();
		requestHeader.put( "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8;" );
		try {
			String url = serverUrl + "/worldRank";
			Map<String, String> params= new HashMap<String, String>();
			params.put( "userId", String.valueOf(userId)  );
			Map<String, Object> response =  ResponseParser.parse(  httpClient.get( url, requestHeader, params) );
			if( response.get( "score" ) != null ){
				// WorldRankType carries the generic target type, so whatever the parser produced
				// under "score" is converted into a LeaderBoard.
				return new ObjectMapper().convertValue(response.get("score"), new WorldRankType());
			}
			throw new Exception( "Error getting list");
		} catch( Exception e ){
			// Unlike the post helpers, this path prints the stack trace and appends the cause's
			// message, for example "unexpected error Error getting list".
			e.printStackTrace();
			throw new Exception( "unexpected error " + e.getMessage());
		}
	
	}


	/**
	 * The interface order is score, time, hops, but the helper takes score, hops, time, so the
	 * call reorders them: syncScore(7L, t, 100, 30, 5) sends score 100, hops 5 and time 30, all
	 * encoded with pass "7".
	 */
	@Override
	public LeaderBoard syncScore(Long userId, String authToken, int score, int time, int hops) throws Exception {
		String passWord = String.valueOf( userId );
		return postSyncScore( passWord, authToken, score, hops, time, "/sync" );	
	}
	
	
	/**
	 * Builds the same body as postScore but converts the reply's "score" field into a LeaderBoard
	 * instead of an Integer.
	 */
	public LeaderBoard postSyncScore( String pass, String token, int score, int hops,
			int time,String path ) throws Exception {
		ScoreEncoder coder = new ScoreEncoder( pass );
		Map<String, String> requestHeader = new HashMap<String, String>();
		requestHeader.put( "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8;" );
		try {
			String scoreStr = coder.encode( score );
			String hopsStr = coder.encode( hops );
			String timeStr = coder.encode( time );
			String body = "adfs=" + URLEncoder.encode( token, "UTF-8" )
					+ "&sdaf=" + URLEncoder.encode( scoreStr, "UTF-8" )
					+ "&zakj=" + URLEncoder.encode( hopsStr, "UTF-8" )
					+ "&aqwq=" + URLEncoder.encode( timeStr, "UTF-8" );
			String url = serverUrl + path;
			Map<String, Object> response =  ResponseParser.parse(  httpClient.post( url, requestHeader, body ) );
			if( response.get( "score" ) != null ){
				return new ObjectMapper().convertValue(response.get("score"), new SyncResultType());
			}
			throw new Exception( "unexpected error");
		} catch( Exception e ){
			// any failure is reported as the generic error below
		}
		// Every failure inside the try, including a missing "score" field, ends with this message.
		throw new Exception( "unable to update score at server :(");
	
	}

	@Override
	public Integer submitScore(String pass, String token, int score,
			int hops, int time) throws Exception {
		return postScore( pass, token, score, hops, time, "/submitScore" );
	}


	/**
	 * Posts the token as the only form field and parses the reply's "userId" with Long.valueOf.
	 */
	@Override
	public Long registerUser( String token)
			throws Exception {
		Map<String, String> requestHeader = new HashMap<String, String>();
		requestHeader.put( "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8;" );
		try {
			String body = "zczv=" + URLEncoder.encode( token, "UTF-8" );
			String url = serverUrl + "/register";
			Map<String, Object> response =  ResponseParser.parse(  httpClient.post( url, requestHeader, body ) );
			if( response.get( "userId" ) != null ){
				String fromJson = response.get( "userId" ).toString();
				return Long.valueOf( fromJson );
			}
			throw new Exception( "unable to fetch user id" );
		} catch( Exception e ){
			// The wrapped message carries the cause's message, such as "unexpected error unable to
			// fetch user id".
			throw new Exception( "unexpected error " + e.getMessage());
		}
	
	}
	
	@Override
	public Long registerCustomProfile( String token,String name,String email)
			throws Exception {
		Map<String, String> requestHeader = new HashMap<String, String>();
		requestHeader.put( "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8;" );
		try {
			// A null name or email throws during encoding and is reported as "unexpected error"
			// followed by the cause's message.
			String body = "zczv=" + URLEncoder.encode( token, "UTF-8" )
					+ "&" + "polk=" + URLEncoder.encode( name, "UTF-8" )
					+ "&" + "zsll=" + URLEncoder.encode( email, "UTF-8" );
			String url = serverUrl + "/registerCustomProfile";
			Map<String, Object> response =  ResponseParser.parse(  httpClient.post( url, requestHeader, body ) );
			if( response.get( "userId" ) != null ){
				String fromJson = response.get( "userId" ).toString();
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
			// Passes null as the parameter map, since this request sends no parameters.
			Map<String, Object> response =  ResponseParser.parse(  httpClient.get( url, requestHeader,null) );
			if( response.get( "users" ) != null ){
				// UserListType keeps the element type, so the list holds UserDetail objects rather
				// than raw maps.
				return new ObjectMapper().convertValue(response.get("users"), new UserListType());
			}
			throw new Exception( "Error getting list");
		} catch( Exception e ){
			e.printStackTrace();
			throw new Exception( "unexpected error " + e.getMessage());
		}
	
	}


	
	/**
	 * Same flow as syncScore, posted to "/syncCustom".
	 */
	@Override
	public LeaderBoard syncCustomScore(Long userId, String authToken, int score, int time, int hops) throws Exception {
		String passWord = String.valueOf( userId );
		return postSyncScore( passWord, authToken, score, hops, time, "/syncCustom" );	
	}


	/**
	 * Same flow as submitScore, posted to "/submitScoreCustom".
	 */
	@Override
	public Integer submitCustomScore(String pass, String token, int score,
			int hops, int time) throws Exception {
		return postScore( pass, token, score, hops, time, "/submitScoreCustom" );
	}

	

}
