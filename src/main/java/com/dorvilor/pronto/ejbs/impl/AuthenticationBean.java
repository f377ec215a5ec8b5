/*
 * Checks a user name and password against accounts read once from a class path properties file
 * and, on success, issues a random UUID session id that checkSession later recognises. The
 * container calls init after construction, and authenticate depends on it because it fills
 * accounts. Sessions live only in memory, and this class only ever adds to them.
 */
package com.dorvilor.pronto.ejbs.impl;

import com.dorvilor.pronto.ejbs.AuthenticationLocal;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.ejb.Singleton;

/**
 * One shared instance, so the issued sessions outlive a single call; container-managed
 * concurrency serializes the calls.
 */
@Singleton(mappedName = "AuthenticationBean")
public class AuthenticationBean implements AuthenticationLocal {

	/* ----------------------------- Variables ------------------------------------------ */

	private static final Logger LOGGER = Logger.getLogger(AuthenticationBean.class
			.getCanonicalName());

	/**
	 * Class path resource with one 'userName=password' line per account.
	 */
	private static final String ACCOUNTS_RESOURCE = "/users.properties";

	/**
	 * Maps user names to passwords, and only init fills it.
	 */
	private final Properties accounts = new Properties();

	/**
	 * Holds the ids that authenticate has issued. Nothing here removes one, so an id stays valid
	 * for the life of the bean.
	 */
	private final Set<UUID> sessions = new HashSet<UUID>();


	/* ------------------------------- Construction/Destruction ------------------------- */

	@PostConstruct
	protected void init() throws IOException {

		LOGGER.log(Level.INFO, "AuthenticationBean.init()");

		final InputStream inputStream = AuthenticationBean.class.getResourceAsStream(ACCOUNTS_RESOURCE);
		// The finally block closes the stream even when load throws, for example on a malformed
		// escape in the file.
		try {
			accounts.load(inputStream);
		} finally {
			inputStream.close();
		}
	}


	/* ---------------------------------------------------------------------------------- */
	/* ----------------------------- Business Methods ----------------------------------- */
	/* ---------------------------------------------------------------------------------- */

	@Override
	public UUID authenticate(final String userName, final String password) {

		// An unknown user name gives a null from getProperty, which never equals a non-null
		// password. A wrong password and an unknown user therefore both return null. The null
		// checks come first, so a null argument is rejected before the lookup.
		if (userName == null || password == null || !password.equals(accounts.getProperty(userName))) {
			LOGGER.log(Level.INFO, "Login of user ''{0}'' failed.", userName);
			return null;
		}
		// Each successful login gets a fresh random id, so two logins by the same user yield two
		// different sessions.
		final UUID sessionId = UUID.randomUUID();
		sessions.add(sessionId);
		return sessionId;
	}

	@Override
	public boolean checkSession(final UUID sessionId) {
		// A null or never-issued id is not in the set, so the result is false.
		return sessions.contains(sessionId);
	}

}
