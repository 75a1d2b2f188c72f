package cymenia.infrastructure.radio.dto;

/**
 * Radio block center (RBC) acting as ERTMS / ETCS trackside computer.
 */
public class RadioBlockCenter {}
