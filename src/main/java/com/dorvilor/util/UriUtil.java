package com.dorvilor.util;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * URI helper methods to support Uri-Generation-Utilities and Uri-Modification
 * Tools.
 */
public final class UriUtil {

	private UriUtil() {
	}

	private static final Logger LOGGER = LoggerFactory.getLogger(UriUtil.class);

	/**
	 * Checked variant: a malformed string surfaces as URISyntaxException for the caller to handle.
	 */
	public static URI createUri(final String uriString)
			throws URISyntaxException {
		return new URI(uriString);
	}

	public static URI createUri(final String namespace, final String fragment)
			throws URISyntaxException {
		return new URI(null, namespace, fragment);
	}

	public static URI createUriFromTemplateOrFail(
			final URI namespaceTemplate, final String fragment) {
		try {
			return new URI(namespaceTemplate.getScheme(),
					namespaceTemplate.getSchemeSpecificPart(), fragment);
		} catch (URISyntaxException e) {
			final String errorMessage = String.format(
					"Construct URI from URI template '%s' and fragment '%s' failed.",
					namespaceTemplate, fragment);
			LOGGER.error(errorMessage, e);
			throw new CustomAssertionError(errorMessage, e);
		}
	}

	/**
	 * Creates a new URI from String 'uriString'. Throws assertion-error instead
	 * of exception when string could not be parsed as an URI. The java.net.URI
	 * general syntax is
	 * "[scheme:]scheme-specific-part[#fragment]" or
	 * "[scheme:][//authority][path][?query][#fragment]"
	 * 
	 * @param uriString
	 * @return New URI built from string.
	 */
	public static URI createUriOrFail(final String uriString) {
		try {
			// This constructor quotes nothing, so a space or other illegal character makes parsing
			// fail.
			return new URI(uriString);
		} catch (URISyntaxException e) {
			final String errorMessage = String.format(
					"Construct URI from string '%s' failed.", uriString);
			LOGGER.error(errorMessage, e);
			throw new CustomAssertionError(errorMessage, e);
		}
	}

	/**
	 * Creates a new URI from a namespace name and a fragment name.
	 * 
	 * @param namespace
	 * @param fragment
	 * @return New URI.
	 */
	public static URI createUriOrFail(final String namespace,
			final String fragment) {
		try {
			// The three-argument constructor quotes illegal characters, e.g. ("a b", "x") gives
			// a%20b#x instead of failing.
			return new URI(null, namespace, fragment);
		} catch (URISyntaxException e) {
			final String errorMessage = String.format(
					"Construct URI from the parts '%s' and '%s' failed.",
					namespace, fragment);
			LOGGER.error(errorMessage, e);
			throw new CustomAssertionError(errorMessage, e);
		}
	}

	/**
	 * Creates a URI from a namespace-URI and a fragment.
	 * 
	 * @param namespace
	 *            Namespace URI of the new URI.
	 * @param fragment
	 *            Target fragment of the new URI.
	 * @return URI object with namespace uri and fragment.
	 */
	public static URI createUriOrFail(final URI namespace,
			final String fragment) {
		try {
			return new URI(namespace.getScheme(),
					namespace.getSchemeSpecificPart(), fragment);
		} catch (URISyntaxException e) {
			final String errorMessage = String
					.format("Construct URI from URI namespace '%s' and fragment '%s' failed.",
							namespace, fragment);
			LOGGER.error(errorMessage, e);
			throw new CustomAssertionError(errorMessage, e);
		}
	}

	
	public static URI createUriWithRandomFragmentOrFail(final String namespace)
	{
		// Each call draws a new random UUID, so repeated calls give distinct URIs with
		// overwhelming probability.
		String fragment = UUID.randomUUID().toString();
		return createUriOrFail(namespace, fragment);
	}

	
	public static URI createUriWithRandomFragmentOrFail(final URI namespace)
	{
		String fragment = UUID.randomUUID().toString();
		return createUriOrFail(namespace, fragment);
	}
	
	
	/**
	 * Remove URI fragment from URI if set.
	 * 
	 * @param uri
	 *            URI.
	 * @return URI without fragment.
	 */
	public static URI stripUriFragment(final URI uri) {
		try {
			return new URI(uri.getScheme(), uri.getSchemeSpecificPart(), null);
		} catch (URISyntaxException e) {
			final String errorMessage = String.format(
					"Strip fragment from URI '%s' failed.", uri);
			LOGGER.error(errorMessage, e);
			throw new CustomAssertionError(errorMessage, e);
		}
	}

}
