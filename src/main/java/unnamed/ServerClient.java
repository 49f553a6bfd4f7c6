/*
 * Talks to the backend for registration and expiry checks. Both public requests follow one path.
 * They make sure the device UUID exists, build a JSON request with RequestBuilder, encrypt it with
 * cipher, encode it with DataEncoder and post it as form field data. The reply is then decrypted
 * with a fresh RequestCipher and its XML is parsed with ResponseHandler. register turns the parsed
 * files into a Bundle, while getExpiryStatus reduces the dates to one status string; a failed
 * post, decrypt or parse makes either method return null.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public final class ServerClient {
	/**
	 * RequestBuilder reads this field to encrypt request bodies.
	 */
	RequestCipher cipher = new RequestCipher();
	
	/**
	 * Reads the stream one byte at a time until the end; an IOException discards what was read and
	 * yields an empty array.
	 */
	private static byte[] readAll(InputStream input) {
		try{
			ByteArrayOutputStream output=new ByteArrayOutputStream();
			while(true){
				int read=input.read();
				if(read<0) return output.toByteArray();
				else output.write(read);
			}
		}catch(IOException e){
			return new byte[0];
		}
	}
	
	/**
	 * Returns the response body, or null when building, sending or reading the request throws;
	 * part picks the endpoint path, register or status here.
	 */
	private static byte[] postRequest(List postvals,String part){
		HttpClient client=new DefaultHttpClient();
		HttpPost post=new HttpPost("http://www.voice-backend.example/~vendor/"+part);
		try{
			post.setEntity(new UrlEncodedFormEntity(postvals));
			
			HttpResponse response=client.execute(post);
			HttpEntity entity=response.getEntity();
			InputStream content=entity.getContent();
			
			return readAll(content);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network counts as unavailable, and a network that is still connecting counts
		// as available.
		return activeNetworkInfo == null ? false : activeNetworkInfo.isConnectedOrConnecting();
	}
	
	public final Bundle register(Context context, String action) {
		// Constructed only to fill the static device UUID read below.
		new DeviceUuidFactory(context);
		String name = context.getPackageName();
		// Takes the text after the last dot: a.b.c gives c, and a name without a dot is kept
		// whole, since lastIndexOf returns -1.
		String packageSuffix = name.substring(name.lastIndexOf('.') + 1);
		
		RequestBuilder request=new RequestBuilder(this);
		String uid = DeviceUuidFactory.getDeviceUuid().toString();
		request.putString("uid",""+uid);
		// action must hold decimal digits, or parseInt throws out of this method.
		request.putInt("action", Integer.parseInt(action));
		request.putInt("hash",1);
		request.putString("package_name",""+packageSuffix);
		request.putString("voice_version",""+DeviceUuidFactory.getVersionName(context));
		request.putString("device_version",""+DeviceUuidFactory.getOsVersion());
		byte[] encrypted = request.buildEncrypted();
		String data = DataEncoder.encode(encrypted);
		
		BasicNameValuePair pair = new BasicNameValuePair("data",data);
		List pv = new ArrayList();
		pv.add(pair);
		
		// Stays null unless the reply decrypts and parses.
		Bundle result = null;
		byte[] raw=postRequest(pv,"register");
		String response;
		if(raw==null){
			
		}else{
			RequestCipher decipher=new RequestCipher();
			try{
				response=new String(decipher.decrypt(raw));
			}catch(Exception e){
				e.printStackTrace();
				return null;
			}
			
			try {
				String message = "Decrypted response size:"+response.length();
				// Trimming drops whitespace around the decrypted text, since an XML declaration
				// must start the document.
				byte[] bytes = response.trim().getBytes();
				response = new String(bytes, "utf8");
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {
				SAXParserFactory fac = SAXParserFactory.newInstance();
				// Namespace awareness makes the reader fill localName, which ResponseHandler
				// matches on.
				fac.setNamespaceAware(true);
				SAXParser sax = fac.newSAXParser();
				XMLReader xr = sax.getXMLReader();
				// External entities in the response are never resolved
				xr.setEntityResolver(new EntityResolver() {
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});
				ResponseHandler handler = new ResponseHandler();
				xr.setContentHandler(handler);
				StringReader sr = new StringReader(response);
				InputSource is = new InputSource(sr);
				xr.parse(is);
				
				result = new Bundle();
				
				String status = (String)handler.values.get("status");
				if (status != null) {
					result.putString("status", status);
				}
				// The files list is put even when empty; PostEventTask saves it only when it has
				// two or more entries.
				result.putParcelableArrayList("files", handler.files);
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
		}
		
		return result;
	}
	
	
	
	public final String getExpiryStatus(Context context) {
		new DeviceUuidFactory(context);
		String name = context.getPackageName();
		String packageSuffix = name.substring(name.lastIndexOf('.') + 1);
		
		// The request matches register's, without the action and hash fields.
		RequestBuilder request=new RequestBuilder(this);
		String uid = DeviceUuidFactory.getDeviceUuid().toString();
		request.putString("uid",""+uid);
		request.putString("package_name",""+packageSuffix);
		request.putString("voice_version",""+DeviceUuidFactory.getVersionName(context));
		request.putString("device_version",""+DeviceUuidFactory.getOsVersion());
		byte[] encrypted = request.buildEncrypted();
		String data = DataEncoder.encode(encrypted);
		
		BasicNameValuePair pair = new BasicNameValuePair("data",data);
		List pv = new ArrayList();
		pv.add(pair);
		
		String status = null;
		// Posts to the status path; the reply is decrypted and parsed as in register.
		byte[] raw=postRequest(pv,"status");
		String response;
		if(raw==null){
			
		}else{
			RequestCipher decipher=new RequestCipher();
			try{
				response=new String(decipher.decrypt(raw));
			}catch(Exception e){
				e.printStackTrace();
				return null;
			}
			String message = "Decrypted response size:"+response.length();
			
			try {
				byte[] bytes = response.trim().getBytes();
				response = new String(bytes, "utf8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			try {
				SAXParserFactory fac = SAXParserFactory.newInstance();
				fac.setNamespaceAware(true);
				SAXParser sax = fac.newSAXParser();
				XMLReader xr = sax.getXMLReader();
				// External entities in the response are never resolved
				xr.setEntityResolver(new EntityResolver() {
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});
				ResponseHandler handler = new ResponseHandler();
				xr.setContentHandler(handler);
				StringReader sr = new StringReader(response);
				InputSource is = new InputSource(sr);
				xr.parse(is);
				
				status = (String)handler.values.get("enddate");
				// enddate and serverdate must both be present as whole numbers; otherwise the
				// catch returns null.
				long end = Long.parseLong(status);
				long now = Long.parseLong((String)handler.values.get("serverdate"));
				// Example: enddate 100 with serverdate 150 returns 2, while serverdate 50 returns
				// the end date 100 unchanged.
				if (now > end) {
					status = "2"; //expired.
				}
			} catch (Exception e) {
				e.printStackTrace();
				status = null;
			}
		}
		
		return status;
	}
	
}
