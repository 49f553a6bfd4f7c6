/*
 * Holds campaign fields and renders them as a referrer query parameter with = and &
 * percent-encoded; unset fields print as null.
 */
package unnamed;

public final class ReferrerInfo {
	private String utmSource = null;
	public String utmMedium = null;
	private String utmCampaign = null;
	
	public final String toQueryString() {
		return "&referrer=utm_source%3D"+utmSource+"%26utm_medium%3D"+utmMedium+"%26utm_campaign%3D"+utmCampaign;
	}
	
	/**
	 * Only null fields are filled, so the first value set for each field wins.
	 */
	public final void setIfAbsent(String source, String medium, String campaign) {
		if (utmSource == null) {
			utmSource = source;
		}
		
		if (utmMedium == null) {
			utmMedium = medium;
		}
		
		if (utmCampaign == null) {
			utmCampaign = campaign;
		}
	}
}
