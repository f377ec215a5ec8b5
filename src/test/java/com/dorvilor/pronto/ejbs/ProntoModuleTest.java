/*
 * Starts one embedded container for the whole class and closes it after the last test. Each test
 * looks beans up through Example.lookup. The tests check the query output on the shipped product
 * data and the session rules of AuthenticationBean.
 */
package com.dorvilor.pronto.ejbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import javax.ejb.embeddable.EJBContainer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The module's beans as the embedded container joins them, on the shipped ontology.
 */
public class ProntoModuleTest {

	/**
	 * All tests share this container; it is created in start and closed in stop.
	 */
	private static EJBContainer container;

	@BeforeClass
	public static void start() {
		container = EJBContainer.createEJBContainer();
	}

	@AfterClass
	public static void stop() {
		container.close();
	}

	@Test
	public void executeQueryListsSmartphonesInLabelOrderIncludingInferredOnes() throws Exception {
		// The expected result is the divs joined with no separator, in label order: "Aurora X2"
		// sorts before "Zephyr 7".
		final String productData = Constants.PRODUCT_DATA_NAMESPACE;
		// Product_2 has its role only through a sub-property of hasRole; Product_3 is a tablet.
		assertEquals("<div>" + productData + "Product_2 - Aurora X2</div>"
				+ "<div>" + productData + "Product_1 - Zephyr 7</div>",
				Example.lookup(container.getContext(), QueryProcessorLocal.class, "QueryProcessorBean")
						.executeQuery());
	}

	@Test
	public void authenticateIssuesSessionsOnlyForValidCredentials() throws Exception {
		final AuthenticationLocal authentication = Example.lookup(container.getContext(),
				AuthenticationLocal.class, "AuthenticationBean");
		// This relies on users.properties on the test class path mapping demo to demo-pass.
		final UUID sessionId = authentication.authenticate("demo", "demo-pass");
		assertTrue(authentication.checkSession(sessionId));
		// Logging in again with the same credentials must issue a different id.
		assertNotEquals(sessionId, authentication.authenticate("demo", "demo-pass"));
		assertNull(authentication.authenticate("demo", "wrong"));
		assertNull(authentication.authenticate("nobody", "demo-pass"));
		assertFalse(authentication.checkSession(UUID.randomUUID()));
		// Null is never issued, so checking it gives false.
		assertFalse(authentication.checkSession(null));
	}
}
