package cymenia.infrastructure.radio.dto;

/**
 * Euroradio protocol for ERTMS / ETCS onboard systems.
 */
public class EuroRadio {}
