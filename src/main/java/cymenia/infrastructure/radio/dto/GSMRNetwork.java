package cymenia.infrastructure.radio.dto;

/**
 * GSM-R ==> Track to Cab Communication
 */
public class GSMRNetwork {}
