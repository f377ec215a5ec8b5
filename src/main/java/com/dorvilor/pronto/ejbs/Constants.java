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

	/**
	 * Namespace of the product individuals, e.g. the roles; also the base URI of the ontology.
	 */
	public static final String PRODUCT_DATA_NAMESPACE = "http://dorvilor.com/pronto/product-data#";

	/**
	 * Namespace of the mobile phone terms.
	 */
	public static final String MOBILE_PHONE_SCHEMA_NAMESPACE = "http://dorvilor.com/pronto/mobile-phone-schema#";

	/**
	 * Namespace of the general product terms, e.g. hasRole.
	 */
	public static final String PRODUCT_SCHEMA_NAMESPACE = "http://dorvilor.com/pronto/product-schema#";
}
