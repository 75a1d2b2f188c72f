package cymenia.infrastructure.radio.dto;

/**
 * Radio infill unit maintaining the communication link.
 */
public class RadioInfillUnit {}
