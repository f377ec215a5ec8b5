package com.dorvilor.pronto.ejbs;

import java.util.UUID;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;
import javax.naming.NamingException;

/**
 * Example caller, kept out of the ejb jar: boots the embedded container on this module, logs in
 * with the user name and password given as arguments and prints the query result.
 */
public final class Example {

	private Example() {
	}

	public static void main(final String[] args) throws NamingException {
		final EJBContainer container = EJBContainer.createEJBContainer();
		try {
			final AuthenticationLocal authentication = lookup(container.getContext(),
					AuthenticationLocal.class, "AuthenticationBean");
			final UUID sessionId = authentication.authenticate(args[0], args[1]);
			System.out.println(sessionId == null ? "Login failed." : "Session: " + sessionId);
			System.out.println("checkSession: " + authentication.checkSession(sessionId));
			System.out.println(lookup(container.getContext(), QueryProcessorLocal.class,
					"QueryProcessorBean").executeQuery());
		} finally {
			container.close();
		}
	}

	/**
	 * Looks a local bean up by its portable JNDI name in this module.
	 */
	static <T> T lookup(final Context context, final Class<T> type, final String beanName)
			throws NamingException {
		return type.cast(context.lookup("java:global/pronto-ejbs/" + beanName + "!" + type.getName()));
	}
}
