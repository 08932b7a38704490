/*
 * Supplies the ad unit ID and builds a new set of four keyword strings for each screen's ad
 * request.
 */
package apps.powdercode.frogvolley;

import java.util.HashSet;
import java.util.Set;

public class PersonalAdHelper {
	public static String MY_LOG_TAG="AD SERVING TRACKING";
	public static String MY_AD_UNIT_ID="YOUR_AD_UNIT_ID";
	public Set<String> keys;
	
	public PersonalAdHelper() {
		keys=new HashSet<String>();
		keys.add("game");
		keys.add("race");
		keys.add("android");
		keys.add("arcade");
	}
}
