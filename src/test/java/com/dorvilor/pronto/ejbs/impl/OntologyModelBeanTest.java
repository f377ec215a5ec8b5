/*
 * Checks that OntologyModelBean.init, when the pronto.ontology system property names a file it
 * cannot load, throws IllegalStateException with the file name in its message.
 */
package com.dorvilor.pronto.ejbs.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class OntologyModelBeanTest {

	@Test
	public void initFailsNamingAnOntologyFileThatCannotBeLoaded() throws Exception {
		final String shipped = System.getProperty("pronto.ontology");
		System.setProperty("pronto.ontology", "missing.ttl");
		try {
			new OntologyModelBean().init();
			fail("init loaded a missing file");
		} catch (IllegalStateException e) {
			assertEquals("Loading ontology 'missing.ttl' failed.", e.getMessage());
		} finally {
			// Putting the saved value back means later tests in the same JVM still load the
			// shipped ontology.
			System.setProperty("pronto.ontology", shipped);
		}
	}
}
