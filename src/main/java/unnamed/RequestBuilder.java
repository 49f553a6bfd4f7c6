/*
 * Builds a flat JSON object string for a ServerClient request and encrypts it with that client's
 * cipher; first decides whether a comma goes before the next pair.
 */
package unnamed;

final class RequestBuilder{
	  private ServerClient owner;
	  private StringBuilder builder;
	  private boolean first;

	  RequestBuilder(ServerClient client){super();
	    owner=client;
	    builder=new StringBuilder();
	    first=true;
	    builder.append("{");
	  }
	  
	  public final void putInt(String key,int value){
		    if(first){
		    	first=false;
			}else builder.append(',');
		    builder.append("\""+key+"\":"+value);
	  }
	  
	  public final void putString(String key,String value){
		    if(first){
		    	first=false;
			}else builder.append(',');
		    builder.append("\""+key+"\":\""+value+"\"");
	  }

	  /**
	   * Closes the object, so call it once, after all puts; it returns null if encryption fails.
	   * Example: putString uid x then putInt action 3 gives {"uid":"x","action":3}.
	   */
	  public final byte[] buildEncrypted(){
		    builder.append("}");
		    byte[] data=null;
			try {
				data=owner.cipher.encrypt(builder.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return data;
	  }
}
