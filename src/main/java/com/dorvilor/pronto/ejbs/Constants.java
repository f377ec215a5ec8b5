package com.dorvilor.pronto.ejbs;

/**
 * Constants used by the implementation of the persistence layer
 */
public final class Constants {

	/**
	 * Holds only static names; the private constructor blocks instantiation.
	 */
	private Constants() {
	}

	/**
	 * Default Persistence Unit name.
	 */
	public static final String DEFAULT_PERSISTENCE_UNIT_NAME = "Pronto";

	/**
	 * Persistence Unit name for I18n.
	 */
	public static final String I18N_PERSISTENCE_UNIT_NAME = "I18n";
}
