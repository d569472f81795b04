/*
 * Helpers for calling remote HTTP APIs and shaping their inputs and outputs, extending the
 * framework RestAPIUtil. Request headers come from the ADSProductAPIsVsHeaders table through
 * getAPIHeaders. URLs are filled in by addPathParams, and query text is built by paramsToStr. One
 * of three getConnectionResult overloads sends the request and returns the response body as a
 * string, and getResponseObject can turn that string into JSON. All three overloads turn setup and
 * non-IO failures into exceptions carrying fixed code strings, while plain IOExceptions propagate
 * as they are; getCookies builds a cookie string from an incoming servlet request.
 */
package com.me.rmm.ads.api;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.manageengine.ads.fw.common.api.RestAPI;
import com.manageengine.ads.fw.ssl.ADSURLConnection;
import com.me.rmm.ads.util.AdsCommonUtilExtn;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLHandshakeException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestAPIUtil extends com.manageengine.ads.fw.api.RestAPIUtil {

	private static Logger logger = Logger.getLogger("RMMLogger");
	private static final String LINE_FEED = "\r\n";
	
	/**
	 * Loads every header row for the given API_ID into a Properties of HEADER_NAME to
	 * HEADER_VALUE, where rows sharing a name overwrite one another; a DataAccessException is
	 * logged and the headers gathered so far are returned.
	 */
	public static Properties getAPIHeaders(Long apiId) {
		Properties properties = new Properties();
		try {
			Criteria criteria = new Criteria(Column.getColumn("ADSProductAPIsVsHeaders", "API_ID"), apiId, QueryConstants.EQUAL);
			DataObject dO = AdsCommonUtilExtn.getPersistence().get("ADSProductAPIsVsHeaders", criteria);
			if(!dO.isEmpty() ) {
				Iterator adsProductAPIsVsHeadersItr = dO.getRows("ADSProductAPIsVsHeaders");
				while(adsProductAPIsVsHeadersItr.hasNext()) {
					Row row = (Row) adsProductAPIsVsHeadersItr.next();
					properties.put(row.get("HEADER_NAME"), row.get("HEADER_VALUE"));
				}
			}
		} catch (DataAccessException e) {
			logger.log(Level.SEVERE , "DataAccess Error in getting API header for API ID "+apiId);
		}
		return properties;
	}

	/**
	 * Joins the pairs as query text with every pair prefixed by '&', so {a=1, b=2} gives
	 * '&a=1&b=2' in hashtable order rather than insertion order; an empty set gives an empty
	 * string, and keys and values are appended as they are.
	 */
	public static String paramsToStr(Properties params) {
		StringBuilder paramsStr = new StringBuilder();
		Enumeration e = params.keys();
		while (e.hasMoreElements()) {
			String key = (String) e.nextElement();
			paramsStr.append("&" + key + "=" + params.get(key));
		}
		return paramsStr.toString();
	}
	/**
	 * Replaces each '{name}' placeholder with its value, so '/api/{id}/items' with id=7 becomes
	 * '/api/7/items'; placeholders with no matching key stay in the URL.
	 */
	public static String addPathParams(String url, Properties pathParams) {
		String urlWithParams = url;
		Enumeration e = pathParams.keys();
		while (e.hasMoreElements()) {
			String paramName = e.nextElement().toString();
			// The braces are escaped because the token is used as a regular expression; the value
			// is used as a replaceAll replacement, so a '$' or '\' in it is read as a group
			// reference or an escape.
			String pathToken = String.format("\\{%s\\}", paramName);
			urlWithParams = urlWithParams.replaceAll(pathToken, pathParams.get(paramName).toString());
		}
		return urlWithParams;
	}
	
	/**
	 * Returns a JSONArray for text starting with '[', a JSONObject for text starting with '{', and
	 * the text unchanged otherwise; null stays null, leading whitespace counts as plain text, and
	 * text that starts like JSON but fails to parse is logged and gives null.
	 */
	public static Object getResponseObject(String responseText)
	{
		try{
			if(responseText==null)
			{
				return responseText;
			}
			if(responseText.startsWith("[") )
			{
				return new JSONArray(responseText);
			}
			else if(responseText.startsWith("{"))
			{
				return new JSONObject(responseText);
			}
			else
			{
				return responseText;
			}
		}catch(Exception e)
		{
			logger.log(Level.SEVERE,"Error in getting response object",e);
			return null;
		}
	}
	
	/**
	 * Sends jsonParams as the raw request body and returns the response text; queryParam is
	 * appended with '?', or with '&' if the URL already has a query, so 'h/api?x=1' plus 'y=2'
	 * becomes 'h/api?x=1&y=2'.
	 */
	public static String getConnectionResult(String url, String jsonParams, String queryParam, Properties headers, String requestMethod) throws Exception {
		HttpURLConnection connection = null;
		OutputStreamWriter oSW = null;
		String result;
		logger.log(Level.FINE , "Going to make {0} request for URL: {1}", new Object[]{requestMethod, url});
		try {
			if( queryParam != null && !queryParam.isEmpty() ){
				url += url.contains("?") ? "&"+queryParam : "?"+queryParam;
			}
			connection = (HttpURLConnection) ADSURLConnection.openADSURLConnection(url);
			connection.setRequestMethod(requestMethod.toUpperCase());
			// Each header replaces any value already set under that name on the connection.
			if (headers != null) {
				Enumeration e = headers.keys();
				while (e.hasMoreElements()) {
					String key = (String) e.nextElement();
					connection.setRequestProperty(key, headers.getProperty(key));
				}
			}
		} catch (Exception ex) {
			// Any failure while opening or configuring the connection, such as a malformed URL or
			// an unknown method, surfaces only as this code string, and the cause is not attached.
			throw new Exception("00000002");
		}
		try {
			// The body is written only when it is non-empty, so a null or empty jsonParams never
			// opens the output stream.
			if (jsonParams != null && !jsonParams.isEmpty()) {
				oSW = new OutputStreamWriter(connection.getOutputStream());
				oSW.write(jsonParams);
				oSW.flush();
			}
			// Codes of 300 and above, such as 404, are read from the error stream, so the caller
			// still receives the server's error body as the result.
			if (connection.getResponseCode() < 300) { // only success case is consider here.
				result = getString(connection.getInputStream());
			} else {
				result = getString(connection.getErrorStream());
			}
		}
		catch(SSLHandshakeException e) {
			// SSLHandshakeException is a subclass of IOException, so this catch must stay before
			// the IOException catch for handshake failures to get their own code.
			logger.log(Level.FINE,"SSLHandshake Error in URL "+url, e);
			throw new Exception("00000012");
		}
		catch (IOException e) {
			logger.log(Level.SEVERE,"IOError in URL "+url, e);
			// Other IO failures are rethrown unchanged, which lets callers tell them apart from
			// the coded failures.
			throw e;
		}
		catch (Exception e) {
			logger.log(Level.SEVERE,"IOError in URL "+url, e);
			throw new Exception("00000011");
		}
		finally{
			try{
				if(oSW!= null){
					oSW.close();
				}
			}
			catch(Exception e){
				logger.log(Level.INFO,"Error in closing outputstream",e);
			}
		}
		return result;
	}
	
	/**
	 * Uploads files as multipart form data: each file in the map becomes its own part under its
	 * parameter name, each part opens with '--' plus the boundary, and the body ends with
	 * '--boundary--'; a non-empty params string goes in the URL query.
	 */
	public static String getConnectionResult(String url, String params, Properties headers, String requestMethod, Map<String, List<File>> map, String boundary) throws Exception {
		HttpURLConnection connection = null;
		String result;
		boolean isGetRequest = requestMethod.equalsIgnoreCase(RestAPI.HTTPMethod.GET.toString());
		logger.log(Level.FINE , "Going to make {0} request for URL: {1}", new Object[]{requestMethod, url});
		try {
			if( params != null && !params.isEmpty() ){
				url += url.contains("?") ? "&"+params : "?"+params;
			}
			connection = (HttpURLConnection) ADSURLConnection.openADSURLConnection(url);
			connection.setRequestMethod(requestMethod.toUpperCase());
			if (headers != null) {
				Enumeration e = headers.keys();
				while (e.hasMoreElements()) {
					String key = (String) e.nextElement();
					connection.setRequestProperty(key, headers.getProperty(key));
				}
			}
		} catch (Exception ex) {
			throw new Exception("00000002");
		}
		DataOutputStream request = null;
		FileInputStream fileInStream = null;
		try {
			OutputStream outputStream = connection.getOutputStream();
			request = new DataOutputStream(outputStream);
			for(String paramName: map.keySet()) {
				List<File> fileList = map.get(paramName);
				for(File file: fileList) {
					request.writeBytes("--" + boundary + LINE_FEED);
			        request.writeBytes("Content-Disposition: form-data; name=\"" + paramName + "\"; filename=\"" + file.getName() + "\"" + LINE_FEED);
			        // The part's Content-Type comes from the platform's file type probe and is
			        // omitted when the probe cannot tell.
			        String mimeType = Files.probeContentType(file.toPath());
			        if(mimeType != null && !mimeType.isEmpty()) {
			        	request.writeBytes("Content-Type: " + mimeType + LINE_FEED);
			        }
			        request.writeBytes(LINE_FEED);
			        fileInStream = new FileInputStream(file);
			        int amountRead;
			        byte[] buffer = new byte[1024];
			        
					// The file is copied in 1024-byte chunks, so it is never held in memory whole.
					while ((amountRead = fileInStream.read(buffer)) != -1) {
						request.write(buffer, 0, amountRead);
					}
			        request.writeBytes(LINE_FEED);
			        // Each file stream is closed right after its part, so only one is open at a
			        // time; the finally block closes the last one again if a failure left it open.
			        try {
						if (fileInStream != null) {
							fileInStream.close();
						}
					} catch (Exception e) {
						logger.log(Level.INFO,"Error in closing fileInStream", e);
					}	
				}
				
			}
				
	        request.writeBytes("--" + boundary + "--");
	        request.flush();
	        // Only the input stream is read here, and HttpURLConnection throws an IOException from
	        // it for error statuses, which the IOException catch rethrows.
	        result = getString(connection.getInputStream());
		}
		catch(SSLHandshakeException e) {
			logger.log(Level.FINE,"SSLHandshake Error in URL "+url, e);
			throw new Exception("00000012");
		}
		catch (IOException e) {
			logger.log(Level.SEVERE,"IOError in URL "+url, e);
			throw e;
		}
		catch (Exception e) {
			logger.log(Level.SEVERE,"IOError in URL "+url, e);
			throw new Exception("00000011");
		}
		finally{
			try{
				if(fileInStream != null) {
					fileInStream.close();
				}
				if(request!=null)
				{
					request.close();
				}
			}
			catch(Exception e){
				logger.log(Level.INFO,"Error in closing outputstream",e);
			}
		}
			
		return result;
	}
	
	/**
	 * Puts params in the URL query for GET and writes them as the request body for any other
	 * method, then reads the success or error body the same way as the jsonParams overload.
	 */
	public static String getConnectionResult(String url, String params, Properties headers, String requestMethod) throws Exception {
		HttpURLConnection connection = null;
		OutputStreamWriter oSW = null;
		boolean isGetRequest = requestMethod.equalsIgnoreCase(RestAPI.HTTPMethod.GET.toString());
		logger.log(Level.FINE , "Going to make {0} request for URL: {1}", new Object[]{requestMethod, url});
		try {
			if(isGetRequest){
				url += url.contains("?") ? "&"+params : "?"+params;
			}
			connection = (HttpURLConnection) ADSURLConnection.openADSURLConnection(url);
			connection.setRequestMethod(requestMethod.toUpperCase());
			if (headers != null) {
				Enumeration e = headers.keys();
				while (e.hasMoreElements()) {
					String key = (String) e.nextElement();
					connection.setRequestProperty(key, headers.getProperty(key));
				}
			}
		} catch (Exception ex) {
			throw new Exception("00000002");
		}
		String result;
		try {
			if (!isGetRequest) {
				oSW = new OutputStreamWriter(connection.getOutputStream());
				oSW.write(params);
				oSW.flush();
			}
			if (connection.getResponseCode() < 300) { // only success case is consider here.
				result = getString(connection.getInputStream());
			} else {
				result = getString(connection.getErrorStream());
			}
		}
		catch(SSLHandshakeException sslEx) {
			logger.log(Level.FINE," ",sslEx);
			throw new Exception("00000012");
		}
		catch (IOException ioEx) {
			logger.log(Level.SEVERE,"",ioEx);
			throw ioEx;
		}
		catch (Exception ex) {
			logger.log(Level.FINE," ",ex);
			throw new Exception("00000011");
		}
		finally{
			try{
				if(oSW!= null){
					oSW.close();
				}
			}
			catch(Exception ex){
				logger.log(Level.INFO," ",ex);
			}
		}
		return result;
	}
	
	
	/**
	 * Returns every cookie of the request, because an empty filter list means no filtering.
	 */
	public static String getCookies(HttpServletRequest request){
		return getCookies(request, new ArrayList<String>());
	}
	
	/**
	 * Builds a string with 'name=value; ' for each kept cookie, so cookies a=1 and b=2 with the
	 * filter [b] give 'b=2; '; a null or empty filter keeps all cookies.
	 */
	public static String getCookies(HttpServletRequest request, List<String> cookieParams){
		Cookie[] cookies = request.getCookies();
		StringBuffer sb = new StringBuffer();
		// the request carries no cookies at all
		if (cookies == null) {
			return new String(sb);
		}
		boolean isToAppend;
		for (Cookie c : cookies) {
			String cookieName = c.getName();
			isToAppend = true;
			if(cookieParams != null && !cookieParams.isEmpty() && !cookieParams.contains(cookieName)){
				isToAppend = false;
			}
			if(isToAppend){
				sb.append(c.getName());
				sb.append("=");
				sb.append(c.getValue());
				sb.append("; ");
			}
		}
		return new String(sb);
	}
	
}
