package cymenia.atp;

/**
 * Enumeration of the ATP systems
 */
public enum ATPSystem {

	/**
	 * Reordering these constants changes their ordinal() values.
	 */
	ETCS0,
	ETCS1,
	ETCS2,
	ETCS3,
	PZB,
	LZB,

}
