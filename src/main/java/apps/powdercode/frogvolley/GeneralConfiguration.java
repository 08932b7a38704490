package apps.powdercode.frogvolley;

/**
 * This is the main configuration class.
 * Variables from this class will set up the different behaviors of the game.
 */


public class GeneralConfiguration {

	/*Change the type of game building*/
	protected final static boolean PAPAYA = false;
	protected final static boolean INFUSIO = false;
	protected final static boolean KOREAN = false;
	

	
	/* Google play games achievements */
	public final static String leaderboardID="CgkI3Kq_y_YaEAIQAQ";
	public final static String logro_unlock_toad="CgkI3Kq_y_YaEAIQAg";
	public final static String logro_unlock_robo="CgkI3Kq_y_YaEAIQAw";
	public final static String logro_unlock_army="CgkI3Kq_y_YaEAIQBA";
	public final static String logro_play_one="CgkI3Kq_y_YaEAIQBg";
	public final static String logro_perfect="CgkI3Kq_y_YaEAIQBw";
	public final static String logro_win_one="CgkI3Kq_y_YaEAIQBQ";
	public final static String logro_win_all="CgkI3Kq_y_YaEAIQCA";
	public final static String logro_legend="CgkI3Kq_y_YaEAIQCQ";
	public final static String logro_tadpole="CgkI3Kq_y_YaEAIQCg";
	public final static String logro_little_frog="CgkI3Kq_y_YaEAIQCw";
	public final static String logro_olympic="CgkI3Kq_y_YaEAIQDA";

	
	
	/*In app billing*/
	protected static boolean ALL_LEVELS=false;
	protected static boolean ADS=true;
    //define here your product ID to remove the ads of the game 
	public static String SKU_REMOVE_ADS="remove_ads";
    //define here your product ID to unblock all the levels of the game 
	public static String SKU_ALL_LEVELS="unlock_levels";

	
}
