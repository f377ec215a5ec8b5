/*
 * Checks that UriUtil's builders produce namespace plus "#" plus fragment whether the namespace is
 * given as a String or a URI, and that stripUriFragment gives back the namespace. It also checks
 * that random fragments differ and that a malformed string raises CustomAssertionError.
 */
package com.dorvilor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.net.URI;

import org.junit.Test;

public class UriUtilTest {

	private static final String NAMESPACE = "http://example.org/products";

	private static final URI NAMESPACE_URI = URI.create(NAMESPACE);

	@Test
	public void createsUrisFromNamespaceAndFragment() throws Exception {
		final URI expected = URI.create(NAMESPACE + "#phone");
		assertEquals(expected, UriUtil.createUri(NAMESPACE, "phone"));
		assertEquals(expected, UriUtil.createUriOrFail(NAMESPACE, "phone"));
		assertEquals(expected, UriUtil.createUriOrFail(NAMESPACE_URI, "phone"));
		assertEquals(expected, UriUtil.createUriFromTemplateOrFail(NAMESPACE_URI, "phone"));
		assertEquals(NAMESPACE_URI, UriUtil.stripUriFragment(expected));
	}

	@Test
	public void randomFragmentsDifferWithinTheSameNamespace() {
		final URI first = UriUtil.createUriWithRandomFragmentOrFail(NAMESPACE);
		final URI second = UriUtil.createUriWithRandomFragmentOrFail(NAMESPACE_URI);
		// Two random fragments in the same namespace must give different URIs, while stripping
		// either one yields that namespace.
		assertNotEquals(first, second);
		assertEquals(NAMESPACE_URI, UriUtil.stripUriFragment(first));
		assertEquals(NAMESPACE_URI, UriUtil.stripUriFragment(second));
	}

	@Test(expected = CustomAssertionError.class)
	public void createUriOrFailRejectsMalformedString() {
		// The space in the path makes the string unparsable as a URI, so the test passes only if
		// CustomAssertionError is thrown.
		UriUtil.createUriOrFail("http://example.org/a b");
	}
}
